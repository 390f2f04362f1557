/*
 * Each call builds a new OkHttpClient from the given config.
 */
package app.modules

import app.network.HttpClientConfig
import okhttp3.OkHttpClient

object OkHttpClientModule {
    @JvmStatic
    fun provideOkHttpClient(config: HttpClientConfig): OkHttpClient = config.createClient()
}
