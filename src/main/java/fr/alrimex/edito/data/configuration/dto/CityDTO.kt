/*
 * Holds a decoded city whose fields default to null, so absent keys still parse. toEntity builds
 * the domain entity only when all three fields are set, and otherwise throws
 * DataIntegrityException with this DTO.
 */
package fr.alrimex.edito.data.configuration.dto

import fr.alrimex.edito.data.DataIntegrityException
import fr.alrimex.edito.logic.user.entity.CustomizationCityEntity
import kotlinx.serialization.Serializable

@Serializable
data class CityDTO(
    val name: String? = null,
    val topicPath: String? = null,
    val insee: String? = null,
) {
    @Throws(DataIntegrityException::class)
    fun toEntity(): CustomizationCityEntity {
        if (name == null || topicPath == null || insee == null) throw DataIntegrityException(this)
        return CustomizationCityEntity(name, topicPath, insee)
    }
}
