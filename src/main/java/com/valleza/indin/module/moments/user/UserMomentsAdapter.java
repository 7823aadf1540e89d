/*
 * Binds each moment entry to its list row: the post image, text, like and comment counts, time,
 * and the poster's avatar, name, age, sex badge and distance. refresh hands the whole list to the
 * base adapter, which then calls convert for each row it shows. convert uses setImage for every
 * picture it loads. Taps on the like icon are reported through the base adapter's child-click
 * mechanism rather than handled here.
 */
package com.valleza.indin.module.moments.user;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valleza.indin.R;
import com.valleza.indin.model.entity.MyStatusBean;
import com.valleza.indin.widget.imageloader.ImageLoader;

import java.util.Arrays;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class UserMomentsAdapter extends BaseQuickAdapter<MyStatusBean.DynamicBean, BaseViewHolder> {

    public UserMomentsAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Loads url into imageView through the shared ImageLoader bound to the adapter's context. When
     * resId is given it serves as both the placeholder and the error image; with null, neither is
     * set.
     */
    private void setImage(String url, ImageView imageView, Integer resId) {
        ImageLoader.LoaderOptions options = ImageLoader.getInstance().load(url).with(mContext);
        if (resId != null) {
            options.placeholder(resId).error(resId);
        }
        options.into(imageView);
    }

    /**
     * Replaces the whole list via setNewData. The cast only changes the static type of the
     * wildcard list.
     */
    public void refresh(@NotNull List<? extends MyStatusBean.DynamicBean> dynamic) {
        setNewData((List<MyStatusBean.DynamicBean>) dynamic);
    }

    @Override
    public void convert(@Nullable BaseViewHolder helper, @Nullable MyStatusBean.DynamicBean item) {
        if (helper == null) return;
        // Registered before the null item check, so the like icon reports clicks on every row.
        helper.addOnClickListener(R.id.iv_zan);
        if (item != null) {
            ImageView imageView = helper.getView(R.id.iv_image);
            // Hidden only when there is neither a single image URL nor any list entry; for
            // example, an empty img with a one-entry list still shows the view.
            if (TextUtils.isEmpty(item.getImg()) && (item.getImg_file_list() == null || item.getImg_file_list().size() <= 0)) {
                imageView.setVisibility(View.GONE);
            } else {
                imageView.setVisibility(View.VISIBLE);
                // Type 0 loads the single img URL and type 1 loads the first list entry's URL; any
                // other type keeps the view visible but loads nothing.
                switch (item.getDynamic_type()) {
                    case 0:
                        setImage(item.getImg(), helper.getView(R.id.iv_image), null);
                        break;
                    case 1:
                        List<MyStatusBean.DynamicBean.ImgFileListBean> imgFileList = item.getImg_file_list();
                        MyStatusBean.DynamicBean.ImgFileListBean imgFileListBean = imgFileList != null && !imgFileList.isEmpty() ? imgFileList.get(0) : null;
                        setImage(imgFileListBean != null ? imgFileListBean.getImg_url() : null, helper.getView(R.id.iv_image), null);
                        break;
                    default:
                        break;
                }
            }
            helper.setText(R.id.tv_content, item.getContent());
            helper.setText(R.id.tv_zan_num, String.valueOf(item.getZan_no()));
            helper.setText(R.id.tv_comment_num, String.valueOf(item.getComment_no()));
            helper.setText(R.id.tv_dynamic_time, item.getCreate_time());
            ((ImageView) (helper.getView(R.id.iv_zan))).setEnabled(!item.isIs_zan());

            if (item != null) {
                MyStatusBean.DynamicBean.UserBean user = item.getUser();
                if (user != null) {
                    // The avatar falls back to header_default while loading and on error, unlike
                    // the post image, which has no fallback.
                    setImage(user.getHead_url(), helper.getView(R.id.civ_header), R.drawable.header_default);
                    helper.setText(R.id.tv_name, user.getName());
                    helper.setText(R.id.tv_age, String.valueOf(user.getAge()));
                    View viewAnchor = helper.getView(R.id.view_anchor_sex_age);
                    ImageView ivSex = helper.getView(R.id.iv_anchor_sex);
                    // Sex value 1 gets the male badge; any other value falls to the female badge.
                    if (user.getSex() == 1) {
                        viewAnchor.setBackgroundResource(R.drawable.x_yh_icon_sex_man_b);
                        ivSex.setImageResource(R.drawable.icon_sex_man);
                    } else {
                        viewAnchor.setBackgroundResource(R.drawable.x_yh_icon_sex_woman_b);
                        ivSex.setImageResource(R.drawable.icon_sex_woman);
                    }
                    // Distance is divided by 1000 and shown with two decimals in the default
                    // locale, so a distance of 1500.0 gives 1.50km.
                    Object[] args = new Object[]{user.getDistance() / 1000};
                    String distanceText = String.format("%.2f", Arrays.copyOf(args, args.length));
                    helper.setText(R.id.tv_distance, distanceText + "km");
                }
            }
        }
    }
}
