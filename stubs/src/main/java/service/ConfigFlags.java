// Stand-in for the Play services configuration-flags record (ParcelCreator kind 15): the constructor and CREATOR ParcelCreator uses.
package service;

import android.os.Parcelable;

public class ConfigFlags {
    public static final Parcelable.Creator CREATOR = new androidx.activity.result.ParcelCreator(15);

    public ConfigFlags(int version, boolean flag2, boolean flag3, int number4, int number5) {
    }
}
