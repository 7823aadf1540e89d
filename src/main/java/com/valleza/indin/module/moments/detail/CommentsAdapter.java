/*
 * Fills each comment row with the comment's time, author name and text, then loads the author's
 * avatar into the header image. The text is masked unless UserData reports a VIP user.
 */
package com.valleza.indin.module.moments.detail;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valleza.indin.R;
import com.valleza.indin.model.entity.MyStatusBean;
import com.valleza.indin.widget.imageloader.ImageLoader;

import app.core.UserData;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CommentsAdapter extends BaseQuickAdapter<MyStatusBean.DynamicBean.CommentBean, BaseViewHolder> {


    public CommentsAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Replaces the whole list with the given comments through setNewData. The raw List cast is
     * needed because the wildcard element type does not match the adapter's declared item type.
     */
    public final void refresh(@NotNull List<? extends MyStatusBean.DynamicBean.CommentBean> data) {
        setNewData((List) data);
    }

    @Override
    public void convert(@Nullable BaseViewHolder helper, @Nullable MyStatusBean.DynamicBean.CommentBean item) {
        if (item != null) {
            if (helper != null) {
                BaseViewHolder tvTime = helper.setText(R.id.tv_time, item.getCreate_time());
                if (tvTime != null) {
                    BaseViewHolder name = tvTime.setText(R.id.tv_user, item.getName());
                    if (name != null) {
                        // Non-VIP viewers get a fixed row of asterisks, so this adapter never puts
                        // the real content in the view for them.
                        name.setText(R.id.tv_content, UserData.Companion.isVip() ? item.getContent() : "*********");
                    }
                }
            }
            // A null holder leaves the view null, so the avatar load is skipped. A null item skips
            // the whole row.
            ImageView view;
            if (helper != null) {
                view = (ImageView) helper.getView(R.id.rv_header);
            } else {
                view = null;
            }
            if (view != null) {
                ImageLoader instance = ImageLoader.getInstance();
                instance.load(item.getHead_url()).with(this.mContext).into(view);
            }
        }
    }
}
