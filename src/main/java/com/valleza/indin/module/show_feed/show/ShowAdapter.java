/*
 * Binds each LikeShowBean to a cell by loading its video shot image into the cover view through
 * the app's ImageLoader.
 */
package com.valleza.indin.module.show_feed.show;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valleza.indin.R;
import com.valleza.indin.model.entity.LikeShowBean;
import com.valleza.indin.widget.imageloader.ImageLoader;

import org.jetbrains.annotations.Nullable;

/**
 * A user's shows: each cell is the video's cover picture.
 */
public final class ShowAdapter extends BaseQuickAdapter<LikeShowBean, BaseViewHolder> {
    public ShowAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(@Nullable BaseViewHolder helper, @Nullable LikeShowBean item) {
        if (item != null && helper != null) {
            // The same default picture is both the placeholder and the error image, so a cover
            // that fails to load looks like one still loading. mContext is the adapter's context,
            // supplied by BaseQuickAdapter.
            ImageLoader.getInstance().load(item.getVideoShotIMG()).with(this.mContext).placeholder(R.drawable.yh_icon_default_pic_middle).error(R.drawable.yh_icon_default_pic_middle).into((ImageView) helper.getView(R.id.iv_show_cover));
        }
    }
}
