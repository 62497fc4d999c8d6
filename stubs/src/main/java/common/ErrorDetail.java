// Stand-in for the Play services error-detail record (ParcelCreator kind 19): the constructor and CREATOR ParcelCreator uses.
package common;

import android.app.PendingIntent;
import android.os.Parcelable;

public class ErrorDetail {
    public static final Parcelable.Creator CREATOR = new androidx.activity.result.ParcelCreator(19);

    public ErrorDetail(int version, int errorCode, PendingIntent resolution, String message) {
    }
}
