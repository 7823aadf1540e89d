// Stand-in for firebase-auth's GMS internal zzef (firebase-auth is not served): the request that links an email credential
// to the user holding the given access token.
package com.google.android.gms.internal.firebase_auth;

import com.google.firebase.auth.EmailAuthCredential;

public final class zzef {
    private final EmailAuthCredential credential;
    private final String accessToken;

    public zzef(EmailAuthCredential credential, String accessToken) {
        this.credential = credential;
        this.accessToken = accessToken;
    }
}
