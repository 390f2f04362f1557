package com.valroto.android.foxkit.profile.api.client.internal.model

import json.JsonName

/**
 * Uses the same "regcode" and "deviceID" keys as AccountRegCodeJwtDto.
 */
data class AccountRegCodeStatusRequestDto(
  @field:JsonName("regcode") val regCode: String?,
  @field:JsonName("deviceID") val deviceId: String?
)
