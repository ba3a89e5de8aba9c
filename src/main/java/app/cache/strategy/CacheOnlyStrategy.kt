package app.cache.strategy

import storage.cache.CacheAwareWrapper
import storage.cache.CacheStrategy
import fr.alrimex.edito.core.storage.cache.CacheManager
import json.Json
import kotlinx.coroutines.flow.Flow
import serialization.Serializer

/**
 * Never runs asyncBlock; a failure of the cache flow reaches the collector uncaught.
 */
class CacheOnlyStrategy(
        override val cacheManager: CacheManager,
        private val json: Json,
) : CacheStrategy(cacheManager, json) {

    override fun <T> applyStrategy(
            asyncBlock: suspend () -> T,
            key: String,
            serializer: Serializer<T>,
            maxAge: Long?,
            allowStale: Boolean,
    ): Flow<CacheAwareWrapper<T>> {
        return cacheManager.fetchCacheDataFlow(key, serializer, allowStale, maxAge)
    }
}
