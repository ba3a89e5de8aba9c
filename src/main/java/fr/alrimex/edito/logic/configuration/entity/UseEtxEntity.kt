/*
 * Holds active and visibility as strings plus an enableAds flag. Each one is required when
 * decoding with kotlinx.
 */
package fr.alrimex.edito.logic.configuration.entity

import kotlinx.serialization.Serializable
import java.io.Serializable as JavaSerializable

@Serializable
data class UseEtxEntity(
    val active: String,
    val visibility: String,
    val enableAds: Boolean
) : JavaSerializable
