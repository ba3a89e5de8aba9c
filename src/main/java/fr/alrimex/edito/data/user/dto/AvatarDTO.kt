/*
 * Converts a serialized avatar into an entity holding its data and a source chosen from a type
 * code, throwing when either field is null.
 */
package fr.alrimex.edito.data.user.dto

import fr.alrimex.edito.data.DataIntegrityException
import fr.alrimex.edito.logic.user.entity.AvatarEntity
import kotlinx.serialization.Serializable

@Serializable
data class AvatarDTO(
    private val data: String? = null,
    private val type: String? = null
) {

    fun toEntity(): AvatarEntity {
        if (data != null && type != null) {
            return AvatarEntity(
                data, if (type == "F") {
                    AvatarEntity.Source.FACEBOOK
                } else {
                    AvatarEntity.Source.SDV
                }
            )
        } else {
            throw DataIntegrityException(this)
        }
    }
}
