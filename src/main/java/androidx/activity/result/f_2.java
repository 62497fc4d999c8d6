package androidx.activity.result;

import com.google.android.gms.internal.play_billing.SafeParcel;

import java.util.ArrayList;

/**
 * Holds a SafeParcel given at construction, together with a list that starts empty.
 */
public final class f_2 {
    public final ArrayList b;
    public final SafeParcel a;

    public f_2(SafeParcel source) {
        this.a = source;
        this.b = new ArrayList<>();
    }
}
