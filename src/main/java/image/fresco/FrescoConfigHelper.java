/*
 * Builds the Fresco pipeline configuration, the image requests and the controllers the loader
 * uses, and finds images already stored in the pipeline's disk caches. A lazily created shared
 * instance holds the memory cache sizing, which MemoryCacheParamsSupplier reads through a
 * package-level accessor whenever the pipeline asks for cache parameters. There are two disk
 * caches: a small-image cache in the app's cache directory and a main cache in the configured file
 * directory. The cache lookup reads the pipeline's global factory, so it works only after Fresco
 * has been initialized.
 */
package image.fresco;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import com.facebook.binaryresource.FileBinaryResource;
import com.facebook.cache.common.CacheKey;
import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.drawable.ProgressBarDrawable;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.interfaces.SimpleDraweeControllerBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.backends.okhttp.OkHttpImagePipelineConfigFactory;
import com.facebook.imagepipeline.cache.DefaultCacheKeyFactory;
import com.facebook.imagepipeline.common.ImageDecodeOptions;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.request.BasePostprocessor;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.io.File;

public final class FrescoConfigHelper {
    /**
     * Disk cache limits in bytes, each named by its size; SIZE_10_MB_LOW has the same value as
     * SIZE_10_MB and serves as the small cache's low-disk-space limit.
     */
    public static final int SIZE_50_MB = 52428800;
    public static final int SIZE_30_MB = 31457280;
    public static final int SIZE_20_MB = 20971520;
    public static final int SIZE_10_MB = 10485760;
    public static final int SIZE_10_MB_LOW = 10485760;
    public static final int SIZE_5_MB = 5242880;

    /**
     * Subdirectory names created under each disk cache's base directory: the main cache goes under
     * the configured file directory, the small cache under the app's cache directory.
     */
    public static final String MAIN_CACHE_DIR_NAME = "imagepipeline_cache";

    public static final String SMALL_CACHE_DIR_NAME = "small_cache";

    /**
     * Created on the first getInstance call and reused after that.
     */
    private static FrescoConfigHelper mInstance;

    /**
     * Passing zero for both sizes means no resize options are set, so the request keeps the
     * image's own size.
     */
    public ImageRequest buildRequest(String url) {
        return buildResizedRequest(url, 0, 0);
    }

    /**
     * Auto-rotation follows the image metadata, and a full network fetch is allowed. Resizing
     * applies only when both sizes are non-zero, so width 100 with height 0 loads the image
     * unresized.
     */
    public ImageRequest buildResizedRequest(String url, int width, int height) {
        ImageRequestBuilder builder  = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                .setAutoRotateEnabled(true)
                .setLowestPermittedRequestLevel(ImageRequest.RequestLevel.FULL_FETCH);
        if (width != 0 && height != 0) {
           builder.setResizeOptions(new ResizeOptions(width, height));
        }
        return builder.build();
    }

