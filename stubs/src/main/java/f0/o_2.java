// Stand-in for the billing client library: builds log events.
package f0;

import com.google.android.gms.internal.play_billing.k2;

/** Log events. Operations: 2 launch, 3 acknowledge, 6 setup, 8 in-app details, 9 subs purchases. */
public final class o_2 {
    public static k2 a(int reason, int operation, g_2 result) {
        return new k2("operation " + operation + ", reason " + reason + ", code " + result.b);
    }

    public static k2 success(int operation) {
        return new k2("operation " + operation + " succeeded");
    }
}
