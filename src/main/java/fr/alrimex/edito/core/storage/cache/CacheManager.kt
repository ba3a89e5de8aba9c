/*
 * Stores values as JSON under user-prefixed keys, each wrapped in a CacheWrapper with its store
 * time, and reads them back as a Flow that checks that time against a ttl. store writes an entry,
 * or removes it when the value is null; CacheRequestBuilder gathers request settings and hands
 * them to a CacheStrategy, which builds the Flow.
 */
package fr.alrimex.edito.core.storage.cache

import storage.cache.CacheAwareWrapper
import storage.cache.CacheException
import storage.cache.CacheStorage
import storage.cache.CacheStrategy
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.datetime.Clock
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import app.logging.LogFacade
import session.SessionManager
import app.cache.strategy.CacheKeyBuilder

class CacheManager(
    private val cacheStorage: CacheStorage?,
    private val json: Json
) {

    // Cache entries are scoped to the current user; "null" is used when no user is loaded.
    private fun userPrefixedKey(key: String): String =
        "${SessionManager.instance.loadUser()?.id}_$key"

    /**
     * An entry with no ttl never expires; otherwise, for example, an entry stored at 1000 with ttl
     * 500 is fresh up to 1499 and stale from 1500.
     */
    private fun <T> isFresh(wrapper: CacheWrapper<T>, forceRefresh: Boolean, ttl: Long?): Boolean {
        return ttl == null || forceRefresh || Clock.System.now().toEpochMilliseconds() < wrapper.cachedDate + ttl
    }

    fun <T> fetchCacheDataFlow(
        key: String,
        serializer: KSerializer<T>,
        forceRefresh: Boolean,
        ttl: Long?
    ) =
        flow {
            // The flow is cold, so the user lookup and storage read happen on each collection, not
            // when this method is called.
            val userKey = userPrefixedKey(key)
            LogFacade.instance.debug("Looking in cache for $userKey with ttl ${ttl.toString()}")
            // A missing storage, a missing entry and a stale entry all end the flow with
            // CacheException; a malformed entry fails in decodeFromString instead.
            cacheStorage
                ?.get(userKey)
                ?.let { cacheData ->
                    val json = json.decodeFromString(CacheWrapper.serializer(serializer), cacheData)

                    if (isFresh(json, forceRefresh, ttl)) {
                        LogFacade.instance.verbose("Cache was found and considered valid for $userKey")
                        emit(CacheAwareWrapper(true, json.data))
                    } else throw CacheException().also { LogFacade.instance.verbose("Cache was not found or invalid for $userKey") }
                } ?: throw CacheException()
        }

    fun <T> request(key: String) = CacheRequestBuilder<T>(key)

    /**
     * Calls may be chained in any order, but build needs fetch, strategy (or keyBuilder) and
     * serializer set first.
     */
    class CacheRequestBuilder<T>(private val key: String) {
        private lateinit var serializer: KSerializer<T>
        private var asyncBlock: (suspend () -> T)? = null
        private var strategy: CacheStrategy? = null
        private var ttl: Long? = null
        private var allowStale: Boolean = false

        fun serializer(serializer: KSerializer<T>) = apply {
            this.serializer = serializer
        }


        fun fetch(block: suspend () -> T) = apply {
            this.asyncBlock = block
        }

        fun strategy(strategyType: CacheKeyBuilder) = apply {
            this.strategy = strategyType.toCacheStrategy()
        }

        fun keyBuilder(strategyType: CacheKeyBuilder) = strategy(strategyType)

        fun ttl(ttl: Long?) = apply {
            this.ttl = ttl
        }
        // An unset strategy or fetch block throws NullPointerException through !!, and an unset
        // serializer throws UninitializedPropertyAccessException.
        fun build(): Flow<T> =
            strategy!!.applyStrategy(asyncBlock!!, key, serializer, ttl, allowStale)

        companion object
    }

    suspend fun remove(key: String) {
        cacheStorage?.remove(userPrefixedKey(key))
    }

    suspend fun <T> store(key: String, value: T?, serializer: KSerializer<T>) {
        cacheStorage?.let {
            val userKey = userPrefixedKey(key)
            value?.let { data ->
                it.put(userKey, json.encodeToString(CacheWrapper.serializer(serializer), CacheWrapper(data, Clock.System.now().toEpochMilliseconds())))
            } ?: run {
                // Passes the raw key because remove adds the user prefix itself; passing userKey
                // would prefix it twice.
                remove(key)
            }
        }
    }
}
