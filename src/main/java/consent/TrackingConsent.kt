package consent

/**
 * Whether the Adjust measurement may run, from the user's consent.
 */
object TrackingConsent {
    fun isTrackingAllowed(): Boolean = ConsentManager.instance.isEnabled(ConsentType.ADJUST)
}
