/*
 * Drives the paged moments list: start subscribes to greeting events and loads a page, refresh
 * resets to page one, loadMore advances the page, and greet posts a greeting. pageNo and isFirst
 * are shared with MomentsLoadObserver. That observer reads the page to choose between replacing
 * and appending, rolls back a failed later page, and clears isFirst after a success.
 */
package app.moments;

import app.event2.RxBus;
import app.event2.UserIdEvent;
import app.net.api.ServiceHolder;
import app.ui.base.BasePresenter;

public final class MomentsPresenter extends BasePresenter<MomentsContract.MomentsView> implements MomentsContract.MomentsPresenterContract {

    public static final int PAGE_SIZE = 10;
    public static final int FIRST_PAGE = 1;
    /**
     * Page being requested or last requested; it is changed before each request is sent.
     */
    private int pageNo = FIRST_PAGE;
    private boolean isFirst = true;

    @Override
    public void start() {
        registerSayHelloEvent();
        loadMoments();
    }

    @Override
    public void refresh() {
        pageNo = FIRST_PAGE;
        loadMoments();
    }

    @Override
    public void loadMore() {
        // The increment comes before the request, so the observer sees the new page number and can
        // undo it on failure.
        pageNo++;
        loadMoments();
    }

    public final void loadMoments() {
        ServiceHolder.Companion.getService().getDynamicList(pageNo, PAGE_SIZE)
                .subscribe(new MomentsLoadObserver(this, this, getLoadType()));
    }

    // load type for the observer: 3 on the first load, 0 afterwards
    public final int getLoadType() {
        if (isFirst) {
            return 3;
        } else {
            return 0;
        }
    }


    //region =======================Event Register===========================
    /**
     * 注册打招呼事件
     */
    private void registerSayHelloEvent() {
        RxBus.getInstance().observeEvent(UserIdEvent.class)
                .subscribe(new SayHelloEventObserver(this, this));
    }
    //endregion


    @Override
    public void greet(int position, long userId, int sex, int helloStep) {
        ServiceHolder.Companion.getService().sayHello(String.valueOf(userId), String.valueOf(sex), helloStep)
                .subscribe(new SayHelloObserver(this, position, this));
    }

    int getPageNo() {
        return pageNo;
    }

    void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    void setFirstPage(boolean first) {
        isFirst = first;
    }

}
