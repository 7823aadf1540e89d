/*
 * Keeps ThirdLoginActivity.birthday in step with the date picker by writing the selected date as a
 * formatted string whenever the selection changes.
 */
package app.login.thirdlogin;

import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.valleza.indin.module.login.third_login.ThirdLoginActivity;

import app.media.DateFormats;

import java.util.Date;

/**
 * 描述: 生日选择监听器
 */
public final class BirthdaySelectListener implements OnTimeSelectChangeListener {
    public final ThirdLoginActivity activity;

    @Override public final void onTimeSelectChanged(Date date) {
        // The picker fires this on every change, so birthday always holds the latest selection in
        // the DateFormats format rather than a Date.
        activity.birthday = DateFormats.getDateFormat().format(date);
    }

    public BirthdaySelectListener(ThirdLoginActivity activity) {
        this.activity = activity;
    }
}
