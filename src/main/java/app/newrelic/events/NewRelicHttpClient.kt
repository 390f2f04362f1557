/*
 * Declares the suspend call that posts events and provides a shared client. By default, that
 * client is an HttpNewRelicApiClient over an OkHttp executor limited to the compatible TLS
 * connection spec.
 */
package app.newrelic.events

import api.RequestExecutor
import app.network.http.RequestExecutorImpl
import app.network.result.ApiResult
import app.telemetry.NewRelicEventRequest
import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient

internal interface NewRelicHttpClient {

    suspend fun sendEvents(
        url: String, apiKey: String, events: List<NewRelicEventRequest>,
    ): ApiResult

    companion object {

        private val config: RequestExecutor = RequestExecutorImpl(
            okHttpClient =
                OkHttpClient
                    .Builder()
                    .connectionSpecs(listOf(ConnectionSpec.COMPATIBLE_TLS))
                    .build()
        )

        private val headerFactory = NewRelicHeaderFactory()

        /**
         * Assigning this changes what instance returns for every later caller; the field is
         * neither volatile nor synchronized.
         */
        var implementation: NewRelicHttpClient =
            HttpNewRelicApiClient(config, headerFactory)

        val instance
            get() = implementation
    }
}
