// Stand-in for the intent-sender request record read by ParcelCreator kind 1: only the (Parcel) constructor it calls.
package androidx.activity.result;

import android.os.Parcel;

public class h_2 {
    public h_2(Parcel parcel) {
    }
}
