package app.types

/**
 * Defines the audience types.
 */
enum class AudienceType(
    val label: String
) {
    EVERYONE("EVERYONE"),
    SUBSCRIBED("SUBSCRIBED"),
    NON_SUBSCRIBED("NON_SUBSCRIBED"),
    GUEST("GUEST"),
    LOGGED("LOGGED"),
    GUEST_SUBSCRIBED("GUEST_SUBSCRIBED"),
    GUEST_NON_SUBSCRIBED("GUEST_NON_SUBSCRIBED"),
    LOGGED_SUBSCRIBED("LOGGED_SUBSCRIBED"),
    LOGGED_NON_SUBSCRIBED("LOGGED_NON_SUBSCRIBED"),
    GUEST_PREMIUM("GUEST_PREMIUM"),
    GUEST_DIGITAL("GUEST_DIGITAL"),
    LOGGED_PREMIUM("LOGGED_PREMIUM"),
    LOGGED_DIGITAL("LOGGED_DIGITAL"),
    CLUB_MEMBER("CLUB_MEMBER"),
    NON_CLUB_MEMBER("NON_CLUB_MEMBER")
    ;

    companion object AudienceTypeLookup {
        /**
         * Returns the audience type whose label matches the given label, ignoring case.
         * If no matching audience type is found, return [AudienceType.EVERYONE].
         */
        fun fromLabel(label: String?): AudienceType {
            // Case-insensitive; e.g. "guest_premium" returns GUEST_PREMIUM. Every label is
            // non-null, so a null label never matches.
            for(currentLayout in AudienceType.values()) {
                if(currentLayout.label.equals(label, ignoreCase = true)) {
                    return currentLayout
                }
            }

            // A null or unmatched label falls back to EVERYONE with no warning, unlike the layout
            // lookup.
            return AudienceType.EVERYONE
        }
    }
}
