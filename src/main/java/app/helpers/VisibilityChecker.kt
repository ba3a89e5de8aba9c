/*
 * Decides whether content aimed at an audience type should show, based on the session's login,
 * subscriber, premium and club flags. All four flags are read fresh on every call.
 */
package app.helpers

import app.types.AudienceType
import session.SessionManager

object VisibilityChecker {
    val instance get() = this


    fun isVisibleTo(visibilityEnum: AudienceType): Boolean {
        val hasLoggedUser = SessionManager.isLoggedIn()
        val hasSubscriberAccess = SessionManager.hasSubscriberAccess()
        val hasPremiumAccess = SessionManager.hasPremiumAccess()
        val hasClubMembership = SessionManager.hasClubMembership()
        // The when has no else branch, so a new AudienceType value must be handled here before the
        // code compiles. Premium and digital variants also require subscriber access. For example,
        // premium access without subscriber access fails both GUEST_PREMIUM and GUEST_DIGITAL.
        return when (visibilityEnum) {
            AudienceType.EVERYONE -> true
            AudienceType.SUBSCRIBED -> hasSubscriberAccess
            AudienceType.NON_SUBSCRIBED -> !hasSubscriberAccess
            AudienceType.GUEST -> !hasLoggedUser
            AudienceType.LOGGED -> hasLoggedUser
            AudienceType.GUEST_SUBSCRIBED -> !hasLoggedUser && hasSubscriberAccess
            AudienceType.GUEST_NON_SUBSCRIBED -> !hasLoggedUser && !hasSubscriberAccess
            AudienceType.LOGGED_SUBSCRIBED -> hasLoggedUser && hasSubscriberAccess
            AudienceType.LOGGED_NON_SUBSCRIBED -> hasLoggedUser && !hasSubscriberAccess
            AudienceType.GUEST_PREMIUM -> hasPremiumAccess && !hasLoggedUser && hasSubscriberAccess
            AudienceType.GUEST_DIGITAL -> !hasPremiumAccess && !hasLoggedUser && hasSubscriberAccess
            AudienceType.LOGGED_PREMIUM -> hasPremiumAccess && hasLoggedUser && hasSubscriberAccess
            AudienceType.LOGGED_DIGITAL -> !hasPremiumAccess && hasLoggedUser && hasSubscriberAccess

            // Both club checks also require login, so a logged-out user matches neither
            // CLUB_MEMBER nor NON_CLUB_MEMBER.
            AudienceType.CLUB_MEMBER -> hasClubMembership && hasLoggedUser
            AudienceType.NON_CLUB_MEMBER -> !hasClubMembership && hasLoggedUser
        }
    }
}
