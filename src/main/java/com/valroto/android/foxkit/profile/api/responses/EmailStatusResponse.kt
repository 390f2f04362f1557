/*
 * Holds the server's found flag for an email lookup, read from the JSON key found.
 */
package com.valroto.android.foxkit.profile.api.responses

import com.google.gson.annotations.SerializedName

import model.ApiModel

data class EmailStatusResponse(
    @SerializedName("found") val found: Boolean? = null
) : ApiModel {
    /**
     * Data-class equality makes this true exactly when found is null; found = false is not empty.
     */
    override fun isEmpty() = this == EMPTY

    companion object {
        val EMPTY = EmailStatusResponse()
    }
}
