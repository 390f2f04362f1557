/*
 * Account-link request body with four nullable fields and no defaults, so each constructor call
 * must pass email, password and both tokens explicitly.
 */
package com.valroto.android.foxkit.profile.api.client.internal.model

import com.google.gson.annotations.SerializedName

data class LinkAccountDto(
    @SerializedName("email")
    val email: String?,
    @SerializedName("password")
    val password: String?,
    @SerializedName("googleToken")
    val googleToken: String?,
    @SerializedName("facebookToken")
    val facebookToken: String?
)
