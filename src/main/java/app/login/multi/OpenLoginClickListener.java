/*
 * Each click starts LoginActivity through its companion start method, given the
 * MultipleLoginActivity held here.
 */
package app.login.multi;

import android.view.View;

import com.valleza.indin.module.login.LoginActivity;
import com.valleza.indin.module.login.multipe_login.MultipleLoginActivity;

public final class OpenLoginClickListener implements android.view.View.OnClickListener {
   public final MultipleLoginActivity activity;

   @Override
   public final void onClick(View it) {
      LoginActivity.Companion.start(this.activity);
   }

   public OpenLoginClickListener(MultipleLoginActivity activity) {
      this.activity = activity;
   }
}
