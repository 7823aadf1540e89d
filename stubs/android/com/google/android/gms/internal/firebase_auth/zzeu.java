// Stand-in for firebase-auth's GMS internal zzeu (firebase-auth is not served): a token response: refresh token (zzs, set
// again with zzcm), access token, lifetime in seconds and token type.
package com.google.android.gms.internal.firebase_auth;

public final class zzeu {
    private String refreshToken;
    private final String accessToken;
    private final Long expiresIn;
    private final String tokenType;

    public zzeu(String refreshToken, String accessToken, Long expiresIn, String tokenType) {
        this.refreshToken = refreshToken;
        this.accessToken = accessToken;
        this.expiresIn = expiresIn;
        this.tokenType = tokenType;
    }

    public final String getAccessToken() {
        return accessToken;
    }

    public final String zzs() {
        return refreshToken;
    }

    public final void zzcm(String refreshToken) {
        this.refreshToken = refreshToken;
    }
}
