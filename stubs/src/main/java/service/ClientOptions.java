// Stand-in for the Play services client-options record (ParcelCreator kind 17): the constructor and CREATOR ParcelCreator uses.
package service;

import android.os.Parcelable;

public class ClientOptions {
    public static final Parcelable.Creator CREATOR = new androidx.activity.result.ParcelCreator(17);

    public ClientOptions(ConfigFlags configFlags, boolean flag2, boolean flag3, int[] numbers4, int number5, int[] numbers6) {
    }
}
