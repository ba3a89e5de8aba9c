/*
 * Reads the serialized key Erreur1 into a field and exposes it under the name message.
 */
package fr.alrimex.edito.data.user.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserPostErrorDTO (
    @SerialName(value = "Erreur1") val Erreur1: String? = null,
) {
    /**
     * A getter with no backing field, so kotlinx serialization skips it and it always returns the
     * current Erreur1.
     */
    val message: String? get() = Erreur1
}
