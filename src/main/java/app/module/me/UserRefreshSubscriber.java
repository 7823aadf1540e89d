/*
 * Reloads the user's info on the owning presenter each time a user info updated event arrives on
 * the event bus.
 */
package app.module.me;

public final class UserRefreshSubscriber extends app.event2.PresenterObserver<app.event2.UserInfoUpdatedEvent> {
    public final app.module.me.MyPresenter presenter;
    
    public UserRefreshSubscriber(app.module.me.MyPresenter presenter,
    app.ui.base.BasePresenter basePresenter) {
        super(basePresenter);
        this.presenter = presenter;
    }
    
    @java.lang.Override()
    public void onNext(@org.jetbrains.annotations.NotNull()
    app.event2.UserInfoUpdatedEvent t) {
        // The event's data is not used; the profile is fetched again from the service.
        presenter.getUserInfo();
    }
}
