/*
 * Pairs data with a private flag recording whether it came from cache.
 */
package storage.cache

data class CacheAwareWrapper<T>(private val fromCache: Boolean, val data: T)
