/*
 * Bundles interface, opt-in, data and template settings into one configuration object for kotlinx
 * and Java serialization.
 */
package fr.alrimex.edito.logic.configuration.entity

import java.io.Serializable
import kotlinx.serialization.Serializable as KSerializable

/**
 * No property has a default, so decoded input must supply all four.
 */
@KSerializable
data class ConfigurationEntity(
    val userInterface: UserInterfaceEntity,
    val userOptins: UserOptInsEntity,
    val data: DataEntity,
    val templates: List<TemplateEntity>,
): Serializable
