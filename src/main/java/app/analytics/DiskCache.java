/*
 * Stores serializable values as files in one directory, one file per key. DiskCache does the
 * stream work, and its CacheManager keeps a running byte total, a file count and each file's last
 * write time, which put, remove and eviction update together. A write records its time and size
 * change only after the stream succeeds, then evicts the oldest other files until the limits hold.
 * Reads leave the write times alone, so reading a value does not protect it from eviction.
 */
package app.analytics;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/**
 * A folder of serialized objects, one file per key. The CacheManager keeps the folder's total size
 * under a limit by dropping the least recently written files first.
 */
public class DiskCache {
    /**
     * 50 × 1024 × 1024 = 52,428,800 bytes, the total the manager evicts down to.
     */
    public static final int MAX_SIZE = 50 * 1024 * 1024;
    /**
     * An int count can never exceed Integer.MAX_VALUE, so only the size limit ever triggers
     * eviction.
     */
    public static final int MAX_COUNT = Integer.MAX_VALUE;

    public final CacheManager manager;

    private DiskCache(File cacheDir) {
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        manager = new CacheManager(cacheDir, MAX_SIZE, MAX_COUNT);
    }

    public static DiskCache open(File cacheDir) {
        return new DiskCache(cacheDir);
    }

    /**
     * Writes the value under key; a value that is not Serializable is not stored.
     */
    public void put(String key, Object value) {
        if (!(value instanceof Serializable)) {
            return;
        }
        File file = manager.newFile(key);
        // File.length is 0 for a missing file, so a first write adds its full size and an
        // overwrite adds only the difference.
        long oldLength = file.length();
        ObjectOutputStream out = null;
        boolean written = false;
        try {
            out = new ObjectOutputStream(new FileOutputStream(file));
            out.writeObject(value);
            out.flush();
            // Set only after flush, so a failure in the constructor, writeObject or flush leaves
            // written false.
            written = true;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        if (!written) {
            long partialLength = file.length();
            // A failed write has already replaced the old contents. remove subtracts the partial
            // length and the added difference takes away the rest, so the total drops by the old
            // length: with old 100 bytes and partial 40, remove gives −40, then 40 − 100 adds −60,
            // which is −100 in all.
            if (manager.remove(file)) {
                CacheManager.cacheSize(manager).addAndGet(partialLength - oldLength);
            }
            return;
        }
        manager.put(file, oldLength);
    }

    /**
     * The object stored under key, or null when there is none or it cannot be read.
     */
    public Object readObject(String key) {
        File file = manager.newFile(key);
        if (!file.exists()) {
            return null;
        }
        ObjectInputStream in = null;
        try {
            in = new ObjectInputStream(new FileInputStream(file));
            // Any failure, including an unknown class or a corrupt stream, is logged and gives
            // null, and the file is kept.
            return in.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public boolean remove(String key) {
        return manager.remove(manager.newFile(key));
    }

    public static class CacheManager {
        public final File cacheDir;
        public final long sizeLimit;
        public final int countLimit;
        private final AtomicLong cacheSize = new AtomicLong();
        private final AtomicInteger cacheCount = new AtomicInteger();
        /**
         * Holds each tracked file with the millisecond time of its last complete write. cacheCount
         * moves with the entries added to and removed from this map.
         */
        private final Map<File, Long> lastUsageDates = Collections.synchronizedMap(new HashMap<File, Long>());

        public CacheManager(File cacheDir, long sizeLimit, int countLimit) {
            this.cacheDir = cacheDir;
            this.sizeLimit = sizeLimit;
            this.countLimit = countLimit;
            // The files already there are measured in the background.
            new Thread(new CacheScanTask(this)).start();
        }

        public static long calculateSize(CacheManager manager, File file) {
            return file.length();
        }

        public static Map<File, Long> lastUsageDates(CacheManager manager) {
            return manager.lastUsageDates;
        }

        public static AtomicLong cacheSize(CacheManager manager) {
            return manager.cacheSize;
        }

        public static AtomicInteger cacheCount(CacheManager manager) {
            return manager.cacheCount;
        }

        /**
         * The file name is the key's hashCode in decimal, which may carry a minus sign. The key
         * itself is not stored.
         */
        File newFile(String key) {
            return new File(cacheDir, String.valueOf(key.hashCode()));
        }

        void put(File file, long oldLength) {
            Long previous = lastUsageDates.put(file, System.currentTimeMillis());
            if (previous == null) {
                cacheCount.incrementAndGet();
            }
            cacheSize.addAndGet(file.length() - oldLength);
            // Evicts until both limits hold. When no other file is left, the loop stops, and a
            // single file larger than the limit remains.
            while (cacheCount.get() > countLimit || cacheSize.get() > sizeLimit) {
                if (!removeOldest(file)) {
                    break;
                }
            }
        }

        boolean remove(File file) {
            if (!file.exists()) {
                return false;
            }
            long length = file.length();
            boolean deleted = file.delete();
            if (deleted) {
                // Size and count change only when the delete succeeded, and the count only for a
                // tracked file.
                cacheSize.addAndGet(-length);
                if (lastUsageDates.remove(file) != null) {
                    cacheCount.decrementAndGet();
                }
            }
            return deleted;
        }

        /**
         * Drops the least recently written file other than keep; false when there is none.
         */
        private boolean removeOldest(File keep) {
            File oldest = null;
            long oldestTime = Long.MAX_VALUE;
            // Iterating a synchronizedMap needs its own lock held. The delete runs after the lock
            // is released.
            synchronized (lastUsageDates) {
                for (Map.Entry<File, Long> entry : lastUsageDates.entrySet()) {
                    // The strict less-than means that on equal times the first entry met wins.
                    // keep is skipped so that put never evicts the file it just wrote.
                    if (!entry.getKey().equals(keep) && entry.getValue() < oldestTime) {
                        oldest = entry.getKey();
                        oldestTime = entry.getValue();
                    }
                }
            }
            return oldest != null && remove(oldest);
        }
    }
}
