/*
 * Predicate taking an index and a topic; the index is ignored and the topic matches when topicPath
 * equals path.
 */
package fr.alrimex.edito.ui.article

import fr.alrimex.edito.logic.user.entity.CustomizationTopicEntity

@Suppress("FunctionName")
internal class TopicMatcher(private val path: String) :
    Function2<Int, CustomizationTopicEntity, Boolean> {
    override fun invoke(
        p1: Int,
        topic: CustomizationTopicEntity,
    ): Boolean = path == topic.topicPath
}
