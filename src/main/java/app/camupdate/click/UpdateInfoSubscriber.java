/*
 * Receives the result of a profile update request. On success it forwards the returned bean to the
 * presenter's view; the base observer receives the presenter as well.
 */
package app.camupdate.click;

public final class UpdateInfoSubscriber extends app.net2.BaseResultObserver<com.valleza.indin.model.entity.UpdateInfoBean> {
    public final app.camupdate.click.UpdateInfoPresenter presenter;
    
    public UpdateInfoSubscriber(app.camupdate.click.UpdateInfoPresenter presenter,
    app.ui.base.BasePresenter basePresenter) {
        super(basePresenter);
        this.presenter = presenter;
    }
    
    @java.lang.Override()
    public void doOnSuccess(@org.jetbrains.annotations.NotNull()
    com.valleza.indin.model.entity.UpdateInfoBean result, @org.jetbrains.annotations.Nullable()
    java.lang.String info) {
        // The view is read at the moment the result arrives. If the screen has detached by then,
        // the result is dropped.
        UpdateInfoContract.View view = presenter.getView();
        if (view != null) {
            view.onUpdateUserInfoSuccess(result);
        }
    }
}
