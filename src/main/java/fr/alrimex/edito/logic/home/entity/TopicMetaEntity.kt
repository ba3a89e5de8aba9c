package fr.alrimex.edito.logic.home.entity

import fr.alrimex.edito.logic.article.entity.TopicEntity
import app.helpers.toPlainMap
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Both kotlinx and java.io serialization apply to this class.
 */
@Serializable
data class TopicMetaEntity(
    val id: String,
    val name: String,
    val path: String,
    val url: String,
    val type: String,
    val image: String,
    val xitiPage: String?,
    val xitiTags: String?,
    val dfp: TopicEntity.DfpData?,
    // JSON values are not java.io.Serializable, so java serialization leaves this map out;
    // kotlinx ignores this annotation and keeps it.
    @kotlin.jvm.Transient private val _analyticsData: Map<String, JsonElement?>?
) : java.io.Serializable {

    /**
     * Null analytics data yields an empty map instead of null, so callers never need a null check.
     */
    val analyticsData: Map<String, Any>
        get() = _analyticsData?.toPlainMap()?.filterValues { it != null }?.mapValues { it.value!! } ?: emptyMap()
}
