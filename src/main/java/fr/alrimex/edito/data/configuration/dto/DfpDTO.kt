package fr.alrimex.edito.data.configuration.dto

import fr.alrimex.edito.data.DataIntegrityException
import fr.alrimex.edito.logic.configuration.entity.DfpEntity
import kotlinx.serialization.Serializable

/**
 * A Double field decodes both integer and fractional JSON numbers, e.g. 1234567 becomes 1234567.0.
 */
@Serializable
/**
 * DfpDTO matching JSON objects as follow:
 * ```
 * {
 *      "publisherid": "idididid",
 *      "interstitial_delay": 1234567
 * }
 * ```
 */
data class DfpDTO(
        val publisherid: String? = null,
        val interstitial_delay: Double? = null
) {

    /**
     * Builds a DfpEntity representation of the current data. Checks DfpEntity's attributes validity.
     * @throws DataIntegrityException if DfpDTO has invalid attributes.
     */
    @Throws(DataIntegrityException::class)
    fun toEntity(): DfpEntity {
        // Only publisherid is required. A null interstitial_delay passes through to the entity
        // unchanged.
        if (publisherid == null) throw DataIntegrityException(this)
        return DfpEntity(
                publisherid = publisherid,
                interstitialDelayMinutes = interstitial_delay
        )
    }
}
