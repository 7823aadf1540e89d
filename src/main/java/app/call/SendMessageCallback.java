/*
 * Callback for an IM message send that shows a fixed toast on the call view once the send
 * succeeds. The caller picks the toast text at construction; attach and error events are ignored,
 * so a failed send shows nothing.
 */
package app.call;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

import org.jetbrains.annotations.Nullable;

public final class SendMessageCallback implements IRongCallback.ISendMessageCallback {
    public final String toastText;
    public final SingleVoicePresenter presenter;

    @Override
    public void onAttached(@Nullable Message message) {
    }

    @Override
    public void onSuccess(@Nullable Message message) {
        SingleVoiceContract.View view = this.presenter.getView();
        if (view != null) {
            view.shortToast(this.toastText);
        }

    }

    @Override
    public void onError(@Nullable Message message, @Nullable RongIMClient.ErrorCode errorCode) {
    }

    public SendMessageCallback(SingleVoicePresenter presenter, String toastText) {
        this.presenter = presenter;
        this.toastText = toastText;
    }

}
