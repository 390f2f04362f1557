package com.valroto.android.video.player.api.models

import com.valroto.android.video.player.api.exceptions.AFPHttpException
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.HttpException

internal class ConvivaErrorInterceptor(
    private val checkUrl: String,
    private val callback: (HttpException, ConvivaError) -> Unit
) : Interceptor {
    /**
     * The body is read through a peek, so the caller can still read it; an absent body falls back
     * to the status message, and the text is re-wrapped as text/html so the error stays readable later.
     */
    private fun Response.toHttpException(): HttpException {
        val body = body?.let { peekBody(Long.MAX_VALUE).string() } ?: message
        return HttpException(
            retrofit2.Response.error<Any>(
                body.toResponseBody("text/html".toMediaType()),
                this
            )
        )
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())

        // if status not successful, we are interested
        if (!response.isSuccessful) {
            val httpException = response.toHttpException()
            // Any host found inside checkUrl counts as the selector service; every other failing
            // request is treated as preplay.
            val apiType = if (checkUrl.contains(response.request.url.host)) {
                ConvivaError.APIType.SEL
            } else {
                ConvivaError.APIType.PRE
            }
            val convivaError = ConvivaError(
                apiType = apiType,
                afpHttpException = AFPHttpException.fromHttpException(
                    httpException
                )
            )
            // Called on the interceptor thread before the response is returned; the original
            // response still goes back to the caller unchanged.
            callback.invoke(
                httpException,
                convivaError
            )
        }
        return response
    }
}
