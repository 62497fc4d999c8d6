// Stand-in for the Play billing internals: the type of g_2.b.
package com.google.android.gms.internal.play_billing;

/** No members are used. */
public final class e_2 {
}
