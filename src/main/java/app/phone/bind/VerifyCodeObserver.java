/*
 * Drives the verification-code button around a code request. The button is made unclickable when
 * the request subscribes. It is made clickable again on a server failure or a stream error. On
 * success the presenter starts the countdown. Each override that has a base method calls it first,
 * then touches the view only when one is attached.
 */
package app.phone.bind;

import app.net2.BaseResultObserver;
import app.ui.base.BasePresenter;

import com.valleza.indin.model.entity.BaseBean;

import io.reactivex.disposables.Disposable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class VerifyCodeObserver extends BaseResultObserver<BaseBean> {
    public final PhoneBindPresenterImpl presenter;

    public VerifyCodeObserver(PhoneBindPresenterImpl presenter, BasePresenter mBasePresenter) {
        super(mBasePresenter);
        this.presenter = presenter;
    }

    @Override
    public void doOnSuccess(@NotNull BaseBean data, @Nullable String message) {
        // The button is not re-enabled here, and from this point the view gets countdown values
        // from startCountdown.
        presenter.startCountdown();

    }

    @Override
    public void showFailure(int errorCode, @Nullable String errorMessage) {
        super.showFailure(errorCode, errorMessage);
        PhoneBindContract.PhoneBindView view = presenter.getView();
        if (view != null) {
            view.setVerificationButtonClickable(true);
        }
    }

    @Override
    public void onError(@NotNull Throwable e) {
        super.onError(e);
        PhoneBindContract.PhoneBindView view = presenter.getView();
        if (view != null) {
            view.setVerificationButtonClickable(true);
        }
    }

    @Override
    public void onSubscribe(@NotNull Disposable d) {
        // The base call comes first, and then the button is disabled for as long as the request
        // runs.
        super.onSubscribe(d);
        PhoneBindContract.PhoneBindView view = presenter.getView();
        if (view != null) {
            view.setVerificationButtonClickable(false);
        }
    }

}
