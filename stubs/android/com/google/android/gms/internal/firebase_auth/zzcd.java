// Stand-in for firebase-auth's GMS internal zzcd (firebase-auth is not served): the request for a new access token,
// holding the refresh token (zzs).
package com.google.android.gms.internal.firebase_auth;

public final class zzcd {
    private final String refreshToken;

    public zzcd(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public final String zzs() {
        return refreshToken;
    }
}
