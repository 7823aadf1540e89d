package image.fresco;

import android.os.Build;

import com.facebook.common.internal.Supplier;
import com.facebook.imagepipeline.cache.MemoryCacheParams;

/**
 * Supplies the bitmap memory-cache limits. The byte cap comes from the owner's heap-based size,
 * and only the entry count depends on the OS version.
 */
class MemoryCacheParamsSupplier implements Supplier<MemoryCacheParams> {
    private final FrescoConfigHelper owner;

    public MemoryCacheParamsSupplier(FrescoConfigHelper frescoConfigHelper) {
        this.owner = frescoConfigHelper;
    }

    @Override
    public MemoryCacheParams get() {
        // Lollipop and later allow at most 56 entries and earlier versions 256. The eviction-queue
        // and per-entry limits are left unbounded.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return new MemoryCacheParams(
                    FrescoConfigHelper.getMaxCacheSizeOf(owner),                    // Max total size of elements in the cache
                    56,                                    // Max entries in the cache
                    Integer.MAX_VALUE,                     // Max total size of elements in eviction queue
                    Integer.MAX_VALUE,                     // Max length of eviction queue
                    Integer.MAX_VALUE);                    // Max cache entry size
        } else {
            return new MemoryCacheParams(
                    FrescoConfigHelper.getMaxCacheSizeOf(owner),                  // Max cache size
                    256,                                    // Max number of items that can be cached
                    Integer.MAX_VALUE,                      // Max cache size while in background
                    Integer.MAX_VALUE,                      // Max number of items that can be cached while in background
                    Integer.MAX_VALUE);                     // Max size of an item that can be put in the cache
        }
    }
}
