package app.pay;

import com.valleza.indin.model.entity.DokyBean;
import com.valleza.indin.model.entity.ShareBean;

import app.ui.base.BaseView;
import app.ui.base.Presenter;


import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PayContract {

    public interface PayPresenter extends Presenter {
        void checkPayStatus(@Nullable String orderNo, @Nullable String orderJson, @Nullable String googleOrderJson);

        void createDokyOrder(long uid, @NotNull String channel, int doubleNeedMoneyLong, @Nullable String ableGiftPoint);

        void createOrder(long uid, @NotNull String channel, @Nullable String productId, int doubleNeedMoneyLong, @Nullable String ableGiftPoint);

        void fetchPayOrder(long uid, @NotNull String channel);

        int getPayType(@NotNull String channel);

        void queryCodaPayState(@NotNull String channel, @Nullable String orderNo);

        void queryPayOrder(long uid, @NotNull String channel);
    }

    public interface PayView extends BaseView {
        void onGetDokyPayPTOrderSuccess(@NotNull DokyBean dokyBean);

        void onGetGoogleInAppSuccess(@NotNull String orderNo);

        void onGetPayInfoSuccess(@NotNull ShareBean shareBean);

        void onPayFailed();

        void onPaySuccess(@NotNull String channel);
    }
}
