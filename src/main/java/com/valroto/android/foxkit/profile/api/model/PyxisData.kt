/*
 * Carries device, OS and privacy fields mapped to snake_case JSON keys through Gson's
 * SerializedName. Every field is nullable and defaults to null.
 */
package com.valroto.android.foxkit.profile.api.model

import com.google.gson.annotations.SerializedName

import model.ApiModel

data class PyxisData(
    @SerializedName("os") val os: String? = null,
    @SerializedName("origin_bu") val originBu: String? = null,
    @SerializedName("event_type") val eventType: String? = null,
    @SerializedName("device_make") val deviceMake: String? = null,
    @SerializedName("os_version") val osVersion: String? = null,
    @SerializedName("boi") val boi: Boi? = null,
    @SerializedName("us_privacy") val usPrivacy: String? = null,
    @SerializedName("xid") val xid: String? = null,
    @SerializedName("device_model") val deviceModel: String? = null,
    @SerializedName("device_type") val deviceType: String? = null
) : ApiModel {

    /**
     * Data-class equality compares all ten fields, so only an all-null instance counts as empty;
     * setting os alone makes it non-empty.
     */
    override fun isEmpty(): Boolean = this == EMPTY

    companion object {
        val EMPTY = PyxisData()
    }
}
