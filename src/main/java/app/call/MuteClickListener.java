/*
 * Toggles microphone mute on the voice call screen, using the mute button's selected state as the
 * flag that decides whether local audio is muted.
 */
package app.call;

import android.view.View;
import android.widget.TextView;

import com.valleza.indin.R;
import com.valleza.indin.module.voice.SingleVoiceActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * 静音
 */

public final class MuteClickListener implements View.OnClickListener {


    public final SingleVoiceActivity activity;

    @Override
    public final void onClick(View v) {
        TextView muteView = (TextView) activity.findViewById(R.id.layout_mute);
        Intrinsics.checkExpressionValueIsNotNull(muteView, "layout_mute");
        // The state is flipped before the presenter call, so the value read below is the new
        // state; with no presenter, the button still toggles while audio stays unchanged.
        muteView.setSelected(!muteView.isSelected());
        SingleVoiceContract.Presenter mPresenter = activity.getMPresenter();
        if (mPresenter != null) {
            // The new selected state is the mute flag, and setMicMuted passes it to
            // muteLocalAudio.
            mPresenter.setMicMuted(muteView.isSelected());
        }
    }

    public MuteClickListener(SingleVoiceActivity activity) {
        this.activity = activity;
    }
}
