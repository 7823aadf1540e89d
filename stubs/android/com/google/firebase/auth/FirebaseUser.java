// Stand-in for Firebase Auth's FirebaseUser (firebase-auth is not served): a signed-in user; zzcy is the token
// the auth service's calls for this user carry.
package com.google.firebase.auth;

public abstract class FirebaseUser {
    public abstract String zzcy();

    public abstract String getUid();

    public abstract String getPhoneNumber();
}
