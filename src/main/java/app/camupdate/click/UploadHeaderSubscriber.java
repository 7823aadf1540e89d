/*
 * Receives the result of an avatar upload request. On success it forwards the returned bean to the
 * presenter's view; the base observer receives the presenter as well.
 */
package app.camupdate.click;

public final class UploadHeaderSubscriber extends app.net2.BaseResultObserver<com.valleza.indin.model.entity.UploadHeaderBean> {
    public final app.camupdate.click.UpdateInfoPresenter presenter;
    
    public UploadHeaderSubscriber(app.camupdate.click.UpdateInfoPresenter presenter,
    app.ui.base.BasePresenter basePresenter) {
        super(basePresenter);
        this.presenter = presenter;
    }
    
    @java.lang.Override()
    public void doOnSuccess(@org.jetbrains.annotations.NotNull()
    com.valleza.indin.model.entity.UploadHeaderBean t, @org.jetbrains.annotations.Nullable()
    java.lang.String s) {
        // A null view means the screen has detached, and the upload result is then discarded.
        UpdateInfoContract.View view = presenter.getView();
        if (view != null) {
            view.onUploadHeaderSuccess(t);
        }
    }
}
