/*
 * Carries the list position of a greeting request so that, when the request succeeds, the moments
 * view is told which row was greeted, along with the returned SayHelloBean.
 */
package app.moments;

import com.valleza.indin.model.entity.SayHelloBean;

import app.net2.BaseResultObserver;
import app.ui.base.BasePresenter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SayHelloObserver extends BaseResultObserver<SayHelloBean> {
    private final MomentsPresenter presenter;
    private final int position;

    public SayHelloObserver(MomentsPresenter presenter, int position, BasePresenter presenter1) {
        super(presenter1);
        this.presenter = presenter;
        // Fixed when the request is made; it is not looked up again on success.
        this.position = position;
    }

    @Override
    public void doOnSuccess(@NotNull SayHelloBean data, @Nullable String msg) {
        MomentsContract.MomentsView view = presenter.getView();
        if (view != null) {
            view.onGreetSuccess(position, data);
        }
    }

}
