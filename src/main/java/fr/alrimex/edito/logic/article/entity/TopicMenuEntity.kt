/*
 * Describes one menu entry as five non-null strings; kotlinx decoding fails if any is absent.
 */
package fr.alrimex.edito.logic.article.entity

import kotlinx.serialization.Serializable

@Serializable
data class TopicMenuEntity(
    val slug: String,
    val uri: String,
    val label: String,
    val type: String,
    val target: String
) : java.io.Serializable
