// Stand-in for firebase-auth's GMS internal zze (firebase-auth is not served): holds the Feature the auth service calls
// declare when they are not on the legacy path.
package com.google.android.gms.internal.firebase_auth;

import com.google.android.gms.common.Feature;

public final class zze {
    public static final Feature zzf = new Feature("firebase_auth_api", 1L);
}
