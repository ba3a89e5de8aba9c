/*
 * GmtDate is an immutable GMT date-time value built by this package's factory functions, holding
 * both broken-down fields and the millisecond timestamp they were read from. Ordering uses only
 * the timestamp, while equality and hashing compare every field, so the two agree whenever all
 * fields come from that same timestamp.
 */
package util.gmtdate

import io.ktor.util.date.Month
import io.ktor.util.date.WeekDay as DayOfWeek

class GmtDate internal constructor(
    private val seconds: Int,
    private val minutes: Int,
    private val hours: Int,
    private val dayOfWeek: DayOfWeek,
    private val dayOfMonth: Int,
    private val dayOfYear: Int,
    private val month: Month,
    private val year: Int,
    private val timestamp: Long
) : Comparable<GmtDate> {

    override fun compareTo(other: GmtDate): Int {
        return this.timestamp.compareTo(other.timestamp)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GmtDate) return false

        if (seconds != other.seconds) return false
        if (minutes != other.minutes) return false
        if (hours != other.hours) return false
        if (dayOfWeek != other.dayOfWeek) return false
        if (dayOfMonth != other.dayOfMonth) return false
        if (dayOfYear != other.dayOfYear) return false
        if (month != other.month) return false
        if (year != other.year) return false
        if (timestamp != other.timestamp) return false
        return true
    }

    /**
     * This folds the same fields that equals checks with a 31 multiplier, so equal dates always
     * hash alike.
     */
    override fun hashCode(): Int {
        var result = seconds
        result = 31 * result + minutes
        result = 31 * result + hours
        result = 31 * result + dayOfWeek.hashCode()
        result = 31 * result + dayOfMonth
        result = 31 * result + dayOfYear
        result = 31 * result + month.hashCode()
        result = 31 * result + year
        result = 31 * result + timestamp.hashCode()
        return result
    }

    override fun toString(): String {
        return "GMTDate(seconds=$seconds, minutes=$minutes, hours=$hours, dayOfWeek=$dayOfWeek, " +
            "dayOfMonth=$dayOfMonth, dayOfYear=$dayOfYear, month=$month, year=$year, " +
            "timestamp=$timestamp)"
    }

    companion object {
        /**
         * EPOCH is built through fromTimestamp(0), so it holds the GMT fields of millisecond zero.
         */
        private val EPOCH = fromTimestamp(0)
    }
}
