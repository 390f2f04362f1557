package com.valroto.android.foxkit.profile.api.client.internal.model

import json.JsonKey

/**
 * All fields are nullable, so a request may carry any combination of email and tokens.
 */
internal data class UnlinkAccountDto(
    @field:JsonKey("email") val email: String?,
    @field:JsonKey("googleToken") val googleToken: String?,
    @field:JsonKey("facebookToken") val facebookToken: String?
)
