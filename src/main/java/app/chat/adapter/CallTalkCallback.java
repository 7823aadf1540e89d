/*
 * Handles the server's reply to a voice call request made by ConversationPresenter.callVoice. A
 * matched reply either starts the outgoing call through ConversationPresenter.callUser or, when
 * both call accounts are the same, warns that one cannot call oneself. An unmatched reply shows
 * the server message or a busy notice. A failed request shows a call error toast and reports a
 * state through submitAgoraState. Every toast appears only while the presenter's view is still
 * attached.
 */
package app.chat.adapter;

import android.text.TextUtils;

import com.valleza.indin.R;
import com.valleza.indin.app.App;
import com.valleza.indin.model.entity.TalkBean;

import app.analytics.MobclickEvents;
import app.net2.BaseResultObserver;
import app.ui.base.BasePresenter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final  class CallTalkCallback extends BaseResultObserver<TalkBean> {


    private final ConversationPresenter conversationPresenter;

    public CallTalkCallback(ConversationPresenter conversationPresenter,BasePresenter presenter) {
        super(presenter);
        this.conversationPresenter = conversationPresenter;
    }

    @Override
    public void showFailure(int code, @Nullable String errorMsg) {
        ConversationContract.View view = conversationPresenter.getView();
        if (view != null) {
            String msg = App.Companion.getContext().getString(R.string.social_action_tips_call_error);
            view.shortToast(msg);
        }

        // This runs even when the view is gone, so the state report is sent whether or not a toast
        // was shown; the start time is the moment of failure, and duration and uid are zero.
        conversationPresenter.submitAgoraState(2, 4, System.currentTimeMillis(), 0, 0);
    }

    @Override
    public void doOnSuccess(@NotNull TalkBean data, @Nullable String msg) {
        if (data.getAgora_operation() == 1) {
            MobclickEvents.audioTalkMatchSuccessed();
            // TextUtils.equals also returns true when both accounts are null, so a reply with
            // neither account set is treated as a self call.
            if (TextUtils.equals(data.getAgora_user_account(), data.getAgora_person_account())) {
                ConversationContract.View view = conversationPresenter.getView();
                if (view != null) {
                    String cannotCallSelf = App.Companion.getContext().getString(R.string.social_action_tips_cannot_call_self);
                    view.shortToast(cannotCallSelf);
                }
            } else {
                conversationPresenter.callUser(data);
            }
        } else {
            MobclickEvents.audioTalkMatchFailed();
            // A null or empty server message falls back to the busy notice, so msg "" shows that
            // notice.
            if (TextUtils.isEmpty(msg)) {
                msg = App.Companion.getContext().getString(R.string.social_action_tips_other_is_busy);
            }
            ConversationContract.View view = conversationPresenter.getView();
            if (view != null) {
                view.shortToast(msg);
            }
        }

    }
}
