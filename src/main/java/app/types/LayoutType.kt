/*
 * Maps layout labels to LayoutType values. fromLabel scans the constants in declaration order and
 * returns the first whose label matches, ignoring case. When nothing matches, it logs a warning
 * and falls back to UNKNOWN.
 */
package app.types

import app.logging.LogFacade

/**
 * Defines the type of layout, identified by its label.
 * @see LayoutType.fromLabel
 */
enum class LayoutType(
    val label: String?,
) {
    ADVERTISING_GOOGLE("ADVERTISING-GOOGLE"),
    ADVERTISING_TABOOLA("ADVERTISING-TABOOLA"),
    HEADLINE("MANCHETTE"),
    LIVE("LIVE"),
    NOW("ENCEMOMENT"),
    PROMO_ABO_SMALL("PROMO-ABO-SMALL-V2"),
    PROMO_ABO_LARGE("PROMO-ABO-LARGE-V2"),
    PROMO_REGISTER_SMALL("PROMO-REGISTER-SMALL"),
    PROMO_NEWSPAPER("PROMO-NEWSPAPER"),
    PROMO_CLUBABO_SMALL("PROMO-CLUBABO-SMALL"),
    PROMO_CUSTOM("PROMO-CUSTOM"),
    SPECIALLY_FOR_YOU("SPECIALY-FOR-YOU"),
    TOPIC_LARGE_LIST("TOPIC-LARGE-LIST"),
    TOPIC_LARGE_SLIDER("TOPIC-LARGE-SLIDER"),
    TOPIC_LARGE_SLIDER_WITH_IMAGE("TOPIC-LARGE-SLIDER-WITH-IMAGE"),
    TOPIC_LIST("TOPIC-LIST"),
    SPORT_LIST("SPORT-LIST"),
    CALENDAR("CALENDAR"),
    WEATHER("WEATHER"),
    TITLE("TITLE"),
    OBITUARY("OBITUARY"),
    LINK_LIST("LINK-LIST"),
    TOP_LIST("TOP-LIST"),
    /**
     * Its null label lets a null input match here, since Kotlin's nullable equals treats two nulls
     * as equal, so fromLabel(null) returns UNKNOWN without a warning.
     */
    UNKNOWN(null)
    ;

    companion object LayoutTypeLookup {
        /**
         * Returns the layout whose label matches the given label, ignoring case.
         * If no matching layout is found, logs it and returns [LayoutType.UNKNOWN].
         */
        fun fromLabel(label: String?): LayoutType {
            var resultLayout: LayoutType? = null

            loop@ for(currentLayout in LayoutType.values()) {
                // The comparison ignores case, so "Manchette" yields HEADLINE.
                if(currentLayout.label.equals(label, ignoreCase = true)) {
                    resultLayout = currentLayout
                    break@loop
                }
            }

            // Reached only when nothing matched, e.g. "promo-xyz"; a label such as "live" would
            // already have matched LIVE.
            if(resultLayout == null) {
                LogFacade.warn("Unknown layout $label")
                resultLayout = LayoutType.UNKNOWN
            }

            return resultLayout
        }
    }
}
