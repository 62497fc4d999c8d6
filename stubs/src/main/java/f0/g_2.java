// Stand-in for the billing client library: a billing result.
package f0;

/** Billing result; b is the response code, 0 means success. */
public final class g_2 {
    /**
     * Only the code is kept; the library's BillingResult also keeps a debug message.
     */
    public final int b;

    public g_2(int b) {
        this.b = b;
    }
}
