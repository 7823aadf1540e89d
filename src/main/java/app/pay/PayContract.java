/*
 * Declares the pay screen's presenter and view. The presenter creates, fetches and queries orders
 * and verifies Google purchases on the server. Each answer comes back to the view as an order or
 * pay info, as a success tagged with a channel code, or as a failure.
 */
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

        void createDokyOrder(long productId, @NotNull String channel, int isSubscribe, @Nullable String attributionUserId);

        void createOrder(long productId, @NotNull String channel, @Nullable String phone, int isSubscribe, @Nullable String attributionUserId);

        void fetchPayOrder(long productId, @NotNull String channel);

        /**
         * PayPresenterImpl returns the server pay type for a channel code here, or -1 for an
         * unknown code.
         */
        int getPayType(@NotNull String channel);

        void queryCodaPayState(@NotNull String channel, @Nullable String orderNo);

        void queryPayOrder(long productId, @NotNull String channel);
    }

    public interface PayView extends BaseView {
        void onGetDokyPayPTOrderSuccess(@NotNull DokyBean dokyBean);

        void onGetGoogleInAppSuccess(@NotNull String orderNo);

        void onGetPayInfoSuccess(@NotNull ShareBean shareBean);

        void onPayFailed();

        void onPaySuccess(@NotNull String channel);
    }
}
