package com.valroto.android.foxkit.metadata.api.requests.model

import mi.c_2

/**
 * Specifies a VDMS object.
 * */
data class Vdms(

    /**
     * Value sent as "rays".
     * */
    @c_2("rays") var rays: String
)
