/*
 * Handles the reply to a follow request for one list row. The row position captured when the
 * request was made is passed to the view together with the returned status, so the view can update
 * just that row. Only success is handled here.
 */
package app.follow;

import com.valleza.indin.model.entity.FollowStatusBean;

import app.net2.BaseResultObserver;
import app.ui.base.BasePresenter;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FollowObserver extends BaseResultObserver<FollowStatusBean> {
    public final FollowPresenterImpl presenter;
    public final int position;

    public FollowObserver(FollowPresenterImpl presenter, int position, BasePresenter basePresenter) {
        super(basePresenter);
        this.presenter = presenter;
        this.position = position;
    }

    @Override
    public void doOnSuccess(@NotNull FollowStatusBean data, @Nullable String msg) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        FollowContract.FollowView followView = this.presenter.getView();
        // With no view attached, the reply is dropped.
        if (followView != null) {
            followView.notifyItem(this.position, data);
        }
    }
}
