/*
 * A promotion's eight fields, all plain strings, serializable by kotlinx and Java; none is parsed
 * or validated here.
 */
package fr.alrimex.edito.logic.configuration.entity

import kotlinx.serialization.Serializable

@Serializable
data class PromotionEntity(
    val name: String,
    val position: String,
    val list: String,
    val link: String,
    val visibility: String,
    val title: String,
    val description: String,
    val image: String,
) : java.io.Serializable
