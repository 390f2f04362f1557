/*
 * Turns a failed HTTP call into a one-line description of the form "<apiType> <code> <message>".
 * toString picks how to read the message by API type: preplay bodies are read as HTML text, and
 * watch and selector bodies are decoded as JSON. When parsing fails, these three fall back to the
 * status message.
 */
package com.valroto.android.video.player.api.models

import android.util.Log
import androidx.annotation.Keep
import com.valroto.android.video.player.api.exceptions.AFPHttpException
import com.squareup.moshi.Moshi
import org.jsoup.Jsoup

@Keep
internal class ConvivaError(private val apiType: APIType, private val afpHttpException: AFPHttpException) {
    private var code = afpHttpException.statusCode
    private val moshi = Moshi.Builder().build()

    /**
     * Any decoding failure, such as malformed JSON, yields null so that callers use their
     * fallback.
     */
    private inline fun <reified T> fromJsonStringTo(json: String): T? {
        return try {
            moshi.adapter(T::class.java).fromJson(json)
        } catch (e: Exception) {
            null
        }
    }

    private fun handlePreplayError(description: String = afpHttpException.responseBody): String {
        return try {
            val document = Jsoup.parse(description)
            val body = document.body()
            body.text()
        } catch (e: Exception) {
            Log.e("ConvivaError", e.stackTrace.toString())
            afpHttpException.statusMessage
        }
    }

    private fun handleSelectorServiceError(description: String = afpHttpException.responseBody): String {
        return fromJsonStringTo<SelectorServiceErrorBody>(description)?.title ?: afpHttpException.statusMessage
    }

    private fun handleWatchError(description: String = afpHttpException.responseBody): String {
        return fromJsonStringTo<WatchErrorBody>(description)?.message ?: afpHttpException.statusMessage
    }

    override fun toString(): String {
        // Example: a SEL error with code 404 and body {"title":"Not found","responseCode":"E1"}
        // gives "SEL 404 Not found". An M3U error always ends with an empty message.
        val errorMessage = when (apiType) {
            APIType.PRE -> handlePreplayError()
            APIType.WAT -> handleWatchError()
            APIType.SEL -> handleSelectorServiceError()
            APIType.M3U -> handleM3UError()
        }
        return "$apiType $code $errorMessage"
    }

    private fun handleM3UError(description: String = afpHttpException.statusMessage) = ""


    enum class APIType { WAT, SEL, PRE, M3U }
}
