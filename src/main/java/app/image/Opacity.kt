package app.image

/**
 * An estimation of the opacity of drawn content.
 */
public enum class Opacity {
    /**
     * Each value is a possible result of OpacityProvider.resolveOpacity for a canvas.
     */
    UNCHANGED,
    TRANSLUCENT,
    OPAQUE,
}
