/*
 * Holds four optional strings that Gson reads from the JSON keys in the annotations: two tokens,
 * each with an expiration value. Any missing key stays null.
 */
package com.valroto.android.foxkit.profile.api.responses

import com.google.gson.annotations.SerializedName
import model.ApiModel

data class GraphResponse(
    @SerializedName("_lr_env")
    val selmeMexEnvelope: String? = null,
    @SerializedName("lr_exp")
    val selmeMexExpiration: String? = null,
    @SerializedName("_td_token")
    val tradeDeskToken: String? = null,
    @SerializedName("td_exp")
    val tradeDeskExpiration: String? = null

) : ApiModel {


    companion object {
        /**
         * All four fields are null here. isEmpty does not compare against this instance.
         */
        val EMPTY = GraphResponse()
    }

    // A graph response is never reported as empty.
    override fun isEmpty(): Boolean = false
}
