/*
 * Holds optional marketing, tech and desk contact strings; any one absent from decoded input
 * becomes null.
 */
package fr.alrimex.edito.logic.configuration.entity

import java.io.Serializable
import kotlinx.serialization.Serializable as KSerializable

@KSerializable
data class ContactsEntity(
    val marketing: String? = null,
    val tech: String? = null,
    val desk: String? = null,
): Serializable
