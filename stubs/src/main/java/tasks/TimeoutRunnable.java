// Stand-in for the billing client library: the timeout step of a billing request.
package tasks;

import com.google.android.gms.internal.play_billing.k_2;
import f0.c_2;
import f0.o_2;
import f0.q_2;
import purchases.PurchaseResponseListener;

/**
 * Runs on the main thread when a request times out. Mode 3 (in-app details) and mode 6
 * (acknowledge) only log the timeout; mode 4 gives the purchases listener an empty list.
 */
public class TimeoutRunnable implements Runnable {
    public final c_2 a;
    public final Object b;
    public final int c;

    public TimeoutRunnable(c_2 client, Object listener, int mode) {
        this.a = client;
        this.b = listener;
        this.c = mode;
    }

    @Override
    public final void run() {
        a.g(o_2.a(4, c == 3 ? 8 : c == 4 ? 9 : 3, q_2.l));
        if (c == 4) {
            ((PurchaseResponseListener) b).handlePurchases(k_2.e);
        }
    }
}
