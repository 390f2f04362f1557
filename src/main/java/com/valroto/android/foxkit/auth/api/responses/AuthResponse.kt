package com.valroto.android.foxkit.auth.api.responses

import model.ApiModel
import json.JsonKey

data class AuthResponse(
    @JsonKey("accessToken")
    val accessToken: String? = null,
    @JsonKey("tokenExpiration")
    val tokenExpiration: Long? = null
) : ApiModel {
    companion object {
        val EMPTY = AuthResponse()
    }

    /**
     * isEmpty is true only when every field still holds its default, since data class equality
     * compares all fields.
     */
    override fun isEmpty() = this == EMPTY
}
