/*
 * Finishes purchaseSku when the cache was empty: it stores the queried details in the manager and
 * starts the purchase for the one sku it was built with.
 */
package f.j.a.product.billing;

import com.android.billingclient.api.SkuDetails;

import java.util.List;

/**
 * 单个商品的查询详情回调
 */ 

public class SingleSkuCallback implements GoogleBillingManager.SkuDetailsCallback {
    public final GoogleBillingManager manager;
    public final String skuId;

    public SingleSkuCallback(GoogleBillingManager manager, String skuId) {
        this.manager = manager;
        this.skuId = skuId;
    }

    @Override
    public void onSuccess(List<SkuDetails> skuDetailsList) {
        // Stored before the size check, so a null or empty list also replaces the cache.
        manager.skuDetails = skuDetailsList;
        if (skuDetailsList != null && skuDetailsList.size() > 0) {
            manager.findAndPurchase(skuDetailsList, skuId);
        }
    }
}
