// Stand-in for the Play services sign-in account record (ParcelCreator kind 8): the constructor and CREATOR ParcelCreator uses.
package com.google.android.gms.auth.api.signin;

import android.net.Uri;
import android.os.Parcelable;

import java.util.ArrayList;

public class GoogleSignInAccount {
    public static final Parcelable.Creator CREATOR = new androidx.activity.result.ParcelCreator(8);

    /**
     * Stores none of its arguments, unlike the library's account.
     */
    public GoogleSignInAccount(int version, String id, String idToken, String email, String displayName, Uri photoUrl,
            String serverAuthCode, long expiration, String obfuscatedId, ArrayList scopes, String givenName, String familyName) {
    }
}
