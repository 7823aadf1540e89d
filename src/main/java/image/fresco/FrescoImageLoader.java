/*
 * Implements the view loader on top of Fresco. Constructing it initializes Fresco with
 * FrescoConfigHelper's pipeline config, which the display and cache calls rely on. Display calls
 * build a request and a controller and set them on the view. An animated display of an http or
 * https URL attaches an ImageLoadListener, which calls back through the package-level static
 * accessors either to copy the loaded file from the disk cache into the config's cache directory
 * or to hand the URL to the configured downloader. Eviction and clearing remove pipeline entries
 * and files in that cache directory.
 */
package image.fresco;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import app.task.TaskManager;
import app.media.FileUtils;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.IOException;

public class FrescoImageLoader implements ViewImageLoader<SimpleDraweeView> {
    private final String TAG = FrescoImageLoader.class.getSimpleName();
    private ImageConfig mConfig;
    private Context mContext;

    public FrescoImageLoader(Context context, ImageConfig config) {
        mContext = context;
        mConfig = config;
        Fresco.initialize(mContext, FrescoConfigHelper.getInstance().buildPipelineConfig(mContext, config));

    }

    @Override
    public ImageConfig getConfig() {
        return mConfig;
    }

    @Override
    public void evictCache(String imageUrl) {
        // A null or empty URL returns at once.
        if(TextUtils.isEmpty(imageUrl)) return;
        Uri uri = null ;
        if (imageUrl.contains("file://")) {
            uri = Uri.parse(imageUrl);
        } else {
            String[] files = splitImageUrls(imageUrl);
            if (files != null && files.length > 0){
                uri = Uri.parse("file://" + mConfig.getCacheDir() + files[2]);
                Fresco.getImagePipeline().evictFromMemoryCache(Uri.parse(files[3]));
                Fresco.getImagePipeline().evictFromDiskCache(Uri.parse(files[3]));
            }
        }
        if (uri != null) {
            // Removes the URI from the memory and disk caches, then deletes the local file at its
            // path. A failed delete is printed, not thrown.
            Fresco.getImagePipeline().evictFromMemoryCache(uri);
            Fresco.getImagePipeline().evictFromDiskCache(uri);

            try {
                FileUtils.deleteFile(uri.getPath());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public File getCachedFile(String imgUrl) {
        // Calls the static lookup; returns null when neither disk cache holds the URL.
        return FrescoConfigHelper.getInstance().findCachedFile(imgUrl);
    }

    @Override
    public void clearAllCaches() {
        // Clears the pipeline's memory and disk caches, then deletes the cache directory that
        // CopyFileTask and the downloader fill.
        Fresco.getImagePipeline().clearCaches();
        FileUtils.deleteDirectory(mConfig.getCacheDir());
    }

    /**
     * Package-level accessors through which CopyFileTask and ImageLoadListener reach a given
     * loader's private state and methods.
     */
    static ImageConfig getConfig(FrescoImageLoader owner) {
        return owner.mConfig;
    }

    static String getTag(FrescoImageLoader owner) {
        return owner.TAG;
    }

    static Context getContext(FrescoImageLoader owner) {
        return owner.mContext;
    }

    static void cacheLocally(FrescoImageLoader owner, String remoteUrl) {
        owner.cacheFileLocally(remoteUrl);
    }

    static void downloadIfMissing(FrescoImageLoader owner, String remoteUrl) {
        owner.downloadHeadPhoto(remoteUrl);
    }

    /**
     * Builds a plain request with no rotation settings and no listener. Any exception while
     * parsing or building is printed, and the view keeps its old controller.
     */
    public static void loadImageInto(SimpleDraweeView simpleDraweeView, String imgUrl, int width, int height) {
        try {
            Uri uri = Uri.parse(imgUrl);
            ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri).build();
            DraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setOldController(simpleDraweeView.getController())
                    .setImageRequest(request).build();
            simpleDraweeView.setController(controller);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void displayImageAnimated(SimpleDraweeView simpleDraweeView, String imageUrl) {
        setImage(simpleDraweeView, imageUrl, 0, 0, true);
    }

    @Override
    public void displayImage(SimpleDraweeView draweeView, String imgUrl) {
        setImage(draweeView, imgUrl, 0, 0, false);
    }

    /**
     * An empty or null URL leaves the view untouched. If either size is zero, no resize is
     * applied.
     */
    private void setImage(SimpleDraweeView draweeView, String imgUrl, int width, int height, boolean isAnimated) {
        if (!TextUtils.isEmpty(imgUrl)) {
            ImageRequest request = FrescoConfigHelper.getInstance().buildResizedRequest(imgUrl, width, height);
            BaseControllerListener listener = null;
            if (isAnimated) {
                listener = createListener(imgUrl);
            }
            DraweeController controller = FrescoConfigHelper.getInstance()
                    .buildControllerWithListener(request, draweeView, listener);
            draweeView.setController(controller);
        }
    }

    private BaseControllerListener createListener(String imgUrl) {
        BaseControllerListener listener = null;
        if (imgUrl.contains("http://") || imgUrl.contains("https://")) {
            listener = new ImageLoadListener(this, imgUrl);
        }
        return listener;
    }

    /**
     * Submits the background copy only when the pipeline already holds the file on disk.
     */
    private void cacheFileLocally(String path) {
        File srcFile = FrescoConfigHelper.getInstance().findCachedFile(path);
        if (srcFile != null && srcFile.exists()) {
            TaskManager.getInstance().submitCallable(new CopyFileTask(this, path, srcFile));
        }
    }

    /**
     * Downloads only when the file name is non-empty, neither the plain nor the webp-named file
     * exists in the cache directory, and a downloader is configured.
     */
    private void downloadHeadPhoto(String path) {
        String fileName = FileUtils.getFileName(path);
        if (!TextUtils.isEmpty(fileName)
                && !new File(mConfig.getCacheDir() + fileName).exists()
                && !new File(mConfig.getCacheDir() + FileUtils.getWebpName(fileName)).exists() ) {
            if(mConfig.getDownloader() != null){
                mConfig.getDownloader().download(path);
                Logger.t(TAG).e("LoadHeadPhotoForHttp_success===>");
            }
        }
    }


    @Override
    public String buildUri(Object src, int loaderMode) {
        if (src instanceof String) {
            if (ViewImageLoader.LOADER_MODE_NETWORK == loaderMode) {
                return (String) src;
            } else if (ViewImageLoader.LOADER_MODE_FILE == loaderMode) {
                return "file://" + src;
            } else if (ViewImageLoader.LOADER_MODE_ASSET == loaderMode) {
                return "asset://" + src;
            }
        }else if (ViewImageLoader.LOADER_MODE_RES == loaderMode) {
            try {
                int resId = (int) src;
                return "res://" + mContext.getPackageName()+ "/"  + resId;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    @Override
    public void displayImageResized(SimpleDraweeView draweeView, String imgUrl, int width, int height) {
        setImage(draweeView, imgUrl,  width,  height,  false);
    }

    @Override
    public void displayImageResizedAnimated(SimpleDraweeView draweeView, String imgUrl, int width, int height) {
        setImage(draweeView, imgUrl,  width,  height,  true);
    }

    /**
     * Returns null for empty input, otherwise four entries: [1] and [3] are two URLs, and [0] and
     * [2] are their file names. Without '|' both URLs are the input. Two parts map to parts 0 and
     * 1, and more parts to parts 1 and 2; "a|" splits into one part, which serves as both.
     */
    private String[] splitImageUrls(String imgUrl){
        String[] files = null;
        if(!TextUtils.isEmpty(imgUrl)){
            if(!imgUrl.contains("|")){
                files = new String[4];
                files[1] = imgUrl;
                files[3] = imgUrl;
                files[0] = FileUtils.getFileName(imgUrl);
                files[2] = FileUtils.getFileName(imgUrl);
            }else{
                files = new String[4];
                // The bar is escaped because split takes a regular expression.
                String[] url = imgUrl.split("\\|");
                if(url.length == 2){
                    files[1] = url[0];
                    files[3] = url[1];
                }else if(url.length == 1){
                    files[1] = url[0];
                    files[3] = url[0];
                }else{
                    // With three or more parts the first is skipped: "x|a|b|c" uses a and b.
                    files[1] = url[1];
                    files[3] = url[2];
                }

                files[0] = FileUtils.getFileName(files[1]);
                files[2] = FileUtils.getFileName(files[3]);
            }
        }

            return files;
    }


}
