/*
 * Binds moment items into list rows: post text with '#' removed, an optional picture, the poster's
 * name and city, a greet button whose label and state follow the poster's hello step, and the
 * poster's avatar. Taps on the avatar view and the greet button are registered as child clicks, so
 * they reach whatever child-click listener is set on the BaseQuickAdapter. refresh swaps in a
 * whole new list.
 */
package com.valleza.indin.module.moments;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valleza.indin.R;
import com.valleza.indin.model.entity.MomentsBean;
import com.valleza.indin.widget.imageloader.ImageLoader;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Rows come from the layout id passed to the constructor, which must contain every view id that
 * convert looks up.
 */
public final class MomentsAdapter extends BaseQuickAdapter<MomentsBean.DynamicBean, BaseViewHolder> {

    public MomentsAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(@Nullable BaseViewHolder helper, @Nullable MomentsBean.DynamicBean item) {
        if (null != helper) {
            // Registering on each bind is how BaseQuickAdapter routes taps on this child view to
            // its item-child-click listener with the row position.
            helper.addOnClickListener(R.id.iv_sub_image);
        }

        if (null != item) {
            if (null != helper) {
                String content = item.getContent();
                // Every '#' is dropped, so "#fun# day" shows as "fun day"; a null content clears
                // the text.
                helper.setText(R.id.tv_content, null == content ? null : content.replace("#", ""));
            }

            ImageView ivImage = helper != null ? (ImageView) helper.getView(R.id.iv_user_image) : null;
            // img2 wins when it is non-empty, otherwise img is used; when both are empty the
            // picture view is hidden instead of loaded.
            String subImageUrl = TextUtils.isEmpty(item.getImg2()) ? item.getImg() : item.getImg2();
            if (TextUtils.isEmpty(subImageUrl)) {
                if (null != ivImage) {
                    ivImage.setVisibility(View.GONE);
                }
            } else {
                if (null != ivImage) {
                    ivImage.setVisibility(View.VISIBLE);
                }
                ImageLoader.getInstance().load(subImageUrl).with(mContext).into(ivImage);
            }

            if (null != item) {
                MomentsBean.DynamicBean.UserBean user = item.getUser();
                if (null != user) {
                    BaseViewHolder temp;
                    if (null != helper) {
                        temp = helper.setText(R.id.tv_user_name, user.getName());
                        if (null != temp) {
                            temp = temp.setText(R.id.tv_user_address, user.getCity());
                            if (temp != null)
                                temp.addOnClickListener(R.id.tv_greet);
                        }
                    }

                    TextView tvGreet = helper != null ? (TextView) helper.getView(R.id.tv_greet) : null;
                    if (null != tvGreet) {
                        // A hello step of 0 shows the already-greeted label and disables the
                        // button; any other value shows the greet label and enables it.
                        if (user.getHello_step() == 0) {
                            tvGreet.setText(mContext.getString(R.string.social_action_already_say_hello));
                            tvGreet.setEnabled(false);
                        } else {
                            tvGreet.setText(mContext.getString(R.string.social_action_say_hello));
                            tvGreet.setEnabled(true);
                        }
                        // Selected mirrors the disabled case, so the drawable can style the
                        // already-greeted state.
                        tvGreet.setSelected(user.getHello_step() == 0);
                    }

                    // The poster's avatar goes into iv_sub_image, the same view whose taps were
                    // registered as a child click above.
                    ImageLoader.getInstance().load(user.getHead_url())
                            .with(mContext)
                            .into(helper != null ? helper.getView(R.id.iv_sub_image) : null);
                }
            }
        }
    }

    /**
     * Replaces the adapter's data with the given list through setNewData; a null list makes the
     * Kotlin parameter check throw before anything changes.
     */
    public final void refresh(@NotNull List<? extends MomentsBean.DynamicBean> dynamic) {
        Intrinsics.checkParameterIsNotNull(dynamic, "dynamic");
        setNewData((List) dynamic);
    }
}
