package fr.alrimex.edito.data.configuration.dto

import kotlinx.serialization.Serializable

/**
 * Both fields default to null, so either key may be absent.
 */
@Serializable
/**
 * ContentItemDTO matching JSON objects as follow:
 * ```
 * {
 *      "name": "contact_mail",
 *      "value": "..."
 *  }
 * ```
 */
data class ContentItemDTO(
        val name: String? = null,
        val value: String? = null
)
