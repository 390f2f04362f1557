/*
 * MVPD login request body serialized with the same keys as LoginMvpdRequestDto; receipts is
 * non-null while the other fields may be null.
 */
package com.valroto.android.foxkit.profile.api.client.internal.model

import com.google.gson.annotations.SerializedName

import com.valroto.android.foxkit.profile.api.model.Receipt

data class LoginMvpdRequestDtoV2(
    @SerializedName("mvpd")
    val mvpd: String?,

    @SerializedName("mvpdHash")
    val mvpdHash: String?,

    @SerializedName("device_id")
    val deviceId: String?,

    @SerializedName("idfv")
    val idfv: String?,

    @SerializedName("receipts")
    override val receipts: List<Receipt>

): GenericLoginDto()
