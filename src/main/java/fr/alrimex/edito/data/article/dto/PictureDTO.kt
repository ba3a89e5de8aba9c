package fr.alrimex.edito.data.article.dto

import app.helpers.nullIfBlank
import fr.alrimex.edito.data.DataIntegrityException
import fr.alrimex.edito.logic.article.entity.PictureEntity
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PictureDTO(
        val legend: String? = null,
        val credit: String? = null,
        val author: String? = null,
        @SerialName("url_01")
        val url01: String? = null,
        @SerialName("url_02")
        val url02: String? = null,
        @SerialName("url_03")
        val url03: String? = null,
        @SerialName("url_04")
        val url04: String? = null,
        @SerialName("url_app")
        val urlApp: String? = null,
        @SerialName("url_original")
        val urlOriginal: String? = null
) {
    fun toEntity(): PictureEntity {
        if (url01.isNullOrBlank() && url02.isNullOrBlank() && url03.isNullOrBlank() && url04.isNullOrBlank() && urlApp.isNullOrBlank() && urlOriginal.isNullOrBlank())
            throw DataIntegrityException(this)

        return PictureEntity(
                legend = legend,
                credit = credit,
                author = author,
                urls = listOfNotNull(
                        urlOriginal.nullIfBlank(),
                        url01.nullIfBlank(),
                        url02.nullIfBlank(),
                        url03.nullIfBlank(),
                        url04.nullIfBlank(),
                        urlApp.nullIfBlank()
                ),
                urlApp = urlApp.nullIfBlank() ?: listOfNotNull(
                        url01.nullIfBlank(),
                        url02.nullIfBlank(),
                        url03.nullIfBlank(),
                        url04.nullIfBlank(),
                        urlApp.nullIfBlank()
                ).firstOrNull(),
                urlOriginal = urlOriginal.nullIfBlank() ?: listOfNotNull(
                        url01.nullIfBlank(),
                        url02.nullIfBlank(),
                        url03.nullIfBlank(),
                        url04.nullIfBlank(),
                        urlApp.nullIfBlank()
                ).firstOrNull()
        )
    }
}
