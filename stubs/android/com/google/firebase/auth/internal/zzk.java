// Stand-in for Firebase Auth's internal zzk (firebase-auth is not served): the FirebaseUser the auth service
// builds from an account, holding the token its calls carry.
package com.google.firebase.auth.internal;

import com.google.firebase.auth.FirebaseUser;

public class zzk extends FirebaseUser {
    private final String token;

    public zzk(String token) {
        this.token = token;
    }

    @Override
    public String zzcy() {
        return token;
    }
}
