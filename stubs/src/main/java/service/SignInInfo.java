// Stand-in for the Play services sign-in info record (ParcelCreator kind 13): the constructor and CREATOR ParcelCreator uses.
package service;

import android.accounts.Account;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public class SignInInfo {
    public static final Parcelable.Creator CREATOR = new androidx.activity.result.ParcelCreator(13);

    public SignInInfo(int version, Account account, int number3, GoogleSignInAccount signInAccount) {
    }
}
