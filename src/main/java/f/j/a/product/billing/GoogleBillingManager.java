/*
 * Wraps a Play Billing client for one product type. Each operation becomes a Runnable task passed
 * to runWhenConnected, which runs it at once or after a new connection succeeds. A purchase goes
 * from purchaseSku through a details query to the billing flow, and results arrive in
 * BillingUpdateListener. handlePurchase reports unacknowledged purchases for server checking and
 * parks them in pendingPurchase; consumeVerifiedPurchase then consumes or acknowledges them by
 * type.
 */
package f.j.a.product.billing;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * GooglePlay内购管理类
 */

public class GoogleBillingManager {
    public final static String TYPE_INAPP = BillingClient.SkuType.INAPP;//类型-普通商品
    public final static String TYPE_SUBS = BillingClient.SkuType.SUBS;//类型-订阅商品
    //当前商品类型：TYPE_INAPP 或 TYPE_SUBS
    public String type;
    /**
     * Written by BillingSetupListener: true after an OK setup, false after a disconnect, unchanged
     * after a failed setup.
     */
    public boolean connected = false;//GooglePlay InBill是否配置成功初始化
    
    public Activity mActivity;
    public BillingClient billingClient;
    public PurchaseCallback listener;
    public ConnectionCallback connectionCallback;
    /**
     * Filled by the last non-empty query; purchaseSku reuses it and queries only when it is null
     * or empty.
     */
    public List<SkuDetails> skuDetails;//当前Sku的详细信息：比如价格，描述等
    /**
     * Holds one purchase only; a second unacknowledged purchase before consumeVerifiedPurchase
     * replaces the first.
     */
    public Purchase pendingPurchase;//已支付、等待服务器校验的购买
    
    /**
     * 取消订单回调
     * 订单确认回调
     * 订单错误回调
     */
    public interface PurchaseCallback {
        void onPurchased(String purchaseData, String signature);
        void onConsumed();
        void onPurchaseError();
    }
    
    public interface ConnectionCallback {
        void onConnected();//连接成功回调
        void onDisconnected();//断开连接回调
        void onError();//错误回调
    }
    
    /**
     * Google商品详情回调
     */
    public interface SkuDetailsCallback {
        void onSuccess(List<SkuDetails> skuDetailsList);
    }
    
    public GoogleBillingManager() {
    }
    
    public static GoogleBillingManager newInstance() {
        return new GoogleBillingManager();
    }
    
    /**
     * 构建
     * 
     * @param context            依赖
     * @param connectionCallback 连接回调
     */
    public GoogleBillingManager init(Activity context, ConnectionCallback connectionCallback) {
        this.mActivity = context;
        this.connectionCallback = connectionCallback;
        // The update listener holds this manager, so purchase updates from this client reach
        // handlePurchase.
        billingClient = BillingClient
                .newBuilder(context)
                .setListener(new BillingUpdateListener(this))
                .enablePendingPurchases()
                .build();
        connect(null);
        return this;
    }
    
    /**
     * 已连接时直接执行任务，否则先连接，连接成功后执行
     * 
     * @param task 连接成功后的任务
     */
    private void runWhenConnected(Runnable task) {
        // When not connected, each call starts its own connection, and the task runs only if that
        // setup returns OK; on failure it is dropped.
        if (connected) {
            task.run();
        } else {
            connect(task);
        }
    }
    
    /**
     * 设置购买项目类型
     * 
     * @param type app内商品：SkuType.INAPP
     *             <p>
     *             订阅型的商品：SkuType.SUBS
     */
    public GoogleBillingManager setType(String type) {
        this.type = type;
        return this;
    }
    
    /**
     * 初始化连接到GooglePlay
     */
    private void connect(Runnable onReady) {
        billingClient.startConnection(new BillingSetupListener(this, onReady));
    }
    
