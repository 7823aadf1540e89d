/*
 * Handles the reply to a fan or follow list request and picks how the view shows it. It reads the
 * presenter's current page number to tell a first page from a later one. An empty result shows the
 * empty view only on the first page; an empty later page is ignored. Errors go to the base
 * observer first, and then the page counter is rolled back.
 */
package app.follow;

import com.valleza.indin.model.entity.FollowBean;

import java.util.Collection;

import app.net2.BaseResultObserver;
import app.ui.base.BasePresenter;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FollowListObserver extends BaseResultObserver<FollowBean> {
    public final FollowPresenterImpl presenter;

    public FollowListObserver(FollowPresenterImpl presenter, BasePresenter basePresenter) {
        super(basePresenter);
        this.presenter = presenter;
    }

    @Override
    public void doOnSuccess(@NotNull FollowBean data, @Nullable String msg) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        
        Collection<?> msgList = data.getPersons();
        // A null person list is treated the same as an empty one.
        if (msgList == null || msgList.isEmpty()) {
            if (FollowPresenterImpl.getPageNo(this.presenter) == FollowPresenterImpl.FIRST_PAGE_NO) {
                FollowContract.FollowView followView = this.presenter.getView();
                if (followView != null) {
                    followView.showEmptyView();
                }
            }
        } else if (FollowPresenterImpl.getPageNo(this.presenter) > FollowPresenterImpl.FIRST_PAGE_NO) {
            FollowContract.FollowView followView = this.presenter.getView();
            if (followView != null) {
                followView.showMoreData(data);
            }
        } else {
            // Page 1 goes to the full-list display whether it came from the first load or from
            // refresh resetting pageNo.
            FollowContract.FollowView followView = this.presenter.getView();
            if (followView != null) {
                followView.showFansOrFollowList(data);
            }
        }
    }

    @Override
    public void onError(@NotNull Throwable e) {
        super.onError(e);
        // A later page that failed is asked for again by the next load-more.
        if (FollowPresenterImpl.getPageNo(this.presenter) > FollowPresenterImpl.FIRST_PAGE_NO) {
            FollowPresenterImpl.setPageNo(this.presenter, FollowPresenterImpl.getPageNo(this.presenter) - 1);
        }
    }
}
