/*
 * Converts a serialized block configuration, whose fields all arrive optional, into a BlockEntity.
 * toEntity first requires layout, showTitle, showNext and visibility, then normalises the rest:
 * blank strings become null, flag strings become booleans, labels resolve through LayoutType and
 * AudienceType, and content items become a name-to-value map.
 */
package fr.alrimex.edito.data.configuration.dto

import app.types.AudienceType
import app.types.LayoutType
import fr.alrimex.edito.data.DataIntegrityException
import fr.alrimex.edito.logic.configuration.entity.BlockEntity
import kotlinx.serialization.Serializable

@Serializable
data class BlockDTO(
    val title: String? = null,
    val titleColor: String? = null,
    val titleDarkColor: String? = null,
    val layout: String? = null,
    val slug: String? = null,
    val limit: Int? = null,
    val pg: Int? = null,
    val start: Int? = null,
    val number: Int? = null,
    val showTitle: String? = null,
    val showNext: String? = null,
    val image: String? = null,
    val darkImage: String? = null,
    val secondaryImage: String? = null,
    val piano: String? = null,
    val visibility: String? = null,
    val content: List<ContentItemDTO>? = null
) {
    @Suppress("LongMethod")
    @Throws(DataIntegrityException::class)
    fun toEntity(): BlockEntity {
        // If any of these four is null, the whole conversion fails with a DataIntegrityException
        // carrying this DTO.
        if (layout == null || showTitle == null || showNext == null || visibility == null) {
            throw DataIntegrityException(this)
        }

        return BlockEntity(
            title = this.title?.takeUnless { it.isBlank() },
            titleColor = this.titleColor?.takeUnless { it.isBlank() },
            titleDarkColor = this.titleColor?.let {
                if (this.titleColor.isNullOrBlank()) null else this.titleDarkColor
            },
            layout = LayoutType.fromLabel(this.layout),
            slug = this.slug?.takeUnless { it.isBlank() },
            start = this.start,
            number = this.number,
            showTitle = this.showTitle.toBoolean(),
            showNext = this.showNext.toBoolean(),
            image = this.image?.takeUnless { it.isBlank() },
            darkImage = this.darkImage?.takeUnless { it.isBlank() },
            secondaryImage = this.secondaryImage?.takeUnless { it.isBlank() },
            piano = this.piano?.let {
                if (it.isNullOrBlank()) null else this.piano
            },
            visibility = AudienceType.fromLabel(this.visibility),
            content = this.content?.mapNotNull { content ->
                content.name?.let { name ->
                    name to content.value
                }
            }?.toMap() ?: emptyMap()
        )
    }
}
