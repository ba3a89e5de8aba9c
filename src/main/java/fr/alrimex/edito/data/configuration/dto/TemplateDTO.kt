/*
 * Converts a deserialized template, including its list of blocks, into a TemplateEntity, rejecting
 * it with DataIntegrityException when name, slug or blocs is null.
 */
package fr.alrimex.edito.data.configuration.dto

import fr.alrimex.edito.data.DataIntegrityException
import fr.alrimex.edito.logic.configuration.entity.TemplateEntity
import kotlinx.serialization.Serializable

@Serializable
data class TemplateDTO(
    val name: String? = null,
    val slug: String? = null,
    val slugs: List<String>? = null,
    val blocs: List<BlockDTO>? = null,
) {
    @Throws(DataIntegrityException::class)
    fun toEntity(): TemplateEntity = if (
        name != null && slug != null &&
        blocs != null
    )
        TemplateEntity(
            name = name,
            slug = slug,
            slugs = slugs,
            blocks = blocs.map { block -> block.toEntity() },
        )
    else
        throw DataIntegrityException(this)
}
