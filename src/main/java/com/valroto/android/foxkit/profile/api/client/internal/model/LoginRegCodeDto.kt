/*
 * Request body holding one nullable isRegister flag with no default.
 */
package com.valroto.android.foxkit.profile.api.client.internal.model

import com.google.gson.annotations.SerializedName

data class LoginRegCodeDto(
    @SerializedName("isRegister")
    val isRegister: Boolean?
)
