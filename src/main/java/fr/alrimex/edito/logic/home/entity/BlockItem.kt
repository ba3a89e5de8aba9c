/*
 * Models the home feed's blocks as a closed set of data classes under one sealed interface,
 * decoded and encoded with kotlinx.serialization. The @SerialName on each subtype is the tag
 * stored in the class discriminator, so a decoder reads that tag to choose the subtype and then
 * fills its fields. Every subtype carries a BlockMeta and the three shared title fields, then adds
 * its own content and, for several, a Layout enum. The interface also extends
 * java.io.Serializable, so every block can be passed through Java serialization.
 */
package fr.alrimex.edito.logic.home.entity

import fr.alrimex.edito.logic.article.entity.ArticleSummaryEntity
import fr.alrimex.edito.logic.article.entity.LinkEntity
import fr.alrimex.edito.logic.article.entity.LiveItemEntity
import fr.alrimex.edito.logic.article.entity.TopicMenuEntity
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
sealed interface BlockItem : java.io.Serializable {

    /**
     * All three title fields are nullable and overridden by each subtype, so callers can read them
     * from any block without matching on its type.
     */
    val title: String?
    val titleColor: String?
    val titleDarkColor: String?

    @Serializable
    @SerialName("advertising")
    data class Advertising(
        val meta: BlockMeta,
        override val title: String?,
        override val titleColor: String?,
        override val titleDarkColor: String?,
        val provider: Provider,
        val params: Map<String, String?>,
    ) : BlockItem {
        // Enums without @SerialName on their entries are decoded by constant name, so a provider
        // other than GOOGLE or TABOOLA makes the whole block fail to decode. The Layout and Action
        // enums below follow the same rule.
        enum class Provider { GOOGLE, TABOOLA }
    }

    @Serializable
    @SerialName("articles_list")
    data class ArticlesList(
        val meta: BlockMeta,
        override val title: String?,
        override val titleColor: String?,
        override val titleDarkColor: String?,
        val articles: List<ArticleSummaryEntity>,
        val layout: Layout,
        val image: String?,
        val darkImage: String?,
        val secondaryImage: ImageType,
    ) : BlockItem {
        enum class Layout { SPECIALLY_FOR_YOU, TOPIC_LARGE_LIST, TOPIC_LARGE_SLIDER, TOPIC_LARGE_SLIDER_WITH_IMAGE, TOPIC_SIMPLE_LIST }

        enum class ImageType(val value: String) {
            FREE_CONTENT("freeContent"),
            PREMIUM_CONTENT("premiumContent"),
            NONE("none");

            /**
             * The match is exact and case-sensitive. fromValue("premiumContent") gives
             * PREMIUM_CONTENT, while fromValue("PREMIUM_CONTENT") and fromValue(null) both give
             * NONE.
             */
            companion object {
                // Unknown or missing values fall back to NONE
                fun fromValue(value: String?): ImageType = entries.firstOrNull { it.value == value } ?: NONE
            }
        }
    }

    @Serializable
    @SerialName("calendar")
    data class Calendar(
        val meta: BlockMeta,
        override val title: String?,
        override val titleColor: String?,
        override val titleDarkColor: String?,
        val events: List<CalendarEventEntity>,
    ) : BlockItem

    @Serializable
    @SerialName("link_list")
    data class LinkList(
        val meta: BlockMeta,
        override val title: String?,
        override val titleColor: String?,
        override val titleDarkColor: String?,
        val links: List<LinkEntity>,
    ) : BlockItem

    @Serializable
    @SerialName("live")
    data class Live(
        val meta: BlockMeta,
        override val title: String?,
        override val titleColor: String?,
        override val titleDarkColor: String?,
        val liveItems: List<LiveItemEntity>,
        val layout: Layout,
    ) : BlockItem {
        enum class Layout { LIVE, LIVE_HOME }
    }

    @Serializable
    @SerialName("now")
    data class Now(
        val meta: BlockMeta,
        override val title: String?,
        override val titleColor: String?,
        override val titleDarkColor: String?,
        val topicMenus: List<TopicMenuEntity>,
    ) : BlockItem

    /**
     * url and items are non-null with no defaults, so input missing either of them fails to
     * decode.
     */
    @Serializable
    @SerialName("obituary")
    data class Obituary(
        val meta: BlockMeta,
        override val title: String?,
        override val titleColor: String?,
        override val titleDarkColor: String?,
        val url: String,
        val items: List<ObituaryItemEntity>,
    ) : BlockItem

    /**
     * Most fields are nullable but have no defaults. By default they must still be present in the
     * input, written as null if empty. links must be a list, though it may be empty.
     */
    @Serializable
    @SerialName("promotion")
    data class Promotion(
        val meta: BlockMeta,
        override val title: String?,
        override val titleColor: String?,
        override val titleDarkColor: String?,
        val layout: Layout,
        val image: String?,
        val text1: String?,
        val text2: String?,
        val text3: String?,
        val text4: String?,
        val text5: String?,
        val buttonText: String?,
        val buttonTextColorLight: String?,
        val buttonTextColorDark: String?,
        val buttonColorLight: String?,
        val buttonColorDark: String?,
        val backgroundColorLight: String?,
        val backgroundColorDark: String?,
        val plyPlanIos: String?,
        val plyPlanAndroid: String?,
        val imageLink: String?,
        val bulletStyle: String?,
        @SerialName("piano_click") val piano_click: String?,
        @SerialName("piano_click_chapter3") val piano_click_chapter3: String?,
        val links: List<String>,
    ) : BlockItem {
        enum class Layout { PROMO_ABO_SMALL, PROMO_ABO_LARGE, PROMO_NEWSPAPER, PROMO_REGISTER_SMALL, PROMO_CLUBABO_SMALL, PROMO_CUSTOM }
    }

    @Serializable
    @SerialName("single_article")
    data class SingleArticle(
        val meta: BlockMeta,
        override val title: String?,
        override val titleColor: String?,
        override val titleDarkColor: String?,
        val article: ArticleSummaryEntity,
        val layout: Layout,
    ) : BlockItem {
        enum class Layout { HEADLINE, SIMPLE }
    }

    /**
     * A null action means the title has no action. Otherwise MY_CITY is the only accepted value.
     */
    @Serializable
    @SerialName("title")
    data class Title(
        val meta: BlockMeta,
        override val title: String?,
        override val titleColor: String?,
        override val titleDarkColor: String?,
        val action: Action?,
    ) : BlockItem {
        enum class Action { MY_CITY }
    }

    @Serializable
    @SerialName("top_list")
    data class TopList(
        val meta: BlockMeta,
        override val title: String?,
        override val titleColor: String?,
        override val titleDarkColor: String?,
        val articles: List<ArticleSummaryEntity>,
    ) : BlockItem

    /**
     * todayForecast is required and non-null, while nextDaysForecasts may be empty.
     */
    @Serializable
    @SerialName("weather")
    data class Weather(
        val meta: BlockMeta,
        override val title: String?,
        override val titleColor: String?,
        override val titleDarkColor: String?,
        val todayForecast: WeatherForecastEntity,
        val nextDaysForecasts: List<WeatherForecastEntity>,
    ) : BlockItem
}
