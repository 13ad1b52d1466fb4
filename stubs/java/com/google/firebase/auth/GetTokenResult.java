// Stand-in for the Firebase Auth SDK: the ID token a FirebaseUser hands out.
package com.google.firebase.auth;

public class GetTokenResult {
    private final String mToken;

    GetTokenResult(String token) {
        mToken = token;
    }

    public String getToken() {
        return mToken;
    }
}
