// Stand-in for the Play services scope record (a_2 kind 9), written back in the safe-parcel form a_2 reads.
package com.google.android.gms.common.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.play_billing.j0_2;

public class Scope implements Parcelable {
    public static final Parcelable.Creator CREATOR = new androidx.activity.result.a_2(9);
    public final int version;
    public final String name;

    public Scope(int version, String name) {
        this.version = version;
        this.name = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = j0_2.G(parcel, 20293);
        j0_2.B(parcel, 1, version);
        j0_2.D(parcel, 2, name);
        j0_2.P(parcel, start);
    }
}
