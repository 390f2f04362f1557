/*
 * Response model with no fields, standing for the result of a delete call.
 */
package com.valroto.android.foxkit.profile.api.responses

import model.ApiModel

class DeleteRaptorFavoritesResponse : ApiModel {
    override fun isEmpty(): Boolean {
        // Not a data class, so == is identity here: only the EMPTY instance itself counts as
        // empty.
        return this == EMPTY
    }

    companion object {
        val EMPTY = DeleteRaptorFavoritesResponse()
    }
}
