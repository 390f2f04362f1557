/*
 * Gson request body pairing an entity_id with its watch progress value.
 */
package com.valroto.android.foxkit.profile.api.client.internal.model

import com.google.gson.annotations.SerializedName

internal data class UpdateWatchTrackerDto(
    @SerializedName("entity_id") val entityId: String,
    @SerializedName("progress") val progress: Double
)
