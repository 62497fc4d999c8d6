// Stand-in for the billing client library: the purchases-updated listener.
package f0;

import java.util.List;

/** Receives purchases and launch results on the main thread; purchases may be null. */
public interface i_2 {
    void q(g_2 result, List purchases);
}
