// Stand-in for the billing client library: the activity that shows the store's purchase UI.
package com.android.billingclient.api;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;

import java.util.ArrayList;

/**
 * Starts the store's BUY_INTENT for a result and broadcasts the answer (response code and purchase
 * data) to the client's PurchaseReceiver. A screen that ends without an OK answer is "user
 * canceled" (1).
 */
public class ProxyBillingActivity extends Activity {
    public static final String PURCHASES_UPDATED = "com.android.vending.billing.PURCHASES_UPDATED";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            PendingIntent buy = getIntent().getParcelableExtra("BUY_INTENT");
            try {
                startIntentSenderForResult(buy.getIntentSender(), 100, new Intent(), 0, 0, 0);
            } catch (IntentSender.SendIntentException e) {
                onActivityResult(100, RESULT_CANCELED, null);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        int response = resultCode == RESULT_OK && data != null ? data.getIntExtra("RESPONSE_CODE", 1) : 1;
        Intent update = new Intent(PURCHASES_UPDATED).setPackage(getPackageName()).putExtra("RESPONSE_CODE", response);
        if (response == 0) {
            ArrayList<String> purchases = new ArrayList<>();
            purchases.add(data.getStringExtra("INAPP_PURCHASE_DATA"));
            update.putStringArrayListExtra("INAPP_PURCHASE_DATA_LIST", purchases);
        }
        sendBroadcast(update);
        finish();
    }
}
