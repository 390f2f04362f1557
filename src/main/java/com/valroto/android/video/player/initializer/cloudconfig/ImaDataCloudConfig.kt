package com.valroto.android.video.player.initializer.cloudconfig

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** The config's "ads.ima": whether IMA ads are on (off unless the config says so). */
@JsonClass(generateAdapter = true)
data class ImaDataCloudConfig(
    @Json(name = "isEnabled") val isEnabled: Boolean = false,
)
