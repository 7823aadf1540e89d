/*
 * Restarts the gallery from its first page when the user pulls to refresh, by calling the
 * activity's presenter; nothing happens while the activity has no presenter.
 */
package app.gallery;

import com.valleza.indin.module.gallery.CamGalleryActivity;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public final class GalleryRefreshCallback implements com.scwang.smartrefresh.layout.listener.OnRefreshListener {
    public final CamGalleryActivity activity;

    @Override
    public final void onRefresh(RefreshLayout it) {
        GalleryContract.Presenter presenter = this.activity.getMPresenter();
        if (presenter != null) {
            presenter.refresh();
        }
    }

    public GalleryRefreshCallback(CamGalleryActivity activity) {
        this.activity = activity;
    }
}
