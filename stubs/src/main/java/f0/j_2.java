// Stand-in for the billing client library: the in-app product details query.
package f0;

import app.garrano.listeners.PurchaseHistoryChecker;
import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** Asks the store for the details of the product ids and puts them in the activity's skuList. */
public final class j_2 implements Callable<Object> {
    public final c_2 a;
    public final String b;
    public final List c;
    public final PurchaseHistoryChecker d;

    public j_2(c_2 client, String type, List productIds, PurchaseHistoryChecker checker) {
        this.a = client;
        this.b = type;
        this.c = productIds;
        this.d = checker;
    }

    @Override
    public final Object call() throws Exception {
        ArrayList<SkuDetails> details = new ArrayList<>();
        for (String json : a.store.skuDetails(b, c)) {
            details.add(new SkuDetails(json));
        }
        a.c.post(() -> d.activity.skuList = details);
        return null;
    }
}
