package app.helpers

import android.util.Patterns
import java.text.Normalizer

// Checks whether the string is a web URL
val String.isWebUrl
    get() = Patterns.WEB_URL.matcher(this).matches()

/**
 * Example: "Saint-Étienne, ville" becomes "saint_etienne_ville". Accents are split off with NFD
 * and the combining marks dropped.
 */
val String.toSlug
    get() = this
        .replace("-", "_")
        .replace(" ", "_")
        .replace(",", "_")
        .replace("’","_")
        .replace("___","_")
        .replace("__","_")
        .lowercase().let {
            Normalizer.normalize(it, Normalizer.Form.NFD)
                .replace("\\p{Mn}+".toRegex(), "")
        }
