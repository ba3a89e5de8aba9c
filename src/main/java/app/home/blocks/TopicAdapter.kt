/*
 * Turns a list of home or topic blocks into typed rows for a RecyclerView and creates the matching
 * view holder for each row. buildItems flattens each Live block into one row per live entry, maps
 * every other block to an Item whose numeric viewType picks a holder in onCreateViewHolder, and
 * drops blocks whose mapping throws. Day-grouping flags for live rows come from state carried
 * across the whole list in that pass. SpacingDecoration reads the same viewType numbers back
 * through getItemViewType to choose gaps and dividers, so a number changed in one place has to
 * change in all three. dfpData and topicTitle are read only when a holder is created, so holders
 * made earlier keep the values they got.
 */
package app.home.blocks

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import app.binding.AdvertisingGoogleItemBinding
import app.binding.AdvertisingTaboolaItemBinding
import app.binding.CalendarItemBinding
import app.binding.HeadlineItemBinding
import app.binding.HomeObituaryBinding
import app.binding.HomeTitleItemBinding
import app.binding.LiveHomeItemBinding
import app.binding.LiveItemBinding
import app.binding.NewspaperItemBinding
import app.binding.NowItemBinding
import app.binding.PromotionClubaboSmallItemBinding
import app.binding.PromotionCustomItemBinding
import app.binding.PromotionLargeItemBinding
import app.binding.PromotionMediumItemBinding
import app.binding.PromotionRegisterSmallItemBinding
import app.binding.SimpleArticleItemBinding
import app.binding.SpeciallyForYouItemBinding
import app.binding.TopListItemBinding
import app.binding.TopicLargeListItemBinding
import app.binding.TopicLargeSliderItemBinding
import app.binding.TopicLargeSliderWithImageItemBinding
import app.binding.TopicSimpleListItemBinding
import app.binding.WeatherItemBinding
import app.helpers.isSameDay
import app.logging.LogFacade
import app.startup.StartupFlags
import fr.airweb.alrimex.R
import fr.alrimex.edito.logic.article.entity.ArticleSummaryEntity
import fr.alrimex.edito.logic.article.entity.LinkEntity
import fr.alrimex.edito.logic.article.entity.LiveItemEntity
import fr.alrimex.edito.logic.article.entity.TopicEntity
import fr.alrimex.edito.logic.article.entity.TopicMenuEntity
import fr.alrimex.edito.logic.home.entity.BlockItem
import recycler.ItemListAdapter
import java.time.Instant
import java.util.WeakHashMap

