// Stand-in for the activity-result record read by ParcelCreator kind 0: only the (Parcel) constructor it calls.
package androidx.activity.result;

import android.os.Parcel;

public class b_2 {
    public b_2(Parcel parcel) {
    }
}
