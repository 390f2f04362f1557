/*
 * Gson request body of nullable fields. Each property uses the JSON key in its SerializedName, so
 * mvpdId is sent as selectedMvpdId.
 */
package com.valroto.android.foxkit.profile.api.client.internal.model

import com.google.gson.annotations.SerializedName


/**
 * There are no defaults, so callers must pass every field, using null where a value is absent.
 */
data class AccountRegCodeRequestDto(
  @field:SerializedName("deviceID") val deviceId: String?,
  @field:SerializedName("isRegister") val isRegister: Boolean?,
  @field:SerializedName("isMvpd") val isMvpd: Boolean?,
  @field:SerializedName("selectedMvpdId") val mvpdId: String?,
  @field:SerializedName("linkedMvpd") val linkedMvpd: String?,
  @field:SerializedName("unlinkedMvpd") val unlinkedMvpd: String?,
  @field:SerializedName("linkingStatus") val linkingStatus: String?,
  @field:SerializedName("firstScreenVersion") val firstScreenVersion: String?,
  @field:SerializedName("secondScreenVersion") val secondScreenVersion: String?
)
