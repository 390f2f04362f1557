package com.valroto.android.foxkit.metadata.api.requests.model

import mi.c_2

/**
 * Provider specific data for dmp, freewheel and vdms.
 * */
data class Provider(
    /**
     * Third party data provider data
     * */
    @c_2("dmp") var dmp: Dmp? = null,

    /**
     * Freewheel specific data
     * */
    @c_2("freewheel") var freewheel: Freewheel? = null,

    /**
     * VDMS specific data
     * */
    @c_2("vdms") var vdms: Vdms? = null
)
