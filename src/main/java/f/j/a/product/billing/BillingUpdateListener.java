/*
 * Receives every purchase update from the billing client built in GoogleBillingManager.init and
 * routes it. Successful purchases go to handlePurchase one by one; a user cancel and all other
 * codes go to the manager's PurchaseCallback.
 */
package f.j.a.product.billing;

import android.support.annotation.Nullable;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import com.orhanobut.logger.Logger;

import java.util.List;

/**
 * Google商品购买更新回调
 */ 

public class BillingUpdateListener implements PurchasesUpdatedListener {
    
    public final GoogleBillingManager manager;

    public BillingUpdateListener(GoogleBillingManager manager) {
        this.manager = manager;
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, @Nullable List<Purchase> purchases) {
        Logger.d("GoogleInBillings: onPurchasesUpdated: " + billingResult.getResponseCode());
        // 只有购买成功时处理
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            //支持同时购买多件商品的实现
            Logger.t("GoogleInBillings").d(purchases.toString());
            for (Purchase purchase : purchases) {
                // Each purchase is handled separately; handlePurchase keeps only the last
                // unacknowledged one in pendingPurchase.
                manager.handlePurchase(purchase);
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            Logger.d("GoogleInBillings: 取消订单");
            // A user cancel is reported through onConsumed rather than a separate method.
            if (manager.listener != null) manager.listener.onConsumed();
        } else {
            // Also reached when the code is OK but the purchase list is null.
            Logger.d("GoogleInBillings: 订单错误");
            if (manager.listener != null) manager.listener.onPurchaseError();
        }
    }
}
