/*
 * Turns Google billing purchase outcomes into pay-screen actions. An error shows the pay-failed
 * toast and a consume shows the pay-cancel toast. A completed purchase sends the activity's
 * orderNo, with the purchase JSON and signature, to the presenter for server verification, and the
 * answer reaches the view through CheckPayStatusObserver.
 */
package app.pay;

import com.valleza.indin.R;
import com.valleza.indin.module.pay.PayActivity;

import app.pay.PayContract.PayPresenter;
import f.j.a.product.billing.GoogleBillingManager;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class PayCallbackImpl implements GoogleBillingManager.PurchaseCallback {
    public final PayActivity activity;

    public PayCallbackImpl(PayActivity payActivity) {
        this.activity = payActivity;
    }

    @Override
    public void onPurchaseError() {
        PayActivity payActivity = this.activity;
        String string = payActivity.getString(R.string.pay_tips_pay_fail);
        Intrinsics.checkExpressionValueIsNotNull(string, "getString(R.string.pay_tips_pay_fail)");
        payActivity.shortToast(string);
    }

    @Override
    public void onConsumed() {
        PayActivity payActivity = this.activity;
        String string = payActivity.getString(R.string.pay_tips_pay_cancel);
        Intrinsics.checkExpressionValueIsNotNull(string, "getString(R.string.pay_tips_pay_cancel)");
        payActivity.shortToast(string);
    }

    @Override
    public void onPurchased(@NotNull String orderJson, @NotNull String signature) {
        Intrinsics.checkParameterIsNotNull(orderJson, "orderJson");
        Intrinsics.checkParameterIsNotNull(signature, "signature");
        PayPresenter presenter = this.activity.getMPresenter();
        if (presenter != null) {
            // The arguments go in the order orderNo, purchase JSON, signature; the signature fills
            // the parameter named googleOrderJson.
            presenter.checkPayStatus(this.activity.orderNo, orderJson, signature);
        }
    }
}
