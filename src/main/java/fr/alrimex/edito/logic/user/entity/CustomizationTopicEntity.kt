/*
 * Holds one customizable topic as an immutable value.
 */
package fr.alrimex.edito.logic.user.entity

import kotlinx.serialization.Serializable
import java.io.Serializable as JavaSerializable

/**
 * Serializable by both kotlinx.serialization and Java serialization; position falls back to -1
 * when omitted.
 */
@Serializable
data class CustomizationTopicEntity(
    val name: String,
    val topicPath: String,
    val state: Boolean,
    val position: Int = -1,
    val isDefault: Boolean
) : JavaSerializable
