/*
 * A process-wide bitmap memory cache keyed by URL, created lazily as a singleton and backed by
 * BitmapLruCache. The least recently used bitmaps are evicted once their total byte count exceeds
 * the budget.
 */
package app.media;

import android.graphics.Bitmap;
import android.util.Log;
import android.util.LruCache;

public class ImageDownloader {

    public static volatile ImageDownloader instance;
    public LruCache<String, Bitmap> lruCache;
    public static final String TAG = "ImageDownLoader";

    public ImageDownloader() {
        // The budget is one eighth of the heap limit in bytes, matching BitmapLruCache's
        // byte-count sizing: a 256 MB limit gives 32 MB.
        int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 8);
        lruCache = new BitmapLruCache(this, maxMemory);
    }

    public static ImageDownloader getSingleton() {
        // Double-checked locking: the volatile field lets the unsynchronised first check see a
        // fully built instance, and the second check stops two threads from each creating one.
        if (instance == null) {
            synchronized (ImageDownloader.class) {
                if (instance == null) {
                    instance = new ImageDownloader();
                }
            }
        }

        return instance;

    }

    public void cacheBitmap(final String url, final Bitmap bitmap) {
        // A URL that is already cached keeps its first bitmap, and the new one is dropped.
        if (getCachedBitmap(url) == null) {
            lruCache.put(url, bitmap);
        }
    }

    public Bitmap getCachedBitmap(final String url) {
        Log.i(TAG, "lrucache size: " + lruCache.size());
        return lruCache.get(url);
    }

    public void removeCachedBitmap(final String url) {
        lruCache.remove(url);
    }

}
