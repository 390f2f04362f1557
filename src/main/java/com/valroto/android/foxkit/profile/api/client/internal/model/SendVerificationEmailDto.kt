/*
 * Request body carrying only a station identifier under the JSON key stationID.
 */
package com.valroto.android.foxkit.profile.api.client.internal.model

import com.google.gson.annotations.SerializedName


internal data class SendVerificationEmailDto(
    @field:SerializedName("stationID") val stationId: String?
)
