/*
 * Sends analytics events over HTTP: send builds the POST on the IO dispatcher, runs the call
 * blocking there, and turns the response into a status or an exception.
 */
package network

import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import model.AnalyticsEvent
import network.error.HttpException
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import response.SendResponse
import status.StatusCodes

/**
 * The analytics intake client: posts a batch of events as one JSON array to the intake [url] given,
 * the key in the `DD-API-KEY` header, the tracker as the `ddsource` parameter. An answer outside
 * 2xx throws [HttpException] with its body; a bad URL or a failed connection throws too.
 */
class AnalyticsApi(private val http: OkHttpClient) {

    suspend fun send(url: String, apiKey: String, tracker: String, analyticsEvents: List<AnalyticsEvent>): SendResponse =
        withContext(Dispatchers.IO) {
            val request = Request.Builder()
                .url(url.toHttpUrl().newBuilder().addQueryParameter("ddsource", tracker).build())
                .header("DD-API-KEY", apiKey)
                .post(Gson().toJson(analyticsEvents).toRequestBody("application/json; charset=utf-8".toMediaType()))
                .build()
            // use closes the response on every path, including the throw below.
            http.newCall(request).execute().use { response ->
                if (!response.isSuccessful) throw HttpException(response.body?.string())
                // Only the status code is kept; a successful body is not read.
                SendResponse(StatusCodes(response.code))
            }
        }

    companion object {
        /**
         * One shared instance over a default OkHttpClient.
         */
        val client = AnalyticsApi(OkHttpClient())
    }
}
