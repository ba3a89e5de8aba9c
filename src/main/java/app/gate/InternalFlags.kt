/*
 * Holds a process-wide flag that enable() switches on and nothing here resets.
 */
package app.gate

import androidx.annotation.RestrictTo

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
object InternalFlags {
    private val className = InternalFlags::class.java.canonicalName

    private var enabled = false

    @JvmStatic
    fun enable() {
        enabled = true
    }
}
