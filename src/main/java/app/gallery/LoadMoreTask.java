/*
 * Decides whether another page of pictures exists: it asks the presenter for the next page when
 * the last loaded data says so, and otherwise marks the adapter's load-more as ended.
 */
package app.gallery;

import com.valleza.indin.model.entity.PicsBean;
import com.valleza.indin.module.gallery.CamGalleryActivity;

import kotlin.jvm.internal.Intrinsics;

public final class LoadMoreTask implements Runnable {
    public final LoadMoreListener listener;

    @Override
    public final void run() {
        if (this.listener.activity.mData != null) {
            PicsBean picsBean = this.listener.activity.mData;
            if (picsBean == null) {
                Intrinsics.throwNpe();
                throw null;
            } else if (picsBean.isPic_has_next()) {
                GalleryContract.Presenter presenter = this.listener.activity.getMPresenter();
                if (presenter != null) {
                    presenter.loadMore();
                    // With a null presenter the task also returns here, so loadMoreEnd is not
                    // called.
                    return;
                }
                return;
            }
        }
        this.listener.activity.mAdapter.loadMoreEnd(true);
    }

    public LoadMoreTask(LoadMoreListener listener) {
        this.listener = listener;
    }
}
