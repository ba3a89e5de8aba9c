/*
 * Validates a decoded topic and turns it into a TopicEntity, passing its ad data and analytics map
 * along. toEntity first checks the identifying fields and throws DataIntegrityException, which
 * carries the DTO itself, if any is missing. After that it converts each article and link on its
 * own, so one bad child never rejects the topic. The nested DfpDTO copies its fields straight into
 * TopicEntity.DfpData and never throws.
 */
package fr.alrimex.edito.data.article.dto

import app.logging.LogFacade
import fr.alrimex.edito.data.DataIntegrityException
import fr.alrimex.edito.logic.article.entity.TopicEntity
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * A topic of a topic page with its articles. Articles and links that fail to convert are logged
 * and skipped.
 */
@Serializable
data class TopicDTO(
    val id: String? = null,
    val name: String? = null,
    val path: String? = null,
    val url: String? = null,
    val type: String? = null,
    val image: String? = null,
    @SerialName("xiti_xtpage")
    val xitiXtpage: String? = null,
    @SerialName("xiti_xt_tags")
    val xitiXtTags: String? = null,
    val dfp: DfpDTO? = null,
    val articles: List<ArticleDTO>? = null,
    val links: List<LinkDto>? = null,
    val pa: Map<String, JsonElement?>? = null,
) {
    @Throws(DataIntegrityException::class)
    fun toEntity(): TopicEntity {
        // id, name and path must be non-blank, but url and type only need to be non-null. So name
        // = " " throws, while url = "" passes.
        if (id.isNullOrBlank() || name.isNullOrBlank() || path.isNullOrBlank() || url == null || type == null) {
            throw DataIntegrityException(this)
        }
        // After the check, smart casts let id, name, path, url and type pass as non-null. A
        // missing image becomes an empty string.
        return TopicEntity(
            id = id,
            name = name,
            path = path,
            url = url,
            type = type,
            image = image ?: "",
            xiti = TopicEntity.XitiData(xitiXtpage, xitiXtTags),
            dfp = dfp?.toEntity(),
            articles = articles?.mapNotNull {
                // Any Exception from toSummaryEntity is caught, not only DataIntegrityException,
                // and it drops just that article. A null articles list becomes an empty list,
                // whereas links below stays null when absent.
                try { it.toSummaryEntity() } catch (e: Exception) { LogFacade.warn("Fail to parse topic article (skipped)", e); null }
            } ?: listOf(),
            links = links?.mapNotNull {
                try { it.toLinkEntity() } catch (e: Exception) { LogFacade.warn("Fail to parse topic link (skipped)", e); null }
            },
            _analyticsData = pa,
        )
    }

    @Serializable
    data class DfpDTO(
        val bloc1: String? = null,
        val bloc2: String? = null,
        val bloc3: String? = null,
        val bloc4: String? = null,
        val bloc5: String? = null,
        val famille: String? = null,
        val theme: String? = null,
        val ville: String? = null,
        val insee: String? = null,
        val canton: String? = null,
        val bdv: String? = null,
        val bdc1: String? = null,
        val bdc2: String? = null,
        val departement: String? = null,
        val motcles: List<String>? = null,
    ) {
        /**
         * The arguments are positional and all the String ones share a type, so moving a field
         * here or in TopicEntity.DfpData would silently swap values, for example ville with insee.
         */
        fun toEntity() = TopicEntity.DfpData(bloc1, bloc2, bloc3, bloc4, bloc5, famille, theme, ville, insee, canton, bdv, bdc1, bdc2, departement, motcles)
    }
}
