/*
 * Maps each constant to its strategy by asking AppInjection.di for an instance on every call, so
 * AppInjection.di must be set up before the first call.
 */
package app.cache.strategy

import app.di.AppInjection
import org.kodein.di.direct
import org.kodein.di.instance
import storage.cache.CacheStrategy

/**
 * The cache strategy a caller asks for; one constant per strategy, each bound in AppInjection.di.
 */
enum class CacheKeyBuilder {
    CACHE_ONLY,
    CACHE_OR_ASYNC,
    CACHE_THEN_ASYNC,
    ASYNC_ONLY,
    ASYNC_OR_CACHE,
    NO_CACHE;

    /**
     * Exhaustive when: a new constant won't compile until it has a branch here, and resolving it
     * needs a matching binding.
     */
    fun toCacheStrategy(): CacheStrategy = when (this) {
        CACHE_ONLY -> AppInjection.di.direct.instance<CacheOnlyStrategy>()
        CACHE_OR_ASYNC -> AppInjection.di.direct.instance<CacheOrAsyncStrategy>()
        CACHE_THEN_ASYNC -> AppInjection.di.direct.instance<CacheThenAsyncStrategy>()
        ASYNC_ONLY -> AppInjection.di.direct.instance<AsyncOnlyStrategy>()
        ASYNC_OR_CACHE -> AppInjection.di.direct.instance<AsyncOrCacheStrategy>()
        NO_CACHE -> AppInjection.di.direct.instance<NoCacheStrategy>()
    }
}
