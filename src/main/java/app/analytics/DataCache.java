/*
 * Two-level object cache keyed by string: a static concurrent map in memory backed by a DiskCache
 * on storage. Writes reach memory at once and disk on one background thread; reads check memory
 * first and fall back to disk.
 */
package app.analytics;

import android.text.TextUtils;

import com.valleza.indin.app.App;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DataCache<T> {
    public static Map<String, Object> memoryCache = new ConcurrentHashMap<>();
    /**
     * Opened during class initialization, so App.context must already be set before DataCache is
     * first touched.
     */
    public static DiskCache mCache = DiskCache.open(DataCache.getCacheFile());
    public static ExecutorService service = Executors.newSingleThreadExecutor();

    public static void remove(String key) {
        if (memoryCache.containsKey(key)) memoryCache.remove(key);
        mCache.remove(key);
    }

    public static File getCacheFile() {
        File file;
        // With external storage available, the path from App.fileCachePath is used as given and
        // not created here; otherwise a fileCache folder under the internal cache dir is made.
        if (App.context.getExternalFilesDir(null) != null) {
            file = new File(App.fileCachePath);
        } else {
            file = new File(App.context.getCacheDir(), "fileCache");
            if (!file.exists()) {
                file.mkdirs();
            }
        }
        return file;
    }

    /**
     * The value is in memory at once, so a get straight after sees it; the disk writes run one at a
     * time in call order.
     */
    public static void put(String key, Object object) {
        // ConcurrentHashMap rejects null, so a null key or value throws here on the caller's
        // thread before any disk write is queued.
        memoryCache.put(key, object);
        service.execute(new CachePutTask(key, object));
    }

    public static Object getObject(String key) {
        Object object = memoryCache.get(key);
        if (object == null) {
            // Unlike get, a disk hit is not copied into memory, so each later miss reads disk
            // again.
            object = mCache.readObject(key);
        }
        return object;
    }

    public T get(String key) {
        if (TextUtils.isEmpty(key)) return null;
        Object object = memoryCache.get(key);
        if (object == null) {
            object = mCache.readObject(key);
            if (object != null) {
                memoryCache.put(key, object);
            }
        }
        // Unchecked cast: a stored value of another type fails with ClassCastException where the
        // caller uses it.
        return (T) object;
    }
}
