// Stand-in for Firebase Auth's internal zzk (firebase-auth is not served): the FirebaseUser the auth service
// builds from an account, holding the token its calls carry, its id and phone number.
package com.google.firebase.auth.internal;

import com.google.firebase.auth.FirebaseUser;

public class zzk extends FirebaseUser {
    private final String token;
    private final String uid;
    private final String phoneNumber;

    public zzk(String token) {
        this(token, null, null);
    }

    public zzk(String token, String uid, String phoneNumber) {
        this.token = token;
        this.uid = uid;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public String zzcy() {
        return token;
    }

    @Override
    public String getUid() {
        return uid;
    }

    @Override
    public String getPhoneNumber() {
        return phoneNumber;
    }
}
