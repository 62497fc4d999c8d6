// Stand-in for the billing client library: the listener of the purchases query.
package purchases;

import java.util.List;

import app.garrano.listeners.PurchaseHistoryChecker;
import f0.q_2;

/** Hands the queried purchases to MainActivity.q on the main thread. */
public final class PurchaseResponseListener {
    public final PurchaseHistoryChecker a;

    public PurchaseResponseListener(PurchaseHistoryChecker checker) {
        this.a = checker;
    }

    public final void handlePurchases(List purchases) {
        a.activity.q(q_2.a, purchases);
    }
}
