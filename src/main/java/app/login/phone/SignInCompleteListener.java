/*
 * Finishes a Firebase phone sign-in for PhoneLoginActivity. A successful task with a non-null
 * result hands its FirebaseUser to the activity through setUser. A successful task with no result
 * changes nothing. A failed task shows a short toast whose text depends on whether the exception
 * is an invalid-credentials error.
 */
package app.login.phone;

import com.valleza.indin.module.login.phone_login.PhoneLoginActivity;
import android.widget.Toast;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseUser;

import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class SignInCompleteListener<TResult> implements OnCompleteListener<AuthResult> {
   public final PhoneLoginActivity activity;

   @Override
   public final void onComplete(@NotNull Task<AuthResult> task) {
      Intrinsics.checkParameterIsNotNull(task, "task");
      if(task.isSuccessful()) {
         if(task.getResult() != null) {
            PhoneLoginActivity loginActivity = this.activity;
            // The result is read again and re-checked; a null here would throw a
            // NullPointerException through throwNpe rather than pass on.
            Object result = task.getResult();
            if(result == null) {
               Intrinsics.throwNpe();
            }

            Intrinsics.checkExpressionValueIsNotNull(result, "task.result!!");
            FirebaseUser user = ((AuthResult)result).getUser();
            // checkExpressionValueIsNotNull throws if getUser returns null, so setUser only
            // receives a non-null user.
            Intrinsics.checkExpressionValueIsNotNull(user, "task.result!!.user");
            loginActivity.setUser(user);
         }
      } else {
         // A failed sign-in shows a short message to the user.
         Exception exception = task.getException();
         if(exception instanceof FirebaseAuthInvalidCredentialsException) {
            Toast.makeText(this.activity, "Invalid verification code", Toast.LENGTH_SHORT).show();
         } else {
            Toast.makeText(this.activity, "Sign-in failed", Toast.LENGTH_SHORT).show();
         }
      }

   }

   public SignInCompleteListener(PhoneLoginActivity activity) {
      this.activity = activity;
   }
}
