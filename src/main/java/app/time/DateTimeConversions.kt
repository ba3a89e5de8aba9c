/*
 * Extension functions that convert instants and local dates between java.time and kotlinx.datetime
 * in both directions.
 */
package app.time

import java.time.Instant
import java.time.LocalDate
import kotlinx.datetime.toJavaInstant as toJavaInstantKt
import kotlinx.datetime.toJavaLocalDate as toJavaLocalDateKt

@Suppress("EXPERIMENTAL_API_USAGE_FUTURE_ERROR")
fun kotlinx.datetime.Instant.toJavaInstant(): Instant {
    return this.toJavaInstantKt()
}

fun kotlinx.datetime.LocalDate.toJavaLocalDate(): LocalDate {
    return this.toJavaLocalDateKt()
}

@Suppress("EXPERIMENTAL_API_USAGE_FUTURE_ERROR")
fun Instant.toKotlinInstant(): kotlinx.datetime.Instant {
    // Goes through epoch milliseconds, so any sub-millisecond precision of the java Instant is
    // dropped.
    return kotlinx.datetime.Instant.fromEpochMilliseconds(this.toEpochMilli())
}

fun LocalDate.toKotlinLocalDate(): kotlinx.datetime.LocalDate {
    // Copies year, month and day field by field, so the date is the same on both sides.
    return kotlinx.datetime.LocalDate(year, monthValue, dayOfMonth)
}
