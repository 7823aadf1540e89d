/*
 * Inflates a notice layout into this RelativeLayout once, from either constructor, keeps its
 * title, message and close views, and fills the two texts on setData. The layout is inflated
 * without a parent and then given full-width, wrap-content params before it is added.
 */
package com.cysaro.plugin.body.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysaro.plugin.R;

import org.json.JSONObject;

/**
 * Free-call notice panel: a title and a message taken from the data ("title", "content"), and a
 * close button that calls the close listener.
 */
public class FreeCallLayout extends RelativeLayout {
    public View rootView = null;
    public TextView titleView = null;
    public TextView contentView = null;
    public ImageView closeButton = null;

    public interface CloseListener {
        void onClose();
    }

    /**
     * Null until setCloseListener is called; a click with no listener does nothing.
     */
    public CloseListener mListener = null;

    public FreeCallLayout(Context context) {
        super(context);
        initViews();
    }

    public FreeCallLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Inflated with a null root, so the layout's own root parameters are dropped; the params
        // built above take their place.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.layout_free_call, null);
        titleView = (TextView) rootView.findViewById(R.id.free_call_title);
        contentView = (TextView) rootView.findViewById(R.id.free_call_content);
        closeButton = (ImageView) rootView.findViewById(R.id.free_call_close);
        // mListener is read at click time, so a listener set later still applies.
        closeButton.setOnClickListener(v -> {
            if (mListener != null)
                mListener.onClose();
        });
        rootView.setLayoutParams(params);
        this.addView(rootView);
    }

    public void setCloseListener(CloseListener listener) {
        this.mListener = listener;
    }

    public void setData(JSONObject data) {
        // A null object leaves the texts as they were.
        if (data == null) {
            return;
        }
        // optString does not throw on a missing key, so an absent field replaces the old text
        // rather than keeping it.
        titleView.setText(data.optString("title"));
        contentView.setText(data.optString("content"));
    }
}
