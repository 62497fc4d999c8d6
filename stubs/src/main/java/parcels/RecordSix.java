// Stand-in for the parcelable record read by ParcelCreator kind 7: only the (Parcel) constructor it calls.
package parcels;

import android.os.Parcel;

public class RecordSix {
    public RecordSix(Parcel parcel) {
    }
}
