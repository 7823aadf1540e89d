/*
 * After a gift is sent from the chat, announces it on the event bus and then passes the server's
 * result to the view.
 */
package app.chat.adapter;

import com.valleza.indin.model.entity.SendGiftBean;

import app.client.main.event.GiftRefreshEvent;
import app.event2.RxBus;
import app.net2.BaseResultObserver;
import app.ui.base.BasePresenter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final  class SendGiftCallback  extends BaseResultObserver<SendGiftBean> {

    private final ConversationPresenter conversationPresenter;

    public SendGiftCallback(ConversationPresenter conversationPresenter,BasePresenter presenter, int reqCode) {
        super(presenter, reqCode);
        this.conversationPresenter = conversationPresenter;
    }

    @Override
    public void doOnSuccess(@NotNull SendGiftBean data, @Nullable String msg) {
        // the Me tab reloads the profile once a gift went out
        RxBus.getInstance().post(new GiftRefreshEvent(getClass().getName()));
        // The refresh event is posted before the view check, so other screens are told even when
        // this chat's view is gone; the event names this class as its source.
        ConversationContract.View view = conversationPresenter.getView();
        if (view != null) {
            view.onSendGift(data);
        }

    }
}
