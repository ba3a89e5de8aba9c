/*
 * Every key absent from the JSON decodes as null, and toEntity copies all eleven values into
 * ArticleEntity.DfpData unchanged.
 */
package fr.alrimex.edito.data.article.dto

import fr.alrimex.edito.logic.article.entity.ArticleEntity
import kotlinx.serialization.Serializable

/**
 * Ad targeting values of an article; every key is optional.
 */
@Serializable
data class ArticleDfpDTO(
    val bloc1: String? = null,
    val bloc2: String? = null,
    val bloc3: String? = null,
    val bloc4: String? = null,
    val bloc5: String? = null,
    val theme: String? = null,
    val ville: String? = null,
    val insee: String? = null,
    val bdc1: String? = null,
    val departement: String? = null,
    val motcles: List<String>? = null,
) {
    /**
     * The arguments are positional, so DfpData's parameter order must match or same-typed strings
     * swap silently.
     */
    fun toEntity() = ArticleEntity.DfpData(bloc1, bloc2, bloc3, bloc4, bloc5, theme, ville, insee, bdc1, departement, motcles)
}
