// Stand-in for the billing client library: a product's details from the store.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

/** Product details parsed from the store's JSON. */
public final class SkuDetails {
    public final JSONObject b;

    /**
     * Accepts an empty productId, which the library rejects.
     */
    public SkuDetails(String json) throws JSONException {
        this.b = new JSONObject(json);
    }

    /** The product type, "inapp" or "subs". */
    public final String a() {
        return b.optString("type");
    }
}
