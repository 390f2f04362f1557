package com.valroto.android.foxkit.profile.api.client.internal.model

import json.JsonName

/**
 * The JSON key is "deviceID" with a capital D; V2 uses "deviceId".
 */
data class AccountRegCodeJwtDto(
  @field:JsonName("regcode") val regCode: String?,
  @field:JsonName("deviceID") val deviceId: String?
)
