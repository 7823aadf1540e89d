// Stand-in for firebase-auth's GMS internal zzjc (firebase-auth is not served): the marker
// type of the request and response values the auth service passes.
package com.google.android.gms.internal.firebase_auth;

public interface zzjc {
}
