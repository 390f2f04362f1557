package com.valroto.android.foxkit.metadata.api.requests.model

import mi.c_2

/**
 * Third party data provider. [kuid] and [seg] currently supported.
 * */
data class Dmp(
    @c_2("kuid") var kuid: String? = null,

    /**
     * Segment
     * */
    @c_2("seg") var seg: String? = null
)
