/*
 * Wraps the status string of a profile flag reply.
 */
package com.valroto.android.foxkit.profile.api.responses

import com.google.gson.annotations.SerializedName
import model.ApiModel

class ProfileFlagResponse(

    @SerializedName("status") val status: String? = null

) : ApiModel {

    /**
     * This is a plain class, so == compares identity: only the EMPTY instance counts, not another
     * instance with a null status.
     */
    override fun isEmpty(): Boolean = this == EMPTY

    companion object {
        val EMPTY = ProfileFlagResponse()
    }
}
