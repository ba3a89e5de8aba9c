/*
 * Fetches the remote configuration, turns it into entities and stores each section under its own
 * PreferenceStore key, as JSON for structured data and as plain strings for contacts and URLs.
 * fetchConfiguration drives the write path: the data source returns a DTO, toEntity converts it,
 * and writeConfiguration assigns each companion property so that its setter encodes and saves one
 * entry. Readers use the companion getters, which decode from preferences on every access and fall
 * back to null or an empty list when decoding fails. The menu and promotion getters also filter
 * items by audience visibility, and the menu getters rewrite links through AutoLoginTokenReplacer.
 * lastUpdate marks whether any cache exists, and the template lookups resolve a slug to a stored
 * template or to a built-in default.
 */
package configuration2

import app.configuration.ConfigurationDataSource
import app.helpers.AutoLoginTokenReplacer
import app.helpers.VisibilityChecker
import app.logging.LogFacade
import preferences.PreferenceStore
import app.serialization.defaultJson
import app.time.currentInstant
import app.time.parseInstant
import app.time.toJavaInstant
import app.time.toKotlinInstant
import app.types.AudienceType
import app.types.LayoutType
import fr.alrimex.edito.data.configuration.dto.ConfigurationDTO
import fr.alrimex.edito.logic.configuration.entity.ArticleBlockerEntity
import fr.alrimex.edito.logic.configuration.entity.AutoLoginEntity
import fr.alrimex.edito.logic.configuration.entity.BlockEntity
import fr.alrimex.edito.logic.configuration.entity.ConfigurationEntity
import fr.alrimex.edito.logic.configuration.entity.DfpEntity
import fr.alrimex.edito.logic.configuration.entity.ManagementEntity
import fr.alrimex.edito.logic.configuration.entity.MenuCarouselItemEntity
import fr.alrimex.edito.logic.configuration.entity.MenuCtaEntity
import fr.alrimex.edito.logic.configuration.entity.MenuItemEntity
import fr.alrimex.edito.logic.configuration.entity.MenuItemV2Entity
import fr.alrimex.edito.logic.configuration.entity.NavBarItemEntity
import fr.alrimex.edito.logic.configuration.entity.NavBarItemV2Entity
import fr.alrimex.edito.logic.configuration.entity.NewsletterOptinSectionEntity
import fr.alrimex.edito.logic.configuration.entity.PianoEntity
import fr.alrimex.edito.logic.configuration.entity.PromotionEntity
import fr.alrimex.edito.logic.configuration.entity.PushOptInEntity
import fr.alrimex.edito.logic.configuration.entity.SocialConnectEntity
import fr.alrimex.edito.logic.configuration.entity.TabBarEntity
import fr.alrimex.edito.logic.configuration.entity.TemplateEntity
import fr.alrimex.edito.logic.configuration.entity.TopicOptInEntity
import fr.alrimex.edito.logic.configuration.entity.UseEtxEntity
import fr.alrimex.edito.logic.user.entity.CustomizationCityEntity
import java.time.Instant
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.serialization.builtins.ListSerializer

/**
 * Holds only the data source. Every configuration value lives in the companion Store, so all
 * instances and all callers share the same stored values.
 */
