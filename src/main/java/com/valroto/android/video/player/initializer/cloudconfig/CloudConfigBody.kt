/*
 * Models the cloud configuration: a default body plus client overrides, both defaulting when
 * absent.
 */
package com.valroto.android.video.player.initializer.cloudconfig

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CloudConfigBody(
    @Json(name = "default")
    val defaultBody: DefaultBody = DefaultBody(),
    @Json(name = "clientOverrides")
    val clientOverrides: List<ClientConfig> = emptyList()
) {
    /**
     * Declared outside the constructor, so data-class equals and hashCode ignore it.
     */
    var lastTimeLoadedSuccess: Long = -1L
}
