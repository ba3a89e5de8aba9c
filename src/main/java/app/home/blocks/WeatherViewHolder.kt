/*
 * Renders a Weather block: today's date, a main forecast chosen by the current time of day, and
 * three indicators for morning, noon and evening. Three private helpers turn each period of the
 * forecast entity into a pair of WeatherType and rounded temperature. WeatherType maps each
 * condition to a label, a large image and a small icon. The main area and the indicators use the
 * same helpers, so they always agree.
 */
package app.home.blocks

import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.binding.WeatherIndicatorBinding
import app.binding.WeatherItemBinding
import app.helpers.DayPeriod
import app.helpers.formatWeekdayDate
import fr.airweb.alrimex.R
import fr.alrimex.edito.logic.home.entity.BlockItem
import fr.alrimex.edito.logic.home.entity.WeatherForecastEntity
import fr.alrimex.edito.logic.home.entity.WeatherForecastEntity.WeatherCondition
import kotlin.math.roundToInt

class WeatherViewHolder(private val binding: WeatherItemBinding) : TopicAdapter.ItemViewHolder(binding.root) {

    override fun bind(item: TopicAdapter.Item?) {
        val blockItem = item as? TopicAdapter.Item.BlockModel ?: return
        val model = blockItem.blockItem as? BlockItem.Weather ?: return

        val context = binding.root.context

        binding.weatherItemDate.text = model.todayForecast.date.formatWeekdayDate()
        // This raw condition name is replaced below by the localized label of the chosen period.
        binding.weatherItemForecast.text = model.todayForecast.noonCondition.name

        val isMorning = DayPeriod.isMorning()
        val isNoon = DayPeriod.isBetweenNoonAnd5pm()

        // Morning is checked first, then noon to 5pm; any other time, night included, falls to the
        // evening forecast.
        val forecast = when {
            isMorning -> morningForecast(model.todayForecast)
            isNoon -> noonForecast(model.todayForecast)
            else -> eveningForecast(model.todayForecast)
        }

        binding.weatherItemImage.setImageResource(forecast.first.imageRes)
        binding.weatherItemForecast.text = context.getString(forecast.first.labelRes)
        binding.weatherItemTemperature.text = context.getString(R.string.weather_temperature, forecast.second)

        binding.weatherItemIndicator1.bindForecastItem(morningForecast(model.todayForecast), R.string.weather_period_morning)
        binding.weatherItemIndicator2.bindForecastItem(noonForecast(model.todayForecast), R.string.weather_period_noon)
        binding.weatherItemIndicator3.bindForecastItem(eveningForecast(model.todayForecast), R.string.weather_period_evening)
    }

    /**
     * The period label and temperature use the outer item's context, because the indicator rows
     * have no context of their own here. The root is made visible on every bind.
     */
    private fun WeatherIndicatorBinding.bindForecastItem(forecast: Pair<WeatherType, Int>, @StringRes period: Int) {
        root.visibility = View.VISIBLE
        weatherIndicatorIcon.setImageResource(forecast.first.iconRes)
        weatherIndicatorPeriod.text = binding.root.context.getString(period)
        weatherIndicatorTemperature.text = binding.root.context.getString(R.string.weather_temperature, forecast.second)
    }

    /**
     * roundToInt rounds halves up, so 12.5 gives 13 and -2.5 gives -2; it throws for NaN.
     */
    private fun noonForecast(forecast: WeatherForecastEntity) = WeatherType.fromCondition(forecast.noonCondition) to forecast.noonTemperature.roundToInt()
    private fun eveningForecast(forecast: WeatherForecastEntity) = WeatherType.fromCondition(forecast.eveningCondition) to forecast.eveningTemperature.roundToInt()
    private fun morningForecast(forecast: WeatherForecastEntity) = WeatherType.fromCondition(forecast.morningCondition) to forecast.morningTemperature.roundToInt()

    /**
     * Entries are reached only through values() in fromCondition.
     */
    @Suppress("unused")
    private enum class WeatherType(
        val condition: WeatherCondition,
        @StringRes val labelRes: Int,
        @DrawableRes val imageRes: Int,
        @DrawableRes val iconRes: Int
    ) {
        FOG(WeatherCondition.FOG, R.string.weather_forecast_foggy, R.drawable.weather_fog, R.drawable.ic_weather_fog),
        RAIN(WeatherCondition.RAIN, R.string.weather_forecast_rainy, R.drawable.weather_rain, R.drawable.ic_weather_rain),
        OVERCAST(WeatherCondition.CLOUD, R.string.weather_forecast_cloudy, R.drawable.weather_cloud, R.drawable.ic_weather_cloud),
        SNOW(WeatherCondition.SNOW, R.string.weather_forecast_snowy, R.drawable.weather_snow, R.drawable.ic_weather_snow),
        SUN(WeatherCondition.SUN, R.string.weather_forecast_sunny, R.drawable.weather_sun, R.drawable.ic_weather_sun);

        companion object {
            /**
             * Returns the first entry whose condition matches, so CLOUD maps to OVERCAST. A
             * condition that no entry lists falls back to SUN.
             */
            fun fromCondition(condition: WeatherCondition) =
                values().firstOrNull { it.condition == condition } ?: SUN
        }
    }
}
