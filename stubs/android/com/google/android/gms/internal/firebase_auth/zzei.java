// Stand-in for firebase-auth's GMS internal zzei (firebase-auth is not served): the reply to a sign-up or sign-in: ID token,
// refresh token (zzs), lifetime in seconds (zzt) and whether the account is new.
package com.google.android.gms.internal.firebase_auth;

public final class zzei {
    private final String idToken;
    private final String refreshToken;
    private final long expiresIn;
    private final boolean newUser;

    public zzei(String idToken, String refreshToken, long expiresIn, boolean newUser) {
        this.idToken = idToken;
        this.refreshToken = refreshToken;
        this.expiresIn = expiresIn;
        this.newUser = newUser;
    }

    public final String getIdToken() {
        return idToken;
    }

    public final boolean isNewUser() {
        return newUser;
    }

    public final String zzs() {
        return refreshToken;
    }

    public final long zzt() {
        return expiresIn;
    }
}
