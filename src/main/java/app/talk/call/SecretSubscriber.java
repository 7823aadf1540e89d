/*
 * Listens for SecretEvent notifications and passes each event's SecretBean to the view's
 * upDataSecret. Events that arrive while the view is detached are dropped, and a null bean in the
 * event makes the check throw.
 */
package app.talk.call;

import app.event2.PresenterObserver;
import app.event2.SecretEvent;
import app.ui.base.BasePresenter;
import com.valleza.indin.model.entity.SecretBean;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class SecretSubscriber extends PresenterObserver<SecretEvent> {
    public SecretSubscriber(TalkCallPresenter presenter, BasePresenter basePresenter) {
        super(basePresenter);
        this.presenter = presenter;
    }
    public final TalkCallPresenter presenter;
    @Override
    public void onNext(@NotNull SecretEvent secretEvent) {
        Intrinsics.checkParameterIsNotNull(secretEvent,"t");
        PersonalCenterContract.PersonalCenterContractView view = presenter.getView();
        if (view != null){
            SecretBean secretBean = secretEvent.getSecretBean();
            Intrinsics.checkExpressionValueIsNotNull(secretBean,"t.secretBean");
            view.upDataSecret(secretBean);
        }
    }

}
