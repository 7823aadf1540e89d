// Stand-in for Firebase Auth's PhoneAuthProvider (firebase-auth is not served): phone number verification with no
// SMS service behind it. verifyPhoneNumber records the number and the callbacks and never completes by itself: no
// code is sent and no callback is called.
package com.google.firebase.auth;

import android.app.Activity;

import com.google.firebase.FirebaseException;

import java.util.concurrent.TimeUnit;

public class PhoneAuthProvider {

    private static final PhoneAuthProvider INSTANCE = new PhoneAuthProvider();

    /** The number and the callbacks of the last verification asked for. */
    public String phoneNumber;
    public OnVerificationStateChangedCallbacks callbacks;

    public static PhoneAuthProvider getInstance() {
        return INSTANCE;
    }

    public void verifyPhoneNumber(String phoneNumber, long timeout, TimeUnit unit, Activity activity,
                                  OnVerificationStateChangedCallbacks callbacks) {
        this.phoneNumber = phoneNumber;
        this.callbacks = callbacks;
    }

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
