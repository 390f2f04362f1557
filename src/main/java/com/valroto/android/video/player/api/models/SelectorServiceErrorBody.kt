/*
 * Error body from the selector service, decoded from JSON by ConvivaError, which reports its title
 * as the message; title and responseCode are required, and the other fields may be absent.
 */
package com.valroto.android.video.player.api.models

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class SelectorServiceErrorBody(
    val title: String,
    val description: String?,
    val isException: Boolean?,
    val exception: String?,
    val responseCode: String
) {
    override fun toString(): String {
        return "SelectorServiceErrorBody(title=$title, description=$description, isException=$isException, exception=$exception, responseCode=$responseCode)"
    }
}
