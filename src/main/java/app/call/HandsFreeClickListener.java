/*
 * Flips the hands-free button's selected state on each click and passes the new state to the
 * presenter's speaker setting.
 */
package app.call;

import android.view.View;
import android.widget.TextView;

import com.valleza.indin.R;
import com.valleza.indin.module.voice.SingleVoiceActivity;

public final class HandsFreeClickListener implements View.OnClickListener {
    public final SingleVoiceActivity activity;

    public HandsFreeClickListener(SingleVoiceActivity singleVoiceActivity) {
        this.activity = singleVoiceActivity;
    }

    @Override
    public final void onClick(View view) {
        TextView handsFreeView = (TextView) this.activity.findViewById(R.id.layout_hands_free);
        // The toggle runs before isSelected is read below, so the presenter gets the new state: an
        // unselected button becomes selected and true is sent.
        handsFreeView.setSelected(!handsFreeView.isSelected());
        SingleVoiceContract.Presenter presenter = this.activity.getMPresenter();
        if (presenter != null) {
            // A selected view means the speakerphone is on. Without a presenter only the view toggles.
            presenter.setSpeakerEnabled(handsFreeView.isSelected());
        }
    }
}
