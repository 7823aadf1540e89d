/*
 * Grid adapter over PicsBean.PicBean items. refresh swaps in a new list, and convert loads each
 * item's URL into its cell's iv_pic through the app ImageLoader, using the adapter's context.
 */
package com.valleza.indin.module.gallery;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valleza.indin.R;
import com.valleza.indin.model.entity.PicsBean;
import com.valleza.indin.widget.imageloader.ImageLoader;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Binds one grid cell per picture of the gallery.
 */
public final class GalleryAdapter extends BaseQuickAdapter<PicsBean.PicBean, BaseViewHolder> {
    public final void refresh(@NotNull List<? extends PicsBean.PicBean> data) {
        // The raw List cast lets a wildcard-typed list pass to setNewData, which expects the exact
        // element type.
        this.setNewData((List) data);
    }

    @Override
    public void convert(@Nullable BaseViewHolder helper, @Nullable PicsBean.PicBean item) {
        if (item != null && helper != null) {
            ImageLoader.getInstance().load(item.getUrl()).with(this.mContext).into(helper.getView(R.id.iv_pic));
        }
    }

    public GalleryAdapter(int layoutResId) {
        super(layoutResId);
    }
}
