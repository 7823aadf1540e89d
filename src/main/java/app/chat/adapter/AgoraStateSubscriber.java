/*
 * Observes an AgoraStateBean result for a conversation, keeping the ConversationPresenter it was
 * built for while the BasePresenter goes to the base observer; a successful result leads to no
 * further work here.
 */
package app.chat.adapter;

import com.valleza.indin.model.entity.AgoraStateBean;

import app.net2.BaseResultObserver;
import app.ui.base.BasePresenter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AgoraStateSubscriber extends BaseResultObserver<AgoraStateBean> {

    final ConversationPresenter presenter;

    public AgoraStateSubscriber(ConversationPresenter presenter, BasePresenter basePresenter) {
        super(basePresenter);
        this.presenter = presenter;
    }

    @Override
    public void doOnSuccess(@NotNull AgoraStateBean data, @Nullable String msg) {
    }

}
