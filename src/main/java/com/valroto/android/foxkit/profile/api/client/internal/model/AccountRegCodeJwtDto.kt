/*
 * Gson model pairing a regcode with a device id, which is serialized under the key deviceID.
 */
package com.valroto.android.foxkit.profile.api.client.internal.model

import com.google.gson.annotations.SerializedName


data class AccountRegCodeJwtDto(
  @field:SerializedName("regcode") val regCode: String?,
  @field:SerializedName("deviceID") val deviceId: String?
)
