// Stand-in for Firebase Auth's GoogleAuthCredential (firebase-auth is not served): a Google sign-in credential
// holding the ID token and the access token, either of which may be null.
package com.google.firebase.auth;

public class GoogleAuthCredential extends AuthCredential {
    private final String idToken;
    private final String accessToken;

    public GoogleAuthCredential(String idToken, String accessToken) {
        this.idToken = idToken;
        this.accessToken = accessToken;
    }
}
