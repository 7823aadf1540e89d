/*
 * Pages through one user's pictures from the network service, keeping the page number and user id
 * between requests so that load-more and refresh can repeat the last query. Each request is
 * answered by a PicsLoadObserver, which reads pageNo back to choose the view call and lowers it
 * when the request fails.
 */
package app.gallery;

import app.event2.MomentPublishedEvent;
import app.event2.RxBus;
import app.net.api.ServiceHolder;
import app.ui.base.BasePresenter;


public final class GalleryPresenter extends BasePresenter<GalleryContract.View> implements GalleryContract.Presenter {
    public static final int INITIAL_PAGE = 1;
    public static final Companion Companion = new Companion();
    public int pageNo = INITIAL_PAGE;
    public boolean isFirst = true;
    /**
     * Holds -1 until the first getVideoAndPicList call, so loadMore or refresh before that call
     * request with -1.
     */
    public long userId = -1L;

    @Override
    public void loadMore() {
        this.pageNo++;
        getVideoAndPicList(this.userId);
    }

    public static final void setPageNo(GalleryPresenter presenter, int pageNo) {
        presenter.pageNo = pageNo;
    }

    public final int showStatusViewPolicy() {
        if (this.isFirst) {
            // 3 only for the first request this presenter makes, 0 afterward; the value goes to
            // the observer's base class.
            return 3;
        }
        return 0;
    }

    @Override
    public void getVideoAndPicList(long userId) {
        this.userId = userId;
        ServiceHolder.Companion.getService().getPicList(userId, this.pageNo).subscribe(new PicsLoadObserver(this, this, showStatusViewPolicy()));
        this.isFirst = false;
    }

    @Override
    public void refresh() {
        this.pageNo = INITIAL_PAGE;
        getVideoAndPicList(this.userId);
    }

    @Override
    public void start() {
        RxBus.getInstance().observeEvent(MomentPublishedEvent.class).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new PublishStatusObserver(this, this));
    }

    public static final class Companion {
        public Companion() {
        }
    }
}
