// Stand-in for the Play services feature record (a_2 kind 20), written back in the safe-parcel form a_2 reads.
package common;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.play_billing.j0_2;

public class Feature implements Parcelable {
    public static final Parcelable.Creator CREATOR = new androidx.activity.result.a_2(20);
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
        int start = j0_2.G(parcel, 20293);
        j0_2.D(parcel, 1, name);
        j0_2.B(parcel, 2, number);
        // The long field is 8 bytes, as a_2 checks before reading it.
        int field = j0_2.G(parcel, 3);
        parcel.writeLong(value);
        j0_2.P(parcel, field);
        j0_2.P(parcel, start);
    }
}
