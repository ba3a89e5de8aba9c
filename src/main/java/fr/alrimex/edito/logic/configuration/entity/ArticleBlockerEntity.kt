/*
 * Holds an optional slug and text pair; either one missing from decoded input stays null.
 */
package fr.alrimex.edito.logic.configuration.entity

import java.io.Serializable
import kotlinx.serialization.Serializable as KSerializable

@KSerializable
data class ArticleBlockerEntity(
    val slug: String? = null,
    val text: String? = null,
): Serializable
