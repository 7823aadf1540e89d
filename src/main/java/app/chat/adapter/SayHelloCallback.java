/*
 * Handles the result of ConversationPresenter.reportOption; its success handler is empty, so a
 * reported reply option changes nothing on screen.
 */
package app.chat.adapter;

import com.valleza.indin.model.entity.SayHelloBean;

import app.net2.BaseResultObserver;
import app.ui.base.BasePresenter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final  class SayHelloCallback extends BaseResultObserver<SayHelloBean> {

    /**
     * The presenter reference is stored but never read by this class.
     */
    private final ConversationPresenter conversationPresenter;

    public SayHelloCallback(ConversationPresenter conversationPresenter,BasePresenter presenter, int reqCode) {
        super(presenter, reqCode);
        this.conversationPresenter = conversationPresenter;
    }

    @Override
    public void doOnSuccess(@NotNull SayHelloBean data, @Nullable String msg) {

    }
}
