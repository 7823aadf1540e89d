/*
 * Opens the publish screen when the entry view on the user's moments screen is tapped, using that
 * activity as the starting context.
 */
package app.moments.user;

import android.view.View;

import com.valleza.indin.module.moments.publish.CamPublishActivity;
import com.valleza.indin.module.moments.user.CamUserMomentsActivity;

public final class PublishEntryClickListener implements View.OnClickListener {

    public final CamUserMomentsActivity activity;

    @Override
    public final void onClick(View it) {
        CamPublishActivity.Companion.start(activity);
    }

    public PublishEntryClickListener(CamUserMomentsActivity camUserMomentsActivity) {
        this.activity = camUserMomentsActivity;
    }
}
