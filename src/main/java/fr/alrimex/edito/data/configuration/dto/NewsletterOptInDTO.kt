package fr.alrimex.edito.data.configuration.dto

import app.types.AudienceType
import fr.alrimex.edito.data.DataIntegrityException
import fr.alrimex.edito.logic.configuration.entity.NewsletterOptInEntity
import kotlinx.serialization.Serializable

/**
 * One newsletter of a newsletter section; code and label are required. The audience comes from
 * the section's raw userType label.
 */
@Serializable
data class NewsletterOptInDTO(
    val code: String? = null,
    val label: String? = null,
) {
    @Throws(DataIntegrityException::class)
    fun toEntity(userType: String?): NewsletterOptInEntity {
        if (code.isNullOrBlank() || label.isNullOrBlank()) throw DataIntegrityException(this)
        return NewsletterOptInEntity(code, AudienceType.fromLabel(userType), label)
    }
}
