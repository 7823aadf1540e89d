/*
 * A process-wide entry point for image requests. load() starts a LoaderOptions for a url or Uri,
 * the chained setters fill it in, and into() stores the view and passes the whole request to the
 * one LoaderStrategy held by the singleton. A strategy must be set with setGlobalImageLoader
 * before the first into(), or the request throws.
 */
package com.valleza.indin.widget.imageloader;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

/**
 * 图片加载的统一入口
 * load(...) builds the options of one request; into(...) hands them to the global loader set at
 * start-up (App sets a GlideLoader).
 */
public final class ImageLoader {

    private static final ImageLoader INSTANCE = new ImageLoader();

    /**
     * Replaced by each setGlobalImageLoader call, and every later into() goes to the newest
     * strategy.
     */
    private LoaderStrategy globalLoader;

    private ImageLoader() {
    }

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    public void setGlobalImageLoader(LoaderStrategy loader) {
        this.globalLoader = loader;
    }

    public LoaderOptions load(String url) {
        return new LoaderOptions(url);
    }

    public LoaderOptions load(Uri uri) {
        return new LoaderOptions(uri);
    }

    void loadOptions(LoaderOptions options) {
        // A request made before any strategy is set throws instead of being dropped.
        if (globalLoader == null) {
            throw new IllegalStateException("No global image loader: call setGlobalImageLoader first");
        }
        globalLoader.loadImage(options);
    }

    /**
     * 具体的加载实现
     */
    public interface LoaderStrategy {
        void loadImage(LoaderOptions options);
    }

    /**
     * 一次加载的参数: source (url String or Uri), context, placeholder and error images (0 = none), target view
     */
    public static final class LoaderOptions {
        public final Object source;
        public Context context;
        public int placeholderResId;
        public int errorResId;
        public ImageView targetView;

        LoaderOptions(Object source) {
            this.source = source;
        }

        public LoaderOptions with(Context context) {
            this.context = context;
            return this;
        }

        public LoaderOptions placeholder(int resId) {
            this.placeholderResId = resId;
            return this;
        }

        public LoaderOptions error(int resId) {
            this.errorResId = resId;
            return this;
        }

        public void into(ImageView imageView) {
            // into() ends the chain and sends the request at once, so setters called afterwards do
            // not affect that load.
            this.targetView = imageView;
            ImageLoader.getInstance().loadOptions(this);
        }
    }
}
