// Stand-in for the fragment state record read by ParcelCreator kind 4: only the (Parcel) constructor it calls.
package androidx.fragment.app;

import android.os.Parcel;

public class g_2 {
    public g_2(Parcel parcel) {
    }
}