    /** The implementation of memory cache size algorithm. */
    private int getMaxCacheSize() {
        final int MAX_HEAP_SIZE = (int) Runtime.getRuntime().maxMemory();
        final int MAX_MEMORY_CACHE_SIZE;
        // Chooses the memory cache budget by heap tier: fixed values for the two smaller tiers;
        // for larger heaps, a fixed value on Gingerbread or older and a quarter of the heap
        // otherwise. For example, a 200000000-byte heap gives 50000000.
        if (MAX_HEAP_SIZE < 33554432)
            MAX_MEMORY_CACHE_SIZE = 4194304;
        else if (MAX_HEAP_SIZE >= 33554432 && MAX_HEAP_SIZE < 67108864)
            MAX_MEMORY_CACHE_SIZE = 6291456;
        else {
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD) {
                MAX_MEMORY_CACHE_SIZE = 8388608;
            } else {
                MAX_MEMORY_CACHE_SIZE = MAX_HEAP_SIZE / 4;
            }
        }
        return MAX_MEMORY_CACHE_SIZE;
    }

    /**
     * Package-level bridge that lets MemoryCacheParamsSupplier read the private sizing; each call
     * checks the heap and API level again.
     */
    static int getMaxCacheSizeOf(FrescoConfigHelper owner) {
        return owner.getMaxCacheSize();
    }

    /**
     * The hierarchy shows a progress bar while loading and clips the image to a circle.
     */
    public static GenericDraweeHierarchy createPlaceholderHierarchy(Context context) {
        return new GenericDraweeHierarchyBuilder(context.getResources())
                .setProgressBarImage(new ProgressBarDrawable())
                .setRoundingParams(RoundingParams.asCircle())
                .build();
    }

    /**
     * Each disk cache gets three limits (normal, low disk space, very low disk space), and the
     * pipeline picks one of them.
     */
    private ImagePipelineConfig createPipelineConfig(Context context, ImageConfig config) {
        MemoryCacheParamsSupplier cacheParamsSupplier = new MemoryCacheParamsSupplier(this);
        DiskCacheConfig smallImageFileCacheConfig = DiskCacheConfig.newBuilder(context)
                .setBaseDirectoryPath(context.getApplicationContext().getCacheDir())
                .setBaseDirectoryName(SMALL_CACHE_DIR_NAME)
                .setMaxCacheSize(SIZE_20_MB)
                .setMaxCacheSizeOnLowDiskSpace(SIZE_10_MB_LOW)
                .setMaxCacheSizeOnVeryLowDiskSpace(SIZE_5_MB)
                .build();
        // A null file directory makes the File constructor throw a NullPointerException.
        DiskCacheConfig mainImageFileCacheConfig = DiskCacheConfig.newBuilder(context)
                .setBaseDirectoryPath(new File(config.getFileDir()))
        .setBaseDirectoryName(MAIN_CACHE_DIR_NAME)
                .setMaxCacheSize(SIZE_50_MB)
                .setMaxCacheSizeOnLowDiskSpace(SIZE_30_MB)
                .setMaxCacheSizeOnVeryLowDiskSpace(SIZE_10_MB)
                .build();
        ImagePipelineConfig imagePipelineConfig = null;
        // When the config has an OkHttp client, the pipeline fetches through it; otherwise the
        // default fetcher is used. Both branches share downsampling, the memory cache supplier and
        // both disk caches.
        if (config.getOkHttpClient() != null) {
            imagePipelineConfig = OkHttpImagePipelineConfigFactory
                    .newBuilder(context, config.getOkHttpClient())
                    .setDownsampleEnabled(true)
                    .setBitmapMemoryCacheParamsSupplier(cacheParamsSupplier)
                    .setMainDiskCacheConfig(mainImageFileCacheConfig)
                    .setSmallImageDiskCacheConfig(smallImageFileCacheConfig)
                    .build();
        } else {
            imagePipelineConfig = ImagePipelineConfig.newBuilder(context)
                    .setDownsampleEnabled(true)
                    .setBitmapMemoryCacheParamsSupplier(cacheParamsSupplier)
                    .setMainDiskCacheConfig(mainImageFileCacheConfig)
                    .setSmallImageDiskCacheConfig(smallImageFileCacheConfig)
                    .build();
        }
        return imagePipelineConfig;
    }

    /**
     * FrescoImageLoader's constructor calls this and passes the result to Fresco.initialize.
     */
    public ImagePipelineConfig buildPipelineConfig(Context context, ImageConfig config) {
        return createPipelineConfig(context, config);
    }

    public DraweeController buildController(ImageRequest request, SimpleDraweeView draweeView) {
        return buildControllerWithListener(request, draweeView, null);
    }

    /**
     * Passing the view's current controller lets Fresco reuse it. Animations start on their own, a
     * failed load can be retried by tapping, and a null listener means no callbacks.
     */
    public DraweeController buildControllerWithListener(ImageRequest request, SimpleDraweeView draweeView, BaseControllerListener listener) {
       return Fresco.newDraweeControllerBuilder()
                .setAutoPlayAnimations(true)
                .setControllerListener(listener)
                .setImageRequest(request)
                .setOldController(draweeView.getController())
                .setTapToRetryEnabled(true)
                .build();
    }

    /**
     * Builds the same encoded cache key the pipeline uses for this URI, checks the main disk cache
     * first and the small-image cache second, and returns null when neither holds the key.
     */
    public static File findCachedFile(String localPath) {
        DefaultCacheKeyFactory keysFactory = DefaultCacheKeyFactory.getInstance();
        CacheKey cacheKey = keysFactory.getEncodedCacheKey(ImageRequest.fromUri(Uri.parse(localPath)), null);
        File cachedFile = null ;
        if (cacheKey != null) {
            if (ImagePipelineFactory.getInstance().getMainFileCache().hasKey(cacheKey)) {
                FileBinaryResource resource = (FileBinaryResource) ImagePipelineFactory.getInstance()
                        .getMainFileCache().getResource(cacheKey);
                cachedFile = resource.getFile();
            } else if (ImagePipelineFactory.getInstance().getSmallImageFileCache().hasKey(cacheKey)) {
                FileBinaryResource resource = (FileBinaryResource) ImagePipelineFactory.getInstance()
                        .getSmallImageFileCache().getResource(cacheKey);
                cachedFile = resource.getFile();
            }
        }
        return cachedFile ;
    }

    /**
     * 是否使用最近帧预留为预览
     */
    public static ImageDecodeOptions getImageDecodeOptions() {
        // Animated images use their last frame as the preview.
        return ImageDecodeOptions.newBuilder().setUseLastFrameForPreview(true).build();
    }

    /**
     * Uses the same source settings as buildResizedRequest, but with no resize and with a
     * postprocessor applied to the decoded bitmap.
     */
    public ImageRequest buildPostprocessedRequest(String url, BasePostprocessor postprocessor) {
        return ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                .setAutoRotateEnabled(true)
                .setLowestPermittedRequestLevel(ImageRequest.RequestLevel.FULL_FETCH)
                .setPostprocessor(postprocessor)
                .build();
    }

    /**
     * Sets the URI, caller context and old controller on the given builder and returns that same
     * builder for more chaining.
     */
    public static SimpleDraweeControllerBuilder applyCommonConfig(SimpleDraweeControllerBuilder builder, Uri uri, Object tag,  DraweeController oldController) {
        return builder
                .setUri(uri)
                .setCallerContext(tag)
                .setOldController(oldController);

    }

    public static FrescoConfigHelper getInstance() {
        if (mInstance == null) mInstance = new FrescoConfigHelper();
        return mInstance;
    }

}
