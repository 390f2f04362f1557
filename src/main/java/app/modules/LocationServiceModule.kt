/*
 * The Retrofit passed in fixes which base URL LocationService calls go to.
 */
package app.modules

import com.valroto.weather.android.network.LocationService
import retrofit2.Retrofit

object LocationServiceModule {
    @JvmStatic
    fun provideLocationService(retrofit: Retrofit): LocationService = retrofit.create(LocationService::class.java)
}
