/*
 * Holds one picture's legend, credit, author and URLs, storable through kotlinx.serialization or
 * java.io.Serializable.
 */
package fr.alrimex.edito.logic.article.entity

import kotlinx.serialization.Serializable

@Serializable
data class PictureEntity(
    val legend: String?,
    val credit: String?,
    val author: String?,
    val urls: List<String>,
    val urlApp: String?,
    val urlOriginal: String?
) : java.io.Serializable