    /**
     * 查询可用的SkuDetails
     * 
     * @param skuList
     * @param listener   The specified listener will be invoked
     *                   when the request has been responded to.
     */
    public void querySkuDetails(List<String> skuList, SkuDetailsCallback listener) {
        runWhenConnected(new SkuQueryTask(this, skuList, listener));
    }
    
    /**
     * 拉起商品购买页面
     * 
     * @param skuDetails 由{@link GoogleBillingManager#querySkuDetails}返回的产品详情
     */
    private void purchaseItem(SkuDetails skuDetails) {
        runWhenConnected(new SkuPurchaseTask(this, skuDetails));
    }
    
    public GoogleBillingManager purchaseSku(String sku) {
        // The query path runs only for an empty cache. For example, cached details for "a" and "b"
        // with sku "c" find no match and buy nothing.
        if (skuDetails == null || skuDetails.size() <= 0) {
            List<String> skuList = new ArrayList<>();
            skuList.add(sku);
            querySkuDetails(skuList, new SingleSkuCallback(this, sku));
        } else {
            findAndPurchase(skuDetails, sku);
        }
        return this;
    }

    /**
     * 查询指定商品未消耗或未确认的购买并进行处理
     * 
     * @param sku 商品对应的sku
     */
    public void consumeUnconsumedPurchase(String sku) {
        try {
            // Synchronous query of purchases the client already holds for the current type, with
            // no callback.
            Purchase.PurchasesResult purchasesResult = billingClient.queryPurchases(type);
            BillingResult br = purchasesResult.getBillingResult();
            List<Purchase> purchases = purchasesResult.getPurchasesList();
            if (br.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
                for (Purchase purchase : purchases) {
                    if (purchase.getSkus().contains(sku)) {
                        Logger.d("GoogleInBillings: 发现未消耗商品");
                        // Only the first purchase whose skus contain the sku is handled, and it
                        // still waits for server verification through listener.onPurchased.
                        handlePurchase(purchase);
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * 处理购买结果：先交服务器校验，校验通过后才消耗或确认（consumeVerifiedPurchase）
     */
    void handlePurchase(Purchase purchase) {
        // State 1 is a completed payment. Other states and already acknowledged purchases are
        // skipped, so those are not reported again.
        if (purchase.getPurchaseState() == 1) {//已经购买并完成支付
            Logger.d("GoogleInBillings: 订单确认状态：" + purchase.isAcknowledged());
            if (!purchase.isAcknowledged()) {//没被消耗或者没有被确认
                pendingPurchase = purchase;
                if (listener != null) listener.onPurchased(purchase.getOriginalJson(), purchase.getSignature());
            }
        }
    }

    /**
     * 服务器校验通过后，消耗或确认该购买
     */
    public void consumeVerifiedPurchase() {
        Purchase purchase = pendingPurchase;
        // Cleared before use, so a repeated call does nothing instead of consuming twice.
        pendingPurchase = null;
        if (purchase == null) {
            return;
        }
        // If type is unset or any other value, the purchase is cleared without being consumed or
        // acknowledged.
        if (TYPE_INAPP.equals(type)) {
            consumePurchase(purchase);
        } else if (TYPE_SUBS.equals(type)) {
            acknowledgePurchase(purchase);
        }
    }
    
    public void setListener(PurchaseCallback l) {
        listener = l;
    }

    /**
     * 查找并购买
     */
    void findAndPurchase(List<SkuDetails> skuDetails, String sku) {
        // Matches by exact sku string; with no match nothing happens and no callback fires.
        for (SkuDetails skuDetail : skuDetails) {
            if (skuDetail.getSku().equals(sku)) {
                purchaseItem(skuDetail);
                break;
            }
        }
    }

    /**
     * 消耗商品
     */
    private void consumePurchase(Purchase purchase) {
        runWhenConnected(new ConsumePurchaseTask(this, purchase));
    }

    /**
     * 确认订阅型商品
     */
    private void acknowledgePurchase(Purchase purchase) {
        runWhenConnected(new AcknowledgePurchaseTask(this, purchase));
    }
}
