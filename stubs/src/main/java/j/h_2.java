// Stand-in for the billing client library: the timeout step of the acknowledge request.
package j;

import f0.b_2;
import f0.c_2;
import tasks.TimeoutRunnable;

/** Same as TimeoutRunnable; mode 6 is the acknowledge timeout. */
public final class h_2 extends TimeoutRunnable {
    public h_2(c_2 client, b_2 listener, int mode) {
        super(client, listener, mode);
    }
}
