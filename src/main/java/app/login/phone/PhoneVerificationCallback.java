/*
 * Reacts to Firebase phone-number verification events for PhoneLoginActivity. When verification
 * completes without the user typing a code, the credential goes straight to the activity's
 * sign-in. When a code is sent, the verification id is stored on the activity. When verification
 * fails, the exception type selects one of three long toasts.
 */
package app.login.phone;

import com.valleza.indin.module.login.phone_login.PhoneLoginActivity;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;

import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;
import com.google.firebase.FirebaseException;
import com.google.firebase.FirebaseTooManyRequestsException;

import android.widget.Toast;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class PhoneVerificationCallback extends PhoneAuthProvider.OnVerificationStateChangedCallbacks {
   public final PhoneLoginActivity activity;

   @Override
   public void onVerificationCompleted(@NotNull PhoneAuthCredential credential) {
      Intrinsics.checkParameterIsNotNull(credential, "credential");
      this.activity.signInWithPhoneAuthCredential(credential);
   }

   @Override
   public void onVerificationFailed(@NotNull FirebaseException e) {
      Intrinsics.checkParameterIsNotNull(e, "e");
      // Invalid-credential errors (for example a badly formed number) and rate limiting each get a
      // specific message. Any other FirebaseException falls through to the generic one.
      if(e instanceof FirebaseAuthInvalidCredentialsException) {
         Toast.makeText(this.activity, "Invalid phone number", Toast.LENGTH_LONG).show();
      } else if(e instanceof FirebaseTooManyRequestsException) {
         Toast.makeText(this.activity, "Too many requests, please try again later", Toast.LENGTH_LONG).show();
      } else {
         Toast.makeText(this.activity, "Phone verification failed", Toast.LENGTH_LONG).show();
      }

   }

   @Override
   public void onCodeSent(@NotNull String verificationId, @NotNull PhoneAuthProvider.ForceResendingToken token) {
      Intrinsics.checkParameterIsNotNull(verificationId, "verificationId");
      Intrinsics.checkParameterIsNotNull(token, "token");
      // kept so that the code the user types is checked against this verification
      this.activity.setVerificationId(verificationId);
   }

   public PhoneVerificationCallback(PhoneLoginActivity activity) {
      this.activity = activity;
   }
}
