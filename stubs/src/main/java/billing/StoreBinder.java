// Stand-in for the Play Store billing service: a plain in-process store that only a test installs.
package billing;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Sells products from its catalogue; nothing is owned unless a test says so or buys it. */
public final class StoreBinder extends Binder {
    private final Map<String, JSONObject> catalogue = new LinkedHashMap<>();
    private final Map<String, JSONObject> owned = new LinkedHashMap<>();

    /** Puts a product for sale; when owned, it also holds an acknowledged purchase of it. */
    public synchronized void sell(String productId, String type, String price, boolean isOwned) throws JSONException {
        catalogue.put(productId, new JSONObject().put("productId", productId).put("type", type).put("price", price));
        if (isOwned) {
            owned.put(productId, new JSONObject().put("productId", productId).put("purchaseState", 1)
                    .put("purchaseToken", "token-" + productId).put("acknowledged", true));
        }
    }

    /** SkuDetails JSON of the catalogued products of this type among productIds. */
    public synchronized List<String> skuDetails(String type, List productIds) {
        ArrayList<String> found = new ArrayList<>();
        for (JSONObject product : catalogue.values()) {
            if (type.equals(product.optString("type")) && productIds.contains(product.optString("productId"))) {
                found.add(product.toString());
            }
        }
        return found;
    }

    /**
     * Purchase JSON of everything owned. The type is not matched: the app asks only for "subs"
     * purchases while it sells "fullver" as "inapp", so owned products are answered for any type.
     */
    public synchronized List<String> purchases(String type) {
        ArrayList<String> found = new ArrayList<>();
        for (JSONObject purchase : owned.values()) {
            found.add(purchase.toString());
        }
        return found;
    }

    /** RESPONSE_CODE 0 and a BUY_INTENT for the store's purchase screen of sku. */
    public Bundle buyIntent(Context context, String sku, String type, Bundle extras) {
        Intent purchase = new Intent("com.android.vending.billing.PURCHASE").setPackage("com.android.vending")
                .putExtra("sku", sku).putExtra("type", type);
        Bundle result = new Bundle();
        result.putInt("RESPONSE_CODE", 0);
        result.putParcelable("BUY_INTENT", PendingIntent.getActivity(context, 0, purchase, PendingIntent.FLAG_IMMUTABLE));
        return result;
    }

    /**
     * The test's answer on the purchase screen: the store now holds a purchase of its sku, not yet
     * acknowledged, and the screen returns RESPONSE_CODE 0 with the purchase data.
     */
    public synchronized Intent buy(Intent purchaseScreen) throws JSONException {
        String sku = purchaseScreen.getStringExtra("sku");
        JSONObject purchase = new JSONObject().put("productId", sku).put("purchaseState", 1)
                .put("purchaseToken", "token-" + sku).put("acknowledged", false);
        owned.put(sku, purchase);
        return new Intent().putExtra("RESPONSE_CODE", 0).putExtra("INAPP_PURCHASE_DATA", purchase.toString());
    }

    /** Acknowledges the purchase with this token: 0, or 8 (item not owned) when there is none. */
    public synchronized int acknowledge(String token) throws JSONException {
        for (JSONObject purchase : owned.values()) {
            if (token.equals(purchase.optString("purchaseToken"))) {
                purchase.put("acknowledged", true);
                return 0;
            }
        }
        return 8;
    }
}
