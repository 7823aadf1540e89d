// Stand-in for firebase-auth's GMS internal zzdp (firebase-auth is not served): the request that unlinks the email
// credential, holding the signed-in user's token.
package com.google.android.gms.internal.firebase_auth;

public final class zzdp {
    private final String token;

    public zzdp(String token) {
        this.token = token;
    }
}
