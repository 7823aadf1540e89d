/*
 * Declares the presenter and view interfaces for the coin recharge screen. The presenter loads the
 * coin list, and the view shows it and refreshes the balance.
 */
package app.recharge;

import app.ui.base.BaseView;
import app.ui.base.Presenter;

import com.valleza.indin.model.entity.CoinBean;

import org.jetbrains.annotations.NotNull;

public final class RechargeCoinContract {

    public interface RechargeCoinContractPresenter extends Presenter {
        /**
         * The result arrives later through showCoinList, not as a return value.
         */
        void loadCoinList();
    }

    /**
     * refreshMoney is called for each MoneyRefreshEvent once start() has subscribed.
     */
    public interface RechargeCoinView extends BaseView {
        void showCoinList(@NotNull CoinBean data);
        void refreshMoney();
    }
}
