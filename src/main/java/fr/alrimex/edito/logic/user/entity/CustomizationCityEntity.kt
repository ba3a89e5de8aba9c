package fr.alrimex.edito.logic.user.entity

import kotlinx.serialization.Serializable

/** Entity class that stands for a customized city from a user profil */

@Serializable
data class CustomizationCityEntity(
    val name: String,
    val topicPath: String,
    val insee: String
) : java.io.Serializable
