/*
 * Pairs a base URL with an auto-login URL; neither has a default, so decoding fails if either is
 * missing.
 */
package fr.alrimex.edito.logic.configuration.entity

import java.io.Serializable
import kotlinx.serialization.Serializable as KSerializable

@KSerializable
data class AutoLoginEntity(
    val baseUrl: String,
    val autoLoginUrl: String,
) : Serializable
