/*
 * Holds a calendar event parsed from JSON by kotlinx.serialization under French key names. Every
 * field is nullable with a null default, so absent keys parse without error. toCalendarEvent then
 * checks completeness and builds a CalendarEventEntity, taking only the name from the nested topic
 * and town objects.
 */
package fr.alrimex.edito.data.article.dto

import fr.alrimex.edito.data.DataIntegrityException
import fr.alrimex.edito.logic.home.entity.CalendarEventEntity
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class EventDTO(
    @SerialName("id")
    val eventId: String? = null,
    @SerialName("rubrique")
    val topic: EventTopicDTO? = null,
    @SerialName("titre")
    val title: String? = null,
    @SerialName("commune")
    val town: EventTownDTO? = null,
    @SerialName("date_debut")
    val startDate: String? = null,
    @SerialName("picto")
    val picto: String? = null,
) {

    @Throws(DataIntegrityException::class)
    fun toCalendarEvent() : CalendarEventEntity{
        // Rejects the whole event if any value, including the nested topic and town names, is
        // null, empty or whitespace; passing this check lets the compiler smart-cast each field to
        // non-null below.
        if(eventId.isNullOrBlank() || topic == null || topic.name.isNullOrBlank() || picto.isNullOrBlank() || title.isNullOrBlank() || startDate.isNullOrBlank() || town == null || town.name.isNullOrBlank()){
            throw DataIntegrityException(this)
        }

        return CalendarEventEntity(eventId, CalendarEventEntity.Category(topic.name, picto), title, startDate, town.name)
    }

    @Serializable
    data class EventTopicDTO(
        @SerialName("nom")
        val name: String? = null,
    ){
        override fun toString(): String {
            return "EventTopicDTO(nom=$name)"
        }
    }

    @Serializable
    data class EventTownDTO(
        @SerialName("nom")
        val name: String? = null,
    ){
        override fun toString(): String {
            return "EventTownDTO(nom=$name)"
        }
    }

    /**
     * Prints the JSON key names rather than the property names, so the output mirrors the incoming
     * payload's keys.
     */
    override fun toString(): String {
        return "EventDTO(" +
                "id=$eventId, " +
                "rubrique=$topic, " +
                "titre=$title, " +
                "commune=$town, " +
                "date_debut=$startDate, " +
                "picto=$picto" +
                ")"
    }
}
