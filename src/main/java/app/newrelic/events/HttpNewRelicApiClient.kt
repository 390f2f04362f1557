/*
 * Sends a batch of New Relic events as one JSON POST and suspends until the request executor calls
 * back. sendEvents serializes the list with Gson, takes its headers from NewRelicHeaderFactory,
 * and passes the request with a SendCallback to RequestExecutor. The callback then resumes the
 * coroutine with the ApiResult on success, or makes sendEvents throw the failure's exception.
 */
package app.newrelic.events

import errors.FoxKitErrorItem as SdkErrorItem
import api.RequestCallback
import api.RequestExecutor
import app.network.request.ApiRequest
import app.network.request.HttpMethod
import app.network.request.RequestPayload
import app.network.result.ApiResult
import app.telemetry.NewRelicEventRequest
import com.google.gson.Gson
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

@Instrumented
internal class HttpNewRelicApiClient(
    private val httpRequestExecutor: RequestExecutor,
    private val newRelicHeaderFactory: NewRelicHeaderFactory,
) : NewRelicHttpClient {

    private val gson = Gson()

    override suspend fun sendEvents(
        url: String,
        apiKey: String,
        events: List<NewRelicEventRequest>,
    ): ApiResult {
        // suspendCoroutine is not cancellable, so the caller waits for the executor's callback
        // even if its scope is cancelled. Resuming twice throws, so the executor must call back
        // only once.
        return suspendCoroutine { continuation ->

            val body = RequestPayload.RequestBody("application/json; charset=utf-8", gson.toJson(events))

            // Each call builds a new header map from the API key.
            val request = ApiRequest(url, HttpMethod.POST, newRelicHeaderFactory.createHeaders(apiKey), body)

            val sendCallback = SendCallback(continuation)

            httpRequestExecutor.execute(
                request,
                sendCallback
            )

        }
    }

    class SendCallback(
        private val continuation: Continuation<ApiResult>,
    ) : RequestCallback {

        /**
         * The error item's exception is rethrown from sendEvents to its caller.
         */
        override fun onFailure(httpErrorItem: SdkErrorItem) {
            continuation.resumeWithException(httpErrorItem.exception)
        }

        override fun onSuccess(response: ApiResult) {
            continuation.resume(response)
        }
    }
}
