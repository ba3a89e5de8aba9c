/*
 * Holds two lists of customization topic entities together: preferred topics and opt-in topics.
 */
package customization

import fr.alrimex.edito.logic.user.entity.CustomizationTopicEntity

data class CustomizationTopicsWrapper(
    val preferredTopics: List<CustomizationTopicEntity>,
    val optinTopics: List<CustomizationTopicEntity>
)
