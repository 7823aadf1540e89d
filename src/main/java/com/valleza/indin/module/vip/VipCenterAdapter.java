package com.valleza.indin.module.vip;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valleza.indin.R;
import com.valleza.indin.model.entity.VipPricesBean;

import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * One row per VIP price tag: its name and its price; a tap on the row buys it.
 */
public final class VipCenterAdapter extends BaseQuickAdapter<VipPricesBean.PayTagBean, BaseViewHolder> {
    public VipCenterAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Shows the given price tags in place of the current ones.
     */
    public final void refresh(@Nullable List<VipPricesBean.PayTagBean> payTags) {
        setNewData(payTags);
    }

    @Override
    public void convert(@Nullable BaseViewHolder helper, @Nullable VipPricesBean.PayTagBean item) {
        if (item != null && helper != null) {
            helper.setText(R.id.tv_vip_name, item.getText());
            helper.setText(R.id.tv_vip_price, item.getMoneysymbol() + " " + item.getPrice_rmb());
        }
    }
}
