/*
 * Handles the reply to a greeting request by passing the returned SayHelloBean to the view's
 * onGreetSuccess. Nothing happens when the view is detached, and failures are left to the base
 * observer.
 */
package app.talk.call;

import app.net2.BaseResultObserver;
import app.ui.base.BasePresenter;
import com.valleza.indin.model.entity.SayHelloBean;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class GreetSubscriber extends BaseResultObserver<SayHelloBean> {

    public GreetSubscriber(TalkCallPresenter presenter, BasePresenter basePresenter) {
        super(basePresenter);
        this.presenter = presenter;
    }

    public final TalkCallPresenter presenter;
    @Override
    public void doOnSuccess(@NotNull SayHelloBean sayHelloBean, @Nullable String str) {
        // Throws if the data is null, before the view is touched.
        Intrinsics.checkParameterIsNotNull(sayHelloBean,"data");
        PersonalCenterContract.PersonalCenterContractView view = presenter.getView();
        if (view != null){
            view.onGreetSuccess(sayHelloBean);
        }
    }
}
