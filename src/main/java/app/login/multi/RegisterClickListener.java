/*
 * On each click, starts CamRegisterActivity from the MultipleLoginActivity held here. The clicked
 * view is never read, so a null view is harmless.
 */
package app.login.multi;

import android.view.View;

import com.valleza.indin.module.login.multipe_login.MultipleLoginActivity;
import com.valleza.indin.module.register.CamRegisterActivity;

import org.jetbrains.annotations.Nullable;

public final class RegisterClickListener implements android.view.View.OnClickListener {
   public final MultipleLoginActivity activity;
   public RegisterClickListener(MultipleLoginActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(@Nullable View v) {
      CamRegisterActivity.Companion.start(this.activity);
   }

}
