package com.valroto.android.foxkit.metadata.api.requests.model

import com.google.gson.annotations.SerializedName


/**
 * Third party data provider. [kuid] and [seg] currently supported.
 * */
data class Dmp(
    @SerializedName("kuid") var kuid: String? = null,

    /**
     * Segment
     * */
    @SerializedName("seg") var seg: String? = null
)
