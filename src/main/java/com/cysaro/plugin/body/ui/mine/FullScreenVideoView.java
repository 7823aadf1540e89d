/*
 * A VideoView whose measured size can be fixed from outside: once setMeasure stores a positive
 * width and height, onMeasure reports exactly that size and ignores the parent's constraints, and
 * until then it falls back to a size taken from the width spec.
 */
package com.cysaro.plugin.body.ui.mine;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.VideoView;

public class FullScreenVideoView extends VideoView {
    public int width;
    public int height;
    public FullScreenVideoView(Context context) {
        super(context);
    }

    public FullScreenVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FullScreenVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Without an explicit size, the view is measured as a square of the available width
        int w = View.MeasureSpec.getSize(widthMeasureSpec);
        int h = View.MeasureSpec.getSize(widthMeasureSpec);
        // Both stored values must be positive, so leaving either at its default 0 keeps the
        // fallback size.
        if (width > 0 && height > 0) {
            w = width;
            h = height;
        }
        this.setMeasuredDimension(w, h);
    }

    /**
     * Only stores the values and does not request a layout, so the new size is applied on the next
     * measure pass.
     */
    public void setMeasure(int with, int height) {
        this.width = with;
        this.height = height;
    }
}
