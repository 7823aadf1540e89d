/*
 * Logs an analytics event, then opens the stamp recharge screen from the conversation activity
 * when the dialog button is clicked.
 */
package app.chat.adapter;

import com.valleza.indin.module.recharge.RechargeStampActivity;

import app.analytics.MobclickEvents;

public final class RechargeStampDialogListener implements com.valleza.indin.widget.CustomDialog.OnClickListener {
    public final com.valleza.indin.module.message.conversation.ConversationActivity activity;
    
    public RechargeStampDialogListener(com.valleza.indin.module.message.conversation.ConversationActivity activity) {
        super();
        this.activity = activity;
    }
    
    @java.lang.Override()
    public final void onClick(android.support.v4.app.DialogFragment dialog, android.view.View view) {
        // The event is logged before the new screen starts, so it is recorded even if the launch
        // fails.
        MobclickEvents.blockRechargeStamp();
        RechargeStampActivity.Companion.start(activity);
    }
}
