/*
 * MVPD login request body with provider, its hash, device ID, idfv and receipts; extending
 * GenericLoginDto lets receipts be read through the base type.
 */
package com.valroto.android.foxkit.profile.api.client.internal.model

import com.google.gson.annotations.SerializedName

import com.valroto.android.foxkit.profile.api.annotation.DeprecatedInfo
import com.valroto.android.foxkit.profile.api.model.Receipt

/**
 * Fields and JSON keys match LoginMvpdRequestDtoV2 one for one, so moving callers to V2 changes
 * only the type.
 */
@DeprecatedInfo(since = "2.10.0", forRemoval = true)
data class LoginMvpdRequestDto(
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
):GenericLoginDto()
