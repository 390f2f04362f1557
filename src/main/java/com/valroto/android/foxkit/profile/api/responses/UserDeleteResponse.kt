package com.valroto.android.foxkit.profile.api.responses

import model.ApiModel

/**
 * A response from the API for a user deletion
 */
class UserDeleteResponse : ApiModel {

    /**
     * Indicates if the [UserDeleteResponse] is empty
     *
     * @return true if the [UserDeleteResponse] is empty, false otherwise
     */
    override fun isEmpty() = this == EMPTY

    /**
     * This is a plain class, not a data class, so == is reference equality. isEmpty is true only
     * for this exact object, never for a new UserDeleteResponse().
     */
    companion object {
        val EMPTY = UserDeleteResponse()
    }
}
