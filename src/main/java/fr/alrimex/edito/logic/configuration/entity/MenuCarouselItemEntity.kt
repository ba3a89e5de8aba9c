/*
 * Describes one menu carousel entry that can be stored through both kotlinx.serialization and Java
 * serialization.
 */
package fr.alrimex.edito.logic.configuration.entity

import kotlinx.serialization.Serializable
import java.io.Serializable as JavaSerializable

@Serializable
data class MenuCarouselItemEntity(
    val name: String,
    val subtext: String?,
    val picture: String,
    val color: String?,
    val darkColor: String?,
    val textColor: String?,
    val darkTextColor: String?,
    val subtextColor: String?,
    val darkSubtextColor: String?,
    val links: List<String>,
    val visibility: String
): JavaSerializable
