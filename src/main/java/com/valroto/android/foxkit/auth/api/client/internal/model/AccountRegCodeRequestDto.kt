/*
 * Gson body of an account reg code request, sent under the SerializedName keys.
 */
package com.valroto.android.foxkit.auth.api.client.internal.model

import com.google.gson.annotations.SerializedName


internal data class AccountRegCodeRequestDto(
        @SerializedName("deviceID") val deviceId: String?,
        @SerializedName("isMvpd") val isMvpd: Boolean?,
        @SerializedName("selectedMvpdId") val mvpdId: String?)
