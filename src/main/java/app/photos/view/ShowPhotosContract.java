/*
 * Contract pairing the photo view's lockSuccess callback with the presenter's lockPhoto request.
 */
package app.photos.view;

import app.ui.base.BaseView;

public interface ShowPhotosContract {
    public interface View2 extends BaseView {
        void lockSuccess();
    }

    public interface Presenter extends app.ui.base.Presenter {
        void lockPhoto(long secretId);
    }
}
