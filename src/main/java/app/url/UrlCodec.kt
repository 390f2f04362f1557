package app.url

import android.util.Base64
import app.log.Logger
import java.io.UnsupportedEncodingException
import java.net.MalformedURLException
import java.net.URL
import java.nio.charset.Charset

/**
 * Stateless string helpers for Base64 text and URLs; the exceptions they catch are logged through
 * Logger and turned into an empty string or null.
 */
object UrlCodec {

    fun decodeBase64(value: String): String {
        try {
            Base64.decode(value, Base64.DEFAULT)?.let {
                // Bytes are read as UTF-8; text that is not valid Base64 ends in the catch below
                // and returns an empty string.
                return String(it, Charset.forName("UTF-8"))
            }
        } catch (error: UnsupportedEncodingException) {
            Logger.logErrorWithThrowable("Common", error.message, error)
        } catch (error: IllegalArgumentException) {
            // Text that is not valid Base64.
            Logger.logErrorWithThrowable("Common", error.message, error)
        }

        return ""
    }

    fun encodeBase64(value: String): String {
        try {
            // With Base64.DEFAULT the encoded text contains newline characters.
            return Base64.encodeToString(value.toByteArray(Charsets.UTF_8), Base64.DEFAULT)
        } catch (error: UnsupportedEncodingException) {
            Logger.logErrorWithThrowable("Common", error.message, error)
        }

        return ""
    }

    fun toQueryString(mapToExplode: Map<String, String>): String {

        val builder = StringBuilder()

        // Keys and values are joined without URL-encoding, so {a=1, b=2} builds "a=1&b=2&".
        for ((key, value) in mapToExplode) {

            builder.append(key)
                    .append("=")
                    .append(value)
                    .append("&")

        }

        // This drops the trailing "&"; an empty map leaves the builder blank and nothing is
        // deleted.
        if (!builder.isBlank()) {
            builder.deleteCharAt(builder.length - 1)
        }

        return builder.toString()
    }

    fun stripLastPathSegment(url: String): String? {

        return try {
            val path = URL(url).path
            val lastPath = path.substringAfterLast("/", "")
            // Only the segment that ends the path is removed; host, earlier segments and query stay.
            // The path starts at the first "/" after the scheme's "//".
            val pathEnd = url.indexOf(path, url.indexOf("//") + 2) + path.length
            url.removeRange(pathEnd - lastPath.length, pathEnd)
        } catch (error: MalformedURLException) {
            Logger.logErrorWithThrowable("Common", error.message, error)
            null
        }
    }

    fun getLastPathSegment(url: String): String? {

        return try {
            val path = URL(url).path
            // An empty path or one ending in "/" yields an empty string.
            path.substringAfterLast("/", "")
        } catch (error: MalformedURLException) {
            Logger.logErrorWithThrowable("Common", error.message, error)
            null
        }
    }
}
