package com.valleza.indin.module.pay;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valleza.indin.R;

import java.util.List;

import app.pay.PayChannel;

import org.jetbrains.annotations.Nullable;

/**
 * One row per pay channel the server offers, showing its name; a tap on the row pays through it.
 */
public final class PayAdapter extends BaseQuickAdapter<PayChannel, BaseViewHolder> {
    public PayAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Shows the given channels in place of the current ones.
     */
    public final void refresh(@Nullable List<PayChannel> channels) {
        setNewData(channels);
    }

    @Override
    public void convert(@Nullable BaseViewHolder helper, @Nullable PayChannel item) {
        if (item != null && helper != null) {
            helper.setText(R.id.tv_pay_channel_name, item.getName());
        }
    }
}
