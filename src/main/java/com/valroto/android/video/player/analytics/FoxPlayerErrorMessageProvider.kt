package com.valroto.android.video.player.analytics

import D6.i1_2
import F7.B_2
import G7.l_2
import android.util.Pair
import java.util.Locale

/**
 * [l_2] implementation which maps standard Exo error codes & messages to the app's supported errors
 * Default error message
 * EXO [ERROR_CODE] [ERROR_MESSAGE]
 * Http error:
 * EXO [RESP_CODE] [ERROR_MESSAGE]
 */
class FoxPlayerErrorMessageProvider : l_2<Exception> {

    /**
     * Expects a message containing "Request:"; the text up to the next colon becomes the code and
     * the rest the message. Without "Request:" the result is "unknown".
     */
    private fun extractDetailsFromMessage(e: Exception): String {
        e.message?.takeIf { it.contains("Request:") }?.let {
            val remainingFromRequest = it.substringAfter("Request:")
            // With no colon after "Request:", the whole remainder is used as the code and also as
            // the message, because substringAfter returns the input when the delimiter is missing.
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

    private fun getHttpMessage(e: B_2, defMessage: String): String {
        return if (e.c?.a != null) {
            // The manifest check runs before the segment check, so a URL matching both ".m3u8" and
            // ".ts" reports a manifest error. Matching is case-insensitive, and anywhere in the
            // string.
            if (e.c?.a.toString().lowercase(Locale.ROOT).contains(VALUE_M3U8_FORMAT)) {
                HLS_MANIFEST_ERROR
            } else if (e.c?.a.toString().lowercase(Locale.ROOT)
                    .contains(VALUE_TS_FORMAT)
            ) {
                SEGMENT_ERROR
            } else {
                defMessage
            }
        } else {
            // Without a URL on the cause, the caller's default message is kept.
            defMessage
        }
    }

    override fun getErrorMessage(e: Exception): Pair<Int, String> {
        if (e is i1_2) {
            if (e.cause == null) {
                val errorMessage = extractDetailsFromMessage(e)
                return Pair.create(e.a, errorMessage)
            } else {
                // For example, b() returning "IO_NETWORK" gives "ERROR CODE IO NETWORK".
                var errorMessage = "${ERROR_CODE_PREFIX}${e.b()}".replace("_", " ")
                val errorCode = when (val cause = e.cause) {
                    is B_2 -> {
                        errorMessage = getHttpMessage(cause, errorMessage)
                        // For an HTTP cause, the formatted code is the cause's own e instead of
                        // e.a, while the returned pair still carries e.a.
                        cause.e
                    }

                    else -> {
                        e.a
                    }
                }

                // build the mapped error message
                val finalErrorMessage =
                    String.format(FOX_ERROR_FORMAT, errorCode, errorMessage)
                return Pair.create(e.a, finalErrorMessage)
            }
        }
        // Exceptions of any other type map to code 0 with "unknown".
        return Pair.create(0, UNKNOWN)
    }

    companion object {
        private const val ERROR_CODE_PREFIX = "ERROR_CODE_"
        private const val UNKNOWN = "unknown"
        private const val FOX_ERROR_FORMAT = "EXO %s %s"
        private const val HLS_MANIFEST_ERROR = "Manifest Error"
        private const val SEGMENT_ERROR = "Video Segment Error"

        internal const val VALUE_M3U8_FORMAT = ".m3u8"
        internal const val VALUE_TS_FORMAT = ".ts"
    }
}
