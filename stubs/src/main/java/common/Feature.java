// Stand-in for the Play services feature record (ParcelCreator kind 20), written back in the safe-parcel form ParcelCreator reads.
package common;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.play_billing.SafeParcel;

public class Feature implements Parcelable {
    public static final Parcelable.Creator CREATOR = new androidx.activity.result.ParcelCreator(20);
    public final String name;
    public final int number;
    public final long value;

    public Feature(String name, int number, long value) {
        this.name = name;
        this.number = number;
        this.value = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcel.openHeader(parcel, 20293);
        SafeParcel.writeString(parcel, 1, name);
        SafeParcel.writeInt(parcel, 2, number);
        // The long field is 8 bytes, as ParcelCreator checks before reading it.
        int field = SafeParcel.openHeader(parcel, 3);
        parcel.writeLong(value);
        SafeParcel.closeHeader(parcel, field);
        SafeParcel.closeHeader(parcel, start);
    }
}
