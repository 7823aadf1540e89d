/*
 * Receives the result of consuming a one-time purchase started by ConsumePurchaseTask and only
 * logs it; no manager state or callback changes on either outcome.
 */
package f.j.a.product.billing;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;

import com.orhanobut.logger.Logger;

/**
 * 消耗型商品消耗回调
 */

public class ConsumeListener implements ConsumeResponseListener {
    public final ConsumePurchaseTask task;

    public ConsumeListener(ConsumePurchaseTask task) {
        this.task = task;
    }

    @Override
    public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            Logger.d("GoogleInBillings: 消耗商品成功");
        } else {
            // On failure the purchase stays unconsumed, and consumeUnconsumedPurchase can find it
            // later by its sku.
            Logger.d("GoogleInBillings: 消耗商品失败");
        }
    }
}
