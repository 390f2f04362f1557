package com.valroto.android.foxkit.profile.api.client.internal.model

import com.google.gson.annotations.SerializedName

/**
 * Body of the XID request.
 */
internal data class XIDDto(
    @SerializedName("xid") val xid: String?
)
