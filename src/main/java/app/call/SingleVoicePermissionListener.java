/*
 * Receives the result of the record-audio permission request for the voice call screen. Any
 * refusal finishes the activity, with a toast first when the user chose never to be asked again.
 * When permission is granted, it plays the ring tone and has the presenter create the RTC engine.
 * For an outgoing call it then either queries the callee's status over the signal client (isAuto
 * 0) or vibrates and swaps to the answer and reject layout (isAuto 1).
 */
package app.call;

import android.view.View;
import android.widget.FrameLayout;

import com.valleza.indin.R;
import com.valleza.indin.module.voice.SingleVoiceActivity;
import com.valleza.indin.third.voice.SingleVoiceInfo;

import app.media.PermissionHelper;
import com.valleza.indin.util.MediaPlayerManager;
import app.signal.AgoraSignalClient;

import io.agora.NativeAgoraAPI;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.Nullable;

/**
 * 判断有无录音权限
 */

public final class SingleVoicePermissionListener implements PermissionHelper.PermissionCallback {

    public final SingleVoiceActivity activity;

    public SingleVoicePermissionListener(SingleVoiceActivity activity) {

        this.activity = activity;
    }

    /**
     * A permanent refusal shows the open-record-permission tip before closing, because asking
     * again would show no system prompt.
     */
    @Override
    public void onNeverAskAgain(@Nullable List<String> permissions) {
        String record = activity.getString(R.string.chat_single_call_tips_open_record_permission);
        Intrinsics.checkExpressionValueIsNotNull(record, "getString(R.string.chat_…s_open_record_permission)");
        activity.shortToast(record);
        activity.finish();

    }

    /**
     * A plain refusal closes the screen with no message.
     */
    @Override
    public void onDenied(@Nullable List<String> permissions) {
        activity.finish();

    }

    @Override
    public void onAllGranted() {
        // The ring starts here and is stopped by stopMediaRing when the user accepts.
        MediaPlayerManager.getInstance().play(activity, "ring.mp3", true, null);//播放铃声
        SingleVoiceContract.Presenter mPresenter = activity.getMPresenter();
        if (mPresenter != null) {
            // This creates the presenter's rtcEngine; startCallTimer needs it set before the call
            // can be joined.
            mPresenter.startCallService(activity);
        }

        // Only outgoing calls get more handling here; incoming calls keep the layout they already
        // have.
        if (null != activity.voiceInfo) {
            if (activity.voiceInfo.getDirection() == SingleVoiceInfo.Direction.CALL_OUT.getValue()) {
                if (activity.isAuto == 0) {
                    NativeAgoraAPI signal = AgoraSignalClient.getInstance().getSignal();
                    // getSignal can return null, and then the status query is skipped.
                    if (signal != null) {
                        signal.queryUserStatus(activity.voiceInfo.getPersonAccount());
                    }
                } else if (activity.isAuto == 1) {
                    // An auto call is dialled out but shown to this user as an incoming call with
                    // accept and reject buttons.
                    activity.startVibrator();
                    FrameLayout mLayoutCallIn = (FrameLayout) activity.findViewById(R.id.layout_call_in);
                    Intrinsics.checkExpressionValueIsNotNull(mLayoutCallIn, "layout_call_in");
                    mLayoutCallIn.setVisibility(View.VISIBLE);//显示接听拒绝布局
                    FrameLayout mLayoutCallOutOrAccept = (FrameLayout) activity.findViewById(R.id.layout_call_out_or_accept);
                    Intrinsics.checkExpressionValueIsNotNull(mLayoutCallOutOrAccept, "layout_call_out_or_accept");
                    mLayoutCallOutOrAccept.setVisibility(View.GONE);//隐藏呼入挂断布局
                }
            }
        }


    }
}
