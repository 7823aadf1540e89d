/*
 * Scans the messages returned by the IM query for any received one, then tells the presenter's
 * view to show chat instead of greet.
 */
package app.talk.call;

import com.valleza.indin.third.im.RongIMUtils;

import io.rong.imlib.model.Message;

import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * The latest messages with the profile's user: once that user has written back, the greet button
 * becomes a chat button.
 */
public final class ReplyCheckCallback implements RongIMUtils.Callback<List<? extends Message>> {
    public final TalkCallPresenter presenter;

    public ReplyCheckCallback(TalkCallPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(@Nullable List<? extends Message> messages) {
        boolean chat = false;
        if (messages != null) {
            for (Message message : messages) {
                // One received message is enough. Chat only ever turns true, so a null list or a
                // list of sent messages gives false.
                if (message.getMessageDirection() == Message.MessageDirection.RECEIVE) {
                    chat = true;
                }
            }
        }
        PersonalCenterContract.PersonalCenterContractView view = presenter.getView();
        // getView can return null; in that case nothing is refreshed.
        if (view != null) {
            view.refreshSayHeelo(chat);
        }
    }

    /**
     * A failed query leaves the button as it was.
     */
    @Override
    public void onFail(@Nullable String msg) {
    }
}
