/*
 * Handles the reject button. For a manual call (isAuto 0), it shows a reject toast and has the
 * presenter refuse the invite and log a call record, while an auto call (isAuto 1) only logs an
 * analytics event. On every path it then ends the call screen and inserts a refusal text message
 * into the private conversation.
 */
package app.call;

import android.view.View;
import android.widget.TextView;

import com.valleza.indin.R;
import com.valleza.indin.module.voice.SingleVoiceActivity;

import app.analytics.MobclickEvents;
import app.core.UserData;

import kotlin.jvm.internal.Intrinsics;

/**
 * 拒绝接听
 */

public final class RefuseClickListener implements View.OnClickListener {

    public final SingleVoiceActivity activity;

    @Override
    public final void onClick(View v) {
        TextView mLayoutRefuse = (TextView) activity.findViewById(R.id.layout_refuse);
        Intrinsics.checkExpressionValueIsNotNull(mLayoutRefuse, "layout_refuse");
        // The button is disabled first so a repeated tap cannot run the refusal twice.
        mLayoutRefuse.setEnabled(false);
        //挂断电话，发送IM
        if (activity.isAuto == 0) {
            String reject_call = activity.getString(R.string.chat_single_call_reject_call);
            Intrinsics.checkExpressionValueIsNotNull(reject_call, "getString(R.string.chat_single_call_reject_call)");
            activity.shortToast(reject_call);
            SingleVoiceContract.Presenter mPresenter = activity.getMPresenter();
            if (mPresenter != null) {
                mPresenter.releaseResources();
            }
        } else if (activity.isAuto == 1) {
            MobclickEvents.audioTalkAutoCallRefuse();
        }
        // This runs for any isAuto value, including values other than 0 and 1.
        activity.stopCallOrRefuse();

        SingleVoiceContract.Presenter mPresenter = activity.getMPresenter();
        if (mPresenter != null) {
            // The peer's id becomes the conversation target and the local user's id the sender
            // passed to sendTalkMessage.
            String userId1 = String.valueOf(activity.userInfo.getId());
            String format = String.valueOf(UserData.Companion.getInstance().getUserId());
            mPresenter.sendTalkMessage(userId1, format);
        }
    }

    public RefuseClickListener(SingleVoiceActivity activity) {
        this.activity = activity;
    }
}
