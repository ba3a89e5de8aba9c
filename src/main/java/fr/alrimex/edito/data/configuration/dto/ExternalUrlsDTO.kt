package fr.alrimex.edito.data.configuration.dto

import fr.alrimex.edito.data.DataIntegrityException
import fr.alrimex.edito.logic.configuration.entity.ExternalUrlsEntity
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so missing keys still decode. Required fields are enforced only in
 * toEntity.
 */
@Serializable
/**
 * ExternalUrlsDTO matching JSON objects as follow:
 * ```
 * {
 *        "privacyRules": "http://url",
 *        "legalRules": "http://url",
 *        "marketingRules": "http://url",
 *        "marketingContactForm": "http://url",
 * }
 * ```
 */
data class ExternalUrlsDTO(
        val privacyRules: String? = null,
        val legalRules: String? = null,
        val marketingRules: String? = null,
        val marketingContactForm: String? = null,
) {

    /**
     * Builds a ExternalUrlsEntity representation of the current data. Checks ExternalUrlsEntity's attributes validity.
     * @throws DataIntegrityException if ExternalUrlsDTO has invalid ExternalUrlsEntity's attributes.
     */
    @Throws(DataIntegrityException::class)
    fun toEntity(): ExternalUrlsEntity {
        // marketingContactForm alone may be null. The other three must be present, but their
        // content is not checked, so any string, even empty, is accepted.
        if (privacyRules == null || legalRules == null || marketingRules == null) throw DataIntegrityException(this)
        return ExternalUrlsEntity(
                privacyRules = privacyRules,
                legalRules = legalRules,
                marketingRules = marketingRules,
                marketingContactForm = marketingContactForm
        )
    }
}
