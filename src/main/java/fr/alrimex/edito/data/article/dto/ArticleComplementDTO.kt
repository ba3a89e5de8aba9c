/*
 * Deserializes article complements and turns those flagged as video into VideoEntity values, with
 * the text as content and a blank title stored as null.
 */
package fr.alrimex.edito.data.article.dto

import fr.alrimex.edito.logic.article.entity.VideoEntity
import app.helpers.nullIfBlank
import kotlinx.serialization.Serializable
import app.logging.LogFacade

@Serializable
data class ArticleComplementDTO(
    val titre: String? = null,
    val is_video: Boolean? = null,
    val texte: String? = null
) {
    companion object {

        // Video complements without a text are logged and skipped.
        fun List<ArticleComplementDTO>.toVideoEntities() = filter { it.is_video == true }.mapNotNull<ArticleComplementDTO, VideoEntity> {
            if (it.texte.isNullOrBlank()) {
                LogFacade.warn("Fail to parse video complement (skipped): $it")
                return@mapNotNull null
            }
            VideoEntity(it.titre.nullIfBlank(), it.texte)
        }
    }
}
