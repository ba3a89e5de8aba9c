/*
 * Serialization proxy that keeps only the enum class and rebuilds the entries list from its
 * constants.
 */
package util.enums

import java.io.Serializable

class EnumEntriesSerialized<E : Enum<E>>(entries: Array<E>) : Serializable {
    private val enumClass = entries::class.java.componentType!! as Class<E>
    private fun readResolve(): Any = enumEntries(enumClass.enumConstants)

    private companion object
}
