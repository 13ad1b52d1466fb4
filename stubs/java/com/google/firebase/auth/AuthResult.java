// Stand-in for the Firebase Auth SDK: result of a sign-in (callers read the user from FirebaseAuth.getCurrentUser).
package com.google.firebase.auth;

public class AuthResult {
    AuthResult() {
    }
}
