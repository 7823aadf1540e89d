// Stand-in for Firebase Auth's PlayGamesAuthCredential (firebase-auth is not served): a Play Games sign-in credential
// holding the provider's token.
package com.google.firebase.auth;

public class PlayGamesAuthCredential extends AuthCredential {
    private final String token;

    public PlayGamesAuthCredential(String token) {
        this.token = token;
    }
}
