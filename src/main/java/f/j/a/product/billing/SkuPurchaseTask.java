/*
 * Launches the Play purchase screen for one product from the manager's activity. The purchase
 * outcome is delivered later to BillingUpdateListener, not to this task.
 */
package f.j.a.product.billing;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;

import com.orhanobut.logger.Logger;

/**
 * 商品购买任务
 */

public class SkuPurchaseTask implements Runnable {
    
    public final GoogleBillingManager manager;
    public final SkuDetails skuDetails;

    public SkuPurchaseTask(GoogleBillingManager manager, SkuDetails skuDetails) {
        this.manager = manager;
        this.skuDetails = skuDetails;
    }

    @Override
    public void run() {
        BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                .setSkuDetails(skuDetails)
                .build();
        // mActivity is the one given to init; the returned result covers only launching the flow.
        BillingResult errorCode = manager.billingClient.launchBillingFlow(manager.mActivity, flowParams);
        if (errorCode.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            // A failed launch is only logged, and the manager's listener gets no error callback.
            Logger.d("GoogleInBillings: 调起Google商品页失败:错误代码" + errorCode.getResponseCode());
        }
    }
}
