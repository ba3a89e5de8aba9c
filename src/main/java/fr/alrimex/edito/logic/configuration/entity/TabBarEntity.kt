package fr.alrimex.edito.logic.configuration.entity

import kotlinx.serialization.Serializable

/**
 * Only image may be null.
 */
@Serializable
data class TabBarEntity(
    val name: String,
    val image: String?,
    val topicPath: String
) : java.io.Serializable
