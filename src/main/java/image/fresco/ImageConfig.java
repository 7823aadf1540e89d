/*
 * Holds the image loader's settings: the base directory of the main disk cache, the directory for
 * locally copied files, an optional OkHttp client and an optional downloader. Its constructor is
 * private, so an ImageConfig is made only by ImageConfigBuilder.create, and it reads straight from
 * that builder. Later builder setter calls and setCacheDir therefore change values shared by every
 * holder of the config.
 */
package image.fresco;

import com.squareup.okhttp.OkHttpClient;

public class ImageConfig {
    private ImageConfigBuilder mBuilder;
    private ImageConfig(ImageConfigBuilder builder) {
        this.mBuilder = builder;
    }

    public String getFileDir() {
        return mBuilder.fileDir;
    }

    public OkHttpClient getOkHttpClient() {
        return mBuilder.okHttpClient;
    }

    public String getCacheDir() {
        return mBuilder.cacheDir;
    }

    public void setCacheDir(String cacheDir) {
        mBuilder.cacheDir = cacheDir;
    }

    public CacheDownloader getDownloader() {
        return mBuilder.downloader;
    }

    /**
     * FrescoImageLoader calls this with the image URL when an animated network load fails or
     * finishes without image info and neither cached file name exists.
     */
    public interface CacheDownloader {
        /**
         * 下载图片到目录中
         */
        void download(String imgUrl);
    }
    public static class ImageConfigBuilder {
        private String fileDir;//图片缓存目录
        private CacheDownloader downloader;//图片下载器
        private String cacheDir;//文件缓存目录
        private OkHttpClient okHttpClient;

        public ImageConfig create() {
            return new ImageConfig( this);
        }

        public ImageConfigBuilder setFileDir(String fileDir) {
            this.fileDir = fileDir;
            return this;
        }

        public ImageConfigBuilder setDownloader(CacheDownloader downloader) {
            this.downloader = downloader;
            return this;
        }

        public ImageConfigBuilder setOkHttpClient(OkHttpClient okHttpClient) {
            this.okHttpClient = okHttpClient;
            return this;
        }

        public ImageConfigBuilder setCacheDir(String cacheDir) {
            this.cacheDir = cacheDir;
            return this;
        }
    }
}
