/*
 * Holds one configurable home-page block and turns it into display items for a page. `matchesSlug`
 * decides whether a block belongs on a page slug. `toBlockItems` then drops blocks hidden from the
 * current audience and handles TOPIC_LIST on its own path, since it can give several items. Every
 * other layout is mapped to at most one `BlockItem`, built from data sets the caller passes in:
 * the topic response, live items, weather days, obituaries, links, and sport, top or personalised
 * articles. Missing data, empty data and parsing failures are mostly logged and lead to no item,
 * so one bad block does not stop the others.
 */
package fr.alrimex.edito.logic.configuration.entity

import fr.alrimex.edito.data.DataIntegrityException
import fr.alrimex.edito.data.obituary.dto.ObituaryDTO
import fr.alrimex.edito.data.weather.dto.WeatherForecastDTO
import fr.alrimex.edito.data.weather.dto.WeatherForecastDTO.Companion.toEntities
import fr.alrimex.edito.data.weather.dto.WeatherForecastDTO.Companion.toEntityOrThrow
import fr.alrimex.edito.logic.article.entity.ArticleSummaryEntity
import fr.alrimex.edito.logic.article.entity.LinkEntity
import fr.alrimex.edito.logic.article.entity.LiveItemEntity
import fr.alrimex.edito.logic.article.entity.ResponseTopicEntity
import app.types.LayoutType as BlockLayoutEnum
import app.types.AudienceType as VisibilityEnum
import fr.alrimex.edito.logic.home.entity.BlockItem
import fr.alrimex.edito.logic.home.entity.BlockMeta
import kotlinx.serialization.Serializable
import app.logging.LogFacade
import platform.Platform as PlatformType
import platform.currentPlatform
import app.helpers.AutoLoginTokenReplacer
import app.helpers.VisibilityChecker
import app.helpers.nullIfBlank
import app.helpers.sliceSafe

/**
 * Configuration of one block. `layout` picks the branch in `toBlockItems`, `start` and `number`
 * choose a window of articles, and `showTitle` gates the title and both title colours. `content`
 * holds free-form string settings per layout, such as promotion links, texts, colours and the
 * title action. The class is both kotlinx-serializable and `java.io.Serializable`.
 */
