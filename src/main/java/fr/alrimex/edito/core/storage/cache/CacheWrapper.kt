/*
 * Pairs a cached value with its store time in epoch milliseconds.
 */
package fr.alrimex.edito.core.storage.cache

import kotlinx.datetime.Clock
import kotlinx.serialization.Serializable

@Serializable
data class CacheWrapper<T>(
    val data: T,
    val cachedDate: Long = Clock.System.now().toEpochMilliseconds()
)
