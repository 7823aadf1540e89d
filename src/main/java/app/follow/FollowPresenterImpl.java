/*
 * Presenter for the fan or follow list. It remembers the user and page type of the last load and
 * keeps a page counter that FollowListObserver reads and rolls back. getFansOrFollow must run
 * first, because loadMore and refresh reuse the stored user and type. Follow and unfollow requests
 * carry the row position so their observers can update that row.
 */
package app.follow;

import app.net.api.ServiceHolder;
import app.ui.base.BasePresenter;


public final class FollowPresenterImpl extends BasePresenter<FollowContract.FollowView> implements FollowContract.FollowPresenter {
    /**
     * Holds -1 until getFansOrFollow stores the real values.
     */
    public long userId = -1L;
    public int pageType = -1;
    /**
     * Starts at FIRST_PAGE_NO. loadMore raises it, refresh resets it, and FollowListObserver
     * lowers it after a later page fails.
     */
    public int pageNo = 1;
    public static final int FIRST_PAGE_NO = 1;
    public static final FollowPresenterImpl.Companion Companion = new FollowPresenterImpl.Companion();
    public static final int getPageNo(FollowPresenterImpl presenter) {
        return presenter.pageNo;
    }

    public static final void setPageNo(FollowPresenterImpl presenter, int pageNo) {
        presenter.pageNo = pageNo;
    }

    @Override
    public void getFansOrFollow(long userId, int pageType) {
        this.userId = userId;
        this.pageType = pageType;
        ServiceHolder.Companion.getService().getFollowList(String.valueOf(userId), String.valueOf(this.pageNo), pageType)
                .subscribe(new FollowListObserver(this, this));
    }

    @Override
    public void loadMore() {
        // The counter rises before the request, so the request asks for the next page; for
        // example, 1 becomes 2.
        ++this.pageNo;
        this.getFansOrFollow(this.userId, this.pageType);
    }

    @Override
    public void follow(int position, long userId) {
        ServiceHolder.Companion.getService().followUser(String.valueOf(userId)).subscribe(new FollowObserver(this, position, this));
    }

    @Override
    public void unfollow(int position, long userId) {
        ServiceHolder.Companion.getService().unfollowUser(String.valueOf(userId)).subscribe(new UnfollowObserver(this, position, this));
    }

    @Override
    public void refresh() {
        this.pageNo = 1;
        this.getFansOrFollow(this.userId, this.pageType);
    }

    public static final class Companion {
        public Companion() {
        }
    }
}
