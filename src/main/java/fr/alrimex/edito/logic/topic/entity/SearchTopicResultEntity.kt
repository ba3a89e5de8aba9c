package fr.alrimex.edito.logic.topic.entity

import kotlinx.serialization.Serializable

/** Entity class that stands for a topic found by a search
 * It is either a locality, a thema or a keyword, each with its text and topic path */

@Serializable
sealed class SearchTopicResultEntity : java.io.Serializable {

    /**
     * Only localities carry an insee code.
     */
    data class LocalityEntity(
        val id: String,
        override val text: String,
        override val topicPath: String,
        val insee: String
    ) : SearchTopicResultEntity()

    data class ThemaEntity(
        val id: String,
        override val text: String,
        override val topicPath: String
    ) : SearchTopicResultEntity()

    data class KeywordEntity(
        val id: String,
        override val text: String,
        override val topicPath: String
    ) : SearchTopicResultEntity()

    /**
     * Every subtype overrides text and topicPath, so callers can show or route a result without
     * checking its kind.
     */
    abstract val text: String
    abstract val topicPath: String

}
