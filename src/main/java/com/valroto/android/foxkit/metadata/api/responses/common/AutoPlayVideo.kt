/*
 * Gson-mapped holder of optional default and portrait Url values; isEmpty is true only when both
 * are null, via data-class equality with EMPTY.
 */
package com.valroto.android.foxkit.metadata.api.responses.common

import com.google.gson.annotations.SerializedName

import model.ApiModel

data class AutoPlayVideo(
        @SerializedName("default") val default: Url? = null,
        @SerializedName("portrait") val portrait: Url? = null
) : ApiModel {
    companion object {
        val EMPTY = AutoPlayVideo()
    }
    override fun isEmpty(): Boolean = this == EMPTY
}
