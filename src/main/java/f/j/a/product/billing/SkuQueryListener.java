/*
 * Receives the details for one SkuQueryTask, caches them in the manager and passes them to the
 * task's callback; empty results and error codes are only logged.
 */
package f.j.a.product.billing;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import com.orhanobut.logger.Logger;

import java.util.List;

/**
 * 查询Google商品消息回调
 */ 

public class SkuQueryListener implements SkuDetailsResponseListener {
    public final SkuQueryTask task;

    public SkuQueryListener(SkuQueryTask task) {
        this.task = task;
    }

    @Override
    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
        Logger.d("GoogleInBillings: onSkuDetailsResponse：" + billingResult.getResponseCode() + " " + skuDetailsList);
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if (skuDetailsList != null && skuDetailsList.size() > 0) {
                // Cached before the callback, so purchaseSku later buys from this list without a
                // new query.
                task.manager.skuDetails = skuDetailsList;
                if (task.listener != null) task.listener.onSuccess(skuDetailsList);
            } else {
                // No callback fires here, so a purchase started by purchaseSku stops without
                // notice.
                Logger.d("GoogleInBillings: 未找到对应的Google内购商品" + task.skuList.toString());
            }
        } else {
            Logger.d("GoogleInBillings: 调起Google商品页失败:错误代码" + billingResult.getResponseCode());
        }
    }
}
