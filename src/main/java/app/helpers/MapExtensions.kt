/*
 * Collection helpers that drop null or blank map values, slice lists without index errors, and
 * rebuild maps from entry lists.
 */
package app.helpers

fun <K, V> Map<K, V?>.filterNotNullValues()
    = mapNotNull { (key, value) -> value?.let { key to value } }.toMap()

fun <K> Map<K, String?>.filterNotBlankValues()
    = filterNotNullValues().mapNotNull { entry -> entry.takeIf { it.value.isNotBlank() } }.entriesToMap()

/**
 * A start past the last index gives an empty list. A negative start clamps to 0 and end clamps to
 * size, so (-2, 10) on three items returns all three.
 */
fun <T> List<T>.sliceSafe(start: Int, end: Int)
    = if (start <= lastIndex) subList(start.coerceAtLeast(0), end.coerceAtMost(size)) else emptyList()

fun <K, V> List<Map.Entry<K, V>>.entriesToMap()
    = associate { it.key to it.value }
