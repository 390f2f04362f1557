/*
 * The Retrofit passed in fixes which base URL FoxWeatherService calls go to.
 */
package app.modules

import com.valroto.weather.android.network.FoxWeatherService
import retrofit2.Retrofit

object WeatherServiceModule {
    @JvmStatic
    fun provideWeatherService(retrofit: Retrofit): FoxWeatherService = retrofit.create(FoxWeatherService::class.java)
}
