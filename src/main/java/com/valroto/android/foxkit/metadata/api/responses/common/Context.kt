/*
 * Gson model of an IP address, location and time zone, all nullable.
 */
package com.valroto.android.foxkit.metadata.api.responses.common

import com.google.gson.annotations.SerializedName

import model.ApiModel

data class Context(
        @SerializedName("ip")
        val ip: String? = null,
        @SerializedName("location")
        val location: Location? = null,
        @SerializedName("timeZone")
        val timeZone: String? = null

) : ApiModel {

    override fun isEmpty(): Boolean {
        // True only when ip, location and timeZone all match EMPTY's nulls, through data-class
        // equality.
        return this == EMPTY
    }

    companion object {
        val EMPTY = Context()
    }
}
