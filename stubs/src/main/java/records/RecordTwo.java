// Stand-in for the parcelable record read by ParcelCreator kind 2: only the (Parcel) constructor it calls.
package records;

import android.os.Parcel;

public class RecordTwo {
    public RecordTwo(Parcel parcel) {
    }
}
