/*
 * Adds access-token and API-key headers to every outgoing OkHttp request. Any exception from the
 * rest of the chain is logged and turned into a synthetic 500 response, so callers see an HTTP
 * error instead of a throw.
 */
package com.valroto.android.video.player.api.interceptors

import android.util.Log

import java.net.HttpURLConnection

import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Response

internal class ApiInterceptor(
    private val jwtToken: String,
    private val apiKey: String,
    private val userAgent: String?
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder().apply {
            addHeader("x-access-token", jwtToken)
            addHeader("x-api-key", apiKey)
            // header() replaces any existing user-agent, whereas addHeader above appends. A null
            // userAgent leaves the header untouched.
            userAgent?.let { header("user-agent", userAgent) }
        }
        val request = builder.build()
        return try { chain.proceed(request) } catch (e: Exception) {
            Log.e("APF_ApiInterceptor","${request.url} ${e.message?: "Exception message is null"}")
            Response.Builder().apply {
                request(request)
                // No connection is available to application interceptors, so HTTP/2 is assumed
                // when it is absent.
                protocol(chain.connection()?.protocol()?: Protocol.HTTP_2)
                code(HttpURLConnection.HTTP_INTERNAL_ERROR)
                message(e.message?: "Exception Message is null, Unknown Error")
            }.build()
        }
    }
}
