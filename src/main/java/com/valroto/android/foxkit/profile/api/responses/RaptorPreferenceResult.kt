/*
 * Holds one key/value preference; with Gson's default settings, the untyped value gets JSON
 * numbers as Double, objects as maps and arrays as lists.
 */
package com.valroto.android.foxkit.profile.api.responses

import com.google.gson.annotations.SerializedName

import model.ApiModel


data class RaptorPreferenceResult(
    @field:SerializedName("key") val key: String? = null,
    @field:SerializedName("value") val value: Any? = null
) : ApiModel {
    override fun isEmpty(): Boolean = this == EMPTY
    companion object {
        val EMPTY = RaptorPreferenceResult()
    }
}
