// Stand-in for androidx.versionedparcelable.ParcelImpl (the library one has a protected constructor): the (Parcel) constructor ParcelCreator calls.
package androidx.versionedparcelable;

import android.os.Parcel;

public class ParcelImpl {
    /**
     * Reads nothing, unlike the library's, which reads its object from the parcel.
     */
    public ParcelImpl(Parcel parcel) {
    }
}
