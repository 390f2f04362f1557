package com.valroto.android.foxkit.profile.api.client.internal.model

import json.JsonKey

/**
 * Only the station is sent in this body, under the key "stationID".
 */
internal data class SendVerificationEmailDto(
    @field:JsonKey("stationID") val stationId: String?
)
