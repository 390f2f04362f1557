/*
 * Request body naming an email and nullable Google or Facebook tokens, with each field sent under
 * its annotated JSON key.
 */
package com.valroto.android.foxkit.profile.api.client.internal.model

import com.google.gson.annotations.SerializedName


internal data class UnlinkAccountDto(
    @field:SerializedName("email") val email: String?,
    @field:SerializedName("googleToken") val googleToken: String?,
    @field:SerializedName("facebookToken") val facebookToken: String?
)
