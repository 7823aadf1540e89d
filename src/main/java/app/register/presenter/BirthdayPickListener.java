/*
 * Copies each date the picker moves to into the registration activity's birthday field, formatted
 * with the shared DateFormats pattern, so the field holds the latest selection as text.
 */
package app.register.presenter;

import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.valleza.indin.module.register.CamRegisterActivity;

import java.util.Date;

import app.media.DateFormats;
import kotlin.jvm.internal.Intrinsics;

public final class BirthdayPickListener implements OnTimeSelectChangeListener {
   public final CamRegisterActivity activity;

   @Override
   public final void onTimeSelectChanged(Date date) {
      CamRegisterActivity target = this.activity;
      // This runs on every change of the wheel, not only on confirm, so the field tracks the
      // picker live.
      String formatted = DateFormats.getDateFormat().format(date);
      Intrinsics.checkExpressionValueIsNotNull(formatted, "DateFormats.getDateFormat().format(date)");
      target.birthday = formatted;
   }

   public BirthdayPickListener(CamRegisterActivity activity) {
      this.activity = activity;
   }
}
