/*
 * Fetches weather forecasts from the weather service, using the unit preference as it stands at
 * call time, and keeps an in-memory cache of aggregate forecasts only. The cache maps a key made
 * from coordinates, unit and range day count to the time of storing plus the forecast. An entry
 * counts as fresh for five minutes, measured with the injected clock.
 */
package app.repository

import app.network.ApiResult
import app.network.toApiResult
import app.persistence.UnitsPersistence
import com.valroto.weather.android.network.FoxWeatherService
import com.valroto.weather.android.network.json.CurrentWeatherForecast
import com.valroto.weather.android.network.json.LongWeatherDayForecast
import java.time.Clock
import java.time.Duration
import java.time.Instant
import java.time.LocalDate

internal class FoxWeatherRepositoryImpl(
    private val foxWeatherService: FoxWeatherService,
    private val unitsPersistence: UnitsPersistence,
    private val clock: Clock,
) : WeatherRepository {

    /**
     * An entry is replaced by a later successful save under the same key; stale entries are
     * skipped on read.
     */
    private val forecastCache: MutableMap<String, Pair<Instant, CurrentWeatherForecast>> = mutableMapOf()
    companion object {
        /** Amount of time to keep a cached response */
        val CACHE_DURATION: Duration = Duration.ofMinutes(5)
    }

    override suspend fun getLongForecast(
        lat: Float,
        lon: Float,
        startDate: LocalDate,
        endDate: LocalDate,
    ): ApiResult<List<LongWeatherDayForecast>> {
        val latLon = "$lat,$lon"
        return foxWeatherService
            .longForecast(
                latLon,
                unitsPersistence.getUnit().key,
                startDate,
                endDate,
            )
            .transform {
                it.data.data
            }
    }

    override suspend fun getAggregateWeather(
        lat: Float,
        lon: Float,
        units: FoxWeatherService.ForecastRange,
        saveToCache: Boolean,
        useCache: Boolean,
    ): ApiResult<CurrentWeatherForecast> {
        val unit = unitsPersistence.getUnit().key
        // The unit is part of the key, so switching units misses forecasts cached under the other
        // unit.
        val key = buildCacheKey(lat, lon, unit, units)

        val cachedResponse = if (useCache) {
            // Freshness uses a strict less-than: an entry stored 299 seconds ago is returned,
            // while one stored exactly 300 seconds ago leads to a new request.
            forecastCache[key]?.takeIf { (timestamp, _) ->
                Duration.between(timestamp, Instant.now(clock)) < CACHE_DURATION
            }
        } else null

        // A fresh cached forecast is returned as is, without touching the cache
        cachedResponse?.second?.toApiResult()?.let { return it }

        val rv = foxWeatherService
            .aggregateWeather(
                latlong = "$lat,$lon",
                unit = unit,
                dayCount = units.getDays(),
            ).transform {
                it.data.data
            }

        // Only loaded results are stored, so errors and empty results never reach the cache; with
        // useCache false, a fetched result can still be saved for later callers.
        if (saveToCache && rv is ApiResult.ReadStateLoaded) {
            forecastCache[key] = Instant.now(clock) to rv.data
        }

        return rv
    }

    /**
     * Example: lat 40.7, lon -74.0, unit "e" and range SEVEN give "40.7,-74.0,e,7".
     */
    fun buildCacheKey(
        lat: Float,
        lon: Float,
        unit: String,
        units: FoxWeatherService.ForecastRange,
    ): String {
        return "$lat,$lon,$unit,${units.getDays()}"
    }
}
