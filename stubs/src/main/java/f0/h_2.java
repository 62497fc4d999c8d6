// Stand-in for the billing client library: pending-purchase options.
package f0;

/** Pending purchases: a for one-time products (always enabled), b for subscriptions. */
public final class h_2 {
    public final boolean a = true;
    public final boolean b;

    public h_2(boolean subscriptions) {
        this.b = subscriptions;
    }
}
