// Stand-in for the Play services service request (ParcelCreator kind 18): the fields ParcelCreator.writeServiceRequest writes, read back by ParcelCreator.
package service;

import android.accounts.Account;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;

public class ServiceRequest implements Parcelable {
    public static final Parcelable.Creator CREATOR = new androidx.activity.result.ParcelCreator(18);
    public static final Scope[] DEFAULT_SCOPES = new Scope[0];
    public static final common.Feature[] DEFAULT_FEATURES = new common.Feature[0];
    public final int version;
    public final int serviceId;
    public final int clientVersion;
    public final String packageName;
    public final IBinder binder;
    public final Scope[] scopes;
    public final Bundle extras;
    public final Account account;
    public final common.Feature[] defaultFeatures;
    public final common.Feature[] features;
    public final boolean primaryFlag;
    public final int mode;
    public final boolean secondaryFlag;
    public final String tag;

    public ServiceRequest(int version, int serviceId, int clientVersion, String packageName, IBinder binder,
            Scope[] scopes, Bundle extras, Account account, common.Feature[] defaultFeatures,
            common.Feature[] features, boolean primaryFlag, int mode, boolean secondaryFlag, String tag) {
        this.version = version;
        this.serviceId = serviceId;
        this.clientVersion = clientVersion;
        this.packageName = packageName;
        this.binder = binder;
        this.scopes = scopes;
        this.extras = extras;
        this.account = account;
        this.defaultFeatures = defaultFeatures;
        this.features = features;
        this.primaryFlag = primaryFlag;
        this.mode = mode;
        this.secondaryFlag = secondaryFlag;
        this.tag = tag;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        androidx.activity.result.ParcelCreator.writeServiceRequest(this, parcel, flags);
    }
}
