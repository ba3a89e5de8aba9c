package parameters

import util.StringValuesMap

internal class ParametersImpl constructor(values: Map<String, List<String>>) : Parameters, StringValuesMap(true, values) {

    /**
     * Prints the entries after a fixed "Parameters" prefix.
     */
    override fun toString() = "Parameters ${entries()}"

}
