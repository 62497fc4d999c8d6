// Stand-in for the Play billing internals: log and response-bundle helpers.
package com.google.android.gms.internal.play_billing;

import android.os.Bundle;
import android.util.Log;

/** Logging over android.util.Log, and reading a store response Bundle. */
public final class t_2 {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void f(String tag, String msg, Throwable t) {
        Log.w(tag, msg, t);
    }

    /** RESPONSE_CODE, or 6 (error) when there is no bundle or no code. */
    public static int a(Bundle bundle, String tag) {
        if (bundle == null) {
            e(tag, "Unexpected null bundle received!");
            return 6;
        }
        // A missing code gives 6 here, while the billing library assumes 0.
        return bundle.getInt("RESPONSE_CODE", 6);
    }

    /** DEBUG_MESSAGE, or "" when there is none. */
    public static String c(Bundle bundle, String tag) {
        return bundle == null ? "" : bundle.getString("DEBUG_MESSAGE", "");
    }
}
