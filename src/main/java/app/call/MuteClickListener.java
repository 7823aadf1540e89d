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
        // All three lookups return the same view, so toggling and reading use one state.
        TextView mLayoutMute = (TextView) activity.findViewById(R.id.layout_mute);
        Intrinsics.checkExpressionValueIsNotNull(mLayoutMute, "layout_mute");
        TextView mLayoutMute1 = (TextView) activity.findViewById(R.id.layout_mute);
        Intrinsics.checkExpressionValueIsNotNull(mLayoutMute1, "layout_mute");
        mLayoutMute.setSelected(!mLayoutMute1.isSelected());
        SingleVoiceContract.Presenter mPresenter = activity.getMPresenter();
        if (mPresenter != null) {
            TextView mLayoutMute2 = (TextView) activity.findViewById(R.id.layout_mute);
            Intrinsics.checkExpressionValueIsNotNull(mLayoutMute2, "layout_mute");
            // The new selected state is the mute flag, and setMicMuted passes it to
            // muteLocalAudio.
            mPresenter.setMicMuted(mLayoutMute2.isSelected());
        }
    }

    public MuteClickListener(SingleVoiceActivity activity) {
        this.activity = activity;
    }
}
