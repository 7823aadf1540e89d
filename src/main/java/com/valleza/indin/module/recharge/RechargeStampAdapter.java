package com.valleza.indin.module.recharge;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valleza.indin.R;
import com.valleza.indin.model.entity.StampBean;

import org.jetbrains.annotations.Nullable;

/**
 * One row per stamp pack: how many stamps and the price; the price is the button that buys it.
 */
public final class RechargeStampAdapter extends BaseQuickAdapter<StampBean.StampCfListBean, BaseViewHolder> {
    public RechargeStampAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(@Nullable BaseViewHolder helper, @Nullable StampBean.StampCfListBean item) {
        if (item != null && helper != null) {
            helper.setText(R.id.tv_pack_name, String.valueOf(item.getStamp()));
            helper.setText(R.id.tv_price, item.getMoneysymbol() + " " + item.getRmb());
            helper.addOnClickListener(R.id.tv_price);
        }
    }
}
