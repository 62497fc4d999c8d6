// Stand-in for the Play services error-detail record (a_2 kind 19): the constructor and CREATOR a_2 uses.
package common;

import android.app.PendingIntent;
import android.os.Parcelable;

public class ErrorDetail {
    public static final Parcelable.Creator CREATOR = new androidx.activity.result.a_2(19);

    public ErrorDetail(int version, int errorCode, PendingIntent resolution, String message) {
    }
}
