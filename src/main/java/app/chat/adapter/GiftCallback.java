/*
 * Receives the gift list requested by ConversationPresenter.setCallType and hands it to the view,
 * doing nothing when the view is no longer attached. The request code passed in is forwarded to
 * BaseResultObserver unchanged.
 */
package app.chat.adapter;

import com.valleza.indin.model.entity.GiftBean;

import app.net2.BaseResultObserver;
import app.ui.base.BasePresenter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final  class GiftCallback extends BaseResultObserver<GiftBean> {

    private final ConversationPresenter conversationPresenter;

    public GiftCallback(ConversationPresenter conversationPresenter,BasePresenter presenter, int reqCode) {
        super(presenter, reqCode);
        this.conversationPresenter = conversationPresenter;
    }

    @Override
    public void doOnSuccess(@NotNull GiftBean data, @Nullable String msg) {

        ConversationContract.View view = conversationPresenter.getView();
        if (view != null) {
            view.onGiftList(data);
        }
    }
}
