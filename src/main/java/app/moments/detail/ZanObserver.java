/*
 * Tells the detail view that a like request succeeded; the response body and message are not used,
 * and nothing happens when no view is attached.
 */
package app.moments.detail;

import com.valleza.indin.model.entity.BaseBean;

import app.net2.BaseResultObserver;
import app.ui.base.BasePresenter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ZanObserver extends BaseResultObserver<BaseBean> {

    private final MomentsDetailPresenter presenter;

    public ZanObserver(MomentsDetailPresenter presenter1, BasePresenter presenter) {
        super(presenter);
        this.presenter = presenter1;
    }

    @Override
    public void doOnSuccess(@NotNull BaseBean data, @Nullable String msg) {
        MomentsDetailContract.MomentsDetailView view = presenter.getView();
        if (view != null) {
            view.onZanSuccess();
        }
    }

}
