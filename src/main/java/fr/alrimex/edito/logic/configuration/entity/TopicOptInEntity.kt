/*
 * Holds a topic's name, link and status as strings. With no default values, kotlinx decoding
 * requires all three.
 */
package fr.alrimex.edito.logic.configuration.entity

import kotlinx.serialization.Serializable
import java.io.Serializable as JavaSerializable

@Serializable
data class TopicOptInEntity(
    val name: String,
    val link: String,
    val status: String
) : JavaSerializable
