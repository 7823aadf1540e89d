/*
 * Reloads the user's moments when the pull-to-refresh layout fires, by calling the activity's
 * refresh; the layout passed in is not used.
 */
package app.moments.user;

import com.valleza.indin.module.moments.user.CamUserMomentsActivity;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public final class UserMomentsRefreshListener implements OnRefreshListener {

    public final CamUserMomentsActivity activity;

    @Override
    public final void onRefresh(RefreshLayout it) {
        activity.refresh();
    }

    public UserMomentsRefreshListener(CamUserMomentsActivity camUserMomentsActivity) {
        this.activity = camUserMomentsActivity;
    }
}
