/*
 * Refreshes the balance shown by the "me" screen when a money refresh event arrives on the event
 * bus.
 */
package app.module.me;

public final class MoneyRefreshSubscriber extends app.event2.PresenterObserver<app.event2.MoneyRefreshEvent> {
    public final app.module.me.MyPresenter presenter;
    
    public MoneyRefreshSubscriber(app.module.me.MyPresenter presenter,
    app.ui.base.BasePresenter basePresenter) {
        super(basePresenter);
        this.presenter = presenter;
    }
    
    @java.lang.Override()
    public void onNext(@org.jetbrains.annotations.NotNull()
    app.event2.MoneyRefreshEvent t) {
        // No request is made here; the view refreshes itself, and nothing happens while it is
        // detached.
        MyContract.View view = presenter.getView();
        if (view != null) {
            view.refreshMoney();
        }
    }
}
