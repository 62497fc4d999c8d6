// Stand-in for the billing client library: acknowledge params.
package f0;

/** Acknowledge params; a is the purchase token. */
public final class a_2 {
    public String a;

    /** The argument is not used; the token is set afterwards. */
    public a_2(int unused) {
    }
}
