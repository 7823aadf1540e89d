/*
 * Handles the server reply to ShowPhotosPresenter.lockPhoto; on success it tells the presenter's
 * view that the lock worked, and leaves failures to BaseResultObserver.
 */
package app.photos.view;

import com.valleza.indin.model.entity.BaseBean;

import app.ui.base.BasePresenter;
import app.net2.BaseResultObserver;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 锁定私照
 */
public final class LockPhotoCallback extends BaseResultObserver<BaseBean> {
    private final ShowPhotosPresenter presenter;

    @Override
    public void doOnSuccess(@NotNull BaseBean data, @Nullable String message) {
        final ShowPhotosContract.View2 view = presenter.getView();
        // The view may have detached before the response arrives, in which case the success is
        // simply dropped.
        if (view != null) {
            view.lockSuccess();
        }
    }

    public LockPhotoCallback(ShowPhotosPresenter presenter, BasePresenter basePresenter) {
        super(basePresenter);
        this.presenter = presenter;
    }
}
