/*
 * Holds a video's required HTML embed code and an optional title.
 */
package fr.alrimex.edito.logic.article.entity

import kotlinx.serialization.Serializable

@Serializable
data class VideoEntity(
    val title: String?,
    val htmlEmbed: String
) : java.io.Serializable
