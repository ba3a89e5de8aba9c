package util.enums

/**
 * Returns an [EnumEntries] list containing all the given enum entries.
 */
@PublishedApi
internal fun <T : Enum<T>> enumEntries(entries: Array<T>): EnumEntries<T> = EnumEntriesList(entries)
