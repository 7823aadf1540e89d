package app.follow;

import app.net.api.ServiceHolder;
import app.ui.base.BasePresenter;

import kotlin.Metadata;
import kotlin.jvm.internal.DefaultConstructorMarker;

@Metadata(
        bv = {1, 0, 3},
        d1 = {"\0*\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\b\n\u0002\b\u0002\n\u0002\u0010\t\n\0\n\u0002\u0010\u0002\n\u0002\b\u0007\u0018\0 \u00112\b\u0012\u0004\u0012\u00020\u00020\u00012\u00020\u0003:\u0001\u0011B\u0005\u00a2\u0006\u0002\u0010\u0004J\u0018\u0010\n\u001a\u00020\u000b2\u0006\u0010\f\u001a\u00020\u00062\u0006\u0010\b\u001a\u00020\tH\u0016J\u0018\u0010\r\u001a\u00020\u000b2\u0006\u0010\b\u001a\u00020\t2\u0006\u0010\u0007\u001a\u00020\u0006H\u0016J\b\u0010\u000e\u001a\u00020\u000bH\u0016J\b\u0010\u000f\u001a\u00020\u000bH\u0016J\u0018\u0010\u0010\u001a\u00020\u000b2\u0006\u0010\f\u001a\u00020\u00062\u0006\u0010\b\u001a\u00020\tH\u0016R\u000e\u0010\u0005\u001a\u00020\u0006X\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\u0007\u001a\u00020\u0006X\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\b\u001a\u00020\tX\u0082\u000e\u00a2\u0006\u0002\n\0\u00a8\u0006\u0012"},
        d2 = {"Lcom/valleza/indin/module/follow/FollowPresenter;", "Lcom/valleza/indin/base/BasePresenter;", "Lcom/valleza/indin/module/follow/FollowContract$View;", "Lcom/valleza/indin/module/follow/FollowContract$Presenter;", "()V", "pageNo", "", "pageType", "userId", "", "follow", "", "position", "getFansOrFollow", "loadMore", "refresh", "unfollow", "Companion", "app_camshowRelease"},
        k = 1,
        mv = {1, 1, 13}
)
public final class FollowPresenterImpl extends BasePresenter<FollowContract.FollowView> implements FollowContract.FollowPresenter {
    public long userId = -1L;
    public int pageType = -1;
    public int pageNo = 1;
    public static final int FIRST_PAGE_NO = 1;
    public static final FollowPresenterImpl.Companion Companion = new FollowPresenterImpl.Companion((DefaultConstructorMarker)null);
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

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
