package fr.alrimex.edito.logic.configuration.entity

import app.helpers.VisibilityChecker
import app.types.AudienceType
import kotlinx.serialization.Serializable
import java.io.Serializable as JavaSerializable

@Serializable
open class MenuItemEntity(
	val name        : String,
	val type        : Type,
	val links       : List<String>,
	val visibility  : String,
	val menuItems   : List<MenuItemEntity>?,
	val parentName  : String?
) : JavaSerializable
{
	// The same item with other links (the menus replace tokens in them when read).
	fun copy(links: List<String> = this.links) = MenuItemEntity(name, type, links, visibility, menuItems, parentName)

	enum class Type(val value: String) {
		LINK("link"), HEADER("header");

		companion object {
			/**
			 * Null or unrecognised values fall back to LINK rather than failing.
			 */
			fun fromValue(value: String?) = entries.find { it.value == value } ?: LINK
		}
	}

	// Keeps the child items that pass the visibility check (their own children filtered the same way),
	// with this item's name as their parent name.
	fun getVisibleMenuItems(): List<DefaultMenuItemEntity>?
	{
		// A null child list stays null rather than becoming empty. A hidden item drops its whole
		// subtree, because its children are never visited.
		return menuItems
			?.mapNotNull { entity ->
				if (VisibilityChecker.isVisibleTo(AudienceType.fromLabel(entity.visibility)))
				{
					DefaultMenuItemEntity(
						name = entity.name,
						type = entity.type,
						links = entity.links,
						visibility = entity.visibility,
						menuItems = entity.getVisibleMenuItems(),
						parentName = this.name
					)
				}
				else
				{
					null
				}
			}
	}
}
