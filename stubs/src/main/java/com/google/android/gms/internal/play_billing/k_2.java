// Stand-in for the Play billing internals: the empty immutable list.
package com.google.android.gms.internal.play_billing;

/** The empty list e. */
public final class k_2 extends g_2 {
    public static final k_2 e = new k_2();

    @Override
    public final Object get(int index) {
        throw new IndexOutOfBoundsException("Index: " + index + ", Size: 0");
    }

    @Override
    public final int size() {
        return 0;
    }
}
