package fr.alrimex.edito.data.article.dto

import fr.alrimex.edito.data.DataIntegrityException
import fr.alrimex.edito.logic.article.entity.ResponseTopicEntity
import kotlinx.serialization.Serializable
import app.logging.LogFacade

@Serializable
data class ResponseTopicDTO(
        val topics: List<TopicDTO>? = null,
        val menu: List<TopicMenuDTO>? = null,
        val events: List<EventDTO>? = null
) {
    fun toEntity() : ResponseTopicEntity =
            ResponseTopicEntity(
                    topics = topics?.mapNotNull { try { it.toEntity() } catch (e: Exception) { LogFacade.instance.warn("Fail to parse topic (skipped)", e); null } } ?: throw DataIntegrityException(this),
                    menu = menu?.mapNotNull {
                        try {
                            when (it.getType()) {
                                "rub" -> it.toEntity()
                                else -> { LogFacade.instance.info("Fail to parse menu with type \"${it.getType()}\" (skipped)"); null }
                            }
                        } catch (e: Exception) {
                            LogFacade.instance.warn("Fail to parse menu (skipped)", e); null
                        }
                    },
                    events = events?.mapNotNull { try { it.toCalendarEvent() } catch (e: Exception) { LogFacade.instance.warn("Fail to parse event (skipped)", e); null } }
            )
}
