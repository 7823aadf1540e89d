package app.follow;

import com.valleza.indin.module.follow.CamFollowActivity;

import f.t.a.a.a.l_2;
import f.t.a.a.g.d_2;

public final class RefreshListener implements d_2 {
    @Override
    public final void c(l_2 refreshLayout) {
        // Refresh resets paging to page 1. With no presenter, the pull gesture does nothing.
        FollowContract.FollowPresenter presenter = CamFollowActivity.access$getMPresenter$p(this.activity);
        if(presenter != null) {
            presenter.refresh();
        }

    }

    public final CamFollowActivity activity;

    public RefreshListener(CamFollowActivity activity) {
        this.activity = activity;
    }
}
