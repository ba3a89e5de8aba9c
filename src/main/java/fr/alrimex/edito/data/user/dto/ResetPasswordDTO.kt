/*
 * Holds an optional message from a password-reset response, null when absent.
 */
package fr.alrimex.edito.data.user.dto

import kotlinx.serialization.Serializable

@Serializable
data class ResetPasswordDTO(
    val message: String? = null
)
