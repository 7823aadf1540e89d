/*
 * Shows the icon for one login method in a list row by reading the item's image flag and setting a
 * matching drawable on the row's image view.
 */
package com.valleza.indin.module.login.multipe_login;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valleza.indin.R;
import com.valleza.indin.model.entity.MultipeLoginBean;

import org.jetbrains.annotations.Nullable;

public final class MultipeLoginAdapter extends BaseQuickAdapter<MultipeLoginBean, BaseViewHolder> {

    public MultipeLoginAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(@Nullable BaseViewHolder helper, @Nullable MultipeLoginBean item) {
        ImageView ivImage = helper != null ? (ImageView) helper.getView(R.id.image_login) : null;
        Integer imageFlag = item != null ? item.getImageFlag() : null;

        // Flags map as 1 to Facebook, 2 to phone, 3 to email and 4 to Google. For example, a flag
        // of 3 passes the first two outer tests, fails the third and sets the email icon. A null
        // flag or any other value sets no image at all.
        if(imageFlag == null || imageFlag != 1){
            if(imageFlag == null || imageFlag != 2){
                if(imageFlag == null || imageFlag != 3){
                    if(imageFlag != null && imageFlag == 4){
                        ivImage.setImageResource(R.drawable.icon_google);
                    }
                }else{
                    ivImage.setImageResource(R.drawable.icon_email);
                }
            }else{
                ivImage.setImageResource(R.drawable.icon_phone);
            }
        }else{
            ivImage.setImageResource(R.drawable.icon_facebook);
        }
    }
}
