/*
 * Carries out an ImageLoader request with Glide. It builds RequestOptions from whichever
 * placeholder and error resource ids were set, then loads the source into the target view.
 */
package com.valleza.indin.widget.imageloader;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * ImageLoader 的 Glide 实现
 * Without a context given through with(...), the target view's context is used.
 */
public final class GlideLoader implements ImageLoader.LoaderStrategy {

    @Override
    public void loadImage(ImageLoader.LoaderOptions options) {
        // A null context falls back to the view's own, so targetView must already be set; into()
        // sets it before the request reaches here.
        Context context = options.context != null ? options.context : options.targetView.getContext();
        RequestOptions requestOptions = new RequestOptions();
        if (options.placeholderResId != 0) {
            requestOptions = requestOptions.placeholder(options.placeholderResId);
        }
        if (options.errorResId != 0) {
            requestOptions = requestOptions.error(options.errorResId);
        }
        Glide.with(context).load(options.source).apply(requestOptions).into(options.targetView);
    }
}
