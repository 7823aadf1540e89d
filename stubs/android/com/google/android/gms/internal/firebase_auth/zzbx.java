// Stand-in for firebase-auth's GMS internal zzbx (firebase-auth is not served): the request of an email call, holding the
// signed-in user's token.
package com.google.android.gms.internal.firebase_auth;

public final class zzbx {
    private final String token;

    public zzbx(String token) {
        this.token = token;
    }
}
