// Stand-in for Firebase Auth's PhoneAuthCredential (firebase-auth is not served): the credential a finished phone
// number verification hands to OnVerificationStateChangedCallbacks.onVerificationCompleted.
package com.google.firebase.auth;

public class PhoneAuthCredential extends AuthCredential {
}
