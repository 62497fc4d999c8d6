// Stand-in for the fragment state record read by ParcelCreator kind 3: only the (Parcel) constructor it calls.
package androidx.fragment.app;

import android.os.Parcel;

public class a_2 {
    public a_2(Parcel parcel) {
    }
}
