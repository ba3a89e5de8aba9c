/*
 * Holds one day's forecast as morning, noon and evening condition–temperature pairs, and can be
 * serialized both with kotlinx.serialization and with Java serialization. Conditions are built
 * from string codes through WeatherCondition.fromCode.
 */
package fr.alrimex.edito.logic.home.entity

import kotlinx.serialization.Serializable
import app.time.LocalDateSerializer
import java.time.LocalDate

/**
 * kotlinx.serialization has no built-in LocalDate support, so the date field needs its own
 * serializer.
 */
@Serializable
data class WeatherForecastEntity(
    @Serializable(with = LocalDateSerializer::class)
    val date: LocalDate,
    val morningCondition: WeatherCondition,
    val morningTemperature: Float,
    val noonCondition: WeatherCondition,
    val noonTemperature: Float,
    val eveningCondition: WeatherCondition,
    val eveningTemperature: Float
) : java.io.Serializable {
    enum class WeatherCondition {
        SNOW,
        FOG,
        RAIN,
        CLOUD,
        SUN;

        companion object {
            // Maps a numeric weather code to its condition; unknown or null codes throw
            @Throws(Exception::class)
            fun fromCode(code: String?): WeatherCondition {
                // Matching is on the exact string: "104" gives SUN and "99" gives FOG, but "04" or
                // " 4" fall through to the exception.
                return when (code) {
                    "100", "101", "104", "105" -> SUN
                    "102", "103", "106", "107" -> CLOUD
                    "1", "2", "3", "4", "5", "6", "99" -> FOG
                    "7", "8", "9", "10", "11", "12", "18", "19", "23", "24", "25", "26", "27", "28", "29", "30", "31", "32", "109", "110", "111" -> RAIN
                    "13", "14", "15", "16", "17", "20", "21", "22" -> SNOW
                    else -> throw Exception("Unsupported weather code: $code")
                }
            }
        }
    }
}
