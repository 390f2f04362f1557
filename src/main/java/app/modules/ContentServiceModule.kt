/*
 * The Retrofit passed in fixes which base URL FoxContentService calls go to.
 */
package app.modules

import com.valroto.weather.android.network.FoxContentService
import retrofit2.Retrofit

object ContentServiceModule {
    @JvmStatic
    fun provideContentService(retrofit: Retrofit): FoxContentService = retrofit.create(FoxContentService::class.java)
}
