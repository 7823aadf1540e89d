/*
 * Handles taps on child views of a moment row in the user's moments list; when the tapped child is
 * the row's zan button, it asks the presenter to zan that moment.
 */
package app.moments.user;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valleza.indin.model.entity.MyStatusBean;
import com.valleza.indin.module.moments.user.CamUserMomentsActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ItemChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    public final CamUserMomentsActivity activity;

    @Override
    public final void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        MyStatusBean.DynamicBean bean = (MyStatusBean.DynamicBean)activity.getMAdapter().getData().get(position);
        Integer viewId;
        // A null view yields no id, so the tap is ignored.
        if (view != null) {
            viewId = view.getId();
        } else {
            viewId = null;
        }

        // zan button of the item
        if (viewId != null && viewId.intValue() == 2131296699) {
            UserMomentsContract.UserMomentsPresenterContract presenter = activity.getMPresenter();
            if (presenter != null) {
                Intrinsics.checkExpressionValueIsNotNull(bean, "bean");
                // The position travels on to ZanSubscriber so the view can update that row on
                // success; when there is no presenter the tap is dropped.
                presenter.zan(bean.getDynamic_id(), position);
            }
        }
    }


    public ItemChildClickListener(CamUserMomentsActivity activity) {
        this.activity = activity;
    }
}
