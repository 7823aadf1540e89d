package app.moments.user;

import com.valleza.indin.module.moments.user.CamUserMomentsActivity;

import f.t.a.a.a.l_2;
import f.t.a.a.g.d_2;

public final class UserMomentsRefreshListener implements d_2 {

    public final CamUserMomentsActivity activity;

    @Override
    public final void c(l_2 it) {
        // Each call reloads the list through the activity's refresh.
        activity.refresh();
    }

    public UserMomentsRefreshListener(CamUserMomentsActivity camUserMomentsActivity) {
        this.activity = camUserMomentsActivity;
    }
}
