package app.helpers

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.float
import kotlinx.serialization.json.longOrNull

// Turns a JSON element into plain Kotlin values (lists, booleans, numbers, strings).
private fun convertElement(element: JsonElement?): Any? {
    return when {
        element is JsonNull || element == null -> null
        element is JsonArray -> element.map { convertElement(it) }
        element is JsonPrimitive -> when {
            // String primitives go through JsonNumbers.parse instead of being kept as plain text.
            element.isString -> JsonNumbers.parse(element.contentOrNull)
            element.contentOrNull == "true" -> true
            element.contentOrNull == "false" -> false
            // Digits beyond the Long range match here but give null through longOrNull.
            element.contentOrNull?.matches(Regex("^[-+]?[0-9]*\$")) == true -> element.longOrNull
            // Decimals such as "3.5" or ".5" become Float and lose extra precision; exponent forms
            // like "1e3" fall through to the raw string.
            element.contentOrNull?.matches(Regex("^[+-]?([0-9]+([.][0-9]*)?|[.][0-9]+)\$")) == true -> element.float
            else -> element.contentOrNull
        }
        else -> null
    }
}

/**
 * A JSON string holding a whole or decimal number becomes a Long or a Float; other text stays.
 */
object JsonNumbers {
    fun parse(value: String?): Any? = value?.toLongOrNull() ?: value?.takeIf { it.matches(Regex("^[+-]?([0-9]+([.][0-9]*)?|[.][0-9]+)\$")) }?.toFloat() ?: value
}

/**
 * Trims text values; other values are kept.
 */
fun normalizeValues(values: Map<String, Any?>): Map<String, Any?> = values.mapValues { (_, value) -> (value as? String)?.trim() ?: value }

fun Map<String, JsonElement?>.toPlainMap(): Map<String, Any?> {
    return normalizeValues(map { it.key to convertElement(it.value) }.toMap())
}
