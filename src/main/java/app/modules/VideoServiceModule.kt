/*
 * The Retrofit passed in fixes which base URL FoxVideoService calls go to.
 */
package app.modules

import com.valroto.weather.android.network.FoxVideoService
import retrofit2.Retrofit

object VideoServiceModule {
    @JvmStatic
    fun provideVideoService(retrofit: Retrofit): FoxVideoService = retrofit.create(FoxVideoService::class.java)
}
