// Stand-in for Google Sign-In: the account screen is an Intent with ACTION_SIGN_IN, started by the app for a result.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.api.signin.stub.SIGN_IN";
    public static final String EXTRA_SERVER_CLIENT_ID = "server_client_id";
    public static final String EXTRA_REQUEST_EMAIL = "request_email";

    private final GoogleSignInOptions mOptions;

    GoogleSignInClient(GoogleSignInOptions options) {
        mOptions = options;
    }

    public Intent getSignInIntent() {
        return new Intent(ACTION_SIGN_IN)
                .putExtra(EXTRA_SERVER_CLIENT_ID, mOptions.mServerClientId)
                .putExtra(EXTRA_REQUEST_EMAIL, mOptions.mRequestEmail);
    }

    // No session is kept by this stand-in, so signing out completes at once.
    public Task<Void> signOut() {
        return Tasks.forResult(null);
    }
}
