/*
 * Presenter that sends a lock request for one secret id and routes the reply to LockPhotoCallback,
 * which updates the view.
 */
package app.photos.view;

import app.net.api.ServiceHolder;
import app.ui.base.BasePresenter;

public final class ShowPhotosPresenter extends BasePresenter<ShowPhotosContract.View2> implements ShowPhotosContract.Presenter {
    @Override
    public void lockPhoto(final long secretId) {
        // ShowPhotosPresenter.this and this are the same object, passed as both arguments.
        ServiceHolder
                .Companion
                .getService()
                .lockSecret(secretId)
                .subscribe(new LockPhotoCallback(ShowPhotosPresenter.this, this));
    }
}
