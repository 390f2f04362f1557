/*
 * Each call rereads the environment settings and builds a new Retrofit for the weather base URL.
 */
package app.modules

import app.network.RetrofitFactory
import retrofit2.Retrofit

/**
 * The weather API: weather, locations and device registration.
 */
object RetrofitModule {
    @JvmStatic
    fun provideRetrofit(retrofitFactory: RetrofitFactory): Retrofit =
        retrofitFactory.create(EnvironmentModule.provideEnvironment().weatherBaseUrl)
}
