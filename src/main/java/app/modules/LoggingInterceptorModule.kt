/*
 * BASIC logs request and response lines only, never headers or bodies.
 */
package app.modules

import okhttp3.logging.HttpLoggingInterceptor

object LoggingInterceptorModule {
    @JvmStatic
    fun provideLoggingInterceptor(): HttpLoggingInterceptor =
        HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BASIC }
}
