package app.helpers

import android.util.Patterns
import java.text.Normalizer

// Checks whether the string is a web URL
fun String.isWebUrl() =
    Patterns.WEB_URL.matcher(this).matches()

/**
 * Example: "Saint-Étienne, ville" becomes "saint_etienne_ville". Accents are split off with NFD
 * and the combining marks dropped.
 */
fun String.toSlug() = this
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

/**
 * Drops accents for matching, e.g. "Besançon" becomes "Besancon"; case and spacing are kept.
 */
fun String.normalize(): String =
    Normalizer.normalize(this, Normalizer.Form.NFD).replace("\\p{Mn}+".toRegex(), "")
