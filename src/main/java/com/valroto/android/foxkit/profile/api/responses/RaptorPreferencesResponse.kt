/*
 * Top-level wrapper of a preferences reply; with no annotation, data is matched to the JSON key
 * named after the field.
 */
package com.valroto.android.foxkit.profile.api.responses

import model.ApiModel

data class RaptorPreferencesResponse(
    val data: RaptorPreferenceData? = null
) : ApiModel {
    override fun isEmpty(): Boolean = this == EMPTY
    companion object {
        val EMPTY = RaptorPreferencesResponse()
    }
}
