/*
 * Passes the CallUserInfo carried by each CallUserEvent to the view's onClickVoiceBack. Unlike the
 * title and message extra observers, it does not compare target ids, and the event is dropped
 * while no view is attached.
 */
package app.chat.adapter;

import com.valleza.indin.model.entity.CallUserInfo;

import app.event2.CallUserEvent;
import app.event2.PresenterObserver;
import app.ui.base.BasePresenter;

import org.jetbrains.annotations.NotNull;

public final  class VoiceBackObserver extends PresenterObserver<CallUserEvent> {

    private final ConversationPresenter conversationPresenter;

    public VoiceBackObserver(ConversationPresenter conversationPresenter,BasePresenter presenter) {
        super(presenter);
        this.conversationPresenter = conversationPresenter;
    }

    @Override
    public void onNext(@NotNull CallUserEvent t) {

        ConversationContract.View view = conversationPresenter.getView();
        if (view != null) {
            CallUserInfo callUserInfo = t.getCallUserInfo();

            view.onClickVoiceBack(callUserInfo);
        }


    }
}
