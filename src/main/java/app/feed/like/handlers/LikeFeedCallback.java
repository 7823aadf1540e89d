/*
 * Delivers the result of the like-feed request made by LikeFeedPresenterImpl.loadFeeds to the
 * attached view. A success hands the page to showFeeds; an error goes first to the base observer,
 * and then the view is told that loading has ended.
 */
package app.feed.like.handlers;

import com.valleza.indin.model.entity.LikeFeedVo;

import app.net2.BaseResultObserver;
import app.ui.base.BasePresenter;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LikeFeedCallback extends BaseResultObserver<LikeFeedVo> {
    public final LikeFeedPresenterImpl presenter;

    @Override
    public void onError(@NotNull Throwable e) {
        Intrinsics.checkParameterIsNotNull(e, "e");
        super.onError(e);
        LikeFeedContract.LikeFeedView view = this.presenter.getView();
        // onDataLoaded is called on error too, so the view sees the load end even when no feeds
        // arrived.
        if (view != null) {
            view.onDataLoaded();
        }
    }

    @Override
    public void doOnSuccess(@NotNull LikeFeedVo data, @Nullable String msg) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        LikeFeedContract.LikeFeedView view = this.presenter.getView();
        if (view != null) {
            view.showFeeds(data);
        }

    }

    public LikeFeedCallback(LikeFeedPresenterImpl presenter, BasePresenter basePresenter) {
        super(basePresenter);
        this.presenter = presenter;
    }
}
