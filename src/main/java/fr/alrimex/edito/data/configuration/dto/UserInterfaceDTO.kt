package fr.alrimex.edito.data.configuration.dto

import fr.alrimex.edito.data.DataIntegrityException
import fr.alrimex.edito.logic.configuration.entity.UserInterfaceEntity
import kotlinx.serialization.Serializable
import app.logging.LogFacade

@Serializable
data class UserInterfaceDTO(
    val navbar: List<NavBarItemDTO>? = null,
    val navbarV2: List<NavBarItemV2DTO>? = null,
    val appMenu: List<MenuItemDTO>? = null,
    val appMenuV2: List<MenuItemV2DTO>? = null,
    val appMenuCarousel: List<MenuCarouselItemDTO>? = null,
    val promotion: List<PromotionDTO>? = null,
    val useEtx: UseEtxDTO? = null,
    val socialConnect: SocialConnectDTO? = null,
    val appMenuCTA: MenuCtaDTO? = null,
    val tabbar: List<TabBarDto>? = null,
    val articleblocker: List<ArticleBlockerDTO>? = null
) {

    @Throws(DataIntegrityException::class)
    fun toEntity(): UserInterfaceEntity {
        if (this.useEtx == null || this.socialConnect == null) {
            throw DataIntegrityException(this)
        }

        // Items that fail to convert are logged and skipped
        return UserInterfaceEntity(
            articleBlocker = this.articleblocker?.mapNotNull {
                try {
                    it.toEntity()
                } catch (e: Exception) {
                    LogFacade.instance.warn(" LOG-LOG+ Fail to parse ArticleBlockerItem (skipped)", e)
                    null
                }
            } ?: emptyList(),
            navBar = this.navbar?.mapNotNull {
                try {
                    it.toEntity()
                } catch (e: Exception) {
                    LogFacade.instance.warn("Fail to parse NavbarItem (skipped)", e)
                    null
                }
            } ?: emptyList(),
            navBarV2 = this.navbarV2?.mapNotNull {
                try {
                    it.toEntity()
                } catch (e: Exception) {
                    LogFacade.instance.warn("Fail to parse NavbarItemV2 (skipped)", e)
                    null
                }
            } ?: emptyList(),
            appMenu = this.appMenu?.mapNotNull {
                try {
                    it.toEntity()
                } catch (e: Exception) {
                    LogFacade.instance.warn("Fail to parse AppMenuItem (skipped)", e)
                    null
                }
            } ?: emptyList(),
            appMenuV2 = this.appMenuV2?.mapNotNull {
                try {
                    it.toEntity()
                } catch (e: Exception) {
                    LogFacade.instance.warn("Fail to parse AppMenuItemV2 (skipped)", e)
                    null
                }
            } ?: emptyList(),
            appMenuCarousel = this.appMenuCarousel?.mapNotNull {
                try {
                    it.toEntity()
                } catch (e: Exception) {
                    LogFacade.instance.warn("Fail to parse AppMenuCarouselItem (skipped)", e)
                    null
                }
            } ?: emptyList(),
            promotion = this.promotion?.mapNotNull {
                try {
                    it.toEntity()
                } catch (e: Exception) {
                    LogFacade.instance.warn("Fail to parse PromotionItem (skipped)", e)
                    null
                }
            } ?: emptyList(),
            useEtx = this.useEtx.toEntity(),
            socialConnect = this.socialConnect.toEntity(),
            menuCta = this.appMenuCTA?.toEntity(),
            // An absent or empty tab bar falls back to the default items
            tabBar = this.tabbar?.mapNotNull {
                try {
                    it.toEntity()
                } catch (e: Exception) {
                    LogFacade.instance.warn("Fail to parse TabBarItem (skipped)", e)
                    null
                }
            }?.ifEmpty { UserInterfaceEntity.getTabBarItems() } ?: UserInterfaceEntity.getTabBarItems()
        )
    }
}
