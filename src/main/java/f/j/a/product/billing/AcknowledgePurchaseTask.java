/*
 * Acknowledges one subscription purchase by its purchase token. GoogleBillingManager queues it
 * through runWhenConnected after server verification, so run executes only after a successful
 * setup.
 */
package f.j.a.product.billing;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.Purchase;

/**
 * 确认订阅型商品
 */

public class AcknowledgePurchaseTask implements Runnable {
    public final GoogleBillingManager manager;
    public final Purchase purchase;

    public AcknowledgePurchaseTask(GoogleBillingManager manager, Purchase purchase) {
        this.manager = manager;
        this.purchase = purchase;
    }

    @Override
    public void run() {
        AcknowledgePurchaseParams acknowledgePurchaseParams =
                AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken())
                        .build();
        // Asynchronous: run returns at once, and the outcome arrives later in a new
        // AcknowledgeListener.
        manager.billingClient.acknowledgePurchase(acknowledgePurchaseParams, new AcknowledgeListener(AcknowledgePurchaseTask.this));
    }
}
