/*
 * Opens the VIP screen with the author of the moment shown by the detail activity as the
 * attribution id. It reads the activity's mData when run, not when built. It does nothing if the
 * detail, its dynamic or its user is still null.
 */
package app.moments.detail;

import android.view.View;

import com.valleza.indin.model.entity.MomentsDetailBean;
import com.valleza.indin.model.entity.MyStatusBean;
import com.valleza.indin.module.moments.detail.CamMomentsDetailActivity;
import com.valleza.indin.module.vip.VipActivity;

public final class OpenUserVipRunnable implements Runnable {
    private final CamMomentsDetailActivity activity;
    private final View view;

    public OpenUserVipRunnable(CamMomentsDetailActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public final void run() {
        MomentsDetailBean momentsDetailBean = activity.mData;
        if (momentsDetailBean != null) {
            MyStatusBean.DynamicBean dynamicBean = momentsDetailBean.getDynamic();
            if (dynamicBean != null) {
                MyStatusBean.DynamicBean.UserBean userBean = dynamicBean.getUser();
                if (userBean != null) {
                    // The user id is sent as a string, e.g. 1001 becomes "1001".
                    VipActivity.Companion.startWithAttribution(activity, String.valueOf(userBean.getUser_id()));
                }
            }
        }
    }
}
