/*
 * Keeps a map in a volatile Any field and looks keys up in it; a companion
 * AtomicReferenceFieldUpdater targets that field.
 */
package util.atomic

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

/**
 * State holder
 */
internal class AtomicMapCache<K : Any, V> {

    companion object {
        private val currentUpdater = AtomicReferenceFieldUpdater.newUpdater(
            AtomicMapCache::class.java,
            Any::class.java,
            "current"
        )
    }

    @Volatile
    private var current: Any = emptyMap<K, V>()

    /**
     * Returns null for every key while current holds its initial empty map.
     */
    operator fun get(key: K): V? = (current as Map<K, V>)[key]
}
