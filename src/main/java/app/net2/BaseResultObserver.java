package app.net2;

import com.valleza.indin.R;
import com.valleza.indin.app.App;
import com.valleza.indin.model.entity.BaseBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import app.ui.base.BasePresenter;
import app.ui.base.BaseView;

import kotlin.Metadata;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Metadata(bv = {1, 0, 3}, d1 = {"\0N\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\b\n\u0002\b\u0002\n\u0002\u0010\u000b\n\u0002\b\u0003\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\u0002\b\u0002\n\u0002\u0010\u000e\n\u0002\b\b\n\u0002\u0010\u0003\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0004\b&\u0018\0 &*\b\b\0\u0010\u0001*\u00020\u00022\b\u0012\u0004\u0012\u0002H\u00010\u0003:\u0001&B\u0015\b\u0016\u0012\f\u0010\u0004\u001a\b\u0012\u0002\b\u0003\u0018\u00010\u0005\u00a2\u0006\u0002\u0010\u0006B\u001d\b\u0016\u0012\f\u0010\u0004\u001a\b\u0012\u0002\b\u0003\u0018\u00010\u0005\u0012\u0006\u0010\u0007\u001a\u00020\b\u00a2\u0006\u0002\u0010\tJ\u001a\u0010\u0010\u001a\u00020\u00112\u0006\u0010\u0012\u001a\u00020\b2\b\u0010\u0013\u001a\u0004\u0018\u00010\u0014H\u0014J\u001f\u0010\u0015\u001a\u00020\u00112\u0006\u0010\u0016\u001a\u00028\u00002\b\u0010\u0017\u001a\u0004\u0018\u00010\u0014H$\u00a2\u0006\u0002\u0010\u0018J\u001a\u0010\u0019\u001a\u00020\u00112\u0006\u0010\u0012\u001a\u00020\b2\b\u0010\u0013\u001a\u0004\u0018\u00010\u0014H\u0002J\b\u0010\u001a\u001a\u00020\u0011H\u0016J\u0010\u0010\u001b\u001a\u00020\u00112\u0006\u0010\u001c\u001a\u00020\u001dH\u0016J\u0015\u0010\u001e\u001a\u00020\u00112\u0006\u0010\u001f\u001a\u00028\0H\u0016\u00a2\u0006\u0002\u0010 J\u0010\u0010!\u001a\u00020\u00112\u0006\u0010\"\u001a\u00020#H\u0016J\u0010\u0010$\u001a\u00020\u00112\u0006\u0010%\u001a\u00020\bH\u0002R\u000e\u0010\n\u001a\u00020\u000bX\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\f\u001a\u00020\u000bX\u0082\u000e\u00a2\u0006\u0002\n\0R\u0014\u0010\r\u001a\b\u0012\u0002\b\u0003\u0018\u00010\u0005X\u0082\u000e\u00a2\u0006\u0002\n\0R\u0010\u0010\u000e\u001a\u0004\u0018\u00010\u000fX\u0082\u000e\u00a2\u0006\u0002\n\0\u00a8\u0006'"}, d2 = {"Lcom/valleza/indin/net/ApiObserver;", "T", "Lcom/valleza/indin/model/entity/BaseBean;", "Lio/reactivex/Observer;", "presenter", "Lcom/valleza/indin/base/BasePresenter;", "(Lcom/valleza/indin/base/BasePresenter;)V", "statusViewPolicy", "", "(Lcom/valleza/indin/base/BasePresenter;I)V", "isShowLoadFailedView", "", "isShowLoadingView", "mPresenter", "mView", "Lcom/valleza/indin/base/IBaseView;", "doOnFailure", "", "errorCode", "errorMsg", "", "doOnSuccess", "data", "msg", "(Lcom/valleza/indin/model/entity/BaseBean;Ljava/lang/String;)V", "handleFailureResult", "onComplete", "onError", "e", "", "onNext", "t", "(Lcom/valleza/indin/model/entity/BaseBean;)V", "onSubscribe", "d", "Lio/reactivex/disposables/Disposable;", "setShowLoadStatusViewPolicy", "showLoadStatusViewPolicy", "Companion", "app_camshowRelease"}, k = 1, mv = {1, 1, 13})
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

    public BaseResultObserver(@Nullable BasePresenter<?> presenter) {

        this.mView = presenter != null ? presenter.getView() : null;
        this.mPresenter = presenter;

        setShowLoadStatusViewPolicy(POLICY_LOADING);
    }



    public BaseResultObserver(@Nullable BasePresenter<?> presenter, int i) {
        this(presenter);
        setShowLoadStatusViewPolicy(i);
    }

    @Override
    public void onComplete() {

    }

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

        if (showLoadingView) {
            if (mView != null) {
                mView.setLoadingView(false);
            }

            if (showLoadFailedView) {
                if (mView != null) {
                    mView.setLoadFailedView(false);
                }
            }
        }

        // 请求数据成功，但是返回错误信息
        if (t.getRet() != 0) {
            handleFailureResult(t.getRet(), t.getMsg());
        } else {
            doOnSuccess(t, t.getMsg());
        }
    }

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

        if (mPresenter != null) {
            mPresenter.addDisposable(d);
        }
    }

}
