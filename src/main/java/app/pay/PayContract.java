package app.pay;

import com.valleza.indin.model.entity.DokyBean;
import com.valleza.indin.model.entity.ShareBean;

import app.ui.base.BaseView;
import app.ui.base.Presenter;

import kotlin.Metadata;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Metadata(bv = {1, 0, 3}, d1 = "\0\f\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0004\u0018\u00002\u00020\u0001:\u0002\u0003\u0004B\u0005\u00a2\u0006\u0002\u0010\u0002\u00a8\u0006\u0005", d2 = {"Lcom/valleza/indin/module/pay/PayContract;",
        "", "()V", "Presenter", "View", "app_camshowRelease"}, k = 1, mv = {1, 1, 13})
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
