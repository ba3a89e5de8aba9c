/*
 * Status block of a response; ResultDTO parses code as an integer.
 */
package fr.alrimex.edito.data

import kotlinx.serialization.Serializable

@Serializable
data class StatusDTO(
    val code: String?,
    val message: String?,
    val timestamp: String?
)
