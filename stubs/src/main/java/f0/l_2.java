// Stand-in for the billing client library: the purchases query, standard launch and acknowledge requests.
package f0;

import com.android.billingclient.api.Purchase;
import purchases.PurchaseResponseListener;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Mode 0 queries purchases of type b for listener c; mode 1 yields the buy-intent Bundle for sku b
 * of type c; mode 2 acknowledges the token in params b (c, the activity, has no callback for it).
 */
public final class l_2 implements Callable<Object> {
    public final c_2 a;
    public final Object b;
    public final Object c;
    public final int d;

    public l_2(c_2 client, Object b, Object c, int mode) {
        this.a = client;
        this.b = b;
        this.c = c;
        this.d = mode;
    }

    @Override
    public final Object call() throws Exception {
        switch (d) {
            case 0: {
                ArrayList<Purchase> owned = new ArrayList<>();
                for (String json : a.store.purchases((String) b)) {
                    owned.add(new Purchase(json));
                }
                a.c.post(() -> ((PurchaseResponseListener) c).handlePurchases(owned));
                return null;
            }
            case 1:
                return a.store.buyIntent(a.e, (String) b, (String) c, null);
            default:
                a.g(o_2.a(0, 3, q_2.a(a.store.acknowledge(((a_2) b).a), "")));
                return null;
        }
    }
}
