/*
 * Handles the result of the blacklist request sent by LikeFeedPresenterImpl.followUser: when it
 * succeeds and a view is still attached, a short toast with the block-success text is shown.
 */
package app.feed.like.handlers;

import com.valleza.indin.R;
import com.valleza.indin.app.App;
import com.valleza.indin.model.entity.BaseBean;

import app.net2.BaseResultObserver;
import app.ui.base.BasePresenter;
import app.ui.base.BaseView;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class BlockSuccessCallback extends BaseResultObserver<BaseBean> {
    /**
     * Used only to reach the current view; LikeFeedPresenterImpl passes the same instance to the
     * base observer as well.
     */
    public final LikeFeedPresenterImpl presenter;

    @Override
    public void doOnSuccess(@NotNull BaseBean data, @Nullable String msg) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        BaseView view = (LikeFeedContract.LikeFeedView) this.presenter.getView();
        // The view is null once detached, and the success then passes without any message.
        if (view != null) {
            String tip = App.Companion.getContext().getString(R.string.tips_black_success);
            Intrinsics.checkExpressionValueIsNotNull(tip, "App.context.getString(R.string.tips_black_success)");
            view.shortToast(tip);
        }

    }

    public BlockSuccessCallback(LikeFeedPresenterImpl presenter, BasePresenter basePresenter) {
        super(basePresenter);
        this.presenter = presenter;
    }
}
