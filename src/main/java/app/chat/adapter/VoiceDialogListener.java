/*
 * Starts a voice call to the current chat partner when the dialog button is clicked. It does
 * nothing if no target id is set or the activity has no presenter.
 */
package app.chat.adapter;

import com.valleza.indin.module.message.conversation.ConversationActivity;
import com.valleza.indin.third.voice.SingleVoiceInfo;

public final class VoiceDialogListener implements com.valleza.indin.widget.CustomDialog.OnClickListener {
    public final com.valleza.indin.module.message.conversation.ConversationActivity activity;
    
    public VoiceDialogListener(com.valleza.indin.module.message.conversation.ConversationActivity activity) {
        super();
        this.activity = activity;
    }
    
    @java.lang.Override()
    public final void onClick(android.support.v4.app.DialogFragment dialog, android.view.View view) {
        // The id is copied to a local so the null check and the call use the same value.
        String targetId = activity.targetId;
        if (targetId != null) {
            ConversationContract.Presenter presenter = activity.getMPresenter();
            if (presenter != null) {
                // The voice type comes from the call type enum's VOICE value, and the call type is
                // fixed at 0.
                presenter.callVoice(targetId, SingleVoiceInfo.CallType.VOICE.getValue(), 0);
            }
        }
    }
}
