package fr.alrimex.edito.logic.configuration.entity

import kotlinx.serialization.Serializable

/**
 * Not java.io.Serializable, unlike the others; only image may be null.
 */
@Serializable
data class TabBarEntity(
    val name: String,
    val image: String?,
    val topicPath: String
)
