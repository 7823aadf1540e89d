/*
 * Handles the accept button on the voice call screen. When the user's coin balance reaches the
 * price from VoiceTalkPrefs, it disables the button, stops the ring and branches on the activity's
 * isAuto flag; otherwise it opens the recharge dialog. For isAuto 0 it switches to the in-call
 * layout and asks the presenter to join the channel and accept the invite. For isAuto 1 it reports
 * the call start to the server when online, or starts autoLogin and ends the call when offline.
 */
package app.call;

import android.view.View;
import android.widget.TextView;

import com.valleza.indin.R;
import com.valleza.indin.module.voice.SingleVoiceActivity;

import app.analytics.MobclickEvents;
import app.core.UserData;
import app.media.DialogUtils;
import app.signal.VoiceTalkPrefs;

import kotlin.jvm.internal.Intrinsics;

/**
 * 接听
 */

public final class AcceptClickListener implements View.OnClickListener {

    public final SingleVoiceActivity activity;

    @Override
    public final void onClick(View v) {
        //判断钱够不够
        if (UserData.Companion.getInstance().getFcoin() >= VoiceTalkPrefs.getPayFcoin()) {

            // The button is disabled only on the paid path, so a second tap cannot accept again;
            // with too few coins it stays enabled behind the dialog.
            TextView mLayoutAccept = (TextView) activity.findViewById(R.id.layout_accept);
            Intrinsics.checkExpressionValueIsNotNull(mLayoutAccept, "layout_accept");
            mLayoutAccept.setEnabled(false);

            activity.stopMediaRing();//停止播放来电铃声
            if (activity.isAuto == 0) {
                activity.setAcceptViewStatus();
                MobclickEvents.audioTalkCallBackAnswer();
                TextView mTvTalkStatus = (TextView) activity.findViewById(R.id.tv_talk_status);
                Intrinsics.checkExpressionValueIsNotNull(mTvTalkStatus, "tv_talk_status");
                mTvTalkStatus.setVisibility(View.GONE);
                SingleVoiceContract.Presenter mPresenter = activity.getMPresenter();
                if (mPresenter != null) {
                    // startCallTimer joins the channel and accepts the invite, so the engine from
                    // startCallService must already exist.
                    mPresenter.startCallTimer();
                }
                activity.setGiftViewStatus();//显示礼物

            } else if (activity.isAuto == 1) {

                MobclickEvents.audioTalkAutoCallAnswer();

                // When VoiceTalkPrefs reports offline, the auto call is torn down right after
                // autoLogin is started, and the user sees the other-party-hung-up text.
                if (VoiceTalkPrefs.isOnline()) {
                    activity.setCallOutViewStatus();

                    SingleVoiceContract.Presenter mPresenter = activity.getMPresenter();
                    if (mPresenter != null) {
                        // The peer's numeric id is sent as a string; reportCallResult parses it
                        // back with Long.parseLong.
                        String valueOf = String.valueOf(activity.userInfo.getId());
                        mPresenter.reportCallResult(valueOf, activity.userInfo.getCallType(), activity.isAuto);
                    }
                } else {
                    VoiceTalkPrefs.autoLogin();
                    activity.stopCallOrRefuse();
                    String other_hang = activity.getString(R.string.chat_single_call_other_hang_up_over_call);
                    Intrinsics.checkExpressionValueIsNotNull(other_hang, "getString(R.string.chat_…_other_hang_up_over_call)");
                    activity.shortToast(other_hang);
                }
            }

        } else {
            // The dialog listener keeps this listener so its button can reach the activity.
            DialogUtils.showRechargeDialog(activity.getSupportFragmentManager(), new InsufficientCoinDialogListener(this));
        }

    }

    public AcceptClickListener(SingleVoiceActivity activity) {
        this.activity = activity;
    }
}
