/*
 * Reacts to the Google billing connection on the pay screen. Once connected, it consumes any
 * leftover purchase of the activity's googleGoodsId and then queries details for that single
 * product. Disconnects and errors are ignored.
 */
package app.pay;

import com.valleza.indin.module.pay.PayActivity;

import f.j.a.product.billing.GoogleBillingManager;

import java.util.ArrayList;

public final class GoogleBillingListener implements GoogleBillingManager.ConnectionCallback {
    public final PayActivity activity;

    public GoogleBillingListener(PayActivity payActivity) {
        this.activity = payActivity;
    }

    @Override
    public void onConnected() {
        // A leftover purchase of this item goes to the server check before its details are queried.
        this.activity.getGoogleInBillings().consumeUnconsumedPurchase(this.activity.googleGoodsId);
        ArrayList<String> list = new ArrayList<>();
        // The list holds only googleGoodsId, so only that product's details are requested.
        list.add(this.activity.googleGoodsId);
        this.activity.getGoogleInBillings().querySkuDetails(list, null);
    }

    @Override
    public void onDisconnected() {
    }

    @Override
    public void onError() {
    }
}
