/*
 * Receives the Play Billing result of acknowledging a subscription purchase started by
 * AcknowledgePurchaseTask and only logs success or failure; no manager state or callback is
 * updated.
 */
package f.j.a.product.billing;

import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;

/**   
* @Description: 确认订阅型商品回调
*/ 

public class AcknowledgeListener implements AcknowledgePurchaseResponseListener {
    public final AcknowledgePurchaseTask task;

    public AcknowledgeListener(AcknowledgePurchaseTask task) {
        this.task = task;
    }

    @Override
    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            Log.d("GoogleInBillings", "确认订阅型商品成功");
        } else {
            Log.d("GoogleInBillings", "确认订阅型商品失败");
        }
    }
}
