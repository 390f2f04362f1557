package com.valroto.android.foxkit.profile.api.client.internal.model

import json.JsonKey

/**
 * The JSON key "stationID" differs in case from the property name, so renaming the property leaves
 * the wire format unchanged.
 */
internal data class ResetRequestDto(
    @field:JsonKey("email") val email: String?,
    @field:JsonKey("stationID") val stationId: String?
)
