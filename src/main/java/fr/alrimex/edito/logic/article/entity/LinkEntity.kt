/*
 * Pairs a display name with a URL string for kotlinx and Java serialization.
 */
package fr.alrimex.edito.logic.article.entity

import kotlinx.serialization.Serializable

@Serializable
data class LinkEntity(
    val name: String,
    val url: String
) : java.io.Serializable
