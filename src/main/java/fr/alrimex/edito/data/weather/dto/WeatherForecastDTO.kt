/*
 * Turns nested lists of forecast DTOs into per-day WeatherForecastEntity values, where each inner
 * list holds morning, noon and evening slots in that order. The outer list's index gives the day
 * offset from the current date. toEntityOrThrow builds today's entry from index 0 and fails hard.
 * toEntities builds the later days and drops, with a warning, any day that fails.
 */
package fr.alrimex.edito.data.weather.dto

import fr.alrimex.edito.data.DataIntegrityException
import fr.alrimex.edito.logic.home.entity.WeatherForecastEntity
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDate
import kotlinx.datetime.plus
import kotlinx.serialization.Serializable
import app.logging.LogFacade
import app.time.currentLocalDate
import app.time.toJavaLocalDate

@Serializable
data class WeatherForecastDTO(
    val temperature: Float? = null,
    val weather_code: String? = null,
) {
    companion object {
        /**
         * The list must hold at least three entries, or the indexing throws; any entries beyond
         * the third are ignored.
         */
        private fun toEntity(list: List<WeatherForecastDTO>, date: LocalDate): WeatherForecastEntity {
            val morningDto = list[0]
            val noonDto = list[1]
            val eveningDto = list[2]

            // A code that fails to parse is logged and becomes null, so it ends up in the
            // DataIntegrityException below rather than escaping here.
            val morningCondition = try { WeatherForecastEntity.WeatherCondition.fromCode(morningDto.weather_code) } catch (e: Exception) { LogFacade.warn("Fail to parse weather condition", e); null }
            val morningTemperature = morningDto.temperature
            val noonCondition = try { WeatherForecastEntity.WeatherCondition.fromCode(noonDto.weather_code) } catch (e: Exception) { LogFacade.warn("Fail to parse weather condition", e); null }
            val noonTemperature = noonDto.temperature
            val eveningCondition = try { WeatherForecastEntity.WeatherCondition.fromCode(eveningDto.weather_code) } catch (e: Exception) { LogFacade.warn("Fail to parse weather condition", e); null }
            val eveningTemperature = eveningDto.temperature

            // One missing condition or temperature rejects the whole day.
            if (morningCondition == null || morningTemperature == null || noonCondition == null || noonTemperature == null || eveningCondition == null || eveningTemperature == null) {
                throw DataIntegrityException(list)
            }

            return WeatherForecastEntity(
                date.toJavaLocalDate(),
                morningCondition,
                morningTemperature,
                noonCondition,
                noonTemperature,
                eveningCondition,
                eveningTemperature
            )
        }

        // The first entry is today's forecast, which toEntityOrThrow handles.
        fun List<List<WeatherForecastDTO>>.toEntities() =
            mapIndexedNotNull { index, dto ->
                if (index == 0)
                    null
                else
                    try {
                        // At index 2 the date is today plus two days. A failed day is dropped, so
                        // the result can be shorter than the input and its positions no longer
                        // match day offsets.
                        toEntity(dto, currentLocalDate().plus(index, DateTimeUnit.DAY))
                    } catch (e: Exception) {
                        LogFacade.warn("Fail to parse weather forecast", e)
                        null
                    }
            }

        /**
         * An empty outer list throws DataIntegrityException, and any failure from toEntity on the
         * first day propagates to the caller.
         */
        fun List<List<WeatherForecastDTO>>.toEntityOrThrow(): WeatherForecastEntity =
            firstOrNull()?.let { toEntity(it, currentLocalDate()) }
                ?: throw DataIntegrityException(this)
    }
}
