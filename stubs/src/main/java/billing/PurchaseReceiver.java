// Stand-in for the billing client library: the receiver of the store's purchase broadcasts.
package billing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import f0.i_2;

/** Holds the purchases-updated listener b. The stand-in store sends no broadcasts. */
public final class PurchaseReceiver extends BroadcastReceiver {
    public final i_2 b;

    public PurchaseReceiver(i_2 listener) {
        this.b = listener;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
    }
}
