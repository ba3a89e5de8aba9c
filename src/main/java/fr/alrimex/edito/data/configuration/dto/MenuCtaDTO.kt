/*
 * Turns the decoded menu call-to-action into a MenuCtaEntity and throws DataIntegrityException,
 * carrying the DTO, when id, url, image or darkImage is null.
 */
package fr.alrimex.edito.data.configuration.dto

import fr.alrimex.edito.data.DataIntegrityException
import fr.alrimex.edito.logic.configuration.entity.MenuCtaEntity
import kotlinx.serialization.Serializable

/**
 * The call-to-action of the menu; the background colours are optional.
 */
@Serializable
data class MenuCtaDTO(
    val id: String? = null,
    val url: String? = null,
    val image: String? = null,
    val darkImage: String? = null,
    val backgroundColor: String? = null,
    val backgroundDarkColor: String? = null,
) {
    @Throws(DataIntegrityException::class)
    fun toEntity(): MenuCtaEntity {
        // Only null fails this check: empty strings pass. The two background colours are copied as
        // they are, null included.
        if (id == null || url == null || image == null || darkImage == null) throw DataIntegrityException(this)
        return MenuCtaEntity(id, url, image, darkImage, backgroundColor, backgroundDarkColor)
    }
}
