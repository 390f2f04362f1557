/*
 * Response model with no fields; isEmpty uses identity, so a freshly built DeleteSessionResponse()
 * is not empty.
 */
package com.valroto.android.foxkit.profile.api.responses

import model.ApiModel

class DeleteSessionResponse : ApiModel {
    override fun isEmpty(): Boolean {
        return this == EMPTY
    }

    companion object {
        val EMPTY = DeleteSessionResponse()
    }
}
