/*
 * Holds management contact data that can be encoded with both kotlinx.serialization and Java
 * serialization.
 */
package fr.alrimex.edito.logic.configuration.entity

import kotlinx.serialization.Serializable

@Serializable
data class ManagementEntity (
    val text: String?,
    val phone: String,
    val marketingContactFormTitle: String? = null,
    val marketingContactFormUrl: String? = null
) : java.io.Serializable
