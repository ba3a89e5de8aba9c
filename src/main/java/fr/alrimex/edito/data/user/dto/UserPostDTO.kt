/*
 * Wraps a user post response whose errors object stays null when the payload has none.
 */
package fr.alrimex.edito.data.user.dto

import kotlinx.serialization.Serializable

@Serializable
data class UserPostDTO(
    val errors:UserPostErrorDTO?=null
)
