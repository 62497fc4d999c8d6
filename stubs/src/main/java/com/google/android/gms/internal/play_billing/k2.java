// Stand-in for the Play billing internals: a billing log event.
package com.google.android.gms.internal.play_billing;

/** Log event; a is its text. */
public final class k2 {
    public final String a;

    public k2(String a) {
        this.a = a;
    }
}
