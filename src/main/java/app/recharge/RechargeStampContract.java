package app.recharge;

import app.ui.base.BaseView;
import app.ui.base.Presenter;

import com.valleza.indin.model.entity.StampBean;

import org.jetbrains.annotations.NotNull;

public interface RechargeStampContract {

    interface RechargeStampContractPresenter extends Presenter {
        void loadStampList();
    }

    /**
     * onReceiveBuyStampEvent is called once for each MoneyRefreshEvent after start() has subscribed.
     */
    interface RechargeStampView extends BaseView {
        void showStampList(@NotNull StampBean data);

        //收到印票充值成功事件
        void onReceiveBuyStampEvent();
    }

}
