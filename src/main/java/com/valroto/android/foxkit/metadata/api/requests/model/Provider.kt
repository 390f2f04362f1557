package com.valroto.android.foxkit.metadata.api.requests.model

import com.google.gson.annotations.SerializedName


/**
 * Provider specific data for dmp, freewheel and vdms.
 * */
data class Provider(
    /**
     * Third party data provider data
     * */
    @SerializedName("dmp") var dmp: Dmp? = null,

    /**
     * Freewheel specific data
     * */
    @SerializedName("freewheel") var freewheel: Freewheel? = null,

    /**
     * VDMS specific data
     * */
    @SerializedName("vdms") var vdms: Vdms? = null
)
