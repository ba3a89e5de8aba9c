/*
 * Three plain string settings, serializable through both kotlinx.serialization and java.io.
 */
package fr.alrimex.edito.logic.configuration.entity

import kotlinx.serialization.Serializable

@Serializable
data class PianoEntity(
    val xtsd: String,
    val xitiXtsite: String,
    val xitiXtsiteTest: String,
) : java.io.Serializable
