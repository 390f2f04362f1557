/*
 * Same reset body as ResetRequestDto plus a brand field, with each annotation fixing the field's
 * JSON key.
 */
package com.valroto.android.foxkit.profile.api.client.internal.model

import com.google.gson.annotations.SerializedName


internal data class ResetRequestDtoV2(
    @field:SerializedName("email") val email: String?,
    @field:SerializedName("stationID") val stationId: String?,
    @field:SerializedName("brand") val brand: String?
)
