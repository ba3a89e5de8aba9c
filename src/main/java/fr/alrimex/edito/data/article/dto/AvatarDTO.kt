/*
 * Turns a decoded avatar record into an AvatarEntity. A record missing either type or url is
 * rejected with DataIntegrityException rather than given defaults.
 */
package fr.alrimex.edito.data.article.dto

import fr.alrimex.edito.data.DataIntegrityException
import fr.alrimex.edito.logic.user.entity.AvatarEntity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AvatarDTO(
    @SerialName("type")
    private val type: String? = null,
    @SerialName("url")
    private val url: String? = null,
) {
    @Throws(DataIntegrityException::class)
    fun toEntity(): AvatarEntity =
        if (type == null || url == null)
            throw DataIntegrityException(this)
        else {
            // Only the exact code "F" maps to FACEBOOK; any other type string falls back to SDV.
            AvatarEntity(url,if (type == "F") AvatarEntity.Source.FACEBOOK else AvatarEntity.Source.SDV)
        }

}
