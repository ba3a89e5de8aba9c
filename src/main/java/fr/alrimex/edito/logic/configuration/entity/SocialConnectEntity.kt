/*
 * Carries four boolean flags, one per provider in the property names, in a data class encodable by
 * both kotlinx.serialization and Java serialization.
 */
package fr.alrimex.edito.logic.configuration.entity

import java.io.Serializable
import kotlinx.serialization.Serializable as KSerializable

@KSerializable
data class SocialConnectEntity(
    val useGoogle: Boolean,
    val useFacebook: Boolean,
    val useApple: Boolean,
    val useCanalPlus: Boolean
) : Serializable
