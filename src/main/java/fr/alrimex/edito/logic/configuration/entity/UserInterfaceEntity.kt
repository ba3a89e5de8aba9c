/*
 * Holds the app's user-interface configuration: nav bars, menus, carousel, promotions, social and
 * menu settings, a tab bar and optional article blockers. It supports both kotlinx serialization
 * and java.io.Serializable, and its companion offers a fixed four-entry tab bar that does not
 * depend on any instance.
 */
package fr.alrimex.edito.logic.configuration.entity

import kotlinx.serialization.Serializable
import topic.NavigationTag

@Serializable
data class UserInterfaceEntity(
    val navBar: List<NavBarItemEntity>,
    val navBarV2: List<NavBarItemV2Entity>,
    val appMenu: List<MenuItemEntity>,
    val appMenuV2: List<MenuItemV2Entity>,
    val appMenuCarousel: List<MenuCarouselItemEntity>,
    val promotion: List<PromotionEntity>,
    val useEtx: UseEtxEntity,
    val socialConnect: SocialConnectEntity,
    val menuCta: MenuCtaEntity?,
    val tabBar: List<TabBarEntity>,
    val articleBlocker: List<ArticleBlockerEntity>? = null,
) : java.io.Serializable {

    /**
     * Entries carry null as their second argument and take their tags from NavigationTag.
     */
    companion object {

        // Default tab bar: home, bookmarks, account and menu
        private val defaultTabBar = listOf(
            TabBarEntity("Actu", null, NavigationTag.HOME.tag),
            TabBarEntity("Favoris", null, NavigationTag.BOOKMARKED.tag),
            TabBarEntity("Mon compte", null, NavigationTag.ACCOUNT.tag),
            TabBarEntity("Menu", null, NavigationTag.MENU.tag),
        )

        /**
         * Returns the shared defaultTabBar list, not the tabBar property of an instance.
         */
        fun getTabBarItems() = defaultTabBar
    }
}
