/*
 * Opens the coin recharge screen from the conversation activity when the dialog button is clicked.
 */
package app.chat.adapter;

import com.valleza.indin.module.recharge.RechargeCoinActivity;

public final class RechargeCoinDialogListener implements com.valleza.indin.widget.CustomDialog.OnClickListener {
    public final com.valleza.indin.module.message.conversation.ConversationActivity activity;
    
    public RechargeCoinDialogListener(com.valleza.indin.module.message.conversation.ConversationActivity activity) {
        super();
        this.activity = activity;
    }
    
    @java.lang.Override()
    public final void onClick(android.support.v4.app.DialogFragment dialog, android.view.View view) {
        // Both the dialog and the view arguments are ignored, and the dialog is not dismissed
        // here.
        RechargeCoinActivity.Companion.start(activity);
    }
}
