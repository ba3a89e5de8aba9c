/*
 * Carries a decoded article blocker with an optional slug and text, and converts it to an
 * ArticleBlockerEntity only when both are present.
 */
package fr.alrimex.edito.data.configuration.dto

import fr.alrimex.edito.data.DataIntegrityException
import fr.alrimex.edito.logic.configuration.entity.ArticleBlockerEntity
import kotlinx.serialization.Serializable

@Serializable
data class ArticleBlockerDTO(
    private val slug: String? = null,
    private val text: String? = null
) {

    fun toEntity(): ArticleBlockerEntity {
        // Either field being null throws, with this DTO attached.
        if (slug == null || text == null) {
            throw DataIntegrityException(this)
        }
        return ArticleBlockerEntity(
            slug = slug,
            text = text
        )
    }
}
