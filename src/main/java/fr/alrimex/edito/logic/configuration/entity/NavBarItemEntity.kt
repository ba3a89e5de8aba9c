/*
 * Holds a navigation bar entry's name and topic path and turns it into a customization topic.
 */
package fr.alrimex.edito.logic.configuration.entity

import fr.alrimex.edito.logic.user.entity.CustomizationTopicEntity
import kotlinx.serialization.Serializable
import java.io.Serializable as JavaSerializable

@Serializable
data class NavBarItemEntity(
    private val name: String,
    private val topicPath: String
) : JavaSerializable {

    /**
     * Passes name and topicPath along with the fixed values false, -1 and true.
     */
    fun toCustomizationTopic() = CustomizationTopicEntity(
        name,
        topicPath,
        false,
        -1,
        true
    )
}
