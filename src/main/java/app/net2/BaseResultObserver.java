/*
 * Turns the results of one RxJava stream of BaseBean responses into view updates. On subscribe, it
 * may show a loading view and hands the Disposable to the presenter. On a result, it clears the
 * loading view, sends a ret of 0 to the subclass's doOnSuccess and passes any other value to
 * failure handling. A policy code decides whether the loading view and the load-failed view are
 * used. Without the failed view, errors show up as a short toast, and a ret of -100 goes to the
 * view's token-error hook.
 */
package app.net2;

import com.valleza.indin.R;
import com.valleza.indin.app.App;
import com.valleza.indin.model.entity.BaseBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import app.ui.base.BasePresenter;
import app.ui.base.BaseView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class BaseResultObserver<T extends BaseBean> implements Observer<T> {

    public static final int POLICY_NONE = 0;
    public static final int POLICY_LOADING = 1;
    public static final int POLICY_FAILED = 2;
    public static final int POLICY_BOTH = 3;
    public static final ObserverCompanion Companion = new ObserverCompanion(null);

    public boolean showLoadingView;
    public boolean showLoadFailedView;
    public BaseView mView;
    public BasePresenter<?> mPresenter;

    public static final class ObserverCompanion {
        public ObserverCompanion() {
        }

        public ObserverCompanion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public abstract void doOnSuccess(@NotNull T data, @Nullable String msg);

    /**
     * Takes the view from the presenter once, at construction. With a null presenter, mView and
     * mPresenter stay null and every view call below is skipped, so the observer still runs but
     * shows nothing.
     */
    public BaseResultObserver(@Nullable BasePresenter<?> presenter) {

        this.mView = presenter != null ? presenter.getView() : null;
        this.mPresenter = presenter;

        setShowLoadStatusViewPolicy(POLICY_LOADING);
    }



    /**
     * Runs the one-argument constructor first, so its POLICY_LOADING default is replaced by i. An
     * i outside 0 to 3, such as 7, hits the default branch and leaves the loading-only setting in
     * place.
     */
    public BaseResultObserver(@Nullable BasePresenter<?> presenter, int i) {
        this(presenter);
        setShowLoadStatusViewPolicy(i);
    }

    @Override
    public void onComplete() {

    }

    /**
     * A ret of -100 is treated as a token failure and never reaches showFailure, so neither a
     * toast nor the failed view appears for it.
     */
    private void handleFailureResult(int errorCode, String errorMsg) {
        if (errorCode != -100) {
            showFailure(errorCode, errorMsg);
        } else {
            if (mView != null) {
                mView.onUserTokenError();
            }
        }
    }

    private void setShowLoadStatusViewPolicy(int showLoadStatusViewPolicy) {
        switch (showLoadStatusViewPolicy) {
            case POLICY_NONE:
                showLoadingView = false;
                showLoadFailedView = false;
                break;
            case POLICY_LOADING:
                showLoadingView = true;
                showLoadFailedView = false;
                break;
            case POLICY_FAILED:
                showLoadingView = false;
                showLoadFailedView = true;
                break;
            case POLICY_BOTH:
                showLoadingView = true;
                showLoadFailedView = true;
                break;
            default:
                break;
        }
    }


    @Override
    public void onNext(@NotNull T t) {

        Intrinsics.checkParameterIsNotNull(t, "t");

        // Hides the loading view before ret is checked, so both success results and server-error
        // results clear it.
        if (showLoadingView) {
            if (mView != null) {
                mView.setLoadingView(false);
            }
        }

        // Clears any failed view left from an earlier attempt. showFailure may set it again just
        // below when ret is not 0.
        if (showLoadFailedView) {
            if (mView != null) {
                mView.setLoadFailedView(false);
            }
        }

        // 请求数据成功，但是返回错误信息
        if (t.getRet() != 0) {
            handleFailureResult(t.getRet(), t.getMsg());
        } else {
            doOnSuccess(t, t.getMsg());
        }
    }

    /**
     * Is public so subclasses can override it. With the failed view on, errorMsg is ignored;
     * otherwise a null message falls back to the tips_connected_error string.
     */
    public void showFailure(int errorCode, @Nullable String errorMsg){
        if (showLoadFailedView) {
            if (mView != null) {
                mView.setLoadFailedView(true);
            }
        } else {
            if (mView != null) {
                mView.shortToast((errorMsg != null ? errorMsg : App.Companion.getContext().getString(R.string.tips_connected_error)));
            }
        }
    }

    /**
     * Any stream error skips doOnSuccess and the token check. With the failed view off, it always
     * shows the generic connection message and ignores the message in e.
     */
    @Override
    public void onError(@NotNull Throwable e) {

        Intrinsics.checkParameterIsNotNull(e, "e");

        e.printStackTrace();

        if (showLoadingView) {
            if (mView != null) {
                mView.setLoadingView(false);
            }
        }

        if (showLoadFailedView) {
            if (mView != null) {
                mView.setLoadFailedView(true);
            }
        } else {
            if (mView != null) {
                mView.shortToast(App.Companion.getContext().getString(R.string.tips_connected_error));
            }
        }
    }

    @Override
    public void onSubscribe(@NotNull Disposable d) {

        Intrinsics.checkParameterIsNotNull(d, "d");

        if (showLoadingView) {
            if (mView != null) {
                mView.setLoadingView(true);
            }
        }

        // Registering d with the presenter lets the presenter dispose of the request later.
        // Without a presenter, the subscription is not tracked by anyone.
        if (mPresenter != null) {
            mPresenter.addDisposable(d);
        }
    }

}
