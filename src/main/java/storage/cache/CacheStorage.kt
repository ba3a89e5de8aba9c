package storage.cache

import java.io.File
import java.net.URLEncoder

/**
 * Where CacheManager keeps its entries: one string per key. The directory is set once at start
 * (MainApplication.initKmp passes the app's cacheDir).
 */
interface CacheStorage {

    fun get(key: String): String?

    fun put(key: String, value: String)

    fun remove(key: String)

    companion object Storage {
        lateinit var directory: File
            private set

        fun setDirectory(dir: File) {
            directory = dir
        }
    }
}

/**
 * One file per key in [CacheStorage.directory]; the key is URL-encoded into the file name, so keys
 * holding a topic path such as "/sport" stay inside the directory.
 */
class StandaloneCacheStorage : CacheStorage {

    private fun fileFor(key: String) = File(CacheStorage.directory, URLEncoder.encode(key, "UTF-8"))

    override fun get(key: String): String? = fileFor(key).takeIf { it.isFile }?.readText()

    override fun put(key: String, value: String) {
        fileFor(key).writeText(value)
    }

    override fun remove(key: String) {
        fileFor(key).delete()
    }
}
