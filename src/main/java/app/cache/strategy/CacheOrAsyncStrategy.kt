/*
 * Reads the cache first and, only if that flow throws, logs a warning and loads the value from the
 * async block through invokeAsyncWrapped instead.
 */
package app.cache.strategy

import storage.cache.CacheAwareWrapper
import storage.cache.CacheStrategy
import fr.alrimex.edito.core.storage.cache.CacheManager
import kotlinx.serialization.json.Json
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import app.logging.LogFacade
import kotlinx.serialization.KSerializer

/** Loads cached data and falls back to async data when that fails. */
class CacheOrAsyncStrategy(
        override val cacheManager: CacheManager,
        private val json: Json,
) : CacheStrategy(cacheManager, json) {

    override fun <T> applyStrategyWrapped(
            asyncBlock: suspend () -> T,
            key: String,
            serializer: KSerializer<T>,
            maxAge: Long?,
            allowStale: Boolean,
    ): Flow<CacheAwareWrapper<T>> {
        // An exception raised after some cached values were emitted still triggers the fallback,
        // so a collector may see cached values followed by async ones.
        return cacheManager.fetchCacheDataFlow(key, serializer, allowStale, maxAge).catch { e ->
            LogFacade.warn("Failed to load cached data from '$key'", e)
            // Errors from the async fallback are not caught here and propagate to the collector.
            emitAll(invokeAsyncWrapped(asyncBlock, key, serializer))
        }
    }
}
