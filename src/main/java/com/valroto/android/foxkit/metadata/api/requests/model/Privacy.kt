package com.valroto.android.foxkit.metadata.api.requests.model

import com.google.gson.annotations.SerializedName


/**
 * Specifies a privacy object, in particular [us] privacy and
 * [lat] opt-out in a boolean.
 * */
data class Privacy(
    /**
     * An IAB US privacy string.
     * */
    @SerializedName("us") var us: String? = null,

    /**
     * Opt-out flag sent as "lat".
     * */
    @SerializedName("lat") var lat: Boolean? = null,
)
