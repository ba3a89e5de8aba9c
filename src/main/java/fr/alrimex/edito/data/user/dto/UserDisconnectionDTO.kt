/*
 * Carries a disconnection message and code, each left null when the payload omits it.
 */
package fr.alrimex.edito.data.user.dto

import kotlinx.serialization.Serializable

@Serializable
data class UserDisconnectionDTO(
    val message:String?=null,
    val code:String?=null,
)
