/*
 * Carries the email and station identifier of a reset request, the latter under the JSON key
 * stationID.
 */
package com.valroto.android.foxkit.profile.api.client.internal.model

import com.google.gson.annotations.SerializedName


internal data class ResetRequestDto(
    @field:SerializedName("email") val email: String?,
    @field:SerializedName("stationID") val stationId: String?
)