class TopicAdapter(
    context: Context,
    private val onFavoriteClick: (article: ArticleSummaryEntity) -> Unit,
    private val onLiveItemClick: (url: String, id: String?) -> Unit,
    private val onSeeMoreTopicClick: (url: String, title: String?) -> Unit,
    private val onNowSliderButtonClick: (alternatePath: TopicMenuEntity) -> Unit,
    private val onCustomTopicClick: () -> Unit,
    private val onTitleCtaClick: (action: BlockItem.Title.Action) -> Unit,
    private val onLinkClick: (link: LinkEntity) -> Unit
) : ItemListAdapter<TopicAdapter.Item, TopicAdapter.ItemViewHolder>(context) {

    /**
     * Monitor for viewCache. Both cacheView and getCachedView synchronize on it, so every read and
     * write of the map happens under this one lock.
     */
    private val lock = Any()
    /**
     * Maps adapter positions to views, stored through cacheView and read through getCachedView.
     */
    private val viewCache = WeakHashMap<Int, View>()

    /**
     * Handed to the promotion holders for view types 20 and 21 at creation time.
     */
    private var topicTitle: String? = null
    /**
     * Passed to each Google advertising holder (type 10) when it is created. Changing it later
     * does not reach holders that already exist.
     */
    private var dfpData: TopicEntity.DfpData? = null

    /**
     * Each row carries the view type that getItemViewType returns. BlockModel.create,
     * onCreateViewHolder and the lists in SpacingDecoration all key on these same numbers.
     */
    sealed class Item(val viewType: Int) {
        class ArticleItem(val article: ArticleSummaryEntity, val startsNewRow: Boolean) : Item(80) {

            companion object {
                fun create(article: ArticleSummaryEntity, startsNewRow: Boolean): ArticleItem {
                    return ArticleItem(article, startsNewRow)
                }
            }

        }

        /**
         * One entry of a LIVE-layout block. buildItems computes both flags: isNewDay compares with
         * the previous LIVE entry anywhere earlier in the list, and isFirstInGroup compares only
         * with the flattened element right before it.
         */
        class LiveItem(
            val liveItem: LiveItemEntity,
            val isFirstInGroup: Boolean,
            val isNewDay: Boolean
        ) : Item(40)

        /**
         * One entry of a LIVE_HOME block. Each row carries a copy of its block's title and colors,
         * because the block itself does not become a row.
         */
        class LiveHomeItem(
            val liveItem: LiveItemEntity,
            val isFirst: Boolean,
            val isLast: Boolean,
            val isNewDay: Boolean,
            val title: String?,
            val titleColor: String?,
            val titleDarkColor: String?
        ) : Item(41)

        class BlockModel(
            viewType: Int,
            val blockItem: BlockItem
        ) : Item(viewType) {

            companion object {

                /**
                 * Picks the view type from the block's class and its layout or provider. It throws
                 * for a Taboola block when StartupFlags.SHOW_ADS is off, and for any unlisted
                 * layout or block class. buildItems catches these exceptions and skips the block,
                 * so one bad block never stops the rest of the list.
                 */
                fun create(blockItem: BlockItem) = BlockModel(
                    viewType = when (blockItem) {
                        is BlockItem.Advertising -> when (blockItem.provider) {
                            BlockItem.Advertising.Provider.GOOGLE -> 10
                            BlockItem.Advertising.Provider.TABOOLA -> {
                                if (StartupFlags.SHOW_ADS.not()) {
                                    throw IllegalArgumentException("No Ads")
                                }
                                11
                            }
                        }

                        is BlockItem.Promotion -> when (blockItem.layout) {
                            BlockItem.Promotion.Layout.PROMO_ABO_SMALL -> 20
                            BlockItem.Promotion.Layout.PROMO_ABO_LARGE -> 21
                            BlockItem.Promotion.Layout.PROMO_NEWSPAPER -> 22
                            BlockItem.Promotion.Layout.PROMO_REGISTER_SMALL -> 23
                            BlockItem.Promotion.Layout.PROMO_CLUBABO_SMALL -> 24
                            BlockItem.Promotion.Layout.PROMO_CUSTOM -> 25
                            else -> throw IllegalArgumentException("Unexpected block item layout")
                        }

                        is BlockItem.Now -> 30
                        is BlockItem.LinkList -> 31
                        is BlockItem.SingleArticle -> when (blockItem.layout) {
                            BlockItem.SingleArticle.Layout.HEADLINE -> 50
                            else -> throw IllegalArgumentException("Unexpected block item layout")
                        }

                        is BlockItem.ArticlesList -> when (blockItem.layout) {
                            BlockItem.ArticlesList.Layout.SPECIALLY_FOR_YOU -> 60
                            BlockItem.ArticlesList.Layout.TOPIC_LARGE_LIST -> 70
                            BlockItem.ArticlesList.Layout.TOPIC_LARGE_SLIDER_WITH_IMAGE -> 73
                            BlockItem.ArticlesList.Layout.TOPIC_LARGE_SLIDER -> 71
                            BlockItem.ArticlesList.Layout.TOPIC_SIMPLE_LIST -> 72
                        }

                        is BlockItem.Weather -> 90
                        is BlockItem.Title -> 100
                        is BlockItem.Obituary -> 110
                        is BlockItem.Calendar -> 120
                        is BlockItem.TopList -> 130
                        else -> throw IllegalArgumentException("Unexpected block item")
                    },
                    blockItem = blockItem
                )

            }

        }
    }

    /**
     * Returns -1 when getItem gives null. onCreateViewHolder sends -1 to EmptyViewHolder, and -1
     * matches nothing in SpacingDecoration's lists.
     */
    override fun getItemViewType(position: Int) = getItem(position)?.viewType ?: -1

    /**
     * Each branch inflates its binding with attachToParent false, because RecyclerView attaches
     * the view itself. The click lambdas given to the adapter's constructor are wired into each
     * holder here.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return when (viewType) {
            // Receives the dfpData value as it is at this moment, not a live reference to the
            // field.
            10 -> AdvertisingViewHolder(
                binding = AdvertisingGoogleItemBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                ),
                context = context,
                adapter = this,
                dfpData = dfpData
            )
            11 -> TaboolaViewHolder(
                binding = AdvertisingTaboolaItemBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                ),
                context = context,
                adapter = this
            )
            20 -> PromotionViewHolder4(
                binding = PromotionMediumItemBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                ),
                section = topicTitle
            )
            21 -> PromotionViewHolder3(
                binding = PromotionLargeItemBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                ),
                topic = topicTitle
            )
            22 -> PromotionHolder(
                binding = NewspaperItemBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )

            23 -> PromotionRegisterSmallViewHolder(
                binding = PromotionRegisterSmallItemBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )

            24 -> PromotionViewHolder(
                binding = PromotionClubaboSmallItemBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )

            25 -> PromotionViewHolder2(
                binding = PromotionCustomItemBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )

            30 -> NowBlockViewHolder(
                context = context,
                binding = NowItemBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                ),
                onButtonClick = onNowSliderButtonClick
            )
            // Reuses the Now block's layout binding, but with LinkListViewHolder and the link
            // click callback.
            31 -> LinkListViewHolder(
                binding = NowItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                onButtonClick = onLinkClick
            )
            40 -> LiveItemCompactHolder(
                binding = LiveItemBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                ),
                onLiveItemClick = onLiveItemClick
            )
            41 -> LiveItemHolder(
                binding = LiveHomeItemBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                ),
                onLiveItemClick = onLiveItemClick,
                onSeeMoreLiveClick = onSeeMoreTopicClick,
            )
            50 -> SingleArticleViewHolder(
                context = context,
                binding = HeadlineItemBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                ),
                onFavoriteClick = onFavoriteClick
            )
            60 -> ArticlesBlockViewHolder2(
                context = context,
                binding = SpeciallyForYouItemBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                ),
                onFavoriteClick = onFavoriteClick,
                onSeeMoreTopicClick = onSeeMoreTopicClick,
                onCustomTopicClick = onCustomTopicClick
            )
            70 -> LargeArticleViewHolder(
                context = context,
                binding = TopicLargeListItemBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                ),
                onFavoriteClick = onFavoriteClick,
                onSeeMoreTopicClick = onSeeMoreTopicClick
            )
            71 -> ArticlesBlockViewHolder(
                context = context,
                binding = TopicLargeSliderItemBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                ),
                onFavoriteClick = onFavoriteClick,
                onSeeMoreTopicClick = onSeeMoreTopicClick
            )
            72 -> ArticlesListViewHolder(
                context = context,
                binding = TopicSimpleListItemBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                ),
                onFavoriteClick = onFavoriteClick,
                onSeeMoreTopicClick = onSeeMoreTopicClick
            )
            73 -> LargeSliderViewHolder(
                context = context,
                binding = TopicLargeSliderWithImageItemBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                ),
                onFavoriteClick = onFavoriteClick
            )
            80 -> SimpleArticleHolder(
                context = context,
                binding = SimpleArticleItemBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                ),
                onFavoriteClick = onFavoriteClick
            )
            90 -> WeatherViewHolder(
                binding = WeatherItemBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
            100 -> TitleBlockViewHolder(
                context = context,
                binding = HomeTitleItemBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                ),
                onTitleCtaClick = onTitleCtaClick
            )
            110 -> ObituaryViewHolder(
                context = context,
                binding = HomeObituaryBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
            120 -> CalendarBlockViewHolder(
                context = context,
                binding = CalendarItemBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
            130 -> TopListViewHolder(
                context = context,
                binding = TopListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
            else -> EmptyViewHolder(View(context))
        }
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // The item may be null, so every holder's bind has to accept null.
        holder.bind(getItem(position))
    }

    abstract class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun bind(item: Item?)
    }

    /**
     * Placeholder for unknown view types. Its bind does nothing, whatever item it gets.
     */
    private inner class EmptyViewHolder(itemView: View) : ItemViewHolder(itemView) {
        override fun bind(item: Item?) {
        }
    }

    /**
     * Stores the view under the lock, replacing any view already cached for that position.
     */
    fun cacheView(position: Int, view: View) {
        synchronized(lock) {
            viewCache[position] = view
        }
    }

    fun getCachedView(position: Int): View? = synchronized(lock) {
        viewCache[position]
    }

    /**
     * Keeps a LIVE_HOME block's title and colors attached to each of its live entries once the
     * block has been flattened away.
     */
    private data class LiveHomeItemWrapper(
        val title: String?,
        val titleColor: String?,
        val titleDarkColor: String?,
        val liveItem: LiveItemEntity
    )

    /**
     * Works in two passes. The first pass expands Live blocks into their entries. The second pass
     * turns each element into an Item, using neighbors and running counters from the flattened
     * list. The result replaces the adapter's whole content.
     */
    fun buildItems(blockItems: List<BlockItem>) {
        /**
         * Mixes BlockItem, LiveItemEntity and LiveHomeItemWrapper values, so the second pass
         * dispatches on runtime type.
         */
        val flattenedBlockItems: MutableList<Any> = mutableListOf()
        for (blockItem in blockItems) {
            when (blockItem) {
                is BlockItem.Live -> {
                    // An empty liveItems list adds nothing. Layouts other than LIVE and LIVE_HOME
                    // drop their entries entirely.
                    blockItem.liveItems.forEach {
                        when (blockItem.layout) {
                            BlockItem.Live.Layout.LIVE -> flattenedBlockItems.add(it)
                            BlockItem.Live.Layout.LIVE_HOME -> {
                                flattenedBlockItems.add(
                                    LiveHomeItemWrapper(
                                        title = blockItem.title,
                                        titleColor = blockItem.titleColor,
                                        titleDarkColor = blockItem.titleDarkColor,
                                        liveItem = it
                                    )
                                )
                            }
                            else -> Unit
                        }
                    }
                }
                is BlockItem.Promotion -> flattenedBlockItems.add(blockItem)
                else -> flattenedBlockItems.add(blockItem)
            }
        }

        /**
         * Positions used below are indexes into flattenedBlockItems, not into this list. A block
         * that is skipped still counts as a neighbor when startsNewRow and isFirstInGroup are
         * computed.
         */
        val finalBlockItems: MutableList<Item> = mutableListOf()
        /**
         * Holds the date of the previous LIVE_HOME item. isNewDay compares each later item with
         * the previous item's day. Dates of day 1, day 2, day 2 give true, true, false.
         */
        var previousLiveHomeDate: Instant? = null
        /**
         * Counts LIVE_HOME rows already emitted across all LIVE_HOME blocks, not per block.
         */
        var countLiveHomeItem = 0
        /**
         * Shared by every LIVE block in the list and never reset between blocks.
         */
        var previousLiveDate: Instant ?= null

        flattenedBlockItems.forEachIndexed { position, blockModel ->
            when (blockModel) {
                is BlockItem -> {
                    // Block classes with a fixed mapping go through BlockModel.create. Live never
                    // reaches this point because the first pass already expanded it.
                    val blockItem = when (blockModel) {
                        is BlockItem.Title,
                        is BlockItem.Advertising,
                        is BlockItem.Promotion,
                        is BlockItem.Now,
                        is BlockItem.LinkList,
                        is BlockItem.Weather,
                        is BlockItem.Obituary,
                        is BlockItem.Calendar,
                        is BlockItem.TopList,
                        is BlockItem.ArticlesList -> {
                            try {
                                Item.BlockModel.create(blockModel)
                            } catch (ex: Exception) {
                                LogFacade.error("Error parsing block (skipped): $blockModel", ex)
                                null
                            }
                        }
                        is BlockItem.SingleArticle -> {
                            // HEADLINE becomes a block row. SIMPLE becomes a standalone
                            // ArticleItem row of type 80.
                            when (blockModel.layout) {
                                BlockItem.SingleArticle.Layout.HEADLINE -> try {
                                    Item.BlockModel.create(blockModel)
                                } catch (ex: Exception) {
                                    LogFacade.error("Error parsing block (skipped): $blockModel", ex)
                                    null
                                }
                                BlockItem.SingleArticle.Layout.SIMPLE -> {
                                    try {
                                        // startsNewRow is true unless the element just before is
                                        // also a SingleArticle of any layout. For Title, Simple,
                                        // Simple, the two articles get true and false.
                                        Item.ArticleItem.create(
                                            article = blockModel.article,
                                            startsNewRow = position == 0 || flattenedBlockItems[position - 1] !is BlockItem.SingleArticle
                                        )
                                    } catch (ex: Exception) {
                                        LogFacade.error("Error parsing block (skipped): $blockModel", ex)
                                        null
                                    }
                                }
                            }
                        }
                        else -> null.also { LogFacade.warn("Unexpected block type (skipped): $blockModel") }
                    }
                    if (blockItem != null) {
                        finalBlockItems.add(blockItem)
                    }
                }
                is LiveItemEntity -> {
                    // Same rule as previousLiveHomeDate: previousLiveDate holds the previous LIVE
                    // item's date, and each later item is compared with that day.
                    val isNewDay = if (previousLiveDate == null) {
                        previousLiveDate = blockModel.creationDate
                        true
                    } else {
                        (previousLiveDate!!.isSameDay(blockModel.creationDate)).not().also { previousLiveDate = blockModel.creationDate }
                    }
                    // Unlike isNewDay, this only looks at the immediate neighbor. For a LIVE entry
                    // on day 1, then a Title, then a LIVE entry on day 1, the second entry gets
                    // isNewDay false but isFirstInGroup true. For consecutive entries dated day 1,
                    // day 1, day 2, it gives true, false, true.
                    val isFirstInGroup = if (position == 0) {
                        true
                    } else {
                        val previousItem = flattenedBlockItems[position - 1]
                        previousItem !is LiveItemEntity || previousItem.creationDate.isSameDay(blockModel.creationDate)
                                .not()
                    }
                    finalBlockItems.add(
                        Item.LiveItem(
                            liveItem = blockModel,
                            isFirstInGroup = isFirstInGroup,
                            isNewDay = isNewDay
                        )
                    )
                }
                is LiveHomeItemWrapper -> {
                    // LIVE_HOME items are dated by updateDate when present, while LIVE items
                    // always use creationDate.
                    val date = blockModel.liveItem.updateDate ?: blockModel.liveItem.creationDate

                    val isNewDay = if (previousLiveHomeDate == null) {
                        previousLiveHomeDate = date
                        true
                    } else {
                        (previousLiveHomeDate!!.isSameDay(date)).not().also { previousLiveHomeDate = date }
                    }

                    // Counts LIVE_HOME entries from every block in the list, and recounts them on
                    // each entry.
                    val groupSize = flattenedBlockItems.mapNotNull { it as? LiveHomeItemWrapper }.size

                    finalBlockItems.add(
                        Item.LiveHomeItem(
                            liveItem = blockModel.liveItem,
                            isFirst = countLiveHomeItem == 0,
                            isLast = countLiveHomeItem == groupSize - 1,
                            isNewDay = isNewDay,
                            title = blockModel.title,
                            titleColor = blockModel.titleColor,
                            titleDarkColor = blockModel.titleDarkColor
                        )
                    )
                    countLiveHomeItem++
                }
                else -> LogFacade.warn("Unexpected block type (skipped): $blockModel")
            }
        }
        /**
         * Hands the finished rows to the base adapter in one call, replacing the previous content.
         */
        replaceAll(finalBlockItems)
    }

    /**
     * dfpData is assigned before the rows are rebuilt, so it is already in place when holders for
     * the new rows are created.
     */
    fun setBlockItems(blockItems: List<BlockItem>, dfpData: TopicEntity.DfpData) {
        this.dfpData = dfpData
        buildItems(blockItems)
    }

    /**
     * Only updates the field, without a rebuild. Advertising holders that already exist keep their
     * earlier value.
     */
    fun setDfpData(dfpData: TopicEntity.DfpData?) {
        this.dfpData = dfpData
    }

    companion object

    /**
     * Adds vertical gaps between rows and draws a divider inside some of those gaps. All choices
     * depend on the view types of a row and its neighbors. A gap is cut only when neither row's
     * type is in noSpacingTypes and the pair is not in noSpacingPairs.
     */
    class SpacingDecoration(private val context: Context) : RecyclerView.ItemDecoration() {

        /**
         * The divider drawable, horizontal padding and large spacing are resolved from resources
         * on first use, then reused.
         */
        private val divider by lazy { ContextCompat.getDrawable(context, R.drawable.divider) }
        private val horizontalPadding by lazy { context.resources.getDimensionPixelSize(R.dimen.common_horiz_padding) }
        private val largeSpacing by lazy { context.resources.getDimensionPixelSize(R.dimen.space_5x_large) }
        // View types next to which no spacing and no divider are applied
        private val noSpacingTypes = listOf(20, 21, 22, 24, 25, 30, 31, 73, 40, 50, 10, 11, 90, 100, 120, 23)
        /**
         * Consecutive LIVE_HOME rows (41) and consecutive simple article rows (80) sit flush, with
         * no gap and no divider between them.
         */
        private val noSpacingPairs = listOf(41 to 41, 80 to 80)

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // If the RecyclerView holds some other adapter, outRect is left as it was given.
            val adapter = parent.adapter as? TopicAdapter ?: return
            val position = parent.getChildAdapterPosition(view)
            outRect.top = getTopOffset(adapter, position)
            outRect.bottom = getBottomOffset(adapter, position)
        }

        override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            super.onDraw(canvas, parent, state)

            // setBounds and draw do not change the canvas. save and restore only keep its state
            // balanced around this decoration.
            canvas.save()

            // The divider is inset by the common horizontal padding on both sides.
            val dividerLeft = horizontalPadding
            val dividerRight = parent.width - horizontalPadding

            val adapter = parent.adapter as? TopicAdapter
            if (adapter != null) {
                for (child in parent.children) {
                    val position = parent.getChildAdapterPosition(child)
                    if (shouldDrawDivider(adapter, position)) {
                        // The divider fills the last divider_large pixels of the row's bottom gap,
                        // ending where that gap ends.
                        val bottom = child.bottom + getBottomOffset(adapter, position)
                        val dividerTop = bottom - context.resources.getDimensionPixelSize(R.dimen.divider_large)
                        divider?.setBounds(dividerLeft, dividerTop, dividerRight, bottom)
                        divider?.draw(canvas)
                    }
                }
            }

            canvas.restore()
        }

        /**
         * The first row never gets a top gap. Every other row gets half of largeSpacing unless
         * either row involved has a no-spacing type or the pair is flush.
         */
        private fun getTopOffset(adapter: TopicAdapter, position: Int): Int {
            val viewType = adapter.getItemViewType(position)
            val previousViewType = if (position > 0) adapter.getItemViewType(position - 1) else -1
            return when {
                position == 0 -> 0
                viewType in noSpacingTypes -> 0
                previousViewType in noSpacingTypes -> 0
                Pair(previousViewType, viewType) in noSpacingPairs -> 0
                else -> largeSpacing / 2
            }
        }

        /**
         * The last row always gets the full largeSpacing, even when its type is in noSpacingTypes,
         * because that check comes first. Other rows get half, so two ordinary rows are separated
         * by half plus half. With a largeSpacing of 40 px, that is 20 + 20 = 40 px.
         */
        private fun getBottomOffset(adapter: TopicAdapter, position: Int): Int {
            val viewType = adapter.getItemViewType(position)
            val nextViewType = adapter.getItemViewType(position + 1)
            return when {
                position == adapter.itemCount - 1 -> largeSpacing
                viewType in noSpacingTypes -> 0
                nextViewType in noSpacingTypes -> 0
                Pair(viewType, nextViewType) in noSpacingPairs -> 0
                else -> largeSpacing / 2
            }
        }

        /**
         * Follows the same conditions as getBottomOffset, except that the last row gets no
         * divider. A divider is drawn only where the bottom gap is half of largeSpacing.
         */
        private fun shouldDrawDivider(adapter: TopicAdapter, position: Int): Boolean {
            val viewType = adapter.getItemViewType(position)
            val nextType = adapter.getItemViewType(position + 1)
            return when {
                position == adapter.itemCount - 1 -> false
                viewType in noSpacingTypes -> false
                nextType in noSpacingTypes -> false
                Pair(viewType, nextType) in noSpacingPairs -> false
                else -> true
            }
        }
    }

}
