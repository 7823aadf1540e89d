/*
 * Handles a tap on a payment channel in the pay screen's list. It records the chosen channel on
 * the activity. For the Coda channel it opens the web pay page; for any other channel it asks the
 * activity to generate an order. In both cases it then reports the shown channel list as an
 * analytics user property.
 */
package app.pay;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valleza.indin.module.pay.PayActivity;

import app.analytics2.AnalyticsFacade;
import app.pay.PayContract.PayPresenter;
import f.j.a.product.billing.WebPayLauncher;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.Nullable;

public final class ChannelClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final PayActivity activity;

    public ChannelClickListener(PayActivity payActivity) {
        this.activity = payActivity;
    }

    @Override
    public void onItemClick(@Nullable BaseQuickAdapter adapter, @Nullable View view, int position) {
        // position indexes the activity's adapter data, so the tapped list must be backed by that
        // adapter.
        Object obj = this.activity.getMAdapter().getData().get(position);
        Intrinsics.checkExpressionValueIsNotNull(obj, "mAdapter.data[position]");
        String channel = ((PayChannel) obj).getChannel();
        // Stored before branching, so ConfirmPayDialogListener later knows which channel to query.
        this.activity.clickChannel = channel;
        // The hash test is only a quick pre-filter and equals decides, so every channel except
        // CODA_CHANNEL takes the order branch.
        if (channel == null || channel.hashCode() != 941723674 || !channel.equals(PayChannel.CODA_CHANNEL)) {
            PayActivity payActivity = this.activity;
            Intrinsics.checkExpressionValueIsNotNull(channel, "channel");
            payActivity.generateOrder(channel, this.activity.getProductInfo().getQuantity());
        } else {
            // Coda payments go through the web pay page instead of a server order
            PayActivity payActivity = this.activity;
            String googleGoodsId = payActivity.googleGoodsId;
            PayPresenter presenter = this.activity.getMPresenter();
            if (presenter == null) {
                // A null presenter throws NullPointerException here, so openPayPage is never
                // reached without one.
                Intrinsics.throwNpe();
            }
            // The fourth argument is the pay type as text, for example "16" for CODA_CHANNEL via
            // getPayType.
            WebPayLauncher.openPayPage(payActivity, 1, googleGoodsId, String.valueOf(presenter.getPayType(PayChannel.CODA_CHANNEL)), "-1");
        }
        AnalyticsFacade.setUserProperty(channel, this.activity.showChannels.toString());
    }
}
