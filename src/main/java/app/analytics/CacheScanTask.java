/*
 * Walks the owner's cache directory once and writes the totals through static accessors of
 * DiskCache.CacheManager.
 */
package app.analytics;

import java.io.File;

/**
 * Measures the files already in the cache directory and records their size, count and last use.
 */
public class CacheScanTask implements Runnable {
    public final DiskCache.CacheManager owner;

    public CacheScanTask(DiskCache.CacheManager owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        int curSize = 0;
        int curElementCount = 0;
        File[] listFiles = this.owner.cacheDir.listFiles();
        // listFiles gives null when the directory is missing or unreadable; then the stored totals
        // are left as they were.
        if (listFiles != null) {
            for (File child : listFiles) {
                curSize = (int) ((long) curSize + DiskCache.CacheManager.calculateSize(this.owner, child));
                ++curElementCount;
                DiskCache.CacheManager.lastUsageDates(this.owner).put(child, child.lastModified());
            }

            // The totals are written only after every file is counted, while the last-use map is
            // filled during the loop.
            DiskCache.CacheManager.cacheSize(this.owner).set(curSize);
            DiskCache.CacheManager.cacheCount(this.owner).set(curElementCount);
        }

    }
}
