/*
 * Checks the current local time against fixed bounds. Morning is before noon, and the afternoon
 * window excludes both exactly 12:00 and exactly 17:00.
 */
package app.helpers

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime

object DayPeriod {
    fun isBetweenNoonAnd5pm() = LocalDateTime.now().isAfter(LocalDateTime.of(LocalDate.now(), LocalTime.NOON))
            && LocalDateTime.now().isBefore(LocalDateTime.of(LocalDate.now(), LocalTime.of(17,0)))
    fun isMorning() = LocalDateTime.now().isBefore(LocalDateTime.of(LocalDate.now(), LocalTime.NOON))
}
