// Stand-in for the billing client library: the fixed billing results.
package f0;

/**
 * Fixed results. Codes: 0 OK, -1 service disconnected, -2 feature not supported, -3 timeout,
 * 3 billing unavailable, 5 developer error.
 */
public final class q_2 {
    public static final g_2 a = new g_2(0);
    public static final g_2 b = new g_2(-2);
    public static final g_2 e = new g_2(5);
    public static final g_2 f = new g_2(5);
    public static final g_2 g = new g_2(-2);
    public static final g_2 h = new g_2(5);
    public static final g_2 k = new g_2(-1);
    public static final g_2 l = new g_2(-3);
    public static final g_2 m = new g_2(-2);
    public static final g_2 n = new g_2(-2);
    public static final g_2 o = new g_2(-2);
    public static final g_2 p = new g_2(-2);
    public static final g_2 r = new g_2(5);
    public static final g_2 alreadyConnected = new g_2(0);
    public static final g_2 alreadyConnecting = new g_2(5);
    public static final g_2 serviceUnavailable = new g_2(3);
    public static final g_2 clientClosed = new g_2(-1);

    /** A result from a store response; the debug message is logged by the caller. */
    public static g_2 a(int responseCode, String debugMessage) {
        // The debug message is dropped here rather than kept on the result.
        return new g_2(responseCode);
    }
}
