package app.gallery;

import app.event2.MomentPublishedEvent;
import app.event2.PresenterObserver;
import app.ui.base.BasePresenter;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class PublishStatusObserver extends PresenterObserver<MomentPublishedEvent> {
    public final GalleryPresenter presenter;

    public PublishStatusObserver(GalleryPresenter galleryPresenter, BasePresenter presenter) {
        super(presenter);
        this.presenter = galleryPresenter;
    }

    /**
     * Forwards every MomentPublishedEvent from the bus to the view without reading the event. Events that
     * arrive while no view is attached are dropped.
     */
    @Override
    public void onNext(@NotNull MomentPublishedEvent event) {
        Intrinsics.checkParameterIsNotNull(event, "event");
        GalleryContract.View view = this.presenter.getView();
        if (view != null) {
            view.onReceivePublishStatus();
        }
    }
}
