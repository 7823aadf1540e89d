/*
 * Reports a successful zan back to the user's moments view with the moment's list position, so the
 * view can update that row.
 */
package app.moments.user;

import com.valleza.indin.model.entity.BaseBean;

import app.net2.BaseResultObserver;
import app.ui.base.BasePresenter;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ZanSubscriber extends BaseResultObserver<BaseBean> {


    public final UserMomentsPresenter presenter;

    /**
     * Captured when the request is made and passed back unchanged.
     */
    public final int position;

    @Override
    public void doOnSuccess(@NotNull BaseBean data, @Nullable String msg) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        UserMomentsContract.UserMomentsView view = this.presenter.getView();
        if (view != null) {
            view.onZanSuccess(this.position);
        }

    }

    public ZanSubscriber(UserMomentsPresenter presenter, int position, BasePresenter basePresenter) {
        super(basePresenter);
        this.presenter = presenter;
        this.position = position;
    }
}
