/*
 * Builds GmtDate values from a GMT Calendar, reading each field after optionally setting the
 * instant.
 */
package util.gmtdate

import io.ktor.util.date.Month
import io.ktor.util.date.WeekDay as DayOfWeek
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

private val gmtZone = TimeZone.getTimeZone("GMT")

/**
 * A null timestamp leaves the fresh calendar at the current time.
 */
fun fromTimestamp(timestamp: Long? = null): GmtDate =
    Calendar.getInstance(gmtZone, Locale.ROOT).fromCalendar(timestamp)

fun Calendar.fromCalendar(timestamp: Long?): GmtDate {
    // A given timestamp overwrites the receiver calendar's own time.
    timestamp?.let {
        timeInMillis = it
    }
    val seconds = this[Calendar.SECOND]
    val minutes = this[Calendar.MINUTE]
    val hours = this[Calendar.HOUR_OF_DAY]

    // Calendar counts days from Sunday = 1; shift so that Monday = 0
    val dayOfWeek = DayOfWeek.from((this[Calendar.DAY_OF_WEEK] + 7 - 2) % 7)
    val dayOfMonth = this[Calendar.DAY_OF_MONTH]
    val dayOfYear = this[Calendar.DAY_OF_YEAR]
    // Calendar.MONTH is zero-based, so January arrives as 0.
    val month = Month.from(this[Calendar.MONTH])
    val year = this[Calendar.YEAR]
    val timestamp = timeInMillis

    return GmtDate(
        seconds, minutes, hours, dayOfWeek, dayOfMonth, dayOfYear, month, year, timestamp
    )
}
