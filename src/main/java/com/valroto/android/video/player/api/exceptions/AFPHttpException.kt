/*
 * Wraps an HTTP failure as an exception that carries the status code, the status message and the
 * body text. The companion factory builds one from a Retrofit HttpException.
 */
package com.valroto.android.video.player.api.exceptions

import retrofit2.HttpException

@SuppressWarnings("detekt.TooGenericExceptionThrown")
class AFPHttpException(val statusCode: Int, val statusMessage: String, responseBody: String?) :
    Exception(statusMessage) {
    /**
     * A null body falls back to the status message, so readers never get null.
     */
    val responseBody: String = responseBody ?: statusMessage

    companion object {
        @JvmStatic
        fun fromHttpException(httpException: HttpException): AFPHttpException {
            return AFPHttpException(
                statusCode = httpException.code(),
                statusMessage = httpException.message(),
                responseBody = httpException.response()?.errorBody()?.string()
            )
        }
    }
}
