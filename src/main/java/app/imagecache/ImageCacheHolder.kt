package app.imagecache

import android.content.Context

object ImageCacheHolder {

    private var cache: h.a_2? = null

    /**
     * Synchronized so concurrent first calls build only one cache; the context is used only then.
     */
    @Synchronized
    fun getImageCache(context: Context): h.a_2 {
        val existing = cache
        if (existing != null) return existing

        val newCache = h.a_2.a_3()
            .c(ci.g_2.n(context.HomeBlocks(), "image_cache"))
            .a()
        cache = newCache
        return newCache
    }
}
