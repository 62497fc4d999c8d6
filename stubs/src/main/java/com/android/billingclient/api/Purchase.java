// Stand-in for the billing client library: a purchase from the store.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

/** A purchase parsed from the store's JSON. */
public final class Purchase {
    public final JSONObject c;

    public Purchase(String json) throws JSONException {
        this.c = new JSONObject(json);
    }
}
