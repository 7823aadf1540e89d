/*
 * Reloads the user's info on the owning presenter whenever a gift refresh event arrives on the
 * event bus.
 */
package app.module.me;

public final class GiftRefreshSubscriber extends app.event2.PresenterObserver<app.client.main.event.GiftRefreshEvent> {
    public final app.module.me.MyPresenter presenter;
    
    public GiftRefreshSubscriber(app.module.me.MyPresenter presenter,
    app.ui.base.BasePresenter basePresenter) {
        super(basePresenter);
        this.presenter = presenter;
    }
    
    @java.lang.Override()
    public void onNext(@org.jetbrains.annotations.NotNull()
    app.client.main.event.GiftRefreshEvent t) {
        // The event's contents are not read; any gift refresh event triggers a full user info
        // reload.
        presenter.getUserInfo();
    }
}
