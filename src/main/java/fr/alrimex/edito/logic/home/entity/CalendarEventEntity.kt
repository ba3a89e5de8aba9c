/*
 * A calendar event whose fields, including the nested category's name and icon, are plain strings
 * serializable by kotlinx.serialization and Java serialization.
 */
package fr.alrimex.edito.logic.home.entity

import kotlinx.serialization.Serializable

@Serializable
data class CalendarEventEntity(
    val id: String,
    val category: Category,
    val title: String,
    val startTime: String,
    val location: String,
) : java.io.Serializable {

    @Serializable
    data class Category(
        val name: String,
        val icon: String,
    ) : java.io.Serializable

}
