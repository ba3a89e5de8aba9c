/*
 * Decodes a configuration whose four top-level sections are optional. toEntity rejects the object
 * with DataIntegrityException if any section is absent, then hands each section to its own
 * toEntity.
 */
package fr.alrimex.edito.data.configuration.dto

import fr.alrimex.edito.data.DataIntegrityException
import fr.alrimex.edito.logic.configuration.entity.ConfigurationEntity
import kotlinx.serialization.Serializable

@Serializable
data class ConfigurationDTO(
    val userInterface: UserInterfaceDTO? = null,
    val userOptins: UserOptInsDTO? = null,
    val data: DataDTO? = null,
    val templates: List<TemplateDTO>? = null,
) {
    fun toEntity(): ConfigurationEntity {
        if (userInterface == null || userOptins == null || data == null || templates == null)
            throw DataIntegrityException(this)

        return ConfigurationEntity(
            userInterface.toEntity(),
            userOptins.toEntity(),
            data.toEntity(),
            templates.map(TemplateDTO::toEntity),
        )
    }
}
