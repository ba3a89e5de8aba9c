/*
 * Holds topic search results split by kind, with one typed list each for localities, themas and
 * keywords from SearchTopicResultEntity.
 */
package fr.alrimex.edito.logic.topic.entity

import fr.alrimex.edito.logic.topic.entity.SearchTopicResultEntity.KeywordEntity
import fr.alrimex.edito.logic.topic.entity.SearchTopicResultEntity.LocalityEntity
import fr.alrimex.edito.logic.topic.entity.SearchTopicResultEntity.ThemaEntity

data class SearchTopicsResponseWrapper(
    val localities: List<LocalityEntity>,
    val themas: List<ThemaEntity>,
    val keywords: List<KeywordEntity>
)
