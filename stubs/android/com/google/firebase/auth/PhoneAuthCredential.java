// Stand-in for Firebase Auth's PhoneAuthCredential (firebase-auth is not served): the credential a finished phone
// number verification hands to OnVerificationStateChangedCallbacks.onVerificationCompleted, or that
// PhoneAuthProvider.getCredential makes of a typed code.
package com.google.firebase.auth;

public class PhoneAuthCredential extends AuthCredential {
    final String verificationId;
    private final String smsCode;

    PhoneAuthCredential(String verificationId, String smsCode) {
        this.verificationId = verificationId;
        this.smsCode = smsCode;
    }

    public String getSmsCode() {
        return smsCode;
    }
}
