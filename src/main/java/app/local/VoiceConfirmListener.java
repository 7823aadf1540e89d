/*
 * Handles the confirm button of the voice-call dialog for one person from the local list, where
 * the person is fixed when the listener is built. A click asks the fragment's presenter to start a
 * call with the VOICE call type value and status 0, and does nothing if no presenter is attached.
 */
package app.local;

import android.support.v4.app.DialogFragment;
import android.view.View;

import com.valleza.indin.model.entity.LocalPersonBean;
import com.valleza.indin.module.local.LocalFragment;
import com.valleza.indin.third.voice.SingleVoiceInfo;
import com.valleza.indin.widget.CustomDialog;

public final class VoiceConfirmListener implements CustomDialog.OnClickListener {
    public final LocalFragment fragment;
    public final LocalPersonBean.PersonsBean person;

    public VoiceConfirmListener(LocalFragment fragment, LocalPersonBean.PersonsBean person) {
        this.fragment = fragment;
        this.person = person;
    }

    @Override
    public final void onClick(DialogFragment dialog, View view) {
        LocalContract.LocalPresenter presenter = (LocalContract.LocalPresenter)this.fragment.getMPresenter();
        if (presenter != null) {
            presenter.startVoiceCall(this.person, SingleVoiceInfo.CallType.VOICE.getValue(), 0);
        }
    }
}
