/*
 * Tries the async block first and, if its flow throws, logs a warning and continues with the
 * cached data stored under the same key.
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

/** Loads async data and falls back to the cache when that fails. */
class AsyncOrCacheStrategy(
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
        // catch only sees exceptions from the upstream async flow, so if it fails after emitting,
        // those values stay delivered and the cached values follow them.
        return invokeAsyncWrapped(asyncBlock, key, serializer).catch { e ->
            LogFacade.warn("Failed to load async data for '$key'", e)
            // maxAge and allowStale matter only on this fallback path, and an error thrown by the
            // cache flow here is not caught.
            emitAll(cacheManager.fetchCacheDataFlow(key, serializer, allowStale, maxAge))
        }
    }
}
