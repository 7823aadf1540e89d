/*
 * Hands the stamp list from a successful getStampList request to the recharge-stamp view through
 * showStampList. Nothing is shown when the presenter has no view, and failures go to the
 * BaseResultObserver methods, which are not overridden here.
 */
package app.recharge;

import app.net2.BaseResultObserver;
import app.ui.base.BasePresenter;

import com.valleza.indin.model.entity.StampBean;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class StampListObserver extends BaseResultObserver<StampBean> {

    public final RechargeStampPresenter presenter;

    public StampListObserver(RechargeStampPresenter presenter, BasePresenter mBasePresenter) {
        super(mBasePresenter);
        this.presenter = presenter;
    }

    @Override
    public void doOnSuccess(@NotNull StampBean data, @Nullable String message) {
        RechargeStampContract.RechargeStampView view = presenter.getView();
        if (view != null) {
            view.showStampList(data);
        }
    }

}
