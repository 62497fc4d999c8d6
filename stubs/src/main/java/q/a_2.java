// Stand-in for the billing client library: subscription-update params.
package q;

/** a is the proration mode, b the old purchase token, c the original external transaction id. */
public final class a_2 {
    public int a;
    public String b;
    public String c;

    public a_2(int prorationMode) {
        this.a = prorationMode;
    }
}
