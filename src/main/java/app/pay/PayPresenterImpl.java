/*
 * Drives the pay screen's server calls. start loads the pay info and subscribes to pushed
 * pay-result events. The order methods map a channel code to its server pay type with getPayType,
 * send the request, and hand the response to a per-call observer that reports back to the view.
 * Each observer gets this presenter twice, once to reach getView and once as its BasePresenter.
 * Doky order creation is routed to its own endpoint.
 */
package app.pay;

import com.valleza.indin.model.entity.OrderBean;

import app.net.api.ServiceHolder;
import app.ui.base.BasePresenter;
import app.event2.PayResultEvent;
import app.event2.RxBus;
import app.pay.PayContract.PayPresenter;
import app.pay.PayContract.PayView;
import io.reactivex.android.schedulers.AndroidSchedulers;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PayPresenterImpl extends BasePresenter<PayView> implements PayPresenter {
    // Lets CreateOrderObserver reach the private order handler
    public static final void dispatchOrder(PayPresenterImpl presenter, OrderBean orderBean, String payMethod) {
        presenter.handleGoogleOrder(orderBean, payMethod);
    }

    // Server pay type of a channel, -1 when unknown
    @Override
    public int getPayType(@NotNull String channel) {
        Intrinsics.checkParameterIsNotNull(channel, "channel");
        // The case numbers are only pre-filters and equals decides: "coda_pt" returns 16, while
        // "abc" falls through.
        switch (channel.hashCode()) {
            case 151091405:
                if (channel.equals(PayChannel.GOOGLE_IN_APP_CHANNEL)) {
                    return 17;
                }
                break;
            case 941723674:
                if (channel.equals(PayChannel.CODA_CHANNEL)) {
                    return 16;
                }
                break;
            case 1836406986:
                if (channel.equals(PayChannel.DOKY_CHANNEL)) {
                    return 18;
                }
                break;
        }
        // createOrder, queryPayOrder and fetchPayOrder send this -1 as the pay type when the
        // channel is unknown.
        return -1;
    }

    @Override
    public void queryCodaPayState(@NotNull String channel, @Nullable String orderNo) {
        Intrinsics.checkParameterIsNotNull(channel, "channel");
        // The channel code is also given to the observer, so a stat of 1 reaches onPaySuccess with
        // the same code.
        ServiceHolder.Companion.getService().queryOrderState(channel, orderNo).subscribe(new CodaPayStateObserver(this, channel, this));
    }

    /**
     * Ignores every pay method except GOOGLE_IN_APP_CHANNEL; for that one, the server's
     * out_trade_no goes to onGetGoogleInAppSuccess.
     */
    private final void handleGoogleOrder(OrderBean orderBean, String payMethod) {
        if (payMethod.hashCode() == 151091405) {
            if (payMethod.equals(PayChannel.GOOGLE_IN_APP_CHANNEL)) {
                PayView view = (PayView) getView();
                if (view != null) {
                    String out_trade_no = orderBean.getOut_trade_no();
                    Intrinsics.checkExpressionValueIsNotNull(out_trade_no, "data.out_trade_no");
                    view.onGetGoogleInAppSuccess(out_trade_no);
                }
            }
        }
    }

    @Override
    public void createOrder(long productId, @NotNull String channel, @Nullable String phone, int isSubscribe, @Nullable String attributionUserId) {
        Intrinsics.checkParameterIsNotNull(channel, "channel");
        // Doky has its own endpoint; the phone is sent only on the other path.
        if (Intrinsics.areEqual(PayChannel.DOKY_CHANNEL, channel)) {
            // Delegates with the same channel code, so the pay type sent becomes 18.
            createDokyOrder(productId, channel, isSubscribe, attributionUserId);
        } else {
            // getPayType supplies the pay type, for example 17 for GOOGLE_IN_APP_CHANNEL, while
            // the channel code itself goes to CreateOrderObserver to choose the handling.
            ServiceHolder.Companion.getService().createOrder(productId, phone, getPayType(channel), isSubscribe, attributionUserId).subscribe(new CreateOrderObserver(this, channel, this));
        }
    }

    @Override
    public void checkPayStatus(@Nullable String orderNo, @Nullable String orderJson, @Nullable String googleOrderJson) {
        // Arguments are passed through unchanged. CheckPayStatusObserver reports any success as
        // Google in-app, whatever the order's channel.
        ServiceHolder.Companion.getService().verifyGooglePurchase(orderNo, orderJson, googleOrderJson).subscribe(new CheckPayStatusObserver(this, this));
    }

    @Override
    public void queryPayOrder(long productId, @NotNull String channel) {
        Intrinsics.checkParameterIsNotNull(channel, "channel");
        // Same shape as fetchPayOrder, but against the queryPayOrder endpoint, with
        // PayOrderObserver routing the result.
        ServiceHolder.Companion.getService().queryPayOrder(productId, getPayType(channel)).subscribe(new PayOrderObserver(this, channel, this));
    }

    @Override
    public void fetchPayOrder(long productId, @NotNull String channel) {
        Intrinsics.checkParameterIsNotNull(channel, "channel");
        ServiceHolder.Companion.getService().fetchPayOrder(productId, getPayType(channel)).subscribe(new FetchPayOrderObserver(this, channel, this));
    }

    @Override
    public void createDokyOrder(long productId, @NotNull String channel, int isSubscribe, @Nullable String attributionUserId) {
        Intrinsics.checkParameterIsNotNull(channel, "channel");
        // The DokyBean result goes straight to onGetDokyPayPTOrderSuccess through
        // CreateDokyOrderObserver.
        ServiceHolder.Companion.getService().createDokyOrder(productId, getPayType(channel), isSubscribe, attributionUserId).subscribe(new CreateDokyOrderObserver(this, this));
    }

    @Override
    public void start() {
        // Each call makes a new pay-info request and adds another event subscription, so calling
        // start twice means duplicate success callbacks per event.
        subscribePayInfo();
        subscribePaySuccessEvent();
    }

    private final void subscribePayInfo() {
        ServiceHolder.Companion.getService().getPayInfo().subscribe(new PayInfoObserver(this, this));
    }

    private final void subscribePaySuccessEvent() {
        // Events are delivered on the Android main thread, so the view callback in
        // PaySuccessEventObserver runs there.
        RxBus.getInstance().observeEvent(PayResultEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new PaySuccessEventObserver(this, this));
    }
}
