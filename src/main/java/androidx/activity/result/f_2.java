package androidx.activity.result;

import com.google.android.gms.internal.play_billing.j0_2;

import java.util.ArrayList;

/**
 * Holds a j0_2 given at construction, together with a list that starts empty.
 */
public final class f_2 {
    public final ArrayList b;
    public final j0_2 a;

    public f_2(j0_2 source) {
        this.a = source;
        this.b = new ArrayList<>();
    }
}
