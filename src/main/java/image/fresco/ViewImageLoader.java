/*
 * Display and cache contract for loaders bound to a view type. The mode constants choose how
 * buildUri turns a source into a URI.
 */
package image.fresco;

import android.view.View;

import java.io.File;

public interface ViewImageLoader<T extends View> {

    /** 网络地址url */
    int LOADER_MODE_NETWORK = 0;
    /** 本地或网络缓存 */
    int LOADER_MODE_FILE = 1;
    /** 资源目录 */
    int LOADER_MODE_RES = 2;
    /** asset 目录*/
    int LOADER_MODE_ASSET = 3;

    void displayImage(T draweeView, String imgUrl);

    void displayImageResized(T draweeView, String imgUrl, int width, int height);

    void displayImageAnimated(T draweeView, String imgUrl);

    void displayImageResizedAnimated(T draweeView, String imgUrl, int width, int height);


    ImageConfig getConfig();

    void evictCache(String imgUrl);

    /***
     * 根据图片网络地址拿到磁盘缓存文件
     */
    File getCachedFile(String path);

    /** 清空所有缓存 */
    void clearAllCaches();

    /**
     * src is a String in network, file and asset modes and an Integer resource id in resource
     * mode.
     */
    String buildUri(Object  src, int loadMode);
}
