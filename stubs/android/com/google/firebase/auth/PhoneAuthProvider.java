// Stand-in for Firebase Auth's PhoneAuthProvider (firebase-auth is not served): with no SMS service behind it,
// phone verification never completes by itself. verifyPhoneNumber makes a code and keeps it under a new
// verification id; as no SMS can be sent, the code only goes to the log. The app implements its callbacks.
package com.google.firebase.auth;

import android.app.Activity;
import android.util.Log;

import com.google.firebase.FirebaseException;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class PhoneAuthProvider {
    private static final PhoneAuthProvider INSTANCE = new PhoneAuthProvider();

    /** verification id -> {phone number, code} */
    static final Map<String, String[]> SENT = new HashMap<>();
    private final Random random = new Random();

    public static PhoneAuthProvider getInstance() {
        return INSTANCE;
    }

    /** Sends a code to the number: onCodeSent hears the verification id; nothing completes by itself. */
    public void verifyPhoneNumber(String phoneNumber, long timeout, TimeUnit unit, Activity activity,
                                  OnVerificationStateChangedCallbacks callbacks) {
        String verificationId = UUID.randomUUID().toString();
        String code = String.format("%06d", random.nextInt(1000000));
        synchronized (SENT) {
            SENT.put(verificationId, new String[]{phoneNumber, code});
        }
        Log.i("PhoneAuthProvider", "no SMS service: code for " + phoneNumber + " is " + code);
        callbacks.onCodeSent(verificationId, new ForceResendingToken());
    }

    /** The credential of a typed code for the verification it was sent for. */
    public static PhoneAuthCredential getCredential(String verificationId, String smsCode) {
        return new PhoneAuthCredential(verificationId, smsCode);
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
