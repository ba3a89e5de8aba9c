/*
 * An obituary entry; its LocalDate publication date uses LocalDateSerializer because
 * kotlinx.serialization has no built-in java.time support.
 */
package fr.alrimex.edito.logic.home.entity

import app.time.LocalDateSerializer
import kotlinx.serialization.Serializable
import java.time.LocalDate

@Serializable
data class ObituaryItemEntity(
    val name: String,
    @Serializable(with = LocalDateSerializer::class) val publicationDate: LocalDate,
    val url: String,
) : java.io.Serializable
