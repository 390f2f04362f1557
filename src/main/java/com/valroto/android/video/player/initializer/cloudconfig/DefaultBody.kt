/*
 * Groups the default cloud settings (ads, analytics, player, features, reload interval and live ad
 * UI flag), each with a default used when its JSON key is absent.
 */
package com.valroto.android.video.player.initializer.cloudconfig

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * timeToReloadMs defaults to 28,800,000 ms, which is 8 hours.
 */
@JsonClass(generateAdapter = true)
data class DefaultBody(
    @Json(name = "ads")
    val adsCloudConfig: AdsCloudConfig = AdsCloudConfig(),
    @Json(name = "analytics")
    val analyticsCloudConfig: AnalyticsCloudConfig = AnalyticsCloudConfig(),
    @Json(name = "ExoPlayer")
    val exoPlayerCloudConfig: ExoPlayerCloudConfig = ExoPlayerCloudConfig(),
    @Json(name = "features")
    val featuresCloudConfig: FeaturesCloudConfig = FeaturesCloudConfig(),
    @Json(name = "timeToReloadMs")
    val timeToReloadMs: Long = 28_800_000L,
    @Json(name = "liveAdUIEnabled")
    val liveAdUIEnabled : Boolean = false
)
