/*
 * Queries product details for a list of skus using the manager's current type, and routes the
 * reply to a SkuQueryListener that holds this task.
 */
package f.j.a.product.billing;

import com.android.billingclient.api.SkuDetailsParams;

import java.util.List;

/**
 * 查询商品任务
 */

public class SkuQueryTask implements Runnable {
    
    public final GoogleBillingManager manager;
    public final List skuList;
    public final GoogleBillingManager.SkuDetailsCallback listener;

    public SkuQueryTask(GoogleBillingManager manager, List skuList, GoogleBillingManager.SkuDetailsCallback listener) {
        this.manager = manager;
        this.skuList = skuList;
        this.listener = listener;
    }

    @Override
    public void run() {
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        // type is read when run executes, not when the task is built, so a setType call made
        // before the connection completes still applies.
        params.setSkusList(skuList).setType(manager.type);
        manager.billingClient.querySkuDetailsAsync(params.build(), new SkuQueryListener(SkuQueryTask.this));
    }
}
