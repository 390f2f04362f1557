/*
 * Gson request body carrying a regcode and a device id, the latter under the key deviceID.
 */
package com.valroto.android.foxkit.profile.api.client.internal.model

import com.google.gson.annotations.SerializedName


data class AccountRegCodeStatusRequestDto(
  @field:SerializedName("regcode") val regCode: String?,
  @field:SerializedName("deviceID") val deviceId: String?
)
