/*
 * Declares the weather calls for remote config, an aggregate current forecast and a daily long
 * forecast between two dates. ForecastRange maps its constants to day counts.
 */
package com.valroto.weather.android.network

import app.network.ApiResult
import com.valroto.weather.android.network.json.CurrentWeatherForecast
import com.valroto.weather.android.network.json.FoxWeatherResponse
import com.valroto.weather.android.network.json.LongWeatherDayForecast
import com.valroto.weather.android.network.json.RemoteConfig
import java.time.LocalDate
import retrofit2.http.GET
import retrofit2.http.Query

interface FoxWeatherService {

    /**
     * With no leading slash, this path resolves under the base URL's own path.
     */
    @GET("config?platform=android")
    suspend fun config(): ApiResult<RemoteConfig>

    @GET("aggregate")
    suspend fun aggregateWeather(
        @Query("latlong") latlong: String?,
        @Query("units") unit: String?,
        @Query("day_count") dayCount: Int?,
    ): ApiResult<FoxWeatherResponse<CurrentWeatherForecast>>

    /**
     * With no converter registered for LocalDate, Retrofit sends toString(), which is ISO
     * yyyy-MM-dd.
     */
    @GET("longforecast")
    suspend fun longForecast(
        @Query("latlong") latlong: String?,
        @Query("units") unit: String?,
        @Query("start") start: LocalDate?,
        @Query("end") end: LocalDate?,
    ): ApiResult<FoxWeatherResponse<List<LongWeatherDayForecast>>>

    enum class ForecastRange {
        SEVEN, FIFTEEN;

        // Maps each range to its day count, e.g. FIFTEEN gives 15. The when is exhaustive, so any
        // new constant must be added here.
        fun getDays() = when (this) {
            SEVEN -> 7
            FIFTEEN -> 15
        }
    }

}
