/*
 * Background write for DataCache.put: logs the key, then stores the value in the shared memory map
 * again and in the disk cache.
 */
package app.analytics;

import android.util.Log;

public class CachePutTask implements Runnable {
    public String key;
    public Object obj;

    public CachePutTask(String key, Object obj) {
        this.key = key;
        this.obj = obj;
    }

    @Override
    public void run() {
        Log.e("put", "put key:" + this.key);
        DataCache.memoryCache.put(this.key, this.obj);
        DataCache.mCache.put(this.key, this.obj);
    }
}
