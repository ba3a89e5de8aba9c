/*
 * Holds a label string and a path string, encodable by both kotlinx.serialization and Java
 * serialization.
 */
package fr.alrimex.edito.logic.configuration.entity

import java.io.Serializable
import kotlinx.serialization.Serializable as KSerializable

@KSerializable
data class SectionEntity(val label: String, val path: String) : Serializable
