/*
 * Holds a topic decoded by kotlinx.serialization, with its articles, links and nested tracking and
 * ad data, and reduces it to a TopicMetaEntity. The outer class and both nested classes also
 * implement java.io.Serializable, so instances can go through Java serialization as well.
 */
package fr.alrimex.edito.logic.article.entity

import fr.alrimex.edito.logic.home.entity.TopicMetaEntity
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
data class TopicEntity(
    val id: String,
    val name: String,
    val path: String,
    val url: String,
    val type: String,
    val image: String,
    val xiti: XitiData?,
    val dfp: DfpData?,
    val articles: List<ArticleSummaryEntity>,
    val links: List<LinkEntity>?,
    // JSON values are not java.io.Serializable, so java serialization leaves this map out;
    // kotlinx ignores this annotation and keeps it.
    @kotlin.jvm.Transient val _analyticsData: Map<String, JsonElement?>?,
) : java.io.Serializable {

    /**
     * Nested so that it can be carried inside the Java-serialized topic; either field may be null,
     * and toTopicMetaEntity copies each one out separately.
     */
    @Serializable
    data class XitiData(
        val page: String?,
        val tags: String?
    ) : java.io.Serializable

    /**
     * Every field is nullable, so a topic can carry any subset of these targeting values.
     */
    @Serializable
    data class DfpData(
        val bloc1: String?,
        val bloc2: String?,
        val bloc3: String?,
        val bloc4: String?,
        val bloc5: String?,
        val famille: String?,
        val theme: String?,
        val ville: String?,
        val insee: String?,
        val canton: String?,
        val bdv: String?,
        val bdc1: String?,
        val bdc2: String?,
        val departement: String?,
        val motcles: List<String>?
    ) : java.io.Serializable

    /**
     * Flattens xiti into xitiPage and xitiTags, both null when xiti is null; articles and links
     * are left out of the result, and dfp and the analytics map are handed over as they are.
     */
    fun toTopicMetaEntity(): TopicMetaEntity{
        return TopicMetaEntity(
            id = id,
            name = name,
            path = path,
            url = url,
            type = type,
            image = image,
            xitiPage = this.xiti?.page,
            xitiTags = this.xiti?.tags,
            dfp = this.dfp,
            _analyticsData = this._analyticsData
        )
    }
}
