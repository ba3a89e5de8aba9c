/*
 * Extension helpers that format Instants and LocalDates using the device's default locale and time
 * zone. They also parse date strings and build labels from string resources, such as today,
 * yesterday or a relative "ago" string. Day comparisons first turn both instants into local dates
 * in the system zone. Their results therefore change with the device's current zone and clock.
 */
package app.helpers

import android.content.Context
import fr.airweb.alrimex.R
import java.time.Duration
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale

// Get the string label of the date
fun Instant.toRelativeDayLabel(context: Context): String = if (isToday(this)) {
    context.getString(R.string.today)
} else if (isYesterday(this)) {
    context.getString(R.string.yesterday)
} else this.formatDate("dd MMMM")

/**
 * Throws a DateTimeParseException when the text does not match the pattern or is not a valid date.
 */
fun CharSequence.parseDate(pattern: String): LocalDate = LocalDate.parse(
    this,
    DateTimeFormatter.ofPattern(pattern).withLocale(Locale.getDefault())
        .withZone(ZoneId.systemDefault())
)

/**
 * The zone on the formatter is required here, because an Instant has no day or month fields until
 * a zone is applied. Without withZone, format would throw.
 */
private fun Instant.formatDate(pattern: String): String =
    DateTimeFormatter.ofPattern(pattern).withLocale(Locale.getDefault())
        .withZone(ZoneId.systemDefault()).format(this)

fun LocalDate.formatDate(pattern: String): String =
    DateTimeFormatter.ofPattern(pattern)
        .withLocale(Locale.getDefault())
        .withZone(ZoneId.systemDefault()).format(this)

/**
 * Picks the largest whole unit that has elapsed. For example, 90 minutes gives 1 hour and 25 hours
 * gives 1 day. Anything under a minute uses the fixed seconds string. A future instant gives a
 * negative duration, so it also ends in the seconds branch.
 */
fun Instant.toTimeAgo(context: Context) : String {
    val duration = Duration.between(this, Instant.now())
    val timeAgoDate = if (duration.toDays() > 0) context.resources.getQuantityString(
        R.plurals.date_format_day,
        duration.toDays().toInt(), duration.toDays()
    ) else if (duration.toHours() > 0) context.resources.getQuantityString(
        R.plurals.date_format_hour,
        duration.toHours().toInt(), duration.toHours()
    ) else if (duration.toMinutes() > 0) context.resources.getQuantityString(
        R.plurals.date_format_min,
        duration.toMinutes().toInt(), duration.toMinutes()
    ) else context.getString(R.string.date_format_sec)

    // The unit text fills the placeholder of the "ago" format string.
    return context.getString(R.string.date_format_ago, timeAgoDate)
}

/**
 * Compares calendar days in the system zone, not 24-hour spans. So 23:59 and 00:01 on the next day
 * are different days.
 */
fun Instant.isSameDay(other: Instant): Boolean =
    LocalDateTime.ofInstant(this, ZoneId.systemDefault()).toLocalDate()
        .equals(LocalDateTime.ofInstant(other, ZoneId.systemDefault()).toLocalDate())

private fun isToday(instant: Instant) : Boolean =
    // Convert the provided instant to a ZonedDateTime in the system's default time zone
    instant.atZone(ZoneId.systemDefault())
        .toLocalDate() == LocalDate.now()

/**
 * Compared against the current local date minus one, so this follows the device's date at the
 * moment of the call.
 */
private fun isYesterday(instant: Instant) : Boolean =
    instant.atZone(ZoneId.systemDefault()).toLocalDate() == LocalDate.now().minusDays(1)

// Date formatters
fun Instant.formatFullDate(): String = formatDate("E dd MMMM")

fun Instant.formatIsoDate(): String = formatDate("yyyy-MM-dd")

fun Instant.formatTime(): String = formatDate("HH:mm")

fun LocalDate.formatWeekdayDate(): String = formatDate("EEEE dd MMM")
