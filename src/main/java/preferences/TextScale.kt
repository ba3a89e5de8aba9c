package preferences

/**
 * The article text size (a scale, 1.0 by default) and the onboarding-completed flag, kept in the
 * preferences. Also called as FontSizeManager and as TextScale.instance.
 */
object TextScale {
    private const val KEY_FONT_SCALE = "TextScale.KEY_FONT_SCALE"
    private const val KEY_ONBOARDING_COMPLETED = "TextScale.KEY_ONBOARDING_COMPLETED"

    val instance get() = this

    fun save(scale: Float) = PreferenceStore.instance.putString(KEY_FONT_SCALE, scale.toString())

    fun load(): Float = PreferenceStore.instance.getString(KEY_FONT_SCALE)?.toFloatOrNull() ?: 1f

    fun getFontScale(): Float = load()

    fun getScale(): Float = load()

    fun setOnboardingCompleted(completed: Boolean) =
        PreferenceStore.instance.putString(KEY_ONBOARDING_COMPLETED, completed.toString())

    fun hasCompletedOnboarding(): Boolean =
        PreferenceStore.instance.getString(KEY_ONBOARDING_COMPLETED).toBoolean()
}
