/*
 * Pairs an optional user with an optional message, each null when absent.
 */
package fr.alrimex.edito.data.user.dto

import kotlinx.serialization.Serializable

@Serializable
data class ResultUserDTO(
    val user: UserDTO? = null,
    val message: String? = null
)
