// Stand-in for Firebase Auth's GithubAuthCredential (firebase-auth is not served): a GitHub sign-in credential
// holding the provider's token.
package com.google.firebase.auth;

public class GithubAuthCredential extends AuthCredential {
    private final String token;

    public GithubAuthCredential(String token) {
        this.token = token;
    }
}
