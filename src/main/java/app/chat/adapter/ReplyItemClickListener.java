/*
 * Handles a tap on a quick-reply option in a conversation. It logs an analytics event and sends
 * the option's text as a message with the reply extra. It then refreshes the bottom input bar. For
 * messages marked isrbt == 1, it also reports the chosen option to the presenter.
 */
package app.chat.adapter;

import com.valleza.indin.module.message.conversation.ConversationActivity;
import com.valleza.indin.third.im.policy.QuestionOption;

import app.analytics.MobclickEvents;
import app.config2.SettingsStore;

public final class ReplyItemClickListener implements com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener {
    /**
     * The activity supplies the message sending, the bottom bar, the target id and the presenter.
     */
    public final com.valleza.indin.module.message.conversation.ConversationActivity activity;
    /**
     * The option list that tapped positions refer to.
     */
    public final com.valleza.indin.module.message.conversation.ReplyAdapter replyAdapter;
    /**
     * The message whose options are shown. It supplies the reply extra, isrbt and the strategy
     * type.
     */
    public final com.valleza.indin.third.im.policy.MessageExtra messageExtra;
    
    public ReplyItemClickListener(com.valleza.indin.module.message.conversation.ConversationActivity activity,
    com.valleza.indin.module.message.conversation.ReplyAdapter replyAdapter,
    com.valleza.indin.third.im.policy.MessageExtra messageExtra) {
        super();
        this.activity = activity;
        this.replyAdapter = replyAdapter;
        this.messageExtra = messageExtra;
    }
    
    @java.lang.Override()
    public final void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter,
    android.view.View view, int position) {
        MobclickEvents.qaMailAnswer();
        // The position indexes replyAdapter's own data rather than the adapter argument. If the
        // list is shorter than position, get throws.
        QuestionOption option = replyAdapter.getData().get(position);
        // The option text is sent before the bottom bar is updated, so canChat is read after the
        // send.
        activity.sendRongIMMessage(option.getOptionContent(), messageExtra.getReplayExtra());
        // Input stays enabled only while the user may still chat with the target.
        // The second argument is always false here.
        activity.updateBottomUI(activity.canChat(),
                false, SettingsStore.isOpenGift());
        // The chosen option is reported only when the message carries isrbt == 1.
        if (messageExtra.getIsrbt() == 1) {
            // The presenter may be null, and in that case the report is skipped silently.
            ConversationContract.Presenter presenter = activity.getMPresenter();
            if (presenter != null) {
                // targetId may be null here; reportOption accepts a nullable id.
                presenter.reportOption(activity.targetId, option.getOptionId(), Integer.valueOf(messageExtra.getStrategyType()));
            }
        }
    }
}
