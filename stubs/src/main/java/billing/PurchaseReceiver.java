// Stand-in for the billing client library: the receiver of the store's purchase broadcasts.
package billing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.internal.play_billing.t_2;
import f0.i_2;
import f0.q_2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/** Hands each purchase answer (result and purchases, if any) to the listener b on the main thread. */
public final class PurchaseReceiver extends BroadcastReceiver {
    public final i_2 b;

    public PurchaseReceiver(i_2 listener) {
        this.b = listener;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        int response = intent.getIntExtra("RESPONSE_CODE", 6);
        List<String> data = intent.getStringArrayListExtra("INAPP_PURCHASE_DATA_LIST");
        ArrayList<Purchase> purchases = null;
        if (data != null) {
            purchases = new ArrayList<>();
            try {
                for (String json : data) {
                    purchases.add(new Purchase(json));
                }
            } catch (JSONException e) {
                t_2.f("BillingClient", "Got an exception trying to decode the purchase!", e);
                response = 6;
                purchases = null;
            }
        }
        b.q(q_2.a(response, ""), purchases);
    }
}