@Serializable
data class BlockEntity(
    val title: String? = null,
    val titleColor: String? = null,
    val titleDarkColor: String? = null,
    val layout: BlockLayoutEnum,
    val slug: String? = null,
    val start: Int? = null,
    val number: Int? = null,
    val showTitle: Boolean = false,
    val showNext: Boolean = false,
    val image: String? = null,
    val darkImage: String? = null,
    val secondaryImage: String? = null,
    val piano: String? = null,
    val visibility: VisibilityEnum,
    val content: Map<String, String?> = emptyMap(),
) : java.io.Serializable {


    /**
     * The listed layouts are rejected for every target, whatever their own slug. For the rest:
     * slug "sport" with target "sport" gives true; slug "sport" with target "news" gives false; a
     * null slug gives true for any target, including a null one.
     */
    fun matchesSlug(slugTarget: String?) = when {
        // Ces layouts ne correspondent jamais à un slug
        layout == BlockLayoutEnum.SPECIALLY_FOR_YOU ||
                layout == BlockLayoutEnum.SPORT_LIST ||
                layout == BlockLayoutEnum.OBITUARY ||
                layout == BlockLayoutEnum.CALENDAR ||
                layout == BlockLayoutEnum.NOW -> false

        // Slug matches entity
        slug != null && slug == slugTarget -> true
        // A block bound to a slug is excluded from every other page, and also when `slugTarget` is
        // null.
        slug != null -> false

        // Slug is null, block can be shown everywhere
        else -> true
    }

    companion object {
        /**
         * Returns null only when the block is hidden from the current audience. Otherwise it
         * returns a list: several `SingleArticle` items for an untitled TOPIC_LIST, and zero or
         * one item in every other case. For NOW, SPORT_LIST, SPECIALLY_FOR_YOU, LIVE and OBITUARY,
         * a null data argument skips the block without the "empty" warning, while an empty one
         * logs it.
         */
        fun BlockEntity.toBlockItems(
            topicPath: String,
            slug: String,
            responseTopic: ResponseTopicEntity,
            liveItems: List<LiveItemEntity>?,
            specialForYouArticles: List<ArticleSummaryEntity>?,
            weatherDays: List<List<WeatherForecastDTO>>?,
            topArticles: List<ArticleSummaryEntity>?,
            dto: ObituaryDTO?,
            links: List<LinkEntity>?,
            sportArticles: List<ArticleSummaryEntity>?,
        ): List<BlockItem>? {
            val entity = this
            // The page is looked up by `slug` alone, not by `topicPath`. Only HEADLINE uses its
            // articles. When no topic has that path the list is empty, so HEADLINE yields nothing.
            val page = responseTopic.topics.find { it.path == slug }
            val headlineArticle = page?.articles ?: listOf()
            // One meta object is built here and shared by every item this call returns.
            val meta = BlockMeta.fromBlockEntity(entity)
            // Chooses the topic whose path equals `topicPath` or `slug`, taking the first match in
            // the topics order. If the block names a different slug, that topic's articles replace
            // the first choice. The result is cut to the block's window. Example: start 2 and
            // number 3 pass indices 2 to 5 to `sliceSafe`.
            fun findArticles(
                slug: String,
                topicPath: String,
                responseTopic: ResponseTopicEntity,
                block: BlockEntity
            ): List<ArticleSummaryEntity> {
                // When topics exist for both `topicPath` and `slug`, whichever comes first in
                // `responseTopic.topics` wins.
                val currentTopic = responseTopic.topics.find { it.path == topicPath || it.path == slug }
                var listOfArticles: List<ArticleSummaryEntity>? = currentTopic?.articles

                // A missing start means the window begins at the first article.
                val start = block.start ?: 0
                // With no number there is no upper bound: the end becomes `Int.MAX_VALUE`, so the
                // window runs to the end of the list.
                val end = block.number?.let { start + it } ?: Int.MAX_VALUE

                // The override applies only to a non-null block slug that differs from both the
                // topic path and the page slug. If no topic has that path, the list becomes null
                // even when the first topic was found, and the block ends up empty.
                if (block.slug != topicPath && block.slug != slug && block.slug != null) {
                    val tmpTopic = responseTopic.topics.find { it.path == block.slug }
                    listOfArticles = tmpTopic?.articles
                }
                // A null list means no topic was found. The warning lists every topic path in the
                // response so the mismatch can be traced, and an empty list is returned instead of
                // null.
                return listOfArticles?.sliceSafe(start, end)
                    ?: run {
                        val errorMessage =
                            "Cannot find articles for topic $topicPath / slug $slug / responseTopics ${responseTopic.topics.joinToString { it.path }} / blockSlug ${block.slug}"
                        LogFacade.warn(errorMessage)
                        listOf()
                    }
            }

            //Не показывать блоки, которые не видны
            if (!VisibilityChecker.isVisibleTo(entity.visibility)) {
                // This is the only null return; every other path returns a list, possibly empty.
                return null
            }
            // TOPIC_LIST returns here and never reaches the `when` below, which has no branch for
            // it. A non-blank title with `showTitle` gives one `ArticlesList` in simple-list
            // layout. Any other setting gives one `SingleArticle` per article in the window, each
            // untitled unless `showTitle` is set and the title is non-blank.
            if (entity.layout == BlockLayoutEnum.TOPIC_LIST) {
                return if (!entity.title.isNullOrBlank() && entity.showTitle) {
                    val foundArticles: List<ArticleSummaryEntity> = findArticles(
                        slug = slug,
                        topicPath = topicPath,
                        responseTopic = responseTopic,
                        block = entity
                    )
                    // Wrapping the single item lets an empty article list come back as an empty
                    // list instead of a list holding null.
                    listOfNotNull(
                        if (foundArticles.isEmpty()) {
                            LogFacade.warn("Block skipped because empty: $entity")
                            null
                        } else
                            BlockItem.ArticlesList(
                                meta = meta,
                                title = if (entity.showTitle) entity.title.nullIfBlank() else null,
                                titleColor = if (entity.showTitle) entity.titleColor.nullIfBlank() else null,
                                titleDarkColor = if (entity.showTitle) entity.titleDarkColor.nullIfBlank() else null,
                                articles = foundArticles,
                                layout = BlockItem.ArticlesList.Layout.TOPIC_SIMPLE_LIST,

                                image = entity.image,
                                darkImage = entity.darkImage,
                                secondaryImage =
                                BlockItem.ArticlesList.ImageType.fromValue(entity.secondaryImage),
                            )
                    )
                } else

                    findArticles(
                        slug = slug,
                        topicPath = topicPath,
                        responseTopic = responseTopic,
                        block = entity
                    )
                        .map { article ->
                            BlockItem.SingleArticle(
                                meta = meta,
                                title = if (entity.showTitle) entity.title.nullIfBlank() else null,
                                titleColor = if (entity.showTitle) entity.titleColor.nullIfBlank() else null,
                                titleDarkColor = if (entity.showTitle) entity.titleDarkColor.nullIfBlank() else null,
                                article = article,
                                layout = BlockItem.SingleArticle.Layout.SIMPLE,
                            )
                        }
            }

            // Every remaining layout gives at most one item. A branch that yields null removes the
            // block from the page.
            val item: BlockItem? = when (entity.layout) {
                // Promotion layouts read all of their data from the `content` map and differ only
                // in the `Promotion` layout passed on.
                BlockLayoutEnum.PROMO_ABO_SMALL,
                BlockLayoutEnum.PROMO_ABO_LARGE,
                BlockLayoutEnum.PROMO_NEWSPAPER,
                BlockLayoutEnum.PROMO_REGISTER_SMALL,
                BlockLayoutEnum.PROMO_CLUBABO_SMALL,
                BlockLayoutEnum.PROMO_CUSTOM,
                    -> {
                    // The `try` covers the whole build, so any exception raised while building the
                    // promotion skips only this block.
                    try {
                        val layout = when (entity.layout) {
                            BlockLayoutEnum.PROMO_ABO_SMALL -> BlockItem.Promotion.Layout.PROMO_ABO_SMALL
                            BlockLayoutEnum.PROMO_ABO_LARGE -> BlockItem.Promotion.Layout.PROMO_ABO_LARGE
                            BlockLayoutEnum.PROMO_NEWSPAPER -> BlockItem.Promotion.Layout.PROMO_NEWSPAPER
                            BlockLayoutEnum.PROMO_REGISTER_SMALL -> BlockItem.Promotion.Layout.PROMO_REGISTER_SMALL
                            BlockLayoutEnum.PROMO_CLUBABO_SMALL -> BlockItem.Promotion.Layout.PROMO_CLUBABO_SMALL
                            BlockLayoutEnum.PROMO_CUSTOM -> BlockItem.Promotion.Layout.PROMO_CUSTOM
                            else -> throw IllegalArgumentException("Unexpected layout")
                        }
                        // The entry for the current platform is tried first. Only an absent or
                        // null entry falls back to the generic "link", which is checked for blank.
                        // A blank platform entry is kept as it is.
                        val mainLink = entity.content[
                                when (currentPlatform()) {
                                    PlatformType.IOS -> "mainLinkIos"
                                    PlatformType.ANDROID -> "mainLinkAndroid"
                                }
                        ]
                            ?: (entity.content["link"]?.nullIfBlank())

                        // The fallback link has no generic key to fall back on. It is checked for
                        // blank only when added to `links` below.
                        val fallbackLink = entity.content[
                                when (currentPlatform()) {
                                    PlatformType.IOS -> "fallbackLinkIos"
                                    PlatformType.ANDROID -> "fallbackLinkAndroid"
                                }
                        ]
                        // `links` keeps the main link before the fallback link, and drops any null
                        // returned by `replaceToken`, so it holds zero to two entries. For
                        // `imageLink`, the plain `let` passes a null value on to `replaceToken`
                        // too.
                        BlockItem.Promotion(
                            meta = meta,
                            title = if (entity.showTitle) entity.title.nullIfBlank() else null,
                            titleColor = if (entity.showTitle) entity.titleColor.nullIfBlank() else null,
                            titleDarkColor = if (entity.showTitle) entity.titleDarkColor.nullIfBlank() else null,
                            layout = layout,
                            image = entity.content["imagePath"]?.nullIfBlank(),
                            text1 = entity.content["text1"]?.nullIfBlank(),
                            text2 = entity.content["text2"]?.nullIfBlank(),
                            text3 = entity.content["text3"]?.nullIfBlank(),
                            text4 = entity.content["text4"]?.nullIfBlank(),
                            text5 = entity.content["text5"]?.nullIfBlank(),
                            buttonText = entity.content["buttonText"]?.nullIfBlank(),
                            buttonTextColorLight = entity.content["buttonTextColorLight"]?.nullIfBlank(),
                            buttonTextColorDark = entity.content["buttonTextColorDark"]?.nullIfBlank(),
                            buttonColorLight = entity.content["buttonColorLight"]?.nullIfBlank(),
                            buttonColorDark = entity.content["buttonColorDark"]?.nullIfBlank(),
                            backgroundColorLight = entity.content["backgroundColorLight"]?.nullIfBlank(),
                            backgroundColorDark = entity.content["backgroundColorDark"]?.nullIfBlank(),
                            plyPlanIos = entity.content["plyPlanIos"]?.nullIfBlank(),
                            plyPlanAndroid = entity.content["plyPlanAndroid"]?.nullIfBlank(),
                            imageLink = entity.content["imageLink"]?.nullIfBlank()
                                .let { AutoLoginTokenReplacer.replaceToken(it) },
                            bulletStyle = entity.content["bulletStyle"]?.nullIfBlank(),
                            piano_click = entity.content["piano_click"]?.nullIfBlank(),
                            piano_click_chapter3 = entity.content["piano_click_chapter3"]?.nullIfBlank(),
                            links = listOfNotNull(
                                AutoLoginTokenReplacer.replaceToken(mainLink),
                                AutoLoginTokenReplacer.replaceToken(fallbackLink?.nullIfBlank())
                            )
                        )
                    } catch (e: Exception) {
                        // The whole block is dropped and the block's data is logged with the
                        // exception.
                        LogFacade.error("Fail to parse promotion block (skipped): $entity", e)
                        null
                    }
                }

                // These layouts share the same article window as TOPIC_LIST. An empty result is
                // logged and skipped, otherwise one `ArticlesList` is built with the matching list
                // layout.
                BlockLayoutEnum.TOPIC_LARGE_LIST,
                BlockLayoutEnum.TOPIC_LARGE_SLIDER,
                BlockLayoutEnum.TOPIC_LARGE_SLIDER_WITH_IMAGE,
                    -> {
                    val listOfArticles = findArticles(slug, topicPath, responseTopic, entity)
                    if (listOfArticles.isEmpty()) {
                        LogFacade.warn("Block skipped because empty: $entity")
                        null
                    } else
                        BlockItem.ArticlesList(
                            meta = meta,
                            title = if (entity.showTitle) entity.title.nullIfBlank() else null,
                            titleColor = if (entity.showTitle) entity.titleColor.nullIfBlank() else null,
                            titleDarkColor = if (entity.showTitle) entity.titleDarkColor.nullIfBlank() else null,
                            articles = listOfArticles,
                            layout = when (entity.layout) {
                                // Maps each large layout one to one onto its list layout. The else
                                // branch cannot be reached from the three layouts routed here.
                                BlockLayoutEnum.TOPIC_LARGE_LIST -> BlockItem.ArticlesList.Layout.TOPIC_LARGE_LIST
                                BlockLayoutEnum.TOPIC_LARGE_SLIDER -> BlockItem.ArticlesList.Layout.TOPIC_LARGE_SLIDER
                                BlockLayoutEnum.TOPIC_LARGE_SLIDER_WITH_IMAGE -> BlockItem.ArticlesList.Layout.TOPIC_LARGE_SLIDER_WITH_IMAGE
                                else -> throw IllegalArgumentException("Unexpected layout")
                            },
                            image = entity.image,
                            darkImage = entity.darkImage,
                            secondaryImage =
                            BlockItem.ArticlesList.ImageType.fromValue(entity.secondaryImage),
                        )

                }


                // The whole `content` map, including null values, is forwarded unfiltered as the
                // provider parameters.
                BlockLayoutEnum.ADVERTISING_GOOGLE ->
                    BlockItem.Advertising(
                        meta = meta,
                        title = if (entity.showTitle) entity.title.nullIfBlank() else null,
                        titleColor = if (entity.showTitle) entity.titleColor.nullIfBlank() else null,
                        titleDarkColor = if (entity.showTitle) entity.titleDarkColor.nullIfBlank() else null,
                        provider = BlockItem.Advertising.Provider.GOOGLE,
                        params = entity.content
                    )

                // Same as the Google case except for the provider.
                BlockLayoutEnum.ADVERTISING_TABOOLA ->
                    BlockItem.Advertising(
                        meta = meta,
                        title = if (entity.showTitle) entity.title.nullIfBlank() else null,
                        titleColor = if (entity.showTitle) entity.titleColor.nullIfBlank() else null,
                        titleDarkColor = if (entity.showTitle) entity.titleDarkColor.nullIfBlank() else null,
                        provider = BlockItem.Advertising.Provider.TABOOLA,
                        params = entity.content
                    )

                // Uses the menu from the topic response. A null menu skips silently and an empty
                // one logs a warning. `number` caps the count: a number of 4 on a 10-entry menu
                // keeps the first 4, and no number keeps all. `start` is not used here.
                BlockLayoutEnum.NOW -> {
                    val menu = responseTopic.menu
                    when {
                        menu == null -> null
                        menu.isEmpty() -> {
                            LogFacade.warn("Block skipped because empty: $entity")
                            null
                        }
                        else -> BlockItem.Now(
                            meta = meta,
                            title = if (entity.showTitle) entity.title.nullIfBlank() else null,
                            titleColor = if (entity.showTitle) entity.titleColor.nullIfBlank() else null,
                            titleDarkColor = if (entity.showTitle) entity.titleDarkColor.nullIfBlank() else null,
                            topicMenus = menu.take(entity.number ?: menu.size)
                        )
                    }
                }

                // Uses the sport articles supplied by the caller, not the topic response. `number`
                // caps the count from the front, `start` is ignored, and the items are shown with
                // the large-list layout.
                BlockLayoutEnum.SPORT_LIST -> {
                    when {
                        sportArticles == null -> null
                        sportArticles.isEmpty() -> {
                            LogFacade.warn("Block skipped because empty: $entity")
                            null
                        }
                        else -> BlockItem.ArticlesList(
                            meta = meta,
                            title = if (entity.showTitle) entity.title.nullIfBlank() else null,
                            titleColor = if (entity.showTitle) entity.titleColor.nullIfBlank() else null,
                            titleDarkColor = if (entity.showTitle) entity.titleDarkColor.nullIfBlank() else null,
                            articles = sportArticles.take(entity.number ?: sportArticles.size),
                            layout = BlockItem.ArticlesList.Layout.TOPIC_LARGE_LIST,
                            image = entity.image,
                            darkImage = entity.darkImage,
                            secondaryImage =
                            BlockItem.ArticlesList.ImageType.fromValue(entity.secondaryImage),
                        )
                    }
                }

                // Shown only when the block slug equals the page slug exactly. Because `slug` is
                // non-null, a block with no slug never matches. Null links still give a
                // `LinkList`, with an empty list.
                BlockLayoutEnum.LINK_LIST -> {
                    if (entity.slug != slug)
                        null
                    else {
                        val listOfArticles = links
                        BlockItem.LinkList(
                            meta = meta,
                            title = if (entity.showTitle) entity.title.nullIfBlank() else null,
                            titleColor = if (entity.showTitle) entity.titleColor.nullIfBlank() else null,
                            titleDarkColor = if (entity.showTitle) entity.titleDarkColor.nullIfBlank() else null,
                            links = listOfArticles ?: listOf(),
                        )
                    }
                }

                // A null list skips without logging, while an empty list logs the warning. At most
                // the first three live items are shown; `number` is ignored.
                BlockLayoutEnum.LIVE -> {
                    if (liveItems.isNullOrEmpty()) {
                        if (liveItems != null) LogFacade.warn(
                            "Block skipped because empty: $entity"
                        )
                        null
                    } else
                        BlockItem.Live(
                            meta = meta,
                            title = if (entity.showTitle) entity.title.nullIfBlank() else null,
                            titleColor = if (entity.showTitle) entity.titleColor.nullIfBlank() else null,
                            titleDarkColor = if (entity.showTitle) entity.titleDarkColor.nullIfBlank() else null,
                            liveItems = liveItems.take(3),
                            layout = BlockItem.Live.Layout.LIVE_HOME,
                        )
                }

                // Shows only the first article of the page found by slug. `start`, `number` and
                // the block slug are ignored, and a missing article skips the block without a log.
                BlockLayoutEnum.HEADLINE -> {
                    headlineArticle.firstOrNull()?.let { article ->
                        BlockItem.SingleArticle(
                            meta = meta,
                            title = if (entity.showTitle) entity.title.nullIfBlank() else null,
                            titleColor = if (entity.showTitle) entity.titleColor.nullIfBlank() else null,
                            titleDarkColor = if (entity.showTitle) entity.titleDarkColor.nullIfBlank() else null,
                            article = article,
                            layout = BlockItem.SingleArticle.Layout.HEADLINE,
                        )
                    }
                }

                // The personalised articles are capped by `number` (all when null), and `start` is
                // ignored.
                BlockLayoutEnum.SPECIALLY_FOR_YOU -> {
                    when {
                        specialForYouArticles == null -> null
                        specialForYouArticles.isEmpty() -> {
                            LogFacade.warn("Block skipped because empty: $entity")
                            null
                        }
                        else -> {
                            val listOfArticles = specialForYouArticles
                            BlockItem.ArticlesList(
                                meta = meta,
                                title = if (entity.showTitle) entity.title.nullIfBlank() else null,
                                titleColor = if (entity.showTitle) entity.titleColor.nullIfBlank() else null,
                                titleDarkColor = if (entity.showTitle) entity.titleDarkColor.nullIfBlank() else null,
                                articles = listOfArticles.take(entity.number ?: listOfArticles.size),
                                layout = BlockItem.ArticlesList.Layout.SPECIALLY_FOR_YOU,
                                image = entity.image,
                                darkImage = entity.darkImage,
                                secondaryImage =
                                BlockItem.ArticlesList.ImageType.fromValue(entity.secondaryImage)
                            )
                        }
                    }
                }

                // Unlike the other list layouts, null and empty top articles both log the warning.
                BlockLayoutEnum.TOP_LIST -> {
                    when {
                        topArticles.isNullOrEmpty() -> {
                            LogFacade.warn("Block skipped because empty: $entity")
                            null
                        }
                        else -> {
                            val listOfArticles = topArticles
                            BlockItem.TopList(
                                meta = meta,
                                title = if (entity.showTitle) entity.title.nullIfBlank() else null,
                                titleColor = if (entity.showTitle) entity.titleColor.nullIfBlank() else null,
                                titleDarkColor = if (entity.showTitle) entity.titleDarkColor.nullIfBlank() else null,
                                articles = listOfArticles.take(entity.number ?: listOfArticles.size)
                            )
                        }
                    }
                }

                // Today's forecast is parsed with `toEntityOrThrow`. A failure is logged and turns
                // the block into null, and the following days come from `toEntities`.
                BlockLayoutEnum.WEATHER -> {
                    val block = weatherDays?.let { days ->
                        val forecast = try {
                            // Parses today's forecast from the supplied weather days.
                            days.toEntityOrThrow()
                        } catch (e: Exception) {
                            LogFacade.error("Fail to parse weather forecast (skipped)", e)
                            null
                        }
                        forecast?.let {
                            BlockItem.Weather(
                                meta = meta,
                                title = if (entity.showTitle) entity.title.nullIfBlank() else null,
                                titleColor = if (entity.showTitle) entity.titleColor.nullIfBlank() else null,
                                titleDarkColor = if (entity.showTitle) entity.titleDarkColor.nullIfBlank() else null,
                                todayForecast = forecast,
                                nextDaysForecasts = days.toEntities()
                            )
                        }
                    }
                    // Runs when the weather days are null or today's forecast failed to parse. In
                    // the failure case the error above and this warning are both logged.
                    if (block == null)
                        LogFacade.warn("Fail to retrieve weather (skipped)")
                    block
                }

                // The "action" content key selects the title action. An absent or null value gives
                // no action and "MY_CITY" gives that action. Any other value throws
                // `DataIntegrityException`, which is caught below and skips the block. With
                // `showTitle` set, a blank title falls back to the name of the page found by slug.
                BlockLayoutEnum.TITLE -> {
                    try {
                        val action = when (entity.content["action"]) {
                            null -> null
                            "MY_CITY" -> BlockItem.Title.Action.MY_CITY
                            else -> throw DataIntegrityException(entity)
                        }
                        BlockItem.Title(
                            meta = meta,
                            title = if (entity.showTitle) entity.title.nullIfBlank()
                                ?: responseTopic.topics.find { it.path == slug }?.name else null,
                            titleColor = if (entity.showTitle) entity.titleColor.nullIfBlank() else null,
                            titleDarkColor = if (entity.showTitle) entity.titleDarkColor.nullIfBlank() else null,
                            action = action,
                        )
                    } catch (e: Exception) {
                        // A rejected action or any other exception drops only the title block.
                        LogFacade.error("Fail to parse title block (skipped)", e)
                        null
                    }
                }


                // Events come from the topic response. Null or empty events skip the block without
                // any log. The title falls back to the page name, as for TITLE.
                BlockLayoutEnum.CALENDAR -> {
                    try {
                        val listOfArticles = responseTopic.events
                        when {
                            listOfArticles.isNullOrEmpty() -> null
                            else ->
                                BlockItem.Calendar(
                                    meta = meta,
                                    title = if (entity.showTitle) entity.title.nullIfBlank()
                                        ?: responseTopic.topics.find { it.path == slug }?.name else null,
                                    titleColor = if (entity.showTitle) entity.titleColor.nullIfBlank() else null,
                                    titleDarkColor = if (entity.showTitle) entity.titleDarkColor.nullIfBlank() else null,
                                    events = listOfArticles,
                                )
                        }
                    } catch (e: Exception) {
                        LogFacade.error("Fail to parse calendar block (skipped)", e)
                        null
                    }
                }

                // Each obituary item is converted on its own, so failing items are dropped and the
                // rest are kept. For example, 5 items with 1 failure show 4. The block is skipped
                // when no items remain or when the locality URL is null or blank.
                BlockLayoutEnum.OBITUARY -> {
                    val block = dto?.let {
                        var list = dto.avisList?.mapNotNull {
                            try {
                                it.toEntity()
                            } catch (e: Exception) {
                                LogFacade.error("Fail to parse obituary item (skipped)", e)
                                null
                            }
                        } ?: listOf()

                        if (list.isEmpty()) {
                            LogFacade.warn("No item in obituary (skipped)")
                            null
                        } else
                                // Si pas l'url de la page c'est pas bon
                            if (dto.localityUrl.isNullOrBlank()) {
                                LogFacade.warn("Fail to parse obituary (skipped): $dto")
                                null
                            } else
                                BlockItem.Obituary(
                                    meta = meta,
                                    title = if (entity.showTitle) entity.title.nullIfBlank()
                                        ?: responseTopic.topics.find { it.path == slug }?.name else null,
                                    titleColor = if (entity.showTitle) entity.titleColor.nullIfBlank() else null,
                                    titleDarkColor = if (entity.showTitle) entity.titleDarkColor.nullIfBlank() else null,
                                    url = dto.localityUrl,
                                    items = list,
                                )
                    }
                    // Also logs when the obituary data was null or was rejected above, so a
                    // rejected obituary logs two warnings.
                    if (block == null)
                        LogFacade.warn("Fail to retrieve obituary (skipped): $entity")
                    block
                }
                else -> {
                    // Any layout with no branch above is logged with its name and skipped.
                    LogFacade.warn(
                        "Block skipped because unsupported layout ${entity.layout}"
                    )
                    null
                }
            }
            // Wraps the single item, so the result holds one item or none.
            return listOfNotNull(item)
        }
    }
}
