/*
 * Holds one menu call-to-action: its link, light and dark images, and optional background colours.
 */
package fr.alrimex.edito.logic.configuration.entity

import kotlinx.serialization.Serializable

/**
 * Serializable both through kotlinx.serialization and through Java object serialization.
 */
@Serializable
data class MenuCtaEntity(
	val id              : String,
	val url             : String,
	val image           : String,
	val darkImage       : String,
	val backgroundColor : String?,
	val backgroundDarkColor: String?

) : java.io.Serializable
