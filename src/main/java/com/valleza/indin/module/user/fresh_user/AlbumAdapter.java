/*
 * Binds each album PicBean to a cell by hiding the cell's lock view and loading the picture's
 * img_url through the app's ImageLoader.
 */
package com.valleza.indin.module.user.fresh_user;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valleza.indin.R;
import com.valleza.indin.model.entity.UserInfoBean;
import com.valleza.indin.widget.imageloader.ImageLoader;

import org.jetbrains.annotations.Nullable;

/**
 * The profile's open album: one picture a cell, never locked.
 */
public final class AlbumAdapter extends BaseQuickAdapter<UserInfoBean.PicBean, BaseViewHolder> {
   public AlbumAdapter(int layoutResId) {
      super(layoutResId);
   }

   @Override
   public void convert(@Nullable BaseViewHolder helper, @Nullable UserInfoBean.PicBean item) {
      if (item != null && helper != null) {
         // The row layout carries a lock view, and it is set to GONE on every bind, so no cell of
         // this adapter shows it.
         helper.getView(R.id.iv_lock_user).setVisibility(View.GONE);
         ImageLoader.getInstance().load(item.getImg_url()).with(this.mContext).placeholder(R.drawable.yh_icon_default_pic_middle).error(R.drawable.yh_icon_default_pic_middle).into((ImageView)helper.getView(R.id.iv_pic_user));
      }
   }
}
