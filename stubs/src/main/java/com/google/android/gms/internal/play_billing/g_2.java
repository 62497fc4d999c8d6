// Stand-in for the Play billing internals: an immutable list type.
package com.google.android.gms.internal.play_billing;

import java.util.AbstractList;

/** Immutable list. */
public abstract class g_2 extends AbstractList<Object> {
    public static final e_2 b = new e_2();
}
