// Stand-in for firebase-auth's GMS internal zzcf (firebase-auth is not served): the request for the sign-in methods of an
// email address, with an optional continue URI.
package com.google.android.gms.internal.firebase_auth;

public final class zzcf {
    private final String email;
    private final String continueUri;

    public zzcf(String email, String continueUri) {
        this.email = email;
        this.continueUri = continueUri;
    }

    public final String getEmail() {
        return email;
    }
}
