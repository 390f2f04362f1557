package com.valroto.android.foxkit.profile.api.client.internal.model

import json.JsonName

/**
 * Every field is nullable, and mvpdId is sent under the key "selectedMvpdId".
 */
data class AccountRegCodeRequestDto(
  @field:JsonName("deviceID") val deviceId: String?,
  @field:JsonName("isRegister") val isRegister: Boolean?,
  @field:JsonName("isMvpd") val isMvpd: Boolean?,
  @field:JsonName("selectedMvpdId") val mvpdId: String?,
  @field:JsonName("linkedMvpd") val linkedMvpd: String?,
  @field:JsonName("unlinkedMvpd") val unlinkedMvpd: String?,
  @field:JsonName("linkingStatus") val linkingStatus: String?,
  @field:JsonName("firstScreenVersion") val firstScreenVersion: String?,
  @field:JsonName("secondScreenVersion") val secondScreenVersion: String?
)
