/*
 * Forwards any click it receives to the profile activity's onBackPressed, so the clicked view acts
 * just like the system back key.
 */
package app.talk.call;

import android.view.View;

import com.valleza.indin.module.user.fresh_user.PersonalCenterActivity;

public final class BackClickListener implements View.OnClickListener {
    public BackClickListener(PersonalCenterActivity personalCenterActivity) {
        this.activity = personalCenterActivity;
    }

    public final PersonalCenterActivity activity;


    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
