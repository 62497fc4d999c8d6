// Stand-in for the Play services scope record (ParcelCreator kind 9), written back in the safe-parcel form ParcelCreator reads.
package com.google.android.gms.common.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.play_billing.SafeParcel;

/**
 * Unlike the Play services Scope, this stub has no equals or hashCode, so two scopes with the same
 * name are not equal.
 */
public class Scope implements Parcelable {
    public static final Parcelable.Creator CREATOR = new androidx.activity.result.ParcelCreator(9);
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
        int start = SafeParcel.openHeader(parcel, 20293);
        SafeParcel.writeInt(parcel, 1, version);
        SafeParcel.writeString(parcel, 2, name);
        SafeParcel.closeHeader(parcel, start);
    }
}
