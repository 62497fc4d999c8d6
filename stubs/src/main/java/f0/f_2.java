// Stand-in for the billing client library: billing-flow params.
package f0;

import com.android.billingclient.api.SkuDetails;
import com.google.android.gms.internal.play_billing.g_2;

import java.util.ArrayList;

/** Billing-flow params, filled field by field by the caller. */
public final class f_2 {
    public boolean a;
    public String b;
    public String c;
    public q.a_2 d;
    public g_2 e;
    public ArrayList<SkuDetails> f;
    public boolean g;
}
