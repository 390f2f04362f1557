/*
 * Wraps image data for a favorite: Gson fills logo from its key, and isEmpty holds only while logo
 * stays null.
 */
package com.valroto.android.foxkit.profile.api.responses

import com.google.gson.annotations.SerializedName

import model.ApiModel


data class RaptorImage(
    @field:SerializedName("logo") val logo: String? = null
) : ApiModel {
    override fun isEmpty(): Boolean = this == EMPTY
    companion object {
        val EMPTY = RaptorImage()
    }
}
