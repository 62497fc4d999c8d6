// Stand-in for the fragment state record read by ParcelCreator kind 5: only the (Parcel) constructor it calls.
package androidx.fragment.app;

import android.os.Parcel;

public class h_2 {
    public h_2(Parcel parcel) {
    }
}
