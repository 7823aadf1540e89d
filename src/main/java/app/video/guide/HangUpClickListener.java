/*
 * Hangs up a camera call: logs a refuse event, adds a second one when mCallType is 2 with a
 * non-empty localVideoPath, then stops the call.
 */
package app.video.guide;

import android.text.TextUtils;
import android.view.View;

import com.valleza.indin.module.video.CamCallActivity;

import app.analytics.MobclickEvents;

public final class HangUpClickListener implements View.OnClickListener {
    private final CamCallActivity activity;

    @Override
    public final void onClick(View it) {
        MobclickEvents.qaVideoRefuse();
        if (activity.mCallType == 2) {
            if (!TextUtils.isEmpty(activity.localVideoPath)) {
                MobclickEvents.qaVideoPlusRefuse();
            }
        }
        // Both flags are true here, unlike the VIP button and EndCallRunnable.
        activity.stopVideoCall(true, true);
    }

    public HangUpClickListener(CamCallActivity activity) {
        this.activity = activity;
    }
}
