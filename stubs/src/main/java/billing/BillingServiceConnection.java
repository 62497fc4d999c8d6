// Stand-in for the billing client library: the connection to the store's billing service.
package billing;

import android.content.ComponentName;
import android.content.Context;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.IBinder;

import app.garrano.listeners.PurchaseHistoryChecker;
import com.android.billingclient.api.ProxyBillingActivity;
import com.google.android.gms.internal.play_billing.t_2;
import compat.DeviceUtils;
import f0.c_2;
import f0.o_2;
import f0.q_2;

/**
 * On connect the client becomes ready, its PurchaseReceiver hears the purchase broadcasts and the
 * checker gets a success result (main thread).
 */
public final class BillingServiceConnection implements ServiceConnection {
    public final c_2 a;
    public final PurchaseHistoryChecker b;

    public BillingServiceConnection(c_2 client, PurchaseHistoryChecker checker) {
        this.a = client;
        this.b = checker;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        t_2.d("BillingClient", "Billing service connected.");
        // The binder is cast directly, so only the in-process StoreBinder fits; the library wraps
        // a remote binder in its AIDL interface.
        a.store = (StoreBinder) service;
        a.connectionState = 2;
        // The store takes extra buy-intent params and acknowledges purchases.
        a.k = true;
        a.l = true;
        DeviceUtils.registerBillingReceiver(a.e, a.d, new IntentFilter(ProxyBillingActivity.PURCHASES_UPDATED), Context.RECEIVER_NOT_EXPORTED);
        a.g(o_2.success(6));
        b.onSetupFinished(q_2.a);
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        t_2.e("BillingClient", "Billing service disconnected.");
        a.store = null;
        a.connectionState = 0;
    }
}
