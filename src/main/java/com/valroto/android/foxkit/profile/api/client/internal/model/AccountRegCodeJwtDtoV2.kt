package com.valroto.android.foxkit.profile.api.client.internal.model

import json.JsonName

/**
 * Same fields as AccountRegCodeJwtDto, but the device key is serialized as "deviceId".
 */
data class AccountRegCodeJwtDtoV2(
  @field:JsonName("regcode") val regCode: String?,
  @field:JsonName("deviceId") val deviceId: String?
)
