// Stand-in for the billing client library: the activity that shows the store's purchase UI.
package com.android.billingclient.api;

import android.app.Activity;
import android.os.Bundle;

/** Started with the store's BUY_INTENT. The store's purchase UI is not rebuilt, so it just ends. */
public class ProxyBillingActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
