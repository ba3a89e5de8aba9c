/*
 * Describes one edition's menu: its id, optional light and dark images and background colors, a
 * subscribe flag and its items, serializable through both kotlinx.serialization and Java
 * serialization.
 */
package fr.alrimex.edito.logic.configuration.entity

import kotlinx.serialization.Serializable

@Serializable
data class MenuItemV2Entity(
    val id: String,
    val image: String?,
    val darkImage: String?,
    val backgroundColor: String?,
    val backgroundDarkColor: String?,
    val showSubscribe: Boolean,
    val items: List<MenuItemEntity>
) : java.io.Serializable {
    companion object {
        /**
         * Wraps a plain item list as the DEFAULT edition, with no images or colors and subscribe
         * hidden.
         */
        fun fromItems(menuItems: List<MenuItemEntity>) = MenuItemV2Entity(
            EditionType.DEFAULT.id,
            null,
            null,
            null,
            null,
            showSubscribe = false,
            menuItems
        )
    }

    enum class EditionType(val id: String) {
        DEFAULT("DEFAULT"),
        RUGBYRAMA("RGB"),
        MIDI_OLYMPIQUE("MDO")
    }
}
