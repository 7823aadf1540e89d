package app.login.phone;

import com.valleza.indin.module.login.phone_login.PhoneLoginActivity;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;

import auth.credential.h_2;
import com.google.firebase.FirebaseException;
import com.google.firebase.FirebaseTooManyRequestsException;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class PhoneVerificationCallback extends PhoneAuthProvider.a_2 {
   public final PhoneLoginActivity activity;

   @Override
   public void a(@NotNull PhoneAuthCredential credential) {
      Intrinsics.checkParameterIsNotNull(credential, "credential");
      this.activity.signInWithPhoneAuthCredential(credential);
   }

   @Override
   public void a(@NotNull g_2 e) {
      Intrinsics.checkParameterIsNotNull(e, "e");
      if(e instanceof h_2) {
         ;
      } else if(e instanceof l_2) {
         ;
      }

   }

   @Override
   public void a(@NotNull String verificationId, @NotNull PhoneAuthProvider.ForceResendingToken token) {
      Intrinsics.checkParameterIsNotNull(verificationId, "verificationId");
      Intrinsics.checkParameterIsNotNull(token, "token");
   }

   public PhoneVerificationCallback(PhoneLoginActivity activity) {
      this.activity = activity;
   }
}
