/*
 * Listens for the result of sending the gift message built in ConversationPresenter.startCall.
 * Only a successful send has an effect: the toast text fixed at construction is shown on the
 * attached view. Attach and error events do nothing.
 */
package app.chat.adapter;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

import org.jetbrains.annotations.Nullable;

public final  class SendMessageCallback implements IRongCallback.ISendMessageCallback {
    private final ConversationPresenter conversationPresenter;
    private final String toastText;

    public SendMessageCallback(ConversationPresenter conversationPresenter, String toastText) {
        this.conversationPresenter = conversationPresenter;
        this.toastText = toastText;
    }

    @Override
    public void onAttached(@Nullable Message message) {
    }

    @Override
    public void onSuccess(@Nullable Message message) {
        ConversationContract.View view = conversationPresenter.getView();
        if (view != null) {
            view.shortToast(toastText);
        }
    }

    @Override
    public void onError(@Nullable Message message, @Nullable RongIMClient.ErrorCode errorCode) {
    }
}
