/*
 * Hang-up click handler: disables the refuse button, ends the call through the presenter if one
 * exists, and finishes the activity.
 */
package app.call;

import android.view.View;
import android.widget.TextView;

import com.valleza.indin.R;
import com.valleza.indin.module.voice.SingleVoiceActivity;

public final class VoiceHangUpClickListener implements View.OnClickListener {
    public final SingleVoiceActivity activity;

    public VoiceHangUpClickListener(SingleVoiceActivity singleVoiceActivity) {
        this.activity = singleVoiceActivity;
    }

    @Override
    public final void onClick(View view) {
        TextView textView = (TextView) this.activity.findViewById(R.id.layout_refuse);
        // Disabling comes first, so the refuse button takes no further taps while the call ends
        // and the activity closes.
        textView.setEnabled(false);
        SingleVoiceContract.Presenter presenter = this.activity.getMPresenter();
        if (presenter != null) {
            presenter.endCall();
        }
        this.activity.finish();
    }
}
