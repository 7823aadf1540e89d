package com.cysaro.plugin.body.utils.photoview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The plugin's full-size photo view: PhotoView's double-tap zoom, with the whole photo fitted
 * inside its bounds.
 */
public class PhotoView extends com.github.chrisbanes.photoview.PhotoView {

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }
}
