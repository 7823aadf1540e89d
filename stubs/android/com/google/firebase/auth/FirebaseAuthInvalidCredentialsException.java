// Stand-in for Firebase Auth's FirebaseAuthInvalidCredentialsException (firebase-auth is not served): the error
// of a sign-in whose credential is malformed or expired.
package com.google.firebase.auth;

import com.google.firebase.FirebaseException;

public class FirebaseAuthInvalidCredentialsException extends FirebaseException {
    public FirebaseAuthInvalidCredentialsException(String message) {
        super(message);
    }
}
