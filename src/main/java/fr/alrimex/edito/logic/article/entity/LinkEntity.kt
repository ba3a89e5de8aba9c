package fr.alrimex.edito.logic.article.entity

import kotlinx.serialization.Serializable

/**
 * Serialized only through kotlinx.serialization, and not java.io.Serializable like the other
 * entities.
 */
@Serializable
data class LinkEntity(
    val name: String,
    val url: String
)
