package com.valleza.indin.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.valleza.indin.R;

import app.core.UserData;
import app.ui.base.ActivityRetryClick;
import app.ui.base.BaseView;
import app.ui.base.Presenter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A screen with a presenter: the presenter from createPresenter is attached before initView and
 * started after setTitle, and detached in onDestroy. The loading, no-data and load-failed views
 * lie over the content when shown; a tap on the load-failed view calls onClickLoadFailedView.
 */
public abstract class BaseMvpActivity<P extends Presenter> extends BaseActivity implements BaseView {

    @Nullable
    public P mPresenter;

    private StatusViews statusViews;

    @NotNull
    public abstract P createPresenter();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        mPresenter = createPresenter();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        super.onCreate(savedInstanceState);
        if (mPresenter != null) {
            mPresenter.start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    @Nullable
    public final P getMPresenter() {
        return mPresenter;
    }

    public final void setMPresenter(@Nullable P presenter) {
        this.mPresenter = presenter;
    }

    /**
     * Retry after a failed load: hides the load-failed view and starts the presenter again.
     */
    public void onClickLoadFailedView() {
        setLoadFailedView(false);
        if (mPresenter != null) {
            mPresenter.start();
        }
    }

    private StatusViews getStatusViews() {
        if (statusViews == null) {
            statusViews = new StatusViews((FrameLayout) findViewById(android.R.id.content), new ActivityRetryClick(this));
        }
        return statusViews;
    }

    @Override
    public void shortToast(@NotNull String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void longToast(@NotNull String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void setLoadingView(boolean visible) {
        getStatusViews().setLoading(visible);
    }

    @Override
    public void setNoDataView(boolean visible) {
        getStatusViews().setNoData(visible);
    }

    @Override
    public void setLoadFailedView(boolean visible) {
        getStatusViews().setLoadFailed(visible);
    }

    @Override
    public void onUserTokenError() {
        signInAgain(this);
    }

    /**
     * The server refused the session token: the stored account is wiped and the app restarts
     * from its launcher screen, which leads to sign-in.
     */
    static void signInAgain(@NotNull Activity activity) {
        Toast.makeText(activity, R.string.base_token_error, Toast.LENGTH_SHORT).show();
        UserData.getInstance().clear();
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
        }
        activity.finish();
    }
}
