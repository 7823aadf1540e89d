/*
 * Receives the reply to a feedback submission and passes a successful result on to the presenter's
 * view. It overrides only doOnSuccess, so any other handling of the reply comes from
 * BaseResultObserver.
 */
package app.advice;

import com.valleza.indin.model.entity.BaseBean;

import app.net2.BaseResultObserver;
import app.ui.base.BasePresenter;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AdviceObserver extends BaseResultObserver<BaseBean> {
    public final AdvicePresenterImpl presenter;

    public AdviceObserver(AdvicePresenterImpl presenter, BasePresenter basePresenter) {
        super(basePresenter);
        this.presenter = presenter;
    }

    @Override
    public void doOnSuccess(@NotNull BaseBean data, @Nullable String msg) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        AdviceContract.AdviceView adviceView = this.presenter.getView();
        // getView can return null, and in that case the successful result is dropped without
        // notifying anyone.
        if (adviceView != null) {
            adviceView.onFeedbackSuccess(data);
        }

    }
}
