/*
 * Binds each follower or followed person to one list row: name, age, a sex badge, the avatar and a
 * follow button whose text and selected state show the person's follow status. The follow button
 * is registered for child clicks, so taps on it reach the item-child listener set by the owning
 * screen.
 */
package com.valleza.indin.module.follow;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valleza.indin.R;
import com.valleza.indin.model.entity.FollowBean;
import com.valleza.indin.widget.imageloader.ImageLoader;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FollowAdapter extends BaseQuickAdapter<FollowBean.PersonsBean, BaseViewHolder> {
    /**
     * Replaces the adapter's whole list with the given persons, used for a first page or a
     * refresh.
     */
    public final void refresh(@NotNull List<? extends FollowBean.PersonsBean> data) {
        this.setNewData((List) data);
    }

    @Override
    public void convert(@Nullable BaseViewHolder helper, @Nullable FollowBean.PersonsBean item) {
        // A null holder or item leaves the row as it was bound before.
        if (item != null && helper != null) {
            helper.setText(R.id.tv_nickname, item.getName());
            helper.setText(R.id.tv_age, String.valueOf(item.getAge()));
            View sex_bg = helper.getView(R.id.layout_sex);
            View sexIcon = helper.getView(R.id.iv_sex);
            // Only a sex value of 1 gets the male badge; every other value, including 0, gets the
            // female badge.
            if (item.getSex() == 1) {
                sex_bg.setBackgroundResource(R.drawable.x_yh_icon_sex_man_b);
                ((ImageView)sexIcon).setImageResource(R.drawable.icon_sex_man);
            } else {
                sex_bg.setBackgroundResource(R.drawable.x_yh_icon_sex_woman_b);
                ((ImageView)sexIcon).setImageResource(R.drawable.icon_sex_woman);
            }

            ImageLoader.getInstance().load(item.getHead_url()).with(this.mContext).into(helper.getView(R.id.iv_header));
            TextView tvAttention = (TextView)helper.getView(R.id.tv_attention);
            // Status 0 shows the cancel-follow text with the button selected; any other status
            // shows the add-follow text unselected.
            if (item.getFollow_status() == 0) {
                tvAttention.setText(this.mContext.getString(R.string.follow_cancel_follow));
                tvAttention.setSelected(true);
            } else {
                tvAttention.setText(this.mContext.getString(R.string.follow_add_follow));
                tvAttention.setSelected(false);
            }

            // Child clicks on this view go to the listener passed to setOnItemChildClickListener.
            helper.addOnClickListener(R.id.tv_attention);
        }

    }

    public FollowAdapter(int layoutResId) {
        super(layoutResId);
    }
}
