/*
 * Loads a user's moments page by page and zans moments. refresh and loadMore set pageNo and both
 * go through getStatusList, whose UserMomentsSubscriber reads pageNo to choose between replacing
 * and appending. start subscribes to publish events on the bus.
 */
package app.moments.user;

import app.event2.MomentPublishedEvent;
import app.event2.RxBus;
import app.net.api.ServiceHolder;
import app.ui.base.BasePresenter;


import org.jetbrains.annotations.Nullable;

public final class UserMomentsPresenter extends BasePresenter<UserMomentsContract.UserMomentsView> implements UserMomentsContract.UserMomentsPresenterContract {

    public static final int FIRST_PAGE = 1;
    /**
     * A value of 1 means the next result replaces the list; above 1 the result is appended.
     */
    public int pageNo = 1;
    public static final Companion Companion = new Companion();

    @Override
    public void getStatusList(@Nullable String dynamicId, long userId) {
        // A userId of -1 sends no request.
        if (userId == -1L) {
            return;
        }

        ServiceHolder.Companion.getService().getDynamicList(dynamicId, String.valueOf(userId)).subscribe(new UserMomentsSubscriber(this, this));
    }

    @Override
    public void loadMore(@Nullable String dynamicId, long userId) {
        // Raised before the request so that the result is treated as a later page.
        ++pageNo;
        getStatusList(dynamicId, userId);
    }

    @Override
    public void start() {

        RxBus.getInstance().observeEvent(MomentPublishedEvent.class)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new PublishStatusSubscriber(this, this));
    }

    public static final int getPageNo(UserMomentsPresenter presenter) {
        return presenter.pageNo;
    }

    public static final void setPageNo(UserMomentsPresenter presenter, int pageNo) {
        presenter.pageNo = pageNo;

    }

    @Override
    public void refresh(long userId) {
        // Reset first so that the result replaces the list.
        pageNo = 1;
        getStatusList(null, userId);
    }

    @Override
    public void zan(long dynamicId, int positon) {
        // The position only rides along to ZanSubscriber for the view.
        ServiceHolder.Companion.getService().zan(dynamicId, 0).subscribe(new ZanSubscriber(this, positon, this));
    }

    public static final class Companion {


        public Companion() {
        }
    }
}
