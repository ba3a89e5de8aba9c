/*
 * Groups a required list of topics with optional menu entries and optional calendar events.
 */
package fr.alrimex.edito.logic.article.entity

import fr.alrimex.edito.logic.home.entity.CalendarEventEntity
import kotlinx.serialization.Serializable

@Serializable
data class ResponseTopicEntity(
    val topics: List<TopicEntity>,
    val menu: List<TopicMenuEntity>?,
    val events: List<CalendarEventEntity>?
) : java.io.Serializable
