// Stand-in for Firebase Auth's TwitterAuthCredential (firebase-auth is not served): a Twitter sign-in credential
// holding the token and its secret.
package com.google.firebase.auth;

public class TwitterAuthCredential extends AuthCredential {
    private final String token;
    private final String secret;

    public TwitterAuthCredential(String token, String secret) {
        this.token = token;
        this.secret = secret;
    }
}
