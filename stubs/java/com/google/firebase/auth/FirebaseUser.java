// Stand-in for the Firebase Auth SDK: the signed-in user as the stubs server's identity call answered it.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseUser {
    private final String mUid;
    private final String mEmail;
    private final boolean mEmailVerified;
    private final String mIdToken;

    FirebaseUser(String uid, String email, boolean emailVerified, String idToken) {
        mUid = uid;
        mEmail = email;
        mEmailVerified = emailVerified;
        mIdToken = idToken;
    }

    public String getUid() {
        return mUid;
    }

    public String getEmail() {
        return mEmail;
    }

    public boolean isEmailVerified() {
        return mEmailVerified;
    }

    // The token from sign-in is kept; forceRefresh asks for no new one from this stand-in.
    public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        return Tasks.forResult(new GetTokenResult(mIdToken));
    }
}
