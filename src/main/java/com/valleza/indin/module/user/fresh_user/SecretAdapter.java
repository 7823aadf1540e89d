/*
 * Binds each SecretBean to a cell holding a picture and a lock icon. Items with isUnlock 0 show
 * the lock and a thumbnail blurred through Glide. Any other value hides the lock and loads the
 * plain thumbnail through the app's ImageLoader, with a default picture while loading and on
 * error.
 */
package com.valleza.indin.module.user.fresh_user;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valleza.indin.R;
import com.valleza.indin.model.entity.SecretBean;
import com.valleza.indin.widget.imageloader.ImageLoader;

import jp.wasabeef.glide.transformations.BlurTransformation;

import org.jetbrains.annotations.Nullable;

public final class SecretAdapter extends BaseQuickAdapter<SecretBean, BaseViewHolder> {
   public SecretAdapter(int layoutResId) {
      super(layoutResId);
   }

   @Override
   public void convert(@Nullable BaseViewHolder helper, @Nullable SecretBean item) {
      // Both arguments are nullable in the signature; a null item or holder leaves the recycled
      // cell showing whatever it had before.
      if (item != null && helper != null) {
         final ImageView imageView = (ImageView)helper.getView(R.id.iv_pic_user);
         final ImageView lock = (ImageView)helper.getView(R.id.iv_lock_user);
         if (item.getIsUnlock() == 0) {
            lock.setVisibility(View.VISIBLE);
            // locked pictures are shown blurred
            Glide.with(this.mContext).load(item.getSmallUrl()).apply(RequestOptions.bitmapTransform(new BlurTransformation(20, 2))).into(imageView);
         } else {
            lock.setVisibility(View.GONE);
            ImageLoader.getInstance().load(item.getSmallUrl()).with(this.mContext).placeholder(R.drawable.yh_icon_default_pic_middle).error(R.drawable.yh_icon_default_pic_middle).into(imageView);
         }
      }

   }
}
