/*
 * Concrete MenuItemEntity that passes its six constructor arguments unchanged to the parent and
 * adds nothing of its own.
 */
package fr.alrimex.edito.logic.configuration.entity

class DefaultMenuItemEntity(
    name: String,
    type: MenuItemEntity.Type,
    links: List<String>,
    visibility: String,
    menuItems: List<MenuItemEntity>?,
    parentName: String?
) : MenuItemEntity(
    name,
    type,
    links,
    visibility,
    menuItems,
    parentName
)
