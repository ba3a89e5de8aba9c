/*
 * Runs the async block directly on each collection, with no cache lookup and no call to
 * invokeAsyncWrapped, ignoring key, serializer, maxAge and allowStale.
 */
package app.cache.strategy

import storage.cache.CacheAwareWrapper
import storage.cache.CacheStrategy
import fr.alrimex.edito.core.storage.cache.CacheManager
import kotlinx.serialization.json.Json
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.serialization.KSerializer

class NoCacheStrategy(override val cacheManager: CacheManager, private val json: Json) :
        CacheStrategy(cacheManager, json) {

    override fun <T> applyStrategyWrapped(
            asyncBlock: suspend () -> T,
            key: String,
            serializer: KSerializer<T>,
            maxAge: Long?,
            allowStale: Boolean,
    ): Flow<CacheAwareWrapper<T>> {
        // The flow is cold, so asyncBlock runs once per collector and its single result is wrapped
        // with false as the first CacheAwareWrapper argument, and its exceptions propagate.
        return flow { emit(CacheAwareWrapper(false, asyncBlock())) }
    }
}
