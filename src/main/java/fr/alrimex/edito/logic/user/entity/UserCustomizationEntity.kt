/*
 * Bundles a user's topics, cities, theme mode and optional current city into one immutable value.
 */
package fr.alrimex.edito.logic.user.entity

import kotlinx.serialization.Serializable
import theme.ThemeMode
import java.io.Serializable as JavaSerializable

/**
 * kotlinx.serialization needs ThemeMode and the nested entity types to be serializable as well;
 * currentCity may be null.
 */
@Serializable
data class UserCustomizationEntity(
    val topics: List<CustomizationTopicEntity>,
    val cities: List<CustomizationCityEntity>,
    val theme: ThemeMode,
    val currentCity: CustomizationCityEntity?
) : JavaSerializable
