/*
 * Pairs a name with a list of SectionEntity, encodable by both kotlinx.serialization and Java
 * serialization.
 */
package fr.alrimex.edito.logic.configuration.entity

import java.io.Serializable
import kotlinx.serialization.Serializable as KSerializable

@KSerializable
data class PushOptInEntity(val name: String, val sections: List<SectionEntity>) : Serializable
