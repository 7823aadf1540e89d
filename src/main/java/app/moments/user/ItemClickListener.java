/*
 * Opens the detail screen of a tapped moment, passing its dynamic id and whether the listed
 * moments belong to the current user.
 */
package app.moments.user;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valleza.indin.model.entity.MyStatusBean;
import com.valleza.indin.module.moments.detail.CamMomentsDetailActivity;
import com.valleza.indin.module.moments.user.CamUserMomentsActivity;

import app.core.UserData;

import kotlin.jvm.internal.Intrinsics;

public final class ItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    public final CamUserMomentsActivity activity;

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        MyStatusBean.DynamicBean bean = (MyStatusBean.DynamicBean)activity.getMAdapter().getData().get(position);
        CamMomentsDetailActivity.Companion companion = CamMomentsDetailActivity.Companion;
        CamUserMomentsActivity context = activity;
        Intrinsics.checkExpressionValueIsNotNull(bean, "bean");
        // The self flag is true only when the user whose moments are listed has the same id as the
        // user held by UserData, e.g. true on one's own list and false on someone else's.
        companion.startWithSelfFlag(context, bean.getDynamic_id(), this.activity.userId == UserData.Companion.getInstance().getUserId());
    }

    public ItemClickListener(CamUserMomentsActivity activity) {
        this.activity = activity;
    }
}
