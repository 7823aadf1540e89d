package com.valleza.indin.module.recharge;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valleza.indin.R;
import com.valleza.indin.model.entity.CoinBean;

import org.jetbrains.annotations.Nullable;

/**
 * One row per coin pack: what it gives and its price; the price is the button that buys it.
 */
public final class RechargeCoinAdapter extends BaseQuickAdapter<CoinBean.PayTagBean, BaseViewHolder> {
    public RechargeCoinAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(@Nullable BaseViewHolder helper, @Nullable CoinBean.PayTagBean item) {
        if (item != null && helper != null) {
            helper.setText(R.id.tv_pack_name, item.getText2());
            helper.setText(R.id.tv_price, item.getMoneysymbol() + " " + item.getPrice());
            helper.addOnClickListener(R.id.tv_price);
        }
    }
}
