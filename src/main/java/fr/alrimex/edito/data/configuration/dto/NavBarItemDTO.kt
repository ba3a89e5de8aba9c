/*
 * Turns a deserialized navigation bar item into either a CustomizationTopicEntity or a
 * NavBarItemEntity. Both conversions require name and topicPath and throw DataIntegrityException
 * carrying the DTO otherwise.
 */
package fr.alrimex.edito.data.configuration.dto

import fr.alrimex.edito.data.DataIntegrityException
import fr.alrimex.edito.logic.configuration.entity.NavBarItemEntity
import fr.alrimex.edito.logic.user.entity.CustomizationTopicEntity
import kotlinx.serialization.Serializable

@Serializable
data class NavBarItemDTO(
    val name: String? = null,
    val topicPath: String? = null
) {
    @Throws(DataIntegrityException::class)
    fun toCustomizationTopic(): CustomizationTopicEntity {
        // The input supplies only name and topicPath, so every topic made here gets state false,
        // position -1 and isDefault true.
        return if ((name != null) && (topicPath != null)) {
            CustomizationTopicEntity(
                name = name,
                topicPath = topicPath,
                state = false,
                position = -1,
                isDefault = true
            )
        } else {
            throw DataIntegrityException(this)
        }
    }

    @Throws(DataIntegrityException::class)
    fun toEntity(): NavBarItemEntity {
        // Uses the same null check as toCustomizationTopic, but only name and topicPath are copied
        // into the entity.
        return if ((name != null) && (topicPath != null)) {
            NavBarItemEntity(
                name = name,
                topicPath = topicPath,
            )
        } else {
            throw DataIntegrityException(this)
        }
    }
}
