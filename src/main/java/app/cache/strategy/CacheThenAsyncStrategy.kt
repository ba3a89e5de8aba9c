/*
 * Emits whatever the cache flow yields and then runs the async flow for the same key, so a
 * collector can receive cached values followed by freshly loaded ones.
 */
package app.cache.strategy

import storage.cache.CacheAwareWrapper
import storage.cache.CacheStrategy
import fr.alrimex.edito.core.storage.cache.CacheManager
import kotlinx.serialization.json.Json
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.onCompletion
import app.logging.LogFacade
import kotlinx.serialization.KSerializer

/** Emits cached data, then async data once the cache flow has completed. */
class CacheThenAsyncStrategy(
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
        // catch sits before onCompletion, so it only logs and swallows cache errors and lets the
        // chain finish normally; onCompletion then appends the async values whether the cache
        // succeeded or failed, and async errors are not swallowed.
        return cacheManager
                .fetchCacheDataFlow(key, serializer, allowStale, maxAge)
                .catch { e -> LogFacade.warn("Failed to load cached data from '$key'", e) }
                .onCompletion { emitAll(invokeAsyncWrapped(asyncBlock, key, serializer)) }
    }
}
