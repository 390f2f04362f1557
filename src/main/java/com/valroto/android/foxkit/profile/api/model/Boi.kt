package com.valroto.android.foxkit.profile.api.model

import com.google.gson.annotations.SerializedName

/**
 * The identifiers an XID event carries for its device and user.
 */
data class Boi(
    @SerializedName("dcg_profile_id") val dcgProfileId: String? = null,
    @SerializedName("segment_anonymous_id") val segmentAnonymousId: String? = null,
    @SerializedName("advertising_id") val advertisingId: String? = null,
    @SerializedName("xid") val xid: String? = null,
    @SerializedName("manufacturer_id") val manufacturerId: String? = null,
    @SerializedName("last_known_profile_id") val lastKnownProfileId: String? = null
)
