/*
 * Has the same fields as AccountRegCodeJwtDto, except that the device id's JSON key is deviceId
 * rather than deviceID.
 */
package com.valroto.android.foxkit.profile.api.client.internal.model

import com.google.gson.annotations.SerializedName


data class AccountRegCodeJwtDtoV2(
  @field:SerializedName("regcode") val regCode: String?,
  @field:SerializedName("deviceId") val deviceId: String?
)
