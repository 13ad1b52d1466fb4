// Stand-in for the Firebase Auth SDK: a provider's credential (provider id and its token) for signInWithCredential.
package com.google.firebase.auth;

public class AuthCredential {
    final String mProvider;
    final String mToken;

    AuthCredential(String provider, String token) {
        mProvider = provider;
        mToken = token;
    }
}
