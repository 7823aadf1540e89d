/*
 * Consumes one in-app purchase by its purchase token so the product can be bought again.
 * GoogleBillingManager queues it through runWhenConnected once the server has verified the
 * purchase.
 */
package f.j.a.product.billing;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.Purchase;

/**
 * 消耗型商品消耗
 */

public class ConsumePurchaseTask implements Runnable {
    public final GoogleBillingManager manager;
    public final Purchase purchase;

    public ConsumePurchaseTask(GoogleBillingManager manager, Purchase purchase) {
        this.manager = manager;
        this.purchase = purchase;
    }

    @Override
    public void run() {
        ConsumeParams consumeParams =
                ConsumeParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken())
                        .build();
        BillingClient billingClient = manager.billingClient;
        // Asynchronous: run returns at once, and the outcome goes to a new ConsumeListener.
        billingClient.consumeAsync(consumeParams, new ConsumeListener(ConsumePurchaseTask.this));
    }

}
