/*
 * Maps a deserialized tab bar item to a TabBarEntity, requiring name and topicPath.
 */
package fr.alrimex.edito.data.configuration.dto

import fr.alrimex.edito.data.DataIntegrityException
import fr.alrimex.edito.logic.configuration.entity.TabBarEntity
import kotlinx.serialization.Serializable

@Serializable
data class TabBarDto(
    val name: String? = null,
    val image: String? = null,
    val topicPath: String? = null,
) {

    /**
     * The image may stay null and passes through unchanged; a null name or topicPath throws
     * DataIntegrityException carrying this DTO.
     */
    @Throws(DataIntegrityException::class)
    fun toEntity(): TabBarEntity = if (name != null && topicPath != null)
        TabBarEntity(
            name = name,
            image = image,
            topicPath = topicPath,
        ) else throw DataIntegrityException(this)
}
