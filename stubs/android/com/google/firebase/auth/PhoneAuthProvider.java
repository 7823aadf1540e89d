// Stand-in for Firebase Auth's PhoneAuthProvider (firebase-auth is not served): with no SMS service behind it,
// phone verification never completes by itself. The app implements its callbacks.
package com.google.firebase.auth;

import com.google.firebase.FirebaseException;

public class PhoneAuthProvider {

    /** Handed to onCodeSent, for asking for the code again. */
    public static class ForceResendingToken {
    }

    public abstract static class OnVerificationStateChangedCallbacks {
        public abstract void onVerificationCompleted(PhoneAuthCredential credential);

        public abstract void onVerificationFailed(FirebaseException e);

        public void onCodeSent(String verificationId, ForceResendingToken token) {
        }
    }
}
