package com.valroto.android.foxkit.metadata.api.requests.model

import com.google.gson.annotations.SerializedName


/**
 * Specifies a VDMS object.
 * */
data class Vdms(

    /**
     * Value sent as "rays".
     * */
    @SerializedName("rays") var rays: String
)
