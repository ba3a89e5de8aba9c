package app.cache.strategy

import storage.cache.CacheAwareWrapper
import storage.cache.CacheStrategy
import fr.alrimex.edito.core.storage.cache.CacheManager
import json.Json
import kotlinx.coroutines.flow.Flow
import serialization.Serializer

/**
 * Ignores maxAge and allowStale and never reads cacheManager here; values come only from
 * invokeAsyncWrapped.
 */
class AsyncOnlyStrategy(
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
        return invokeAsyncWrapped(asyncBlock, key, serializer)
    }
}
