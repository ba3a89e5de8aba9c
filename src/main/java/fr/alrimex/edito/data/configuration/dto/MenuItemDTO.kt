/*
 * Converts a deserialized menu item and its nested categories into domain entities, and throws
 * DataIntegrityException for incomplete data. toEntity validates the top-level item and hands each
 * category to toChildEntity, which recurses and records the parent's name. Both depend on
 * platformLinks, which rebuilds the link list for the running platform each time it is read.
 */
package fr.alrimex.edito.data.configuration.dto

import fr.alrimex.edito.data.DataIntegrityException
import fr.alrimex.edito.logic.configuration.entity.DefaultMenuItemEntity
import fr.alrimex.edito.logic.configuration.entity.MenuItemEntity
import app.helpers.nullIfBlank
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import platform.Platform
import platform.currentPlatform

@Serializable
data class MenuItemDTO(
    val name: String? = null,
    val color: String? = null,
    @SerialName("text_color") val textColor: String? = null,
    @SerialName("dark_color") val darkColor: String? = null,
    @SerialName("dark_text_color") val darkTextColor: String? = null,
    val link: String? = null,
    val mainLink: Map<String, String?>? = null,
    val fallbackLink: Map<String, String?>? = null,
    val visibility: String? = null,
    val categories: List<MenuItemDTO>? = null,
    val type: String? = null
) {

    @Throws(DataIntegrityException::class)
    fun toEntity(): MenuItemEntity {
        // All four colors are required here even though none is copied into the entity.
        if (name == null || color == null || textColor == null || darkColor == null || darkTextColor == null) {
            throw DataIntegrityException(this)
        }
        // Only header items are allowed to have no link
        if (platformLinks.isEmpty() && type != MenuItemEntity.Type.HEADER.value) {
            throw DataIntegrityException(this)
        }
        // Top-level items get an empty parentName; only children record a parent.
        return MenuItemEntity(
            name = name,
            type = MenuItemEntity.Type.fromValue(type),
            links = platformLinks,
            visibility = visibility ?: throw DataIntegrityException(this),
            menuItems = categories?.map { it.toChildEntity(name) },
            parentName = ""
        )
    }

    @Throws(DataIntegrityException::class)
    private fun toChildEntity(parent: String): DefaultMenuItemEntity {
        if (name == null || color == null || textColor == null || darkColor == null || darkTextColor == null) {
            throw DataIntegrityException(this)
        }
        // Only header items are allowed to have no link
        if (platformLinks.isEmpty() && type != MenuItemEntity.Type.HEADER.value) {
            throw DataIntegrityException(this)
        }
        return DefaultMenuItemEntity(
            name = name,
            type = MenuItemEntity.Type.fromValue(type),
            links = platformLinks,
            visibility = visibility ?: throw DataIntegrityException(this),
            menuItems = categories?.map { it.toChildEntity(name) },
            parentName = parent
        )
    }

    // Main link for the current platform (falling back to the generic link), then the fallback link
    private val platformLinks: List<String>
        get() {
            // A missing platform key or a null value falls back to link. A blank string in
            // mainLink is kept, unlike link and fallbackLink. For example, mainLink {"ios": "x"}
            // on Android uses link.
            val platformMainLink = mainLink?.get(
                when (currentPlatform()) {
                    Platform.IOS -> "ios"
                    Platform.ANDROID -> "android"
                }
            ) ?: link?.nullIfBlank()
            val platformFallbackLink = fallbackLink?.get(
                when (currentPlatform()) {
                    Platform.IOS -> "ios"
                    Platform.ANDROID -> "android"
                }
            )?.nullIfBlank()

            // Yields zero to two entries, main link first; an empty list is what the HEADER check
            // tests.
            return listOfNotNull(platformMainLink, platformFallbackLink)
        }
}
