/*
 * Handles taps on child views of a follow-list row. Only the follow button reacts: it sends a
 * follow or unfollow request for that row's user through the activity's presenter.
 */
package app.follow;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valleza.indin.R;
import com.valleza.indin.model.entity.FollowBean;
import com.valleza.indin.module.follow.CamFollowActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ItemChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    @Override
    public final void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The row data is looked up before the view id is checked, so every child tap reads the
        // item at that position.
        FollowBean.PersonsBean itemData = (FollowBean.PersonsBean) this.activity.mAdapter.getData().get(position);
        if(view != null && view.getId() == R.id.tv_attention) {
           Intrinsics.checkExpressionValueIsNotNull(itemData, "itemData");
            // Status 0 (followed, the row offers to cancel) sends unfollow and any other value
            // sends a follow request. The position goes with the request so the reply updates
            // that row.
            if(itemData.getFollow_status() != 0) {
                FollowContract.FollowPresenter presenter = this.activity.getMPresenter();
                // If the activity has no presenter, the tap does nothing.
                if(presenter != null) {
                    presenter.follow(position, itemData.getUser_id());
                    return;
                }
            } else {
                FollowContract.FollowPresenter presenter = this.activity.getMPresenter();
                // In this branch too, a missing presenter means no request is sent.
                if(presenter != null) {
                    presenter.unfollow(position, itemData.getUser_id());
                }
            }
        }

    }

   public final CamFollowActivity activity;

    public ItemChildClickListener(CamFollowActivity activity) {
        this.activity = activity;
    }
}
