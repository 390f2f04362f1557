package com.valroto.android.foxkit.metadata.api.responses.common

import com.google.gson.annotations.SerializedName

/**
 * A link inside an auto play still or video.
 */
data class Url(
    @SerializedName("url") val url: String? = null
)
