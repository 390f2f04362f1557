/*
 * Gson-mapped holder of three optional Url values keyed default, portraitHandset and
 * portraitTablet; isEmpty holds only when all three are null.
 */
package com.valroto.android.foxkit.metadata.api.responses.common

import com.google.gson.annotations.SerializedName

import model.ApiModel

data class AutoPlayStill(
        @SerializedName("default") val default: Url? = null,
        @SerializedName("portraitHandset") val portraitHandset: Url? = null,
        @SerializedName("portraitTablet") val portraitTablet: Url? = null
) : ApiModel {
    companion object {
        val EMPTY = AutoPlayStill()
    }
    /**
     * Equality is structural, so any one non-null Url makes this false.
     */
    override fun isEmpty(): Boolean = this == EMPTY
}
