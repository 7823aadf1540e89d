package com.valleza.indin.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.gyf.barlibrary.ImmersionBar;

import app.ui.base.BaseView;
import app.ui.base.FragmentRetryClick;
import app.ui.base.Presenter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A fragment with a presenter. Its layout from getLayoutId sits in a frame that also takes the
 * loading, no-data and load-failed views. Once the view exists the presenter from
 * createPresenter is attached, the status bar styled (initImmersionBar, also each time a hidden
 * fragment shows again), then initView, initData, setListener and setTitle run and the presenter
 * starts.
 * The presenter is detached with the view.
 */
public abstract class BaseFragment<P extends Presenter> extends Fragment implements BaseView {

    @Nullable
    public P mPresenter;

    @Nullable
    private Context mContext;

    private StatusViews statusViews;

    public abstract int getLayoutId();

    @NotNull
    public abstract P createPresenter();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mContext = null;
    }

    @Nullable
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        inflater.inflate(getLayoutId(), root, true);
        statusViews = new StatusViews(root, new FragmentRetryClick(this));
        return root;
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mPresenter = createPresenter();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        if (isImmersionBarEnabled()) {
            initImmersionBar();
        }
        initView();
        initData();
        setListener();
        setTitle();
        if (mPresenter != null) {
            mPresenter.start();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && isImmersionBarEnabled()) {
            initImmersionBar();
        }
    }

    public void initView() {
    }

    public void initData() {
    }

    public void setListener() {
    }

    public void setTitle() {
    }

    public boolean isImmersionBarEnabled() {
        return true;
    }

    /**
     * By default the host's content stays below the status bar; a fragment that draws under it
     * overrides this, and showing another fragment again puts the default back.
     */
    public void initImmersionBar() {
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarDarkFont(true, 0.2F).navigationBarEnable(false).init();
    }

    @Nullable
    public final P getMPresenter() {
        return mPresenter;
    }

    public final void setMPresenter(@Nullable P presenter) {
        this.mPresenter = presenter;
    }

    /**
     * The context from onAttach; null once detached.
     */
    @Nullable
    public final Context getMContext() {
        return mContext;
    }

    /**
     * The host's context; throws when the fragment is not attached.
     */
    @NotNull
    public final Context getHostContext() {
        return requireContext();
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

    @Override
    public void shortToast(@NotNull String message) {
        if (mContext != null) {
            Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void longToast(@NotNull String message) {
        if (mContext != null) {
            Toast.makeText(mContext, message, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void setLoadingView(boolean visible) {
        if (statusViews != null) {
            statusViews.setLoading(visible);
        }
    }

    @Override
    public void setNoDataView(boolean visible) {
        if (statusViews != null) {
            statusViews.setNoData(visible);
        }
    }

    @Override
    public void setLoadFailedView(boolean visible) {
        if (statusViews != null) {
            statusViews.setLoadFailed(visible);
        }
    }

    @Override
    public void onUserTokenError() {
        if (getActivity() != null) {
            BaseMvpActivity.signInAgain(getActivity());
        }
    }
}
