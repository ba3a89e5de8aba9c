/*
 * Serializable holder of three optional result lists; SearchTopicsDTO.toEntity turns absent lists
 * into empty ones.
 */
package fr.alrimex.edito.data.topic.dto

import kotlinx.serialization.Serializable

@Serializable
internal data class SearchTopicResultsDTO(
    val localities: List<LocalityDTO>? = null,
    val themas: List<ThemaDTO>? = null,
    val keywords: List<KeywordDto>? = null,
)
