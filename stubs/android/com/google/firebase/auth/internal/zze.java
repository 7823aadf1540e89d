// Stand-in for Firebase Auth's internal zze (firebase-auth is not served): the AuthResult holding the user a call
// signed in or updated.
package com.google.firebase.auth.internal;

import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseUser;

public class zze implements AuthResult {
    private final zzk user;

    public zze(zzk user) {
        this.user = user;
    }

    @Override
    public FirebaseUser getUser() {
        return user;
    }
}
