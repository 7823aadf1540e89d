package com.valleza.indin.module.gift;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valleza.indin.R;
import com.valleza.indin.model.entity.GiftBean;
import com.valleza.indin.widget.imageloader.ImageLoader;

import org.jetbrains.annotations.Nullable;

import java.util.List;

/**
 * One row per gift of the gift popup: picture, name and price in coins; the selected gift is
 * highlighted.
 */
public final class GiftAdapter extends BaseQuickAdapter<GiftBean.PresentListBean, BaseViewHolder> {
    public GiftAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Shows the given gifts in place of the ones shown before.
     */
    public void refresh(List<GiftBean.PresentListBean> list) {
        setNewData(list);
    }

    @Override
    public void convert(@Nullable BaseViewHolder helper, @Nullable GiftBean.PresentListBean item) {
        if (item != null && helper != null) {
            helper.setText(R.id.tv_gift_name, item.getName());
            helper.setText(R.id.tv_gift_price, String.valueOf(item.getF_coin()));
            helper.itemView.setSelected(item.isSelector());
            ImageView imageView = (ImageView) helper.getView(R.id.iv_gift_image);
            ImageLoader.getInstance().load(item.getImg_url()).with(this.mContext).placeholder(R.drawable.ic_voice_gift).error(R.drawable.ic_voice_gift).into(imageView);
        }
    }
}
