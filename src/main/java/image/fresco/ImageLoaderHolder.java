/*
 * Holds one shared loader, created on first use through the nested holder class. init builds a
 * FrescoImageLoader, which also initializes Fresco, while setImageLoader accepts any
 * implementation; whichever ran last replaces the loader. View arguments go to a raw-typed loader,
 * so a view type the loader does not accept shows up as a ClassCastException from that loader.
 */
package image.fresco;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import java.io.File;

/**
 * Single access point that forwards to one ViewImageLoader. Every forwarding call throws until init
 * or setImageLoader has run.
 */
public final class ImageLoaderHolder {

    private ViewImageLoader imageLoader;

    private static class SingletonHolder {
        private static ImageLoaderHolder INSTANCE = new ImageLoaderHolder();
    }

    public static ImageLoaderHolder getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Throws IllegalArgumentException, not IllegalStateException, so callers must catch that type.
     */
    private void ensureInitialized() {
        if (imageLoader == null) {
            throw new IllegalArgumentException("imageLoader加载器没有初始化！");
        }
    }

    public void setImageLoader(@NonNull ViewImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public void init(@NonNull Context context, @NonNull ImageConfig config) {
        this.imageLoader = new FrescoImageLoader(context, config);
    }

    public void displayImageAnimated(View draweeView, String imgUrl) {
        ensureInitialized();
        imageLoader.displayImageAnimated(draweeView, imgUrl);
    }

    public void displayImage(View draweeView, String imgUrl) {
        ensureInitialized();
        imageLoader.displayImage(draweeView, imgUrl);
    }

    public void displayImageResized(View draweeView, String imgUrl, int width, int height) {
        ensureInitialized();
        imageLoader.displayImageResized(draweeView, imgUrl, width, height);
    }

    public void displayImageResizedAnimated(View draweeView, String imgUrl, int width, int height) {
        ensureInitialized();
        imageLoader.displayImageResizedAnimated(draweeView, imgUrl, width, height);
    }

    public ImageConfig getConfig() {
        ensureInitialized();
        return imageLoader.getConfig();
    }

    public void evictCache(String imgUrl) {
        ensureInitialized();
        imageLoader.evictCache(imgUrl);
    }

    public File getCachedFile(String path) {
        ensureInitialized();
        return imageLoader.getCachedFile(path);
    }

    public void clearAllCaches() {
        ensureInitialized();
        imageLoader.clearAllCaches();
    }

    /**
     * loadMode takes one of ViewImageLoader's LOADER_MODE constants; the Fresco loader returns an
     * empty string for combinations it does not handle.
     */
    public String buildUriFor(Object model, int loadMode) {
        ensureInitialized();
        return imageLoader.buildUri(model, loadMode);
    }
}
