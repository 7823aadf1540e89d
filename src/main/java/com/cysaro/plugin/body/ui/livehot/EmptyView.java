/*
 * A RelativeLayout that replaces the children it was inflated with by the centred image-and-text
 * block from empty_view_layout, and lets callers choose a no-network, refresh or no-data message.
 * setNoDataType also makes the whole view clickable through one EmptyViewRetryListener built on
 * this view. The RetryListener stored by setOnClickForEmptyView can be read through the static
 * getListener.
 */
package com.cysaro.plugin.body.ui.livehot;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysaro.plugin.R;

import plugin.hall.EmptyViewRetryListener;

public class EmptyView extends RelativeLayout {
    public static final int TYPE_NO_DATA = 1;//没有数据的view
    public static final int TYPE_NO_NET = 2;//没有网络的view
    public static final int TYPE_REFRESH = 3;//刷新的view

    public ImageView imageView = null;
    public TextView textView = null;
    public RetryListener mListener = null;
    /**
     * Created once per view and reused each time setNoDataType installs it as the click listener.
     */
    public View.OnClickListener clickListener = new EmptyViewRetryListener(this);

    public EmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmptyView(Context context) {
        super(context);
    }

    @Override   //在填充布局完毕后回调
    public void onFinishInflate() {
        super.onFinishInflate();
        // Children declared inside the tag in XML are dropped, so only the inflated block is
        // shown.
        if (getChildCount() > 0) {
            removeAllViews();
        }
        // With a null root the inflated LinearLayout gets its size and centring from the params
        // built next, not from its XML.
        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.empty_view_layout, null);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT);

        linearLayout.setLayoutParams(params);
        addView(linearLayout);

        // imageView and textView stay null until this runs, which the framework does after
        // inflating the view from XML; every setter below depends on it.
        imageView = (ImageView) linearLayout.findViewById(R.id.empty_view_img);
        textView = (TextView) linearLayout.findViewById(R.id.empty_view_tv);
    }

    public void setImageResource(int resId) {
        imageView.setImageResource(resId);
    }

    public void setNoDataType(int type) {
        // Shows an image again if setShowOrHideImg(false) hid it, since every message type is
        // shown with its image.
        if (imageView.getVisibility() == GONE) {
            imageView.setVisibility(VISIBLE);
        }
        switch (type) {
            case TYPE_NO_NET:
                setText(getResources().getString(R.string.not_web));
                break;
            case TYPE_REFRESH:
                setText(getResources().getString(R.string.refresh));
                break;
            // Any type other than TYPE_NO_NET or TYPE_REFRESH, including TYPE_NO_DATA, shows the
            // no-data retry text.
            default:
                setText(getResources().getString(R.string.not_data_retry));
                break;
        }
        setOnClickListener(clickListener);
    }

    public static RetryListener getListener(EmptyView emptyView) {
        return emptyView.mListener;
    }

    public void setOnClickForEmptyView(RetryListener listener) {
        this.mListener = listener;
    }

    public void setShowOrHideImg(boolean visible) {
        imageView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setText(String hint) {
        textView.setText(hint);
    }

    public void setTextColor(int color) {
        textView.setTextColor(color);
    }

    public void setText(int res) {
        // getText keeps any styling in the string resource, which a plain String would lose.
        textView.setText(getContext().getResources().getText(res));
    }

    public interface RetryListener {
        void onRetry();
    }
}
