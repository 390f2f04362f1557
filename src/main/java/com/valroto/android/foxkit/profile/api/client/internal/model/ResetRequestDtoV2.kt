package com.valroto.android.foxkit.profile.api.client.internal.model

import json.JsonKey

/**
 * Same payload as ResetRequestDto plus a "brand" key; every field is nullable.
 */
internal data class ResetRequestDtoV2(
    @field:JsonKey("email") val email: String?,
    @field:JsonKey("stationID") val stationId: String?,
    @field:JsonKey("brand") val brand: String?
)
