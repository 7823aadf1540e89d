/*
 * Turns the answer to one picture-page request into a view call chosen by the presenter's current
 * page number, and rolls that number back when the request fails. Success with items shows them as
 * the first page or as more data; success without items shows the empty view only on page 1.
 */
package app.gallery;

import com.valleza.indin.model.entity.PicsBean;

import java.util.Collection;

import app.net2.BaseResultObserver;
import app.ui.base.BasePresenter;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PicsLoadObserver extends BaseResultObserver<PicsBean> {
    public final GalleryPresenter presenter;

    public PicsLoadObserver(GalleryPresenter presenter, BasePresenter presenter2, int showLoadStatusViewPolicy) {
        super(presenter2, showLoadStatusViewPolicy);
        this.presenter = presenter;
    }

    @Override
    public void doOnSuccess(@NotNull PicsBean data, @Nullable String msg) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        Collection items = data.getPic();
        // A null pic list counts as empty. Example: pageNo 3 with 10 items calls showMoreData;
        // pageNo 1 with none calls showEmptyView; pageNo 3 with none changes nothing.
        if (items != null && !items.isEmpty()) {
            if (this.presenter.pageNo > GalleryPresenter.INITIAL_PAGE) {
                GalleryContract.View view = this.presenter.getView();
                if (view != null) {
                    view.showMoreData(data);
                    return;
                }
                return;
            }
            GalleryContract.View view = this.presenter.getView();
            if (view != null) {
                view.showListView(data);
            }
        } else if (this.presenter.pageNo == GalleryPresenter.INITIAL_PAGE) {
            GalleryContract.View view2 = this.presenter.getView();
            if (view2 != null) {
                view2.showEmptyView();
            }
        }
    }

    @Override
    public void onError(@NotNull Throwable e) {
        super.onError(e);
        // A later page that failed is asked for again by the next load-more.
        if (this.presenter.pageNo > GalleryPresenter.INITIAL_PAGE) {
            // Example: a failed page 3 leaves pageNo at 2.
            GalleryPresenter.setPageNo(this.presenter, this.presenter.pageNo - 1);
        }
    }
}
