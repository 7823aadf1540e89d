/*
 * Pull-to-refresh handler for the follow list. It asks the activity's presenter to reload from
 * page 1 with the user and page type stored by the earlier load. Without a presenter it does
 * nothing.
 */
package app.follow;

import com.valleza.indin.module.follow.CamFollowActivity;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public final class RefreshListener implements OnRefreshListener {
    @Override
    public final void onRefresh(RefreshLayout refreshLayout) {
        FollowContract.FollowPresenter presenter = this.activity.getMPresenter();
        if(presenter != null) {
            presenter.refresh();
        }

    }

    public final CamFollowActivity activity;

    public RefreshListener(CamFollowActivity activity) {
        this.activity = activity;
    }
}
