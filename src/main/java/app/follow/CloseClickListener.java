/*
 * Click handler that closes the follow screen by finishing the activity it was built with; the
 * click does nothing else.
 */
package app.follow;

import android.view.View;

import com.valleza.indin.module.follow.CamFollowActivity;

public final class CloseClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }

    public final CamFollowActivity activity;

    public CloseClickListener(CamFollowActivity activity) {
        this.activity = activity;
    }
}
