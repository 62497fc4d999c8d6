// Stand-in for the Play services connection-state record (ParcelCreator kind 14): the constructor and CREATOR ParcelCreator uses.
package service;

import android.os.IBinder;
import android.os.Parcelable;

public class ConnectionState {
    public static final Parcelable.Creator CREATOR = new androidx.activity.result.ParcelCreator(14);

    public ConnectionState(int version, IBinder binder, common.ErrorDetail errorDetail, boolean flag4, boolean flag5) {
    }
}
