/*
 * Turns a player exception into a numeric code and an "EXO <code> <message>" text. Only
 * PlaybackException is mapped; any other exception gets 0 and "unknown". With no cause, the code
 * and message are parsed from the exception text after "Request:". With a cause, the text comes
 * from the error code name. For an HTTP response-code cause, that text is swapped for a manifest
 * or segment label chosen from the request URI.
 */
package com.valroto.android.video.player.analytics

import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.upstream.HttpDataSource.InvalidResponseCodeException
import com.google.android.exoplayer2.util.ErrorMessageProvider
import android.util.Pair
import java.util.Locale

/**
 * [ErrorMessageProvider] implementation which maps standard Exo error codes & messages to the app's supported errors
 * Default error message
 * EXO [ERROR_CODE] [ERROR_MESSAGE]
 * Http error:
 * EXO [RESP_CODE] [ERROR_MESSAGE]
 */
class FoxPlayerErrorMessageProvider : ErrorMessageProvider<Exception> {

    /**
     * Example: "... Request: 404: Not Found" leaves " 404: Not Found", giving code "404" and
     * message " Not Found", so the result is "EXO 404  Not Found". With no colon, both parts fall
     * back to the whole remainder. A null message or one without "Request:" yields "unknown".
     */
    private fun extractDetailsFromMessage(e: Exception): String {
        e.message?.takeIf { it.contains("Request:") }?.let {
            val remainingFromRequest = it.substringAfter("Request:")
            val exceptionCode = remainingFromRequest.substringBefore(":", remainingFromRequest)
                .trim()
            val exceptionMessage = remainingFromRequest.substringAfter(":")
            return String.format(
                FOX_ERROR_FORMAT,
                exceptionCode,
                exceptionMessage
            )
        } ?: run {
            return UNKNOWN
        }
    }

    /**
     * The URI is lowercased with Locale.ROOT, so ".M3U8" also matches. ".m3u8" is tested first and
     * wins when both appear anywhere in the URI, query included. A null dataSpec or URI keeps
     * defMessage.
     */
    private fun getHttpMessage(e: InvalidResponseCodeException, defMessage: String): String {
        return if (e.dataSpec?.uri != null) {
            if (e.dataSpec?.uri.toString().lowercase(Locale.ROOT).contains(VALUE_M3U8_FORMAT)) {
                HLS_MANIFEST_ERROR
            } else if (e.dataSpec?.uri.toString().lowercase(Locale.ROOT)
                    .contains(VALUE_TS_FORMAT)
            ) {
                SEGMENT_ERROR
            } else {
                defMessage
            }
        } else {
            defMessage
        }
    }

    override fun getErrorMessage(e: Exception): Pair<Int, String> {
        if (e is PlaybackException) {
            if (e.cause == null) {
                val errorMessage = extractDetailsFromMessage(e)
                return Pair.create(e.errorCode, errorMessage)
            } else {
                // The prefix and name are joined, then every underscore becomes a space.
                var errorMessage = "${ERROR_CODE_PREFIX}${e.errorCodeName}".replace("_", " ")
                val errorCode = when (val cause = e.cause) {
                    is InvalidResponseCodeException -> {
                        errorMessage = getHttpMessage(cause, errorMessage)
                        // For an HTTP cause, the formatted code is the cause's own e instead of
                        // e.errorCode, while the returned pair still carries e.errorCode.
                        cause.responseCode
                    }

                    else -> {
                        e.errorCode
                    }
                }

                // build the mapped error message
                val finalErrorMessage =
                    String.format(FOX_ERROR_FORMAT, errorCode, errorMessage)
                return Pair.create(e.errorCode, finalErrorMessage)
            }
        }
        // Any exception that is not a PlaybackException ends here.
        return Pair.create(0, UNKNOWN)
    }

    companion object {
        private const val ERROR_CODE_PREFIX = "ERROR_CODE_"
        private const val UNKNOWN = "unknown"
        private const val FOX_ERROR_FORMAT = "EXO %s %s"
        private const val HLS_MANIFEST_ERROR = "Manifest Error"
        private const val SEGMENT_ERROR = "Video Segment Error"

        /**
         * These are internal, so other code in the same module can use them.
         */
        internal const val VALUE_M3U8_FORMAT = ".m3u8"
        internal const val VALUE_TS_FORMAT = ".ts"
    }
}
