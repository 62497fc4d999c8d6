/*
 * Acts only on a result whose b is 0, and then issues two billingClient queries in order. The
 * first is for "inapp", runs only when a() is true, uses a copy of activity.extraList and takes a
 * new checker as its callback. The second is for "subs" and takes a PurchaseResponseListener
 * wrapping this checker. Each is submitted through client.f with 30000 and a TimeoutRunnable. When
 * f returns non-null the method moves on or returns; otherwise it builds a result itself and
 * passes it through client.g.
 */
package app.garrano.listeners;

import android.text.TextUtils;

import com.google.android.gms.internal.play_billing.k_2;
import com.google.android.gms.internal.play_billing.t_2;
import com.lansatec.garrano.MainActivity;

import f0.c_2;
import f0.g_2;
import f0.j_2;
import f0.l_2;
import f0.o_2;
import f0.q_2;
import purchases.PurchaseResponseListener;
import tasks.TimeoutRunnable;

import java.util.ArrayList;

public final class PurchaseHistoryChecker implements PurchaseHistoryCallback {

   public final MainActivity activity;

      public PurchaseHistoryChecker(MainActivity activity) {
        this.activity = activity;
    }

    @Override public final void queryPurchases(g_2 result) {
        if (result.b == 0) {
            MainActivity activity = this.activity;
            boolean ready = activity.billingClient.a();
            // subsCode keeps 2 only on the path where a() is false; the other inline paths
            // overwrite it.
            int subsCode = 2;
            // In-app product details first, then the subscription purchases
            inappQuery:
            {
                if (ready) {
                    // Copies the product list so the query is not affected if activity.extraList
                    // changes later.
                    ArrayList products = new ArrayList<>(activity.extraList);
                    c_2 client = activity.billingClient;
                    PurchaseHistoryChecker checker = new PurchaseHistoryChecker(activity);
                    g_2 inappResult;
                    int inappCode;
                    if (!client.a()) {
                        inappResult = q_2.k;
                        inappCode = 2;
                    } else if (TextUtils.isEmpty("inapp")) {
                        t_2.e("BillingClient", "Please fix the input params. SKU type can't be empty.");
                        inappResult = q_2.e;
                        inappCode = 49;
                    } else {
                        if (client.f(new j_2(client, "inapp", products, checker), 30000L, new TimeoutRunnable(client, checker, 3), client.b()) != null) {
                            // Leaving the labelled block skips the inline inapp reporting, but the
                            // subs query below still runs.
                            break inappQuery;
                        }
                        inappResult = client.d();
                        inappCode = 25;
                    }
                    client.g(o_2.a(inappCode, 8, inappResult));
                    if (inappResult.b == 0) {
                        // skuList is cleared only when the inline inapp result has b equal to 0.
                        activity.skuList = null;
                    }
                }
            }
            c_2 client = activity.billingClient;
            PurchaseResponseListener listener = new PurchaseResponseListener(this);
            g_2 subsResult;
            if (!client.a()) {
                subsResult = q_2.k;
            } else if (TextUtils.isEmpty("subs")) {
                t_2.e("BillingClient", "Please provide a valid product type.");
                subsResult = q_2.f;
                subsCode = 50;
            } else {
                if (client.f(new l_2(client, "subs", listener, 0), 30000L, new TimeoutRunnable(client, listener, 4), client.b()) != null) {
                    // Unlike the inapp branch, returning here also skips the handlePurchases call
                    // below.
                    return;
                }
                subsResult = client.d();
                subsCode = 25;
            }
            client.g(o_2.a(subsCode, 9, subsResult));
            // On every inline path the listener is handed k_2.e straight away.
            listener.handlePurchases(k_2.e);
        }
    }
}
