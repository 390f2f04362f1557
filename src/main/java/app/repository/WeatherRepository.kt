/*
 * Declares the weather data contract: a daily forecast list between a start and end date, and an
 * aggregate forecast whose length comes from a forecast range.
 */
package app.repository

import app.network.ApiResult
import com.valroto.weather.android.network.FoxWeatherService
import com.valroto.weather.android.network.json.CurrentWeatherForecast
import com.valroto.weather.android.network.json.LongWeatherDayForecast
import java.time.LocalDate

interface WeatherRepository {
    suspend fun getLongForecast(
        lat: Float,
        lon: Float,
        startDate: LocalDate,
        endDate: LocalDate,
    ): ApiResult<List<LongWeatherDayForecast>>

    /**
     * Both caching flags default to false, so callers skip reading from and writing to the cache
     * unless they opt in to either.
     */
    suspend fun getAggregateWeather(
        lat: Float,
        lon: Float,
        units: FoxWeatherService.ForecastRange,
        saveToCache: Boolean = false,
        useCache: Boolean = false,
    ): ApiResult<CurrentWeatherForecast>
}
