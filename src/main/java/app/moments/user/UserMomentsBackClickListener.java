/*
 * Closes the user's moments screen when the back view is tapped, by finishing the activity passed
 * in.
 */
package app.moments.user;

import android.view.View;

import com.valleza.indin.module.moments.user.CamUserMomentsActivity;

public final class UserMomentsBackClickListener implements View.OnClickListener {

    public final CamUserMomentsActivity activity;

    @Override
    public final void onClick(View it) {
        activity.finish();
    }

    public UserMomentsBackClickListener(CamUserMomentsActivity camUserMomentsActivity) {
        this.activity = camUserMomentsActivity;
    }
}
