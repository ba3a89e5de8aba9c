/*
 * Lazily builds one shared Coil disk cache in the app cache directory and hands it back on every
 * later call.
 */
package app.imagecache

import android.content.Context
import coil.disk.DiskCache

object ImageCacheHolder {

    private var cache: DiskCache? = null

    /**
     * Synchronized so that concurrent first calls cannot build two caches over the same directory.
     */
    @Synchronized
    fun getImageCache(context: Context): DiskCache {
        val existing = cache
        if (existing != null) return existing

        val newCache = DiskCache.Builder()
            .directory(context.cacheDir.resolve("image_cache"))
            .build()
        cache = newCache
        return newCache
    }
}
