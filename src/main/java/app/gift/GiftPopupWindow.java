/*
 * Builds and drives a focusable gift-picking popup: a Builder collects layout, size and animation,
 * and build() hands them to the constructor, which inflates the layout, sets up a horizontal gift
 * list and a send button, then clears the shared static context. Taps on a gift or on send go to
 * the listener from setListener, while setCoinBalance and refreshData update the balance text and
 * gift list. The constructor needs the static context set, which build() does just before it.
 */
package app.gift;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valleza.indin.R;
import com.valleza.indin.model.entity.GiftBean;
import com.valleza.indin.module.gift.GiftAdapter;

import java.util.List;

public class GiftPopupWindow {
    /**
     * Shared by every instance; set by the Builder and by build(), and null again once a popup's
     * constructor returns.
     */
    public static Context mContext;
    public GiftAdapter adapter;
    public View contentView;
    /**
     * Null until setListener is called, and gift and send taps are ignored meanwhile.
     */
    public GiftPopupListener mListener;
    public PopupWindow mPopupWindow;
    public TextView tvCoinBalance;
    public RecyclerView grv_pagegift;
    public TextView tv_send;

    /**
     * Inflates the layout with the static context that the Builder set. A non-null
     * background together with outside touch lets taps outside the popup dismiss it, and focus
     * lets it receive key events.
     */
    public GiftPopupWindow(Builder builder) {
        this.contentView = LayoutInflater.from(mContext).inflate(builder.layoutId, null);
        // Width and height stay 0 when the Builder setters are not called.
        this.mPopupWindow = new PopupWindow(this.contentView, builder.width, builder.height);
        this.mPopupWindow.setOutsideTouchable(true);
        // Color 0 is fully transparent, so this drawable adds nothing visible.
        this.mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
        this.mPopupWindow.setFocusable(true);
        this.mPopupWindow.setAnimationStyle(builder.animationStyle);
        initViews(this.contentView);
        // Must follow initViews, which still reads mContext for the list's layout manager.
        mContext = null;
    }


    private void initViews(View contentView) {
        this.tvCoinBalance = (TextView) contentView.findViewById(R.id.tv_coin_balance);
        this.tv_send = (TextView) contentView.findViewById(R.id.tv_send);
        this.grv_pagegift = (RecyclerView) contentView.findViewById(R.id.grv_pagegift);
        this.tvCoinBalance = (TextView) contentView.findViewById(R.id.tv_coin_balance);


        // Lays the gifts out in one horizontal, non-reversed row.
        this.grv_pagegift.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        this.adapter = new GiftAdapter(R.layout.item_gift);
        this.grv_pagegift.setAdapter(adapter);

        // The lambda's adapter parameter is the adapter that fired the click and hides the field
        // of the same name; position is that adapter's item position.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            if (this.mListener != null) {
                mListener.onGiftItemClickListener(position, adapter);
            }
        });

        this.tv_send.setOnClickListener((View view) -> {
            if (this.mListener != null) {
                this.mListener.onSendGiftListener();
            }
        });
    }


    /**
     * 设置窗口内控件的点击事件
     */
    public void setOnClickListener(int viewId, View.OnClickListener listener) {
        View view = findViewInContent(viewId);
        view.setOnClickListener(listener);
    }

    public View findViewInContent(int viewId) {
        // Returns null only when there is no PopupWindow; otherwise the id is looked up in the
        // inflated layout.
        return mPopupWindow != null ? contentView.findViewById(viewId) : null;
    }

    public boolean isShowing() {
        return mPopupWindow.isShowing();
    }

    /**
     * 更新popwindow中的礼物余额
     *
     * @param coinBalance
     */
    public void setCoinBalance(String coinBalance) {
        // A null text or a missing balance view leaves the current text unchanged.
        if (this.tvCoinBalance != null && coinBalance != null) {
            this.tvCoinBalance.setText(coinBalance);
        }
    }

    /**
     * Each show method does nothing without a PopupWindow and returns this for chaining.
     */
    public GiftPopupWindow showAsDropDown(View Parent, int xoff, int yoff, int gravity) {
        if (mPopupWindow != null) {
            mPopupWindow.showAsDropDown(Parent, xoff, yoff, gravity);
        }
        return this;
    }

    public GiftPopupWindow showAsDropDown(View Parent) {
        if (mPopupWindow != null) mPopupWindow.showAsDropDown(Parent);
        return this;
    }

    public GiftPopupWindow showAtLocation(View Parent, int gravity, int x, int y) {
        if (mPopupWindow != null) mPopupWindow.showAtLocation(Parent, gravity, x, y);
        return this;
    }

    /**
     * 关闭弹出框
     */
    public void dismiss() {
        // Only a showing popup is dismissed, so repeated calls do nothing.
        if (mPopupWindow != null && mPopupWindow.isShowing()) mPopupWindow.dismiss();
    }


    /**
     * 礼物条目点击及发送按钮的回调
     */
    public interface GiftPopupListener {
        void onGiftItemClickListener(int position, BaseQuickAdapter adapter);

        void onSendGiftListener();
    }

    public void setListener(GiftPopupListener listener) {
        this.mListener = listener;
    }

    public void refreshData(List<GiftBean.PresentListBean> list) {
        // Null or empty lists are ignored, so this cannot clear the gift list; the adapter keeps
        // its previous items.
        if (this.adapter != null && list != null && list.size() > 0)
            adapter.refresh(list);
    }


    /**
     * 保存静态Context，供加载布局使用
     */
    public static Context setContext(Context context) {
        // The context lives in one static field shared by all instances, set by each build and
        // cleared once the popup is constructed.
        GiftPopupWindow.mContext = context;
        return context;
    }


    public static class Builder {
        public int width;
        public int height;
        public int animationStyle;
        public int layoutId;
        private final Context context;

        public Builder(final Context context) {
            this.context = context;
            setContext(context);
        }

        /**
         * 设置要显示布局的layout
         */
        public Builder setContentView(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        /**
         * 设置窗口宽度
         */
        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        /**
         * 设置窗口高度
         */
        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        /**
         * 窗口动画
         */
        public Builder setAnimationStyle(int animationStyle) {
            this.animationStyle = animationStyle;
            return this;
        }

        public GiftPopupWindow build() {
            // Stores this builder's context again, since another Builder or an earlier build may
            // have replaced or cleared it. Example: Builder A and then B are created, B.build()
            // clears the field, and A.build() puts A's context back.
            setContext(context);
            return new GiftPopupWindow(this);
        }
    }
}
