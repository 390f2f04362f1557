package com.valroto.weather.core.network.ketch.model

import json.JsonName

/**
 * Only deviceId is required; it is serialized under the JSON key "appsetid", the ad IDs may be
 * null.
 */
data class Identity(
    @JsonName(name = "appsetid") val deviceId: String,
    @JsonName(name = "lastAnonymousProfileId") val lastAnonymousProfileId: String?,
    @JsonName(name = "aaid") val androidAdId: String?,
    @JsonName(name = "afai") val fireAdId: String?
)
