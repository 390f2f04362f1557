/*
 * Turns an ApiRequest into an OkHttp request and reports the outcome through RequestCallback on
 * OkHttp's dispatcher thread, not the caller's.
 */
package app.network.http

import api.RequestCallback
import api.RequestExecutor
import app.network.request.ApiRequest
import app.network.request.RequestPayload
import app.network.result.ApiResult
import errors.FoxKitErrorItem
import network.error.HttpException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import status.StatusCodes
import java.io.IOException

/**
 * Runs requests on [okHttpClient] in the background: a 2xx answer reaches the callback as its
 * status, body and headers; any other answer as an HTTP error (its status and body), a failed
 * connection as a general error.
 */
class RequestExecutorImpl(private val okHttpClient: OkHttpClient) : RequestExecutor {

    override fun execute(request: ApiRequest, callback: RequestCallback) {
        // Only a RequestBody payload yields a body, and OkHttp rejects POST without one, so
        // callers must supply it.
        val body = (request.body as? RequestPayload.RequestBody)?.let { it.content.toRequestBody(it.contentType.toMediaType()) }
        val httpRequest = Request.Builder().url(request.url).method(request.method.name, body)
        // header() replaces any earlier value under the same name.
        request.headers.forEach { (name, value) -> httpRequest.header(name, value) }
        okHttpClient.newCall(httpRequest.build()).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                callback.onFailure(FoxKitErrorItem.GeneralError(e))
            }

            override fun onResponse(call: Call, response: Response) {
                // use() closes the response after the whole body is read as text; a missing body
                // gives null.
                val text = response.use { it.body?.string() }
                val status = StatusCodes(response.code)
                // isSuccessful means 200 to 299, so a 304 or a 404 takes the failure branch.
                if (response.isSuccessful) {
                    // Converting the header pairs to a map keeps only the last value of a repeated
                    // header such as Set-Cookie.
                    callback.onSuccess(ApiResult.ApiResultWithBody(status, text, response.headers.toMap()))
                } else {
                    callback.onFailure(FoxKitErrorItem.HttpError(HttpException(text), FoxKitErrorItem.ErrorResponse(status, body = text)))
                }
            }
        })
    }
}
