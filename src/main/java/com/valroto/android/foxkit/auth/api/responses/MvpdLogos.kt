/*
 * Holds one logo entry that Gson reads from JSON; every field is nullable and defaults to null,
 * and isEmpty reports whether no field was set.
 */
package com.valroto.android.foxkit.auth.api.responses

import com.google.gson.annotations.SerializedName

import model.ApiModel

data class MvpdLogos(
    @field:SerializedName("type") val type: String? = null,
    @field:SerializedName("logoType") val logoType: String? = null,
    @field:SerializedName("url") val url: String? = null
) : ApiModel {
    override fun isEmpty(): Boolean = this == EMPTY

    companion object {
        public val EMPTY: MvpdLogos = MvpdLogos()
    }
}
