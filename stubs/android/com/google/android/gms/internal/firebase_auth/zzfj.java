// Stand-in for firebase-auth's GMS internal zzfj (firebase-auth is not served): the reply to a sign-in with an identity
// provider: ID token, refresh token (zzs) and lifetime in seconds (zzt).
package com.google.android.gms.internal.firebase_auth;

public final class zzfj {
    private final String idToken;
    private final String refreshToken;
    private final long expiresIn;

    public zzfj(String idToken, String refreshToken, long expiresIn) {
        this.idToken = idToken;
        this.refreshToken = refreshToken;
        this.expiresIn = expiresIn;
    }

    public final String getIdToken() {
        return idToken;
    }

    public final String zzs() {
        return refreshToken;
    }

    public final long zzt() {
        return expiresIn;
    }
}
