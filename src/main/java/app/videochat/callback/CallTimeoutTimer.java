/*
 * Handles the end of a call countdown whose ticks do nothing. In mode 0 it records a no-response
 * mark, shows a toast that depends on the call type, and ends the call. In every mode it then
 * clears the owner's timer reference.
 */
package app.videochat.callback;

import android.os.CountDownTimer;

import com.cysaro.plugin.R;
import com.cysaro.plugin.body.ui.video1to1.VideoChatViewActivity;

import app.util.ToastUtil;
import app.manager.VideoManager;

public class CallTimeoutTimer extends CountDownTimer {
    public final VideoChatViewActivity.CallTimer timer;
    public final int mode;

    public CallTimeoutTimer(VideoChatViewActivity.CallTimer timer, long millisInFuture, long countDownInterval, int mode) {
        super(millisInFuture, countDownInterval);
        this.timer = timer;
        this.mode = mode;
    }

    @Override
    public void onTick(long nextTick) {
        //nothing
    }

    @Override
    public void onFinish() {
        // Modes other than 0 skip the timeout handling and only clear the reference below.
        if (mode == 0) {
            VideoManager.getInstance().addVideoMark(VideoManager.MARK_NO_RESPONSE, "", "");
            timer.activity.runOnUiThread(() -> {
                if (timer.activity.mCallType == VideoChatViewActivity.CALL_TYPE_FREE) {
                    ToastUtil.show(timer.activity, timer.activity.getResources().getString(R.string.not_answer));
                } else if (timer.activity.mCallType == VideoChatViewActivity.CALL_TYPE_POLICY && timer.activity.isServerCallPending) {
                    ToastUtil.show(timer.activity, timer.activity.getResources().getString(R.string.liveerror));
                }
            });
            timer.activity.endCall(true);
        }
        // Clearing this in every mode tells the owning CallTimer that no countdown is active any
        // more.
        timer.timer = null;
    }
}
