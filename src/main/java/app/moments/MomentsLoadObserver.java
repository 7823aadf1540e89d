/*
 * Handles the response to one moments page request and routes it to the view by page number: page
 * one replaces the list or shows the empty state, and later pages append. It reads and adjusts the
 * presenter's page counter, so it relies on that counter still holding the requested page.
 */
package app.moments;

import com.valleza.indin.model.entity.MomentsBean;

import app.net2.BaseResultObserver;
import app.ui.base.BasePresenter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MomentsLoadObserver extends BaseResultObserver<MomentsBean> {
    private final MomentsPresenter presenter;

    public MomentsLoadObserver(MomentsPresenter presenter, BasePresenter presenter1, int loadType) {
        super(presenter1, loadType);
        this.presenter = presenter;
    }

    @Override
    public void doOnSuccess(@NotNull MomentsBean data, @Nullable String msg) {
        //无论如何走到这里，就不是首次加载了
        presenter.setFirstPage(false);
        // A null or empty list on a later page changes nothing in the view.
        if (data.getDynamic() == null || data.getDynamic().isEmpty()) {
            //空布局
            if (presenter.getPageNo() == MomentsPresenter.FIRST_PAGE) {
                MomentsContract.MomentsView view = presenter.getView();
                if (view != null) {
                    view.showEmptyView();
                }
            }
        } else {
            if (presenter.getPageNo() > MomentsPresenter.FIRST_PAGE) {
                MomentsContract.MomentsView view = presenter.getView();
                if (view != null) {
                    view.appendMoments(data);
                }
            } else {
                MomentsContract.MomentsView view = presenter.getView();
                if (view != null) {
                    view.showMoments(data);
                }
            }
        }
    }

    @Override
    public void onError(@NotNull Throwable e) {
        super.onError(e);
        // A later page that failed is asked for again by the next load-more.
        if (presenter.getPageNo() > MomentsPresenter.FIRST_PAGE) {
            presenter.setPageNo(presenter.getPageNo() - 1);
        }
    }
}
