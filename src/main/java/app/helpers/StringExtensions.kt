/*
 * Maps null, empty or whitespace-only strings to null and returns any other string unchanged.
 */
package app.helpers

fun String?.nullIfBlank() = if (isNullOrBlank()) null else this
