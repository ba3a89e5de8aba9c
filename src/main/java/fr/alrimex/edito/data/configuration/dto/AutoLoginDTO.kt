/*
 * Carries decoded auto-login settings whose two URLs may be absent, and converts them to an
 * AutoLoginEntity only when both are set.
 */
package fr.alrimex.edito.data.configuration.dto

import fr.alrimex.edito.data.DataIntegrityException
import fr.alrimex.edito.logic.configuration.entity.AutoLoginEntity
import kotlinx.serialization.Serializable

@Serializable
data class AutoLoginDTO(
    private val baseUrl: String? = null,
    private val autoLoginUrl: String? = null
) {

    fun toEntity(): AutoLoginEntity {
        if (baseUrl == null || autoLoginUrl == null) {
            // The failure is printed to standard output before the DataIntegrityException is
            // thrown.
            println("LOG+-+LOG AutoLogin TOENTITY FAILED ")

            throw DataIntegrityException(this)
        }
        return AutoLoginEntity(
            baseUrl = baseUrl,
            autoLoginUrl = autoLoginUrl
        )
    }
}
