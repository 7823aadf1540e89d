/*
 * Presenter for the "me" screen. start subscribes to three event bus events on the main thread:
 * money, gift and user info updates. The gift and user info events reload the profile, while the
 * money event only asks the view to refresh. firstPage records whether a profile load has
 * succeeded yet and decides the flag passed to the result observer.
 */
package app.module.me;

import app.net.api.ServiceHolder;
import app.core.UserData;
import app.client.main.event.GiftRefreshEvent;
import app.event2.MoneyRefreshEvent;
import app.event2.RxBus;
import app.event2.UserInfoUpdatedEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;

public final class MyPresenter extends app.ui.base.BasePresenter<app.module.me.MyContract.View> implements app.module.me.MyContract.Presenter {
    /**
     * Stays true until UserInfoSubscriber clears it on the first successful load.
     */
    public boolean firstPage = true;
    
    /**
     * Static accessor; it returns the same value as reading the field.
     */
    public static final boolean isFirstPage(MyPresenter presenter) {
        return presenter.firstPage;
    }
    
    @java.lang.Override()
    public void start() {
        // Each call to start adds another set of three subscriptions, so it should run once per
        // presenter.
        RxBus.getInstance().observeEvent(MoneyRefreshEvent.class).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MoneyRefreshSubscriber(this, this));
        RxBus.getInstance().observeEvent(GiftRefreshEvent.class).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new GiftRefreshSubscriber(this, this));
        RxBus.getInstance().observeEvent(UserInfoUpdatedEvent.class).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new UserRefreshSubscriber(this, this));
    }
    
    @java.lang.Override()
    public void getUserInfo() {
        // Passes 1 until the first successful load, then 0.
        ServiceHolder.Companion.getService().getUserInfo(UserData.Companion.getInstance().getUserId())
                .subscribe(new UserInfoSubscriber(this, this, firstPage ? 1 : 0));
    }
    
    /**
     * Used by UserInfoSubscriber to clear the flag after a successful load.
     */
    public static final void setFirstPage(MyPresenter presenter, boolean firstPage) {
        presenter.firstPage = firstPage;
    }
}
