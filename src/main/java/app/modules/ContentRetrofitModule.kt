/*
 * Each call rereads the environment settings and builds a new Retrofit for the content base URL.
 */
package app.modules

import app.network.RetrofitFactory
import retrofit2.Retrofit

/**
 * The content API: articles, layouts, videos and persons.
 */
object ContentRetrofitModule {
    @JvmStatic
    fun provideRetrofit(retrofitFactory: RetrofitFactory): Retrofit =
        retrofitFactory.create(EnvironmentModule.provideEnvironment().contentBaseUrl)
}
