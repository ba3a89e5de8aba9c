/*
 * Carries a decoded topic menu entry whose fields may be absent, and turns it into a
 * TopicMenuEntity once all five are present.
 */
package fr.alrimex.edito.data.article.dto

import fr.alrimex.edito.data.DataIntegrityException
import fr.alrimex.edito.logic.article.entity.TopicMenuEntity
import kotlinx.serialization.Serializable

@Serializable
data class TopicMenuDTO(
    private val slug: String? = null,
    private val uri: String? = null,
    private val label: String? = null,
    private val type: String? = null,
    private val target: String? = null
) {
    fun getType(): String? {
        return type
    }

    fun toEntity(): TopicMenuEntity {
        // A single null, such as a missing target with the other four set, rejects the entry, and
        // the exception carries this DTO.
        if (slug == null || uri == null || label == null || type == null || target == null) {
            throw DataIntegrityException(this)
        }
        return TopicMenuEntity(
            slug = slug,
            uri = uri,
            label = label,
            type = type,
            target = target
        )
    }
}
