/*
 * Ktor Parameters backed by StringValuesImpl with case-insensitive names, and toString lists every
 * entry.
 */
package parameters

import io.ktor.http.Parameters
import io.ktor.util.StringValuesImpl as StringValuesMap

internal class ParametersImpl constructor(values: Map<String, List<String>>) : Parameters, StringValuesMap(true, values) {

    override fun toString() = "Parameters ${entries()}"

}
