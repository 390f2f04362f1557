/*
 * Builds a new OkHttpClient on each createClient call from the injected factories and the logging
 * interceptor.
 */
package app.network

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

/**
 * Everything the app's one OkHttpClient is built from.
 */
class HttpClientConfig(
    private val connectionSpecsFactory: ConnectionSpecsFactory,
    private val cookieJarFactory: CookieJarFactory,
    private val loggingInterceptor: HttpLoggingInterceptor,
    val networkUtils: NetworkUtils,
) {
    /**
     * addInterceptor registers an application interceptor, which logs once per call rather than
     * once per redirect or retry.
     */
    fun createClient(): OkHttpClient = OkHttpClient.Builder()
        .connectionSpecs(connectionSpecsFactory.create())
        .cookieJar(cookieJarFactory.create())
        .addInterceptor(loggingInterceptor)
        .build()
}
