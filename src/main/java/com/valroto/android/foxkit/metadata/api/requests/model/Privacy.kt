package com.valroto.android.foxkit.metadata.api.requests.model

import mi.c_2

/**
 * Specifies a privacy object, in particular [us] privacy and
 * [lat] opt-out in a boolean.
 * */
data class Privacy(
    /**
     * An IAB US privacy string.
     * */
    @c_2("us") var us: String? = null,

    /**
     * Opt-out flag sent as "lat".
     * */
    @c_2("lat") var lat: Boolean? = null,
)
