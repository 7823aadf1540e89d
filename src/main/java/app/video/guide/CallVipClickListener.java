/*
 * Handles the VIP button during a call: VIP users end the call, while other users get analytics
 * events logged and the VIP screen opened.
 */
package app.video.guide;

import android.text.TextUtils;
import android.view.View;

import com.valleza.indin.module.video.CamCallActivity;
import com.valleza.indin.module.vip.VipActivity;

import app.core.UserData;
import app.analytics.MobclickEvents;

public final class CallVipClickListener implements View.OnClickListener {
    private final CamCallActivity activity;

    @Override
    public final void onClick(View it) {
        // On the non-VIP path one event is always logged, and a second only when mCallType is 2
        // and localVideoPath is non-empty, so a null or "" path skips it.
        if (UserData.Companion.isVip()) {
            activity.stopVideoCall(false, false);
        } else {
            //统计
            MobclickEvents.qaVideoEnterVip();
            if (activity.mCallType == 2) {
                if (!TextUtils.isEmpty(activity.localVideoPath)) {
                    MobclickEvents.qaVideoPlusEnterVip();
                }
            }

            VipActivity.Companion.start(activity);
        }
    }

    public CallVipClickListener(CamCallActivity activity) {
        this.activity = activity;
    }
}
