package com.valroto.android.video.player.initializer.cloudconfig

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Data class representing client-specific settings from the cloud configuration.
 *
 * @property analyticsCloudConfig Analytics-related configuration
 * @property liveDvr Live DVR settings
 * @property customLoadControls Custom load control settings
 */
@JsonClass(generateAdapter = true)
data class ClientSettings(
    /**
     * Analytics-related configuration settings.
     */
    @Json(name = "analytics")
    val analyticsCloudConfig: AnalyticsCloudConfig = AnalyticsCloudConfig(),
    
    /**
     * Settings for live DVR functionality.
     */
    @Json(name = "liveDvr")
    val liveDvr: ClientSettingsLiveDvr = ClientSettingsLiveDvr(),
    
    /**
     * Settings for custom load control functionality.
     */
    @Json(name = "customLoadControls")
    val customLoadControls: ClientSettingsLoadControls = ClientSettingsLoadControls()
)
