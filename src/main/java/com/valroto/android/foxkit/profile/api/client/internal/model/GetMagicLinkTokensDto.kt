/*
 * Snake_case request body carrying a device code, grant type and code verifier, all three mutable
 * and required at construction.
 */
package com.valroto.android.foxkit.profile.api.client.internal.model

import com.google.gson.annotations.SerializedName

data class GetMagicLinkTokensDto(
    @SerializedName("device_code")
    var deviceCode: String,
    @SerializedName("grant_type")
    var grantType: String,
    @SerializedName("code_verifier")
    var codeVerifier: String
)
