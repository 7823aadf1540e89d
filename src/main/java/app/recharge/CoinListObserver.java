/*
 * Hands the coin price list from a successful getCoinList request to the recharge-coin view
 * through showCoinList. Nothing is shown when the presenter has no view, and failures go to the
 * BaseResultObserver methods, which are not overridden here.
 */
package app.recharge;

import app.net2.BaseResultObserver;
import app.ui.base.BasePresenter;

import com.valleza.indin.model.entity.CoinBean;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CoinListObserver extends BaseResultObserver<CoinBean> {

    public final RechargeCoinPresenter presenter;

    public CoinListObserver(RechargeCoinPresenter presenter, BasePresenter mBasePresenter) {
        super(mBasePresenter);
        this.presenter = presenter;
    }

    @Override
    public void doOnSuccess(@NotNull CoinBean data, @Nullable String message) {
        RechargeCoinContract.RechargeCoinView view = presenter.getView();
        if (view != null) {
            view.showCoinList(data);
        }
    }

}
