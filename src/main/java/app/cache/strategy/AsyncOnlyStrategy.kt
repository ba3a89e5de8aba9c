/*
 * Serves every request only from the async block through the inherited invokeAsyncWrapped helper,
 * so maxAge and allowStale have no effect.
 */
package app.cache.strategy

import storage.cache.CacheAwareWrapper
import storage.cache.CacheStrategy
import fr.alrimex.edito.core.storage.cache.CacheManager
import kotlinx.serialization.json.Json
import kotlinx.coroutines.flow.Flow
import kotlinx.serialization.KSerializer

class AsyncOnlyStrategy(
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
        // The cache manager's fetchCacheDataFlow is never called here, and any error from the
        // async flow goes straight to the collector.
        return invokeAsyncWrapped(asyncBlock, key, serializer)
    }
}
