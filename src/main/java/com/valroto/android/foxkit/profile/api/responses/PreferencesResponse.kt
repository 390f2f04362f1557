/*
 * Wraps a Data value. Without an annotation, Gson reads it from the JSON key data.
 */
package com.valroto.android.foxkit.profile.api.responses

import com.valroto.android.foxkit.profile.api.model.Data
import model.ApiModel

data class PreferencesResponse(
    val data: Data? = null

) : ApiModel {

    /**
     * Data-class equality makes this true when data is null.
     */
    override fun isEmpty(): Boolean = this == EMPTY

    companion object {
        val EMPTY = PreferencesResponse()
    }
}
