/*
 * Builds the home screen content as flows of block items for a navigation path: the live feed, the
 * city pages and standard topics. getTopicData picks the branch from the path, and
 * getTopicByPathData reads the path's template and finds which block layouts it has. It then
 * gathers live items, weather, obituaries, topic articles and top articles, and buildTopicResult
 * turns each template block into block items. Page 1 of a topic and the live feed go through
 * CacheManager with a strategy the caller passes. Later topic pages are fetched directly and get
 * advertising blocks for non-premium sessions.
 */
package app.home

import android.text.format.DateUtils
import app.comments.ArticleDataSource
import app.helpers.sliceSafe
import app.cache.strategy.CacheKeyBuilder as CacheStrategy
import app.logging.LogFacade
import app.types.LayoutType
import app.weather.WeatherDataSource
import configuration2.ConfigurationManager
import data.obituary.ObituaryDataSource
import fr.alrimex.edito.core.storage.cache.CacheManager
import fr.alrimex.edito.data.obituary.dto.ObituaryDTO
import fr.alrimex.edito.data.weather.dto.WeatherForecastDTO
import fr.alrimex.edito.logic.article.entity.ArticleSummaryEntity
import fr.alrimex.edito.logic.article.entity.LiveItemEntity
import fr.alrimex.edito.logic.article.entity.ResponseTopicEntity
import fr.alrimex.edito.logic.article.entity.TopicEntity
import fr.alrimex.edito.logic.configuration.entity.BlockEntity
import fr.alrimex.edito.logic.home.entity.BlockItem
import fr.alrimex.edito.logic.home.entity.BlockMeta
import fr.alrimex.edito.logic.home.entity.TopicMetaEntity
import fr.alrimex.edito.logic.user.CustomizationManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.PairSerializer
import kotlinx.serialization.builtins.nullable
import session.SessionManager
import topic.NavigationTag

/**
 * Holds the three data sources and the cache manager and keeps no other state. Each result depends
 * on these, on the ConfigurationManager, CustomizationManager and SessionManager singletons, and
 * on the arguments of the call.
 */
