/*
 * Handles the outcome of one startConnection call. It keeps manager.connected in step with the
 * service, forwards the state to the manager's ConnectionCallback, and runs the waiting task on
 * success only.
 */
package f.j.a.product.billing;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

import com.orhanobut.logger.Logger;

/**
 * GooglePlayInBilling构建监听处理
 */

public class BillingSetupListener implements BillingClientStateListener {
    
    public final GoogleBillingManager manager;
    /**
     * Task queued by runWhenConnected, or null when init started the connection; it runs after an
     * OK setup and is dropped on failure.
     */
    public final Runnable onReady;

    public BillingSetupListener(GoogleBillingManager manager, Runnable onReady) {
        this.manager = manager;
        this.onReady = onReady;
    }

    @Override
    public void onBillingServiceDisconnected() {
        Logger.d("GoogleInBillings: Google InBilling断开连接");
        // Clearing the flag makes the next runWhenConnected call reconnect instead of using the
        // lost client.
        manager.connected = false;
        if (manager.connectionCallback != null) manager.connectionCallback.onDisconnected();
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            Logger.d("GoogleInBillings: Google InBilling配置成功");
            manager.connected = true;
            if (manager.connectionCallback != null) manager.connectionCallback.onConnected();
            if (onReady != null) onReady.run();
        } else {
            Logger.d("GoogleInBillings: Google InBilling配置失败：错误代码" + billingResult.getResponseCode());
            // connected is not changed here, so it keeps its previous value.
            if (manager.connectionCallback != null) manager.connectionCallback.onError();
        }
    }
}
