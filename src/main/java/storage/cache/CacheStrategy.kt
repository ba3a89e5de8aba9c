package storage.cache

import kotlinx.serialization.KSerializer
import fr.alrimex.edito.core.storage.cache.CacheManager
import kotlinx.serialization.json.Json
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

abstract class CacheStrategy(
    cacheManager: CacheManager,
    private val json: Json
) {

    /**
     * Runs [applyStrategyWrapped] with the given arguments and emits the unwrapped data.
     */
    fun <T> applyStrategy(
        asyncBlock: suspend () -> T,
        key: String,
        serializer: KSerializer<T>,
        ttl: Long?,
        allowStale: Boolean
    ): Flow<T> {
        val flow = applyStrategyWrapped(
            asyncBlock = asyncBlock,
            key = key,
            serializer = serializer,
            ttl = ttl,
            allowStale = allowStale
        )
        // Unwrapping drops the fromCache flag, so callers get only the data.
        return CacheUnwrapFlow(flow)
    }

    /**
     * Invokes the [asyncBlock], stores its result under [key] with the [serializer]
     * and emits it in a [CacheAwareWrapper] marked as not coming from the cache.
     */
    fun <T> invokeAsyncWrapped(
        asyncBlock: suspend () -> T,
        key: String,
        serializer: KSerializer<T>
    ): Flow<CacheAwareWrapper<T>> {
        // The flow is cold, so each collection runs asyncBlock again. Storing comes before
        // emitting, so an exception from the block or the store reaches the collector and nothing
        // is emitted.
        return flow {
            val result = asyncBlock()
            cacheManager.store(key, result, serializer)
            emit(CacheAwareWrapper(false, result))
        }
    }

    abstract fun <T> applyStrategyWrapped(
        asyncBlock: suspend () -> T,
        key: String,
        serializer: KSerializer<T>,
        ttl: Long?,
        allowStale: Boolean
    ): Flow<CacheAwareWrapper<T>>

    abstract val cacheManager: CacheManager

    /**
     * Each collect starts a new collection of the wrapped flow, so its upstream work repeats for
     * every collector.
     */
    private class CacheUnwrapFlow<T>(
        private val wrappedFlow: Flow<CacheAwareWrapper<T>>
    ) : Flow<T> {
        override suspend fun collect(collector: FlowCollector<T>) {
            wrappedFlow.collect(
                collector = UnwrapCollector(collector)
            )
        }

        /**
         * A collector that unwraps the [CacheAwareWrapper] and emits the value to the outer collector
         */
        private class UnwrapCollector<T>(
            private val outerCollector: FlowCollector<T>
        ) : FlowCollector<CacheAwareWrapper<T>> {
            override suspend fun emit(value: CacheAwareWrapper<T>) {
                outerCollector.emit(value.data)
            }
        }
    }
}
