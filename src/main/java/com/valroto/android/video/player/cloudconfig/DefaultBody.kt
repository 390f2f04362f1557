/*
 * Models a JSON object with analytics, ExoPlayer and features sections, each falling back to a
 * default-constructed instance when its key is absent.
 */
package com.valroto.android.video.player.cloudconfig

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class DefaultBody(
    @Json(name = "analytics")
    val analyticsCloudConfig: AnalyticsCloudConfig = AnalyticsCloudConfig(),
    @Json(name = "ExoPlayer")
    val exoPlayerCloudConfig: ExoPlayerCloudConfig = ExoPlayerCloudConfig(),
    @Json(name = "features")
    val featuresCloudConfig: FeaturesCloudConfig = FeaturesCloudConfig()
)
