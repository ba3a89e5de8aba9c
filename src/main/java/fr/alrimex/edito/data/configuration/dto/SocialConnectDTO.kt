/*
 * Converts nullable string flags read by kotlinx.serialization into a SocialConnectEntity of
 * booleans, throwing DataIntegrityException when a required flag is missing.
 */
package fr.alrimex.edito.data.configuration.dto

import fr.alrimex.edito.data.DataIntegrityException
import fr.alrimex.edito.logic.configuration.entity.SocialConnectEntity
import kotlinx.serialization.Serializable

@Serializable
data class SocialConnectDTO(
    val useGoogle: String? = null,
    val useFacebook: String? = null,
    val useApple: String? = null,
    val useCanalPlus: String? = null,
) {

    /**
     * Google, Facebook and Apple flags are required, while a missing CanalPlus flag becomes false;
     * a string maps to true only when it equals "true" ignoring case, so "1" gives false.
     */
    @Throws(DataIntegrityException::class)
    fun toEntity(): SocialConnectEntity =
        if (useGoogle != null && useFacebook != null && useApple != null) {
            SocialConnectEntity(
                useGoogle = useGoogle.toBoolean(),
                useFacebook = useFacebook.toBoolean(),
                useApple = useApple.toBoolean(),
                useCanalPlus = useCanalPlus?.toBoolean() ?: false,
            )
        } else {
            throw DataIntegrityException(this)
        }
}
