// Stand-in for Firebase Auth's FirebaseAuth (firebase-auth is not served): signs in with a phone credential
// when its code is the one PhoneAuthProvider kept for its verification id; any other credential fails with
// FirebaseAuthInvalidCredentialsException. Answers through the GMS Task API.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.internal.zze;
import com.google.firebase.auth.internal.zzk;

import java.util.UUID;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        if (credential instanceof PhoneAuthCredential) {
            PhoneAuthCredential phone = (PhoneAuthCredential) credential;
            String[] sent;
            synchronized (PhoneAuthProvider.SENT) {
                sent = PhoneAuthProvider.SENT.get(phone.verificationId);
            }
            if (sent != null && sent[1].equals(phone.getSmsCode())) {
                synchronized (PhoneAuthProvider.SENT) {
                    PhoneAuthProvider.SENT.remove(phone.verificationId);
                }
                // one account per phone number
                String uid = UUID.nameUUIDFromBytes(sent[0].getBytes()).toString();
                return Tasks.<AuthResult>forResult(new zze(new zzk(null, uid, sent[0])));
            }
        }
        return Tasks.forException(new FirebaseAuthInvalidCredentialsException("The verification code is invalid"));
    }
}
