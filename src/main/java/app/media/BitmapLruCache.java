/*
 * A bitmap memory cache that weighs each entry by its pixel byte count, so the maxSize passed in
 * is a budget in bytes.
 */
package app.media;

import android.graphics.Bitmap;
import android.util.LruCache;

public class BitmapLruCache extends LruCache<String, Bitmap> {

    public final ImageDownloader downloader;

    public BitmapLruCache(ImageDownloader downloader, int maxSize) {
        super(maxSize);
        this.downloader = downloader;
    }

    @Override
    public int sizeOf(String key, Bitmap value) {
        return value.getByteCount();
    }

}
