/*
 * Binds each label string to a chip by writing it into the chip's tv_label text view.
 */
package com.valleza.indin.module.user.fresh_user;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valleza.indin.R;

import org.jetbrains.annotations.Nullable;

/**
 * The profile's labels, one word a chip.
 */
public final class UserLabelAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
   public UserLabelAdapter(int layoutResId) {
      super(layoutResId);
   }

   @Override
   public void convert(@Nullable BaseViewHolder helper, @Nullable String item) {
      // A null label or holder leaves the chip unchanged.
      if (item != null && helper != null) {
         helper.setText(R.id.tv_label, item);
      }
   }
}
