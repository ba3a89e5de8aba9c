package util.enums

/**
 * [EnumEntries] is a read-only [List] of the entries of an enum class.
 */
sealed interface EnumEntries<E : Enum<E>> : List<E>
