package app.gallery;

import com.valleza.indin.module.gallery.CamGalleryActivity;

import f.t.a.a.a.l_2;

public final class GalleryRefreshCallback implements f.t.a.a.g.d_2 {
    public final CamGalleryActivity activity;

    /**
     * Refresh callback. It does nothing while the activity has no presenter; otherwise it asks the
     * presenter to reload the list.
     */
    @Override
    public final void c(l_2 it) {
        GalleryContract.Presenter presenter = CamGalleryActivity.access$getMPresenter$p(this.activity);
        if (presenter != null) {
            presenter.refresh();
        }
    }

    public GalleryRefreshCallback(CamGalleryActivity $outer) {
        this.activity = $outer;
    }
}
