/*
 * Holds ads settings parsed from the cloud config's "ima" object, using the default when the key
 * is absent.
 */
package com.valroto.android.video.player.initializer.cloudconfig

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdsCloudConfig(
    @Json(name = "ima") val imaCloudConfig: ImaDataCloudConfig = ImaDataCloudConfig(),
)
