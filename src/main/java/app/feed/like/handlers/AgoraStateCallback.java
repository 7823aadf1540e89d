/*
 * Receives the result of the call-state upload made by the like-feed presenter; on success it only
 * checks that the data is non-null and does nothing else, so nothing about the upload ever reaches
 * the view.
 */
package app.feed.like.handlers;

import com.valleza.indin.model.entity.AgoraStateBean;

import app.net2.BaseResultObserver;
import app.ui.base.BasePresenter;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AgoraStateCallback extends BaseResultObserver<AgoraStateBean> {
    public final LikeFeedPresenterImpl presenter;

    @Override
    public void doOnSuccess(@NotNull AgoraStateBean data, @Nullable String msg) {
        Intrinsics.checkParameterIsNotNull(data, "data");
    }

    public AgoraStateCallback(LikeFeedPresenterImpl presenter, BasePresenter basePresenter) {
        super(basePresenter);
        this.presenter = presenter;
    }
}
