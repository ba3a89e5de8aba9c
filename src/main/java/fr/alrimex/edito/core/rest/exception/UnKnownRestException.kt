/*
 * Exception carrying an ErrorKind and a message, serialized through both constructor properties
 * and compared by value. equals, hashCode and toString use only type and message, so two instances
 * with equal fields are equal despite different stack traces.
 */
package fr.alrimex.edito.core.rest.exception

import errors.ErrorKind
import kotlinx.serialization.Serializable

@Serializable
class UnKnownRestException(
    val type: ErrorKind,
    override val message: String?
) : Exception(message) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UnKnownRestException) return false

        if (type != other.type) return false
        if (message != other.message) return false

        return true
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + (message?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "UnKnownRestException(type=$type, message=$message)"
    }
}
