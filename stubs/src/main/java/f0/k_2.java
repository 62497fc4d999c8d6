// Stand-in for the billing client library: the launch request with extra params.
package f0;

import android.os.Bundle;

import java.util.concurrent.Callable;

/** Asks the store for a buy intent with the extra params; yields the store's Bundle. */
public final class k_2 implements Callable<Object> {
    public final c_2 a;
    public final String b;
    public final String c;
    public final Bundle d;

    /** The flow type and params are already folded into extras by the caller. */
    public k_2(c_2 client, int flowType, String sku, String skuType, f_2 params, Bundle extras) {
        this.a = client;
        this.b = sku;
        this.c = skuType;
        this.d = extras;
    }

    @Override
    public final Object call() {
        return a.store.buyIntent(a.e, b, c, d);
    }
}