class HomeManager(
    private val articleDataSource: ArticleDataSource,
    private val weatherDataSource: WeatherDataSource,
    private val obituaryDataSource: ObituaryDataSource,
    private val cacheManager: CacheManager
) {

    /* --------------------------------------------------------------------- */
    /* LIVE                                                                  */
    /* --------------------------------------------------------------------- */

    private suspend fun getLiveData(strategy: CacheStrategy, page: Int) : Flow<List<BlockItem>> {
        // A page below 1 is not rejected at once: the returned flow throws only when collected, so
        // the caller gets the error while collecting, not from this suspend call.
        if (page < 1) return flow { throw Exception("Wrong pagination param (start at 1)") }

        // The live feed is cached under the fixed key HomeManager.LIVE with a one-hour TTL. The
        // fetch lambda supplies fresh data, and the list serializer below stores it.
        val flow: Flow<List<LiveItemEntity>> = cacheManager.request<List<LiveItemEntity>>("HomeManager.LIVE")
            .fetch {
                // Each raw live item is converted on its own. One that fails to convert is logged
                // and dropped, so a bad item shortens the list instead of failing the whole
                // request.
                articleDataSource.getLive(page).mapNotNull { x ->
                    try {
                        x.toEntity()
                    } catch (e: Exception) {
                        LogFacade.instance.warn("Fail to parse comment (skipped): $x")
                        null
                    }
                }
            }
            .strategy(strategy)
            .ttl(DateUtils.HOUR_IN_MILLIS)
            .serializer(ListSerializer(LiveItemEntity.serializer()))
            .build()

        // The whole live list becomes one BlockItem.Live with empty metadata and the LIVE layout.
        // Each emission is therefore a single-element list, even when there are no live items.
        val newFlow: Flow<List<BlockItem>> = flow
            .map { list ->
                listOf(
                    BlockItem.Live(
                        BlockMeta(null, false, null, null),
                        null,
                        null,
                        null,
                        list,
                        BlockItem.Live.Layout.LIVE
                    )
                )
            }
        return newFlow
    }


    /* --------------------------------------------------------------------- */
    /* Specially for you                                                     */
    /* --------------------------------------------------------------------- */

    /**
     * Filters custom topics out of the given list of topics hydrated previously
     * @param topics previously hydrated topics
     * @return flattened customs topics articles
     */
    private fun buildSpecialArticles(
        topicPath: String,
        topics: List<TopicEntity>
    ): List<ArticleSummaryEntity> {
        // Customized topics keep the order CustomizationManager returns, and that order decides
        // which topic comes first in each round of the interleave below.
        val customTopics = CustomizationManager.instance.getTopics()

        // With no customized topics the result is empty, and the configuration is not read at all.
        if(customTopics.isEmpty()) return emptyList()

        // Getting max number of articles in backend template for 'specially_for_you'
        val max = ConfigurationManager.findBlock(topicPath, LayoutType.SPECIALLY_FOR_YOU)?.number ?: 10

        // extracting custom topics from the previously hydrated topics
        val special = customTopics.mapNotNull { custom -> topics.find { it.path == custom.topicPath } }

        // then interleaving the articles: the j-th article of each topic, for j from 0 to max
        return buildList {
            // Example with max 10: topic A has articles a0, a1, a2 and topic B has b0. Round 0
            // adds a0 and b0, round 1 adds a1 and round 2 adds a2, while later rounds add nothing,
            // giving a0, b0, a1, a2. Customized topics missing from the hydrated list were already
            // dropped by mapNotNull.
            for (j in 0..max) {
                special.forEach { topic ->
                    if (j < topic.articles.size) add(topic.articles[j])
                }
            }
        }
    }


    /* --------------------------------------------------------------------- */
    /* Sport                                                                 */
    /* --------------------------------------------------------------------- */

    /**
     * Filters sport topics and slice to specific length which is hydrated in the template on BO
     * @param sportsKey to find topic (path of topic with 'sports' sub path)
     * @param topics previously hydrated topics
     * @return flattened sport articles
     */
    private fun buildSportArticles(
        sportsKey: String,
        topics: List<TopicEntity>
    ): List<ArticleSummaryEntity> {

        // Getting max number of articles in backend template for the sport list block
        val max = ConfigurationManager.findBlock(sportsKey, LayoutType.SPORT_LIST)?.number ?: 10

        // The sport topic is matched by its exact path, which the caller builds as topicPath plus
        // "|sports". When no hydrated topic has that path, the result is an empty list.
        val topic = topics.find { it.path == sportsKey }
        return topic?.articles?.sliceSafe(0, max) ?: emptyList()

    }


    /* --------------------------------------------------------------------- */
    /* Generic topic                                                         */
    /* --------------------------------------------------------------------- */

    private suspend fun getTopicByPathData(
        strategy: CacheStrategy,
        path:String,
        topicPath: String,
        inseeCode: String?,
        page: Int
    ) : Flow<Pair<TopicMetaEntity?, List<BlockItem>>> {
        // Pages start at 1
        if (page < 1) return flow { throw Exception("Wrong pagination param (start at 1)") }

        // Template blocks (the city template when an insee code is given)
        val template = ConfigurationManager.findTemplate(if(inseeCode != null) NavigationTag.MY_CITY.tag else path)
        // A long first block is the list of the next pages: page 1 leaves it out.
        val allBlocks = template.blocks
            .let { if (page == 1 && template.isFirstBlockLong) it.drop(1) else it }

        // Each flag says whether at least one remaining template block uses that layout. On page 1
        // the flags decide which requests below are made at all, so a template without a WEATHER
        // block never calls the weather source.
        val liveFlag = allBlocks.any { it.layout == LayoutType.LIVE }
        val specialFlag = allBlocks.any { it.layout == LayoutType.SPECIALLY_FOR_YOU }
        val weatherFlag = allBlocks.any { it.layout == LayoutType.WEATHER }
        // The top-list block itself is kept rather than a flag, because its slug and number become
        // the parameters of the top-articles request.
        val topListBlock = allBlocks.find { it.layout == LayoutType.TOP_LIST }
        val obituaryFlag = allBlocks.any { it.layout == LayoutType.OBITUARY }
        val sportFlag = allBlocks.any { it.layout == LayoutType.SPORT_LIST }

        // The summed block weights serve as the article limit of every topic request. On later
        // pages the same sum is also the long block's count and the page size used for ad
        // positions.
        val blockLength = template.sumBlockWeights()

        // Page 1
        if (page == 1) {
            // Only page 1 goes through the cache, keyed by topicPath (plus "|sports" for the city
            // sports tab), with a 24-hour TTL (86,400,000 ms).
            return cacheManager.request<Pair<TopicMetaEntity?, List<BlockItem>>>("HomeManager.TOPIC_${topicPath}" + if (path == NavigationTag.MY_CITY.tag + "|sports") "|sports" else "")
                .fetch {

                    // computing here all asynchronous block as live and weather
                    // before process remain blocks

                    // LIVE
                    val liveTopic = if (liveFlag) {
                        // Live items are requested with page, which is always 1 in this branch.
                        // Items that fail to convert are skipped, as in getLiveData.
                        articleDataSource.getLive(page).mapNotNull { x ->
                            try {
                                x.toEntity()
                            } catch (e: Exception) {
                                LogFacade.instance.warn("Fail to parse live item (skipped): $x")
                                null
                            }
                        }
                    } else emptyList()

                    // WEATHER
                    val weatherList = if (weatherFlag) {
                        // Weather needs a non-blank insee code. Without one, or when the request
                        // throws, weatherList is null and page 1 is still built, with null passed
                        // on to toBlockItems.
                        if(!inseeCode.isNullOrBlank()){
                            runCatching {
                                weatherDataSource.getWeather(inseeCode)
                            }.onFailure { x ->
                                LogFacade.instance.warn("Fail to get weather (skipped): $x")
                            }.getOrNull()
                        }
                        else {
                            LogFacade.instance.warn("Cannot retrieve weather for inseeCode: $inseeCode")
                            null
                        }
                    } else null

                    // Obituaries follow the same rule as weather: a missing insee code or a failed
                    // request gives null instead of failing page 1.
                    val obituaries = if (obituaryFlag) {
                        if(!inseeCode.isNullOrBlank()){
                            runCatching {
                                obituaryDataSource.getObituary(inseeCode)
                            }.onFailure { e ->
                                LogFacade.instance.warn("Fail to get obituary (skipped): $e")
                            }.getOrNull()
                        }
                        else {
                            LogFacade.instance.warn("Cannot retrieve obituary for inseeCode: $inseeCode")
                            null
                        }
                    } else null

                    // Build topics path for topic datasource request
                    val sportKey = if(sportFlag) "$topicPath|sports" else ""
                    // Lists the extra topics to hydrate in the same request: the template's block
                    // slugs, then every customized topic whether or not a specially-for-you block
                    // exists, then the sports path when a sport list block exists. Example:
                    // topicPath "x" with a sport block adds "x|sports".
                    val topicPaths = (ConfigurationManager.getBlockSlugs(path) +
                            CustomizationManager.instance.getTopics().map { it.topicPath })
                        .let { if(sportKey != "") it + sportKey else it }

                    // then 'standards' topics with links block
                    articleDataSource.getTopicData(
                        topicPath = topicPath,
                        additionalTopics = topicPaths,
                        withMenu = nowPath(path),
                        insee = inseeCode,
                        page = 1,
                        limit = blockLength
                    )
                        .toEntity()
                        .let { topicData ->

                            val special = if(specialFlag) buildSpecialArticles(topicPath, topicData.topics) else emptyList()

                            // Top list
                            val topList = topListBlock?.let { block ->
                                // a blank slug is sent as null
                                val topListSlug = topListBlock.slug?.let { slug ->
                                    if (slug.isBlank()) null else slug
                                }
                                // Top articles are requested only when the template has a TOP_LIST
                                // block, limited to that block's number. Articles that fail to
                                // convert are logged and dropped, and without the block topList
                                // stays null.
                                articleDataSource
                                    .getTopArticles(
                                        topicPath = topListSlug,
                                        limit = block.number
                                    )
                                    .mapNotNull {
                                        runCatching { it.toSummaryEntity() }
                                            .onFailure { e ->
                                                LogFacade.instance.warn(
                                                    "Fail to get top article (skipped): $e"
                                                )
                                            }
                                            .getOrNull()
                                    }
                            }

                            // now we have all required asynchronous data,
                            // we can process synchronous blocks transformation :
                            buildTopicResult(
                                blocks = allBlocks,
                                path = path,
                                rootPath = topicPath,
                                entity = topicData,
                                liveTopic = liveTopic,
                                specialArticles = special,
                                weatherList = weatherList,
                                topList = topList,
                                obituaries = obituaries,
                                sportArticles = if(sportFlag) buildSportArticles(sportKey, topicData.topics) else emptyList()
                            )
                        }
                }
                .strategy(strategy)
                .ttl(DateUtils.DAY_IN_MILLIS)
                .serializer(PairSerializer(TopicMetaEntity.serializer().nullable, ListSerializer(BlockItem.serializer())))
                .build()
        }
        else if(template.isFirstBlockLong) return flow {
            // Next pages, only for long block
            val topicPagedData = articleDataSource.getTopicData(
                topicPath = topicPath,
                additionalTopics =
                    ConfigurationManager.getBlockSlugs(path) +
                            CustomizationManager.instance.getTopics().map { it.topicPath },
                withMenu = nowPath(path),
                insee = inseeCode,
                page = page,
                limit = blockLength
            )
                .toEntity()

            // Hydrate containing topic
            val containingTopic = topicPagedData.topics
                .find { it.path == path || it.path == topicPath }
            // The containing topic is the hydrated topic whose path equals the requested path or
            // the root topic path. Its metadata is emitted with the blocks and is null when
            // neither matches.
            val containingTopicMeta = containingTopic?.toTopicMetaEntity()

            // Hydrate blocks
            val blocks = allBlocks.firstOrNull()?.copy(
                title = if (page <= 2) allBlocks.firstOrNull()?.title else null, // then display title only top first pages
                start = 0, // force start at zero
                number = blockLength
            )?.let {
                // On pages after the first, allBlocks still holds the long first block, since it
                // is dropped only on page 1, and only that block is rendered. It restarts at 0
                // with the whole weight sum as its count, because the request already returned
                // this page's articles. Live, special, weather, top list, obituary and sport
                // inputs are passed empty or null, and only the containing topic's links are
                // given.
                BlockEntity.run { it.toBlockItems(
                    path,
                    topicPath,
                    topicPagedData,
                    emptyList(),
                    emptyList(),
                    null,
                    null,
                    null,
                    containingTopic?.links,
                    null
                ) }
            }?.let {
                // Ads are added only for non-premium sessions and only on these later pages; page
                // 1 blocks never pass through addAdvertisingBlocks.
                if (!SessionManager.instance.isPremium()) addAdvertisingBlocks(it, page, blockLength) else it
            } ?: emptyList()

            // Unlike page 1, this result is emitted directly and is not stored through
            // CacheManager. The flow is cold, so every collection requests the page again.
            emit(Pair(containingTopicMeta, blocks))
        } else return flowOf(Pair(null, emptyList()))
    }

    /** if [inseeCode] is !null, consider mycity case is asked */
    suspend fun getTopicData(
        strategy: CacheStrategy,
        path: String,
        inseeCode:String? = null,
        page: Int
    ) : Flow<Pair<TopicMetaEntity?, List<BlockItem>>> {
        // The path picks the source. The live tag uses the live feed with null metadata, both city
        // tags use the selected city's topic path and insee code, and any other path is its own
        // root topic. For topics, a page above 1 has content only when the template's first block
        // is long; otherwise the flow emits null metadata and an empty list.
        return when{
            // LIVE
            path == NavigationTag.LIVE.tag -> getLiveData(strategy, page).map { Pair(null, it) }
            // MY_CITY
            path == NavigationTag.MY_CITY.tag -> CustomizationManager.instance.getCity().value
                ?.let { city ->
                    getTopicByPathData(strategy, path, city.topicPath, city.insee, page)
                }
                ?: return flowOf(Pair(null, emptyList()))
            // The city sports tab keeps its suffixed path, so page 1 is cached under its own key,
            // and the city's insee code makes it load the city template. When no city is selected,
            // both city cases return null metadata and an empty list at once.
            path == NavigationTag.MY_CITY.tag + "|sports" -> CustomizationManager.instance.getCity().value
                ?.let { city ->
                    // sport case
                    getTopicByPathData(strategy, path, city.topicPath, city.insee, page)
                }
                ?: return flowOf(Pair(null, emptyList()))
            // STANDARD TOPIC
            else -> {
                // remove empty insee code
                val safeInsee = if(inseeCode.isNullOrBlank()) null else inseeCode
                // A standard topic given a non-blank insee code is built from the city template,
                // because getTopicByPathData chooses the template from the presence of an insee
                // code, not from the path.
                getTopicByPathData(strategy, path, path, safeInsee, page)
            }
        }

    }

    /**
     * Returns the fixed menu name en-ce-moment when the path's configuration has a NOW block and
     * null otherwise. Both topic requests pass the value as withMenu.
     */
    private fun nowPath(path: String): String? {
        return ConfigurationManager.findBlock(path, LayoutType.NOW)
            ?.run { "en-ce-moment" }
    }


    /**
     * Works on a mutable copy and leaves the given list as it is. The tested indices are positions
     * in the original list, and each ad goes in front of the element at that position.
     */
    private fun addAdvertisingBlocks(list: List<BlockItem>, page: Int, pageSize: Int) : List<BlockItem> {

        // offset is the absolute position of this page's first item: page 2 with page size 10
        // starts at 10.
        val offset = (page - 1) * pageSize

        // an ad is inserted where the absolute position minus the page size is a non-zero multiple of 20
        return list.toMutableList().apply {
            // Example with page 2 and page size 10: offset is 10, so the tested value equals i and
            // ads go before original items 20 and 40. Page 3 tests i + 10, which places ads before
            // items 10 and 30. Indices are processed from highest to lowest, so an insertion never
            // shifts a position still to be used.
            list.indices
                .filter { i -> (i + offset - pageSize) != 0 && ((i + offset - pageSize) - 20) % 20 == 0
                }
                .reversed()
                .forEach { i ->
                    if (i <= size) add(
                        i,
                        BlockItem.Advertising(
                            BlockMeta(null, false, null, null),
                            null,
                            null,
                            null,
                            BlockItem.Advertising.Provider.GOOGLE,
                            emptyMap()
                        )
                    )
                }
        }
    }

    /**
     * Turns every template block into items with the same prefetched inputs, keeping template
     * order. A block whose toBlockItems returns null is dropped, and the other lists are joined
     * into one flat list.
     */
    private fun buildTopicResult(
        blocks: List<BlockEntity>,
        path: String,
        rootPath: String,
        entity: ResponseTopicEntity,
        liveTopic: List<LiveItemEntity>,
        specialArticles: List<ArticleSummaryEntity>,
        weatherList: List<List<WeatherForecastDTO>>?,
        topList: List<ArticleSummaryEntity>?,
        obituaries: ObituaryDTO?,
        sportArticles: List<ArticleSummaryEntity>,
    )
            : Pair<TopicMetaEntity?, List<BlockItem>> {
        // Metadata and links come from the first hydrated topic whose path equals either the
        // requested path or the root path. The same links are handed to every block.
        val containedIn= entity.topics.find { it.path == path || it.path == rootPath }
        return Pair(
                containedIn?.toTopicMetaEntity(),
                blocks.mapNotNull { bl ->
                    BlockEntity.run { bl.toBlockItems(
                        path,
                        rootPath,
                        entity,
                        liveTopic,
                        specialArticles,
                        weatherList,
                        topList,
                        obituaries,
                        containedIn?.links,
                        sportArticles
                    ) }
                }.flatten())
    }


}
