// Stand-in for Google Sign-In: the account read from the account screen's result Intent (extras named below).
package com.google.android.gms.auth.api.signin;

import android.content.Intent;
import android.net.Uri;

public class GoogleSignInAccount {
    public static final String EXTRA_EMAIL = "email";
    public static final String EXTRA_GIVEN_NAME = "given_name";
    public static final String EXTRA_FAMILY_NAME = "family_name";
    public static final String EXTRA_PHOTO_URL = "photo_url";
    public static final String EXTRA_ID_TOKEN = "id_token";

    private final String mEmail;
    private final String mGivenName;
    private final String mFamilyName;
    private final Uri mPhotoUrl;
    private final String mIdToken;

    /**
     * Extras are read whatever was requested; the real account has an email or ID token only when
     * its sign-in options asked for one.
     */
    GoogleSignInAccount(Intent data) {
        mEmail = data.getStringExtra(EXTRA_EMAIL);
        mGivenName = data.getStringExtra(EXTRA_GIVEN_NAME);
        mFamilyName = data.getStringExtra(EXTRA_FAMILY_NAME);
        String photo = data.getStringExtra(EXTRA_PHOTO_URL);
        mPhotoUrl = photo != null ? Uri.parse(photo) : null;
        mIdToken = data.getStringExtra(EXTRA_ID_TOKEN);
    }

    public String getEmail() {
        return mEmail;
    }

    public String getGivenName() {
        return mGivenName;
    }

    public String getFamilyName() {
        return mFamilyName;
    }

    public Uri getPhotoUrl() {
        return mPhotoUrl;
    }

    public String getIdToken() {
        return mIdToken;
    }
}
