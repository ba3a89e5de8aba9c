/*
 * Helpers for the current instant and date, for parsing ISO text into java.time values, and for
 * turning an instant into a calendar date. Parsing goes through kotlinx.datetime and is then
 * converted with the functions in DateTimeConversions.
 */
package app.time

import java.time.LocalDate
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import kotlinx.datetime.todayIn

internal fun currentInstant(): Instant {
    return Clock.System.now()
}

/**
 * A string of 22 characters or fewer rethrows the original parse error. If the trimmed retry also
 * fails, that second error propagates instead.
 */
internal fun String.parseInstant(): java.time.Instant {
    // Falls back to the first 22 characters when a longer timestamp can't be parsed.
    val strippedTimeStamp = try {
        kotlinx.datetime.Instant.parse(this)
    } catch (e: Exception) {
        if (length > 22) {
            kotlinx.datetime.Instant.parse(substring(0, 22))
        } else {
            throw e
        }
    }
    return strippedTimeStamp.toJavaInstant()
}

fun String.parseLocalDate(): LocalDate {
    val iso = kotlinx.datetime.LocalDate.parse(this)
    return iso.toJavaLocalDate()
}

@Suppress("EXPERIMENTAL_API_USAGE_FUTURE_ERROR")
fun java.time.Instant.instantToLocalDate(): LocalDate {
    // The resulting date depends on the device's current default time zone, so the same instant
    // can give different dates on different devices.
    return this.toKotlinInstant().toLocalDateTime(TimeZone.currentSystemDefault())
        .date
        .toJavaLocalDate()
}

fun currentLocalDate(): kotlinx.datetime.LocalDate {
    return Clock.System.todayIn(TimeZone.currentSystemDefault())
}
