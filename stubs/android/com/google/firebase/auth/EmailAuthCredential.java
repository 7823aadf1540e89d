// Stand-in for Firebase Auth's EmailAuthCredential (firebase-auth is not served): an email sign-in credential.
package com.google.firebase.auth;

public class EmailAuthCredential extends AuthCredential {
}
