/*
 * Turns a carousel menu item read with kotlinx.serialization into a MenuCarouselItemEntity.
 * toEntity checks the required fields, then builds the entity. It calls resolveLinks to choose up
 * to two links for the running platform, in priority order. A missing required value makes
 * toEntity throw DataIntegrityException, which carries the whole DTO.
 */
package fr.alrimex.edito.data.configuration.dto

import fr.alrimex.edito.data.DataIntegrityException
import fr.alrimex.edito.logic.configuration.entity.MenuCarouselItemEntity
import app.helpers.nullIfBlank
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import platform.Platform
import platform.currentPlatform

@Serializable
class MenuCarouselItemDTO(
    @SerialName("name")
    private val name: String? = null,

    @SerialName("color")
    private val color: String? = null,

    @SerialName("text_color")
    private val textColor: String? = null,

    @SerialName("dark_color")
    private val darkColor: String? = null,

    @SerialName("dark_text_color")
    private val darkTextColor: String? = null,

    @SerialName("link")
    private val link: String? = null,

    @SerialName("mainLink")
    private val mainLink: Map<String, String?>? = null,

    @SerialName("fallbackLink")
    private val fallbackLink: Map<String, String?>? = null,

    @SerialName("visibility")
    private val visibility: String? = null,

    @SerialName("picture")
    private val picture: String? = null,

    @SerialName("subtext")
    private val subtext: String? = null,

    @SerialName("subtext_color")
    private val subtextColor: String? = null,

    @SerialName("dark_subtext_color")
    private val darkSubtextColor: String? = null
) {

    // The main link for the current platform wins over the plain link; the fallback link is looked up the same way.
    private fun resolveLinks(): List<String> {
        // listOfNotNull drops entries that resolve to null, so the list holds zero, one or two
        // links. For example, on Android with mainLink {"android": null}, the first lookup falls
        // back to link. If link also yields null, only a fallback entry remains.
        return listOfNotNull(
            mainLink?.get(
                when (currentPlatform()) {
                    Platform.IOS -> "ios"
                    Platform.ANDROID -> "android"
                }
            ) ?: link?.nullIfBlank(),
            fallbackLink?.get(
                when (currentPlatform()) {
                    Platform.IOS -> "ios"
                    Platform.ANDROID -> "android"
                }
            )?.nullIfBlank(),
        )
    }

    @Throws(DataIntegrityException::class)
    fun toEntity(): MenuCarouselItemEntity {
        // Blank counts as missing for name, picture and visibility. An empty link list also fails,
        // so every built entity has at least one link.
        if (name.isNullOrBlank() || picture.isNullOrBlank() || resolveLinks().isEmpty() || visibility.isNullOrBlank()) {
            throw DataIntegrityException(this)
        }
        // The !! operators rely on the check above. resolveLinks runs again here and reads only
        // the DTO's fields and the current platform.
        return MenuCarouselItemEntity(
            name!!,
            subtext,
            picture!!,
            color,
            darkColor,
            textColor,
            darkTextColor,
            subtextColor,
            darkSubtextColor,
            resolveLinks(),
            visibility!!
        )
    }
}
