// Stand-in for firebase-common's FirebaseTooManyRequestsException (firebase-common 18 is AndroidX-only, so not
// usable here): the error of a request refused because too many were made.
package com.google.firebase;

public class FirebaseTooManyRequestsException extends FirebaseException {
    public FirebaseTooManyRequestsException(String message) {
        super(message);
    }
}
