/*
 * Declares a prefix-aware debug dump to a PrintWriter and a shared, globally readable handler slot
 * whose setter is private.
 */
package diagnostics

import java.io.PrintWriter

interface DebugDumpable {

    fun dump(prefix: String, writer: PrintWriter, args: Array<String>) : Boolean

    companion object {
        var handler: DebugDumpable? = null
            private set
    }
}
