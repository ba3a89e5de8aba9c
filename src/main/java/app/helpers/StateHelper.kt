/*
 * Treats the integer state code 1 as active and every other value, including 0, as inactive.
 */
package app.helpers

fun isActive(state: Int): Boolean = state == 1
