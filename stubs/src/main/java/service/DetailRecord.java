// Stand-in for the Play services detail record (ParcelCreator kind 12): the constructor and CREATOR ParcelCreator uses.
package service;

import android.os.Parcelable;

public class DetailRecord {
    public static final Parcelable.Creator CREATOR = new androidx.activity.result.ParcelCreator(12);
    public final int number9;

    public DetailRecord(int number1, int number2, int number3, long value4, long value5, String text6, String text7,
            int number8, int number9) {
        this.number9 = number9;
    }
}
