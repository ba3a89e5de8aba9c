/*
 * Pairs a required PianoEntity with a required DfpEntity, serializable both ways.
 */
package fr.alrimex.edito.logic.configuration.entity

import kotlinx.serialization.Serializable

@Serializable
data class DataEntity(
        val piano:PianoEntity,
        val dfp:DfpEntity):java.io.Serializable
{
}