class ConfigurationManager(
    private val configurationDataSource: ConfigurationDataSource
) {

    /**
     * Returns a cold flow: nothing is fetched until it is collected, and each collection fetches
     * and writes again. It emits true both after a successful write and when a failure is absorbed
     * because a cache exists, so the value cannot tell fresh data from cached data. Only a failure
     * with no cache reaches the collector, and it arrives as an exception.
     */
    suspend fun fetchConfiguration(): Flow<Boolean> =
        flow {
            val dto: ConfigurationDTO = configurationDataSource.fetchConfiguration()
            val entity: ConfigurationEntity = dto.toEntity()
            // The write completes before the emit, so by the time a collector receives true, every
            // setter has run and the getters return the new data.
            writeConfiguration(entity)
            emit(true)
        }.catch { error ->
            // Without any cached configuration the failure is propagated
            if (lastUpdate == null) {
                // catch sees exceptions thrown by the fetch, by toEntity and by the writes.
                // Rethrowing here ends the flow with that error for the collector.
                throw error
            } else {
                // writeConfiguration sets lastUpdate as its first step, so a failure in one of its
                // later assignments also lands here. The getters then serve a mix of newly written
                // and older entries. Example: a fetch that fails after an earlier successful write
                // logs the stored time and still emits true.
                LogFacade.instance.warn("Fail to fetch configuration ; use cache from $lastUpdate", error)
                emit(true)
            }
        }

    /**
     * Each assignment runs a companion setter that encodes one value and writes one key, in this
     * order, with nothing grouping the writes. The object setters for menuCta, piano, dfp, useEtx,
     * management and socialConnect ignore null, so a configuration missing one of these keeps the
     * value stored earlier. The list setters always overwrite their entry.
     */
    private fun writeConfiguration(entity: ConfigurationEntity) {
        // Stamped with the current time before any section is written. A non-null lastUpdate is
        // what fetchConfiguration later takes as proof that a cache exists.
        lastUpdate = currentInstant().toJavaInstant()
        // A missing article blocker list is stored as an empty JSON list, which replaces any
        // blockers stored earlier instead of keeping them.
        articleBlockers = entity.userInterface.articleBlocker ?: emptyList()
        navBar = entity.userInterface.navBar
        navBarV2 = entity.userInterface.navBarV2
        appMenu = entity.userInterface.appMenu
        appMenuV2 = entity.userInterface.appMenuV2
        appMenuCarousel = entity.userInterface.appMenuCarousel
        useEtx =  entity.userInterface.useEtx
        tabBar = entity.userInterface.tabBar
        socialConnect = entity.userInterface.socialConnect
        promotions = entity.userInterface.promotion
        topicOptins = entity.userOptins.topicOptins
        newsletterOptins = entity.userOptins.newsletterOptins
        pushOptIns = entity.userOptins.pushOptins
        management = entity.userOptins.management
        // The contact strings, the URL strings and defaultCity go to putString even when null, so
        // the value stored for a missing entry depends on how PreferenceStore handles null.
        marketingContact = entity.userOptins.contacts.marketing
        techContact = entity.userOptins.contacts.tech
        deskContact = entity.userOptins.contacts.desk
        privacyRules = entity.userOptins.externalUrls.privacyRules
        legalRules = entity.userOptins.externalUrls.legalRules
        marketingRules = entity.userOptins.externalUrls.marketingRules
        marketingContactForm = entity.userOptins.externalUrls.marketingContactForm
        menuCta = entity.userInterface.menuCta
        piano = entity.data.piano
        dfp = entity.data.dfp
        templates = entity.templates
        defaultCity = entity.userOptins.defaultCity
        autoLogins = entity.userOptins.autoLogins
    }

    /**
     * Keeps no in-memory copy of anything. Every getter reads and decodes its preference on each
     * access, so reading a property in a loop decodes the JSON again each time, and a value
     * written by any caller shows up at the next read.
     */
    companion object Store {
        /**
         * These strings are the names under which values are stored. If one is changed, its getter
         * no longer finds data written under the old string and returns null or an empty list
         * until a new value is written.
         */
        private const val KEY_LAST_UPDATE = "ConfigurationManager.KEY_LAST_UPDATE"

        // manage UX configuration
        private const val KEY_NAVBAR = "ConfigurationManager.KEY_NAVBAR"
        private const val KEY_NAVBAR_V2 = "ConfigurationManager.KEY_NAVBAR_V2"
        private const val KEY_PROMOTION = "ConfigurationManager.KEY_PROMOTION"
        private const val KEY_APP_MENU = "ConfigurationManager.KEY_APP_MENU"
        private const val KEY_APP_MENU_CAROUSEL = "ConfigurationManager.KEY_APP_MENU_CAROUSEL"
        private const val KEY_MENU_CTA = "ConfigurationManager.KEY_MENU_CTA"
        private const val KEY_APP_MENU_V2 = "ConfigurationManager.KEY_APP_MENU_V2"

        private const val KEY_APP_ARTICLE_BLOCKER = "ConfigurationManager.KEY_APP_ARTICLE_BLOCKER"

        private const val KEY_AUTOLOGINS_LIST = "ConfigurationManager.KEY_AUTOLOGINS_LIST"
        private const val KEY_DESK_CONTACT = "ConfigurationManager.KEY_DESK_CONTACT"
        private const val KEY_MARKETING_CONTACT = "ConfigurationManager.KEY_MARKETING_CONTACT"
        private const val KEY_TECH_CONTACT = "ConfigurationManager.KEY_TECH_CONTACT"
        private const val KEY_DEFAULT_CITY = "ConfigurationManager.KEY_DEFAULT_CITY"

        // manage DFP configuration
        private const val KEY_DATA_DFP = "ConfigurationManager.KEY_DATA_DFP"
        private const val KEY_DATA_PIANO = "ConfigurationManager.KEY_DATA_PIANO"
        private const val KEY_USE_ETX = "ConfigurationManager.KEY_USE_ETX"

        // manage templates
        private const val KEY_TEMPLATES = "ConfigurationManager.KEY_TEMPLATES"

        // manage rights configuration
        private const val KEY_TOPIC_OPTINS = "ConfigurationManager.KEY_TOPIC_OPTINS"
        /**
         * newsletterOptins reads and writes only this v3 key, so an entry stored under any other
         * key is never read.
         */
        private const val KEY_NEWSLETTER_OPTINS_v3 = "ConfigurationManager.KEY_NEWSLETTER_OPTINS_v3"
        private const val KEY_PUSH_OPTINS = "ConfigurationManager.KEY_PUSH_OPTINS"
        private const val KEY_MANAGEMENT = "ConfigurationManager.KEY_MANAGEMENT"

        private const val KEY_PRIVACY_RULES = "ConfigurationManager.KEY_PRIVACY_RULES"
        private const val KEY_LEGAL_RULES = "ConfigurationManager.KEY_LEGAL_RULES"
        private const val KEY_MARKETING_RULES = "ConfigurationManager.KEY_MARKETING_RULES"
        private const val KEY_MARKETING_CONTACT_FORM = "ConfigurationManager.KEY_MARKETING_CONTACT_FORM"

        /**
         * The constant's name and its string differ. Only the string identifies the stored data,
         * so it must stay unchanged for tab bar entries already written to be found.
         */
        private const val KEY_TAB_BAR = "ConfigurationManager.KEY_APP_TAB_BAR"
        private const val KEY_SOCIAL_CONNECT = "ConfigurationManager.KEY_SOCIAL_CONNECT"

        /**
         * Stored as the string form of a kotlinx Instant and parsed back on read. A null read
         * means no value has been stored, which fetchConfiguration treats as having no cache.
         * writeConfiguration only ever sets it to the current time.
         */
        var lastUpdate: Instant?
            get() = PreferenceStore.instance.getString(KEY_LAST_UPDATE)?.parseInstant()
            set(value) = PreferenceStore.instance.putString(KEY_LAST_UPDATE, value?.toKotlinInstant().toString())

        // manage UX configuration
        var navBar: List<NavBarItemEntity>
            get() = PreferenceStore.instance.getString(KEY_NAVBAR)?.let { json ->
                try {
                    // Any Throwable thrown while decoding, such as JSON that no longer fits
                    // NavBarItemEntity, is logged and turned into null. The elvis then yields an
                    // empty list, so the getter never throws for bad data. Every list property
                    // below follows the same pattern.
                    defaultJson().decodeFromString(ListSerializer(NavBarItemEntity.serializer()), json)
                } catch (e: Throwable) {
                    LogFacade.instance.warn("Fail to retrieve navBar from preferences", e)
                    null
                }
            } ?: emptyList()
            set(value) = PreferenceStore.instance.putString(
                KEY_NAVBAR,
                defaultJson().encodeToString(ListSerializer(NavBarItemEntity.serializer()), value)
            )

        /**
         * Stored under its own key and returned as decoded, with no visibility filtering or link
         * rewriting, unlike the menu lists.
         */
        var navBarV2: List<NavBarItemV2Entity>
            get()  {
                return PreferenceStore.instance.getString(KEY_NAVBAR_V2)?.let { json ->
                    try {
                        defaultJson().decodeFromString(ListSerializer(NavBarItemV2Entity.serializer()), json)
                    } catch (e: Throwable) {
                        LogFacade.instance.warn("Fail to retrieve navBarV2 from preferences", e)
                        null
                    }
                } ?: emptyList()
            }
            set(value){
                PreferenceStore.instance.putString(
                    KEY_NAVBAR_V2,
                    defaultJson().encodeToString(ListSerializer(NavBarItemV2Entity.serializer()), value)
                )
            }

        /**
         * Filtering and token replacement happen on read, not on write. The stored list stays the
         * raw configuration, and each call follows the current VisibilityChecker answer. Links for
         * which replaceToken returns null are dropped, but an item left with no links is still
         * returned. Because the setter stores whatever it is given, writing back a list read from
         * this getter would save the filtered, token-replaced form.
         */
        var appMenu: List<MenuItemEntity>
            get() {
                val audienceChecker: VisibilityChecker = VisibilityChecker.instance
                return PreferenceStore.instance.getString(KEY_APP_MENU)?.let { json ->
                    try {
                        defaultJson().decodeFromString(ListSerializer(MenuItemEntity.serializer()), json)
                            .filter { audienceChecker.isVisibleTo(AudienceType.fromLabel(it.visibility)) }
                            .map { it.copy(links = it.links.mapNotNull { link -> AutoLoginTokenReplacer.instance.replaceToken(link) }) }
                    } catch (e: Throwable) {
                        LogFacade.instance.warn("Fail to retrieve appMenu from preferences", e)
                        null
                    }
                } ?: emptyList()
            }
            set(value) = PreferenceStore.instance.putString(
                KEY_APP_MENU,
                defaultJson().encodeToString(ListSerializer(MenuItemEntity.serializer()), value)
            )

        /**
         * Same rules as appMenu, written with mapNotNull. takeIf yields null for items hidden from
         * the current audience, and mapNotNull removes them, so only visible items have their
         * links rewritten.
         */
        var appMenuCarousel: List<MenuCarouselItemEntity>
            get() {
                val audienceChecker: VisibilityChecker = VisibilityChecker.instance
                return PreferenceStore.instance.getString(KEY_APP_MENU_CAROUSEL)?.let { json ->
                    try {
                        defaultJson().decodeFromString(ListSerializer(MenuCarouselItemEntity.serializer()), json)
                            .mapNotNull { item ->
                                item
                                    .takeIf { audienceChecker.isVisibleTo(AudienceType.fromLabel(item.visibility)) }
                                    ?.copy(links = item.links
                                        .mapNotNull { link -> AutoLoginTokenReplacer.instance.replaceToken(link) })
                            }
                    } catch (e: Throwable) {
                        LogFacade.instance.warn("Fail to retrieve appMenuCarousel from preferences", e)
                        null
                    }
                } ?: emptyList()
            }
            set(value) = PreferenceStore.instance.putString(
                KEY_APP_MENU_CAROUSEL,
                defaultJson().encodeToString(ListSerializer(MenuCarouselItemEntity.serializer()), value)
            )

        /**
         * The getter returns null when the key is absent or cannot be decoded. The setter writes
         * only non-null values, so assigning null leaves the stored value in place, and this
         * property offers no way to clear it.
         */
        var menuCta: MenuCtaEntity?
            get() {
                return PreferenceStore.instance.getString(KEY_MENU_CTA)?.let { json ->
                    try {
                        defaultJson().decodeFromString(MenuCtaEntity.serializer(), json)
                    } catch (e: Throwable) {
                        LogFacade.instance.warn("Fail to retrieve menuCtaEntity from preferences", e)
                        null
                    }
                }
            }
            set(value) {
                if(value !== null) {
                    PreferenceStore.instance.putString(
                        KEY_MENU_CTA,
                        defaultJson().encodeToString(MenuCtaEntity.serializer(), value)
                    )
                }
            }

        /**
         * Filters one level down. Each top-level group is kept whatever it holds, and only its
         * items are filtered by visibility and have their links token-replaced. Example: a group
         * with three items, one of them visible, comes back with one item. A group with no visible
         * items comes back with an empty items list, not removed.
         */
        var appMenuV2: List<MenuItemV2Entity>
            get() {
                val audienceChecker: VisibilityChecker = VisibilityChecker.instance

                return PreferenceStore.instance.getString(KEY_APP_MENU_V2)?.let { json ->
                    try {
                        defaultJson().decodeFromString(ListSerializer(MenuItemV2Entity.serializer()), json)
                            .map { menuItemV2Entity ->
                                menuItemV2Entity
                                    .copy(items = menuItemV2Entity.items
                                        .filter { audienceChecker.isVisibleTo(AudienceType.fromLabel(it.visibility)) }
                                        .map { it.copy(links = it.links.mapNotNull { link -> AutoLoginTokenReplacer.instance.replaceToken(link) }) })
                            }
                    } catch (e: Throwable) {
                        LogFacade.instance.warn("Fail to retrieve appMenuV2 from preferences", e)
                        null
                    }
                } ?: emptyList()

            }
            set(value) = PreferenceStore.instance.putString(
                KEY_APP_MENU_V2,
                defaultJson().encodeToString(ListSerializer(MenuItemV2Entity.serializer()), value)
            )

        /**
         * getArticleBlockerText reads this property up to three times per call, and each read
         * decodes the stored JSON again.
         */
        var articleBlockers: List<ArticleBlockerEntity>
            get() = PreferenceStore.instance.getString(KEY_APP_ARTICLE_BLOCKER)?.let { json ->
                try {
                    defaultJson().decodeFromString(ListSerializer(ArticleBlockerEntity.serializer()), json)
                } catch (e: Throwable) {
                    LogFacade.instance.warn("LOG-LOG+Fail to retrieve articleBlocker from preferences", e)
                    null
                }
            } ?: emptyList()
            set(value) = PreferenceStore.instance.putString(
                KEY_APP_ARTICLE_BLOCKER,
                defaultJson().encodeToString(ListSerializer(ArticleBlockerEntity.serializer()), value)
            )

        // Falls back to the "#ALL" blocker when none matches the slug
        fun getArticleBlockerText(slug: String): String? {
            println("LOG-LOG+ CFG BLOCK SIZE = ${articleBlockers.size}")
            // The exact slug match is tried first, and the "#ALL" entry is the fallback. Example:
            // with blockers for "sport" and "#ALL", slug "culture" matches nothing, so the "#ALL"
            // text is returned. If neither entry exists, the result is null.
            val blockerEntity= articleBlockers.firstOrNull {
                it.slug == slug
            }
            // The elvis tests the result of blockerEntity?.text, not whether a blocker was found.
            // The "#ALL" lookup therefore runs whenever that result is null.
            val blockerResult = blockerEntity?.text ?: articleBlockers.firstOrNull {
                it.slug == "#ALL"
            }?.text

            println("LOG-LOG+ SLUG = ${slug} / TXT = ${blockerResult}")

            return  blockerResult
        }

        /**
         * Filtered by audience visibility on read, like the menus, but the links are not passed
         * through AutoLoginTokenReplacer.
         */
        var promotions: List<PromotionEntity>
            get() {
                val audienceChecker: VisibilityChecker = VisibilityChecker.instance
                return PreferenceStore.instance.getString(KEY_PROMOTION)?.let { json ->
                    try {
                        defaultJson().decodeFromString(ListSerializer(PromotionEntity.serializer()), json)
                            .filter { audienceChecker.isVisibleTo(AudienceType.fromLabel(it.visibility)) }
                    } catch (e: Throwable) {
                        LogFacade.instance.warn("Fail to retrieve promotions from preferences", e)
                        null
                    }
                } ?: emptyList()

            }
            set(value) = PreferenceStore.instance.putString(
                KEY_PROMOTION,
                defaultJson().encodeToString(ListSerializer(PromotionEntity.serializer()), value)
            )

        /**
         * Decoded as stored, with no visibility filtering. A decoding failure is logged and yields
         * an empty list.
         */
        var autoLogins: List<AutoLoginEntity>
            get() = PreferenceStore.instance.getString(KEY_AUTOLOGINS_LIST)?.let { json ->
                try {
                    defaultJson().decodeFromString(ListSerializer(AutoLoginEntity.serializer()), json)
                } catch (e: Throwable) {
                    LogFacade.instance.warn("Fail to retrieve AutoLogin list", e)
                    null
                }
            } ?: emptyList()
            set(value) = PreferenceStore.instance.putString(
                KEY_AUTOLOGINS_LIST,
                defaultJson().encodeToString(ListSerializer(AutoLoginEntity.serializer()), value)
            )

        /**
         * Plain string entry with no JSON encoding, so a read returns exactly the string that was
         * written. The other contact and URL properties below work the same way.
         */
        var deskContact: String?
            get() = PreferenceStore.instance.getString(KEY_DESK_CONTACT)
            set(value) = PreferenceStore.instance.putString(KEY_DESK_CONTACT, value)

        var marketingContact: String?
            get() = PreferenceStore.instance.getString(KEY_MARKETING_CONTACT)
            set(value) = PreferenceStore.instance.putString(KEY_MARKETING_CONTACT, value)

        var techContact: String?
            get() = PreferenceStore.instance.getString(KEY_TECH_CONTACT)
            set(value) = PreferenceStore.instance.putString(KEY_TECH_CONTACT, value)

        /**
         * Unlike the other nullable object setters, this one passes null on to putString instead
         * of skipping the write. A configuration without a default city therefore replaces the
         * stored one with whatever putString keeps for null.
         */
        var defaultCity: CustomizationCityEntity?
            get() = PreferenceStore.instance.getString(KEY_DEFAULT_CITY)?.let { json ->
                try {
                    defaultJson().decodeFromString(CustomizationCityEntity.serializer(), json)
                } catch (e: Throwable) {
                    LogFacade.instance.warn("Fail to retrieve default city from preferences", e)
                    null
                }
            }
            set(value) = PreferenceStore.instance.putString(
                KEY_DEFAULT_CITY,
                value?.let { defaultJson().encodeToString(CustomizationCityEntity.serializer(), it) }
            )

        // manage DFP configuration
        var dfp: DfpEntity?
            get() = PreferenceStore.instance.getString(KEY_DATA_DFP)?.let { json ->
                try {
                    // The getter returns null when the key is absent or cannot be decoded. The
                    // setter ignores null, so the last non-null dfp written stays stored.
                    defaultJson().decodeFromString(DfpEntity.serializer(), json)
                } catch (e: Throwable) {
                    LogFacade.instance.warn("Fail to retrieve dfp from preferences", e)
                    null
                }
            }
            set(value) {
                if(value !== null) {
                    PreferenceStore.instance.putString(
                        KEY_DATA_DFP,
                        defaultJson().encodeToString(DfpEntity.serializer(), value)
                    )
                }
            }


        // manage piano
        var piano: PianoEntity?
            get() = PreferenceStore.instance.getString(KEY_DATA_PIANO)?.let { json ->
                try {
                    // Same null-skipping setter as dfp: assigning null never removes a stored
                    // piano value.
                    defaultJson().decodeFromString(PianoEntity.serializer(), json)
                } catch (e: Throwable) {
                    LogFacade.instance.warn("Fail to retrieve piano from preferences", e)
                    null
                }
            }
            set(value) {
                if(value !== null) {
                    PreferenceStore.instance.putString(
                        KEY_DATA_PIANO,
                        defaultJson().encodeToString(PianoEntity.serializer(), value)
                    )
                }
            }

        // manage USE eTX
        var useEtx: UseEtxEntity?
            get() = PreferenceStore.instance.getString(KEY_USE_ETX)?.let { json ->
                try {
                    // Same pattern again: a null useEtx leaves the previously stored value in
                    // place.
                    defaultJson().decodeFromString(UseEtxEntity.serializer(), json)
                } catch (e: Throwable) {
                    LogFacade.instance.warn("Fail to retrieve useEtx from preferences", e)
                    null
                }
            }
            set(value) {
                if(value !== null) {
                    PreferenceStore.instance.putString(
                        KEY_USE_ETX,
                        defaultJson().encodeToString(UseEtxEntity.serializer(), value)
                    )
                }
            }
        // manage templates
        var templates: List<TemplateEntity>
            get() = PreferenceStore.instance.getString(KEY_TEMPLATES)?.let { json ->
                try {
                    // findTemplate, findBlock and getBlockSlugs all read this list. An empty list
                    // or one that fails to decode sends every lookup to defaultTemplate.
                    defaultJson().decodeFromString(ListSerializer(TemplateEntity.serializer()), json)
                } catch (e: Throwable) {
                    LogFacade.instance.warn("Fail to retrieve template from preferences", e)
                    null
                }
            } ?: emptyList()
            set(value) = PreferenceStore.instance.putString(
                KEY_TEMPLATES,
                defaultJson().encodeToString(ListSerializer(TemplateEntity.serializer()), value)
            )

        // manage rights configuration
        var topicOptins: List<TopicOptInEntity>
            get() = PreferenceStore.instance.getString(KEY_TOPIC_OPTINS)?.let { json ->
                try {
                    // Returned as decoded, with no visibility filtering. A missing or undecodable
                    // entry yields an empty list.
                    defaultJson().decodeFromString(ListSerializer(TopicOptInEntity.serializer()), json)
                } catch (e: Throwable) {
                    LogFacade.instance.warn("Fail to retrieve topicOptins from preferences", e)
                    null
                }
            } ?: emptyList()
            set(value) = PreferenceStore.instance.putString(
                KEY_TOPIC_OPTINS,
                defaultJson().encodeToString(ListSerializer(TopicOptInEntity.serializer()), value)
            )

        /**
         * Same decode-or-empty pattern, under the v3 key only.
         */
        var newsletterOptins: List<NewsletterOptinSectionEntity>
            get() = PreferenceStore.instance.getString(KEY_NEWSLETTER_OPTINS_v3)?.let { json ->
                try {
                    defaultJson().decodeFromString(ListSerializer(NewsletterOptinSectionEntity.serializer()), json)
                } catch (e: Throwable) {
                    LogFacade.instance.warn("Fail to retrieve newsletterOptins from preferences", e)
                    null
                }
            } ?: emptyList()
            set(value) = PreferenceStore.instance.putString(
                KEY_NEWSLETTER_OPTINS_v3,
                defaultJson().encodeToString(ListSerializer(NewsletterOptinSectionEntity.serializer()), value)
            )

        /**
         * Same decode-or-empty pattern as the other opt-in lists.
         */
        var pushOptIns: List<PushOptInEntity>
            get() = PreferenceStore.instance.getString(KEY_PUSH_OPTINS)?.let { json ->
                try {
                    defaultJson().decodeFromString(ListSerializer(PushOptInEntity.serializer()), json)
                } catch (e: Throwable) {
                    LogFacade.instance.warn("Fail to retrieve pushOptins from preferences", e)
                    null
                }
            } ?: emptyList()
            set(value) = PreferenceStore.instance.putString(
                KEY_PUSH_OPTINS,
                defaultJson().encodeToString(ListSerializer(PushOptInEntity.serializer()), value)
            )

        /**
         * The setter ignores null, so a configuration without management data keeps the stored
         * value.
         */
        var management: ManagementEntity?
            get() = PreferenceStore.instance.getString(KEY_MANAGEMENT)?.let { json ->
                try {
                    defaultJson().decodeFromString(ManagementEntity.serializer(), json)
                } catch (e: Throwable) {
                    LogFacade.instance.warn("Fail to retrieve management from preferences", e)
                    null
                }
            }
            set(value) {
                if(value !== null) {
                    PreferenceStore.instance.putString(
                        KEY_MANAGEMENT,
                        defaultJson().encodeToString(ManagementEntity.serializer(), value)
                    )
                }
            }

        /**
         * Plain string entry read and written as is, like the contacts.
         */
        var privacyRules : String?
            get() = PreferenceStore.instance.getString(KEY_PRIVACY_RULES)
            set(value) = PreferenceStore.instance.putString(KEY_PRIVACY_RULES, value)

        var legalRules : String?
            get() = PreferenceStore.instance.getString(KEY_LEGAL_RULES)
            set(value) = PreferenceStore.instance.putString(KEY_LEGAL_RULES, value)

        var marketingRules : String?
            get() = PreferenceStore.instance.getString(KEY_MARKETING_RULES)
            set(value) = PreferenceStore.instance.putString(KEY_MARKETING_RULES, value)

        var marketingContactForm : String?
            get() = PreferenceStore.instance.getString(KEY_MARKETING_CONTACT_FORM)
            set(value) = PreferenceStore.instance.putString(KEY_MARKETING_CONTACT_FORM, value)

        // tab bar item
        var tabBar: List<TabBarEntity>
            get() {
                // Decoded as stored. A missing or undecodable entry yields an empty list. The
                // setter overwrites unconditionally, including with an empty list.
                return PreferenceStore.instance.getString(KEY_TAB_BAR)?.let { json ->
                    try {
                        defaultJson().decodeFromString(ListSerializer(TabBarEntity.serializer()), json)
                    } catch (e: Throwable) {
                        LogFacade.instance.warn("Fail to retrieve tabBar from preferences", e)
                        null
                    }
                } ?: emptyList()
            }
            set(tabBarItems) {
                PreferenceStore.instance.putString(
                    KEY_TAB_BAR,
                    defaultJson().encodeToString(ListSerializer(TabBarEntity.serializer()), tabBarItems)
                )
            }

        /**
         * The setter writes only non-null values. Assigning null keeps the stored social connect
         * configuration.
         */
        var socialConnect: SocialConnectEntity?
            get() {
                return PreferenceStore.instance.getString(KEY_SOCIAL_CONNECT)?.let { json ->
                    try {
                        defaultJson().decodeFromString(SocialConnectEntity.serializer(), json)
                    } catch (e: Throwable) {
                        LogFacade.instance.warn("Fail to retrieve socialConnect from preferences", e)
                        null
                    }
                }
            }
            set(socialConnect) {
                if(socialConnect != null) {
                    PreferenceStore.instance.putString(
                        KEY_SOCIAL_CONNECT,
                        defaultJson().encodeToString(SocialConnectEntity.serializer(), socialConnect)
                    )
                }
            }



        /**
         * Tried in order: an exact slug match, then a template whose slugs list contains the slug,
         * then the "#UNIVERS" template, then the built-in default. A null slugs list compares
         * unequal to true and counts as no match. Example: for "sport", a template with slug
         * "sport" wins even if an earlier template lists "sport" in its slugs. Each step reads
         * templates again.
         */
        fun findTemplate(slug: String): TemplateEntity =
            templates.firstOrNull { it.slug == slug }
                ?: templates.firstOrNull { it.slugs?.contains(slug) == true }
                ?: templates.firstOrNull { it.slug == "#UNIVERS" }
                ?: defaultTemplate()

        /**
         * Returns the first block whose layout matches, or null. Later blocks with the same layout
         * are ignored. Example: in the default template, TOPIC_LARGE_LIST resolves to the block
         * starting at 1, never to the one starting at 4.
         */
        fun findBlock(slug: String, layout: LayoutType): BlockEntity? =
            findTemplate(slug).blocks
                .firstOrNull { it.layout == layout }

        /**
         * Keeps block slugs that are non-empty and differ from the requested slug, in block order.
         * Example: for "sport", blocks with slugs "sport", "", null and "foot" give ["foot"].
         */
        fun getBlockSlugs(slug: String): List<String> =
            findTemplate(slug).blocks
                .mapNotNull { block -> block.slug?.takeIf { !it.isNullOrEmpty() && block.slug != slug } }

        /**
         * Built fresh on each call whenever no stored template matches, which includes templates
         * being empty or failing to decode. Only the advertising block is limited to
         * AudienceType.GUEST_NON_SUBSCRIBED. Blocks given no start or number take
         * BlockEntity's defaults, and the button text keeps its {introductory_price} placeholder
         * unfilled here.
         */
        private fun defaultTemplate(): TemplateEntity =
            TemplateEntity(
                blocks = listOf(
                    BlockEntity(
                        start = 0,
                        number = 1,
                        layout = LayoutType.HEADLINE,
                        visibility = AudienceType.EVERYONE,
                    ),
                    BlockEntity(
                        layout = LayoutType.TOPIC_LARGE_LIST,
                        start = 1,
                        number = 3,
                        visibility = AudienceType.EVERYONE,
                    ),
                    BlockEntity(
                        layout = LayoutType.PROMO_ABO_LARGE,
                        visibility = AudienceType.EVERYONE,
                        content = mapOf(
                            "text1" to "Abonnement Digital +",
                            "text2" to "tous les articles en illimités. Publicités limitée pour une navigation optimisée. Avantages Club Abonnés",
                            "buttonText" to "Essayer pour {introductory_price}",
                            "link" to "AppDDMEdito://paywall/default_placement",
                            "backgroundColorLight" to "#f3f4f5",
                            "backgroundColorDark" to "#282828"
                        )

                    ),
                    BlockEntity(
                        layout = LayoutType.TOPIC_LARGE_LIST,
                        start = 4,
                        number = 3,
                        visibility = AudienceType.EVERYONE,
                    ),
                    BlockEntity(
                        layout = LayoutType.ADVERTISING_GOOGLE,
                        visibility = AudienceType.GUEST_NON_SUBSCRIBED,
                    ),
                    BlockEntity(
                        start = 7,
                        number = 99,
                        layout = LayoutType.TOPIC_LIST,
                        visibility = AudienceType.EVERYONE,
                    ),
                )
            )
    }
}
