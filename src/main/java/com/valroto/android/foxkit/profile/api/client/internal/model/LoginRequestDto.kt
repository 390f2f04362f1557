/*
 * Holds the fields of a login request body for Gson, which reads each JSON key from the property's
 * SerializedName annotation, so a Kotlin property can be renamed without changing the wire format.
 */
package com.valroto.android.foxkit.profile.api.client.internal.model

import com.google.gson.annotations.SerializedName


import com.valroto.android.foxkit.profile.api.annotation.DeprecatedInfo
import com.valroto.android.foxkit.profile.api.model.Receipt

@DeprecatedInfo(
    since = "2.10.0",
    forRemoval = true
)
/**
 * Every credential and token field is nullable, while receipts must be a list, though it may be
 * empty.
 */
internal data class LoginRequestDto(
    @SerializedName("email")
    val email: String?,
    @SerializedName("password")
    val password: String?,
    @SerializedName("deviceId")
    val deviceId: String?,
    @SerializedName("facebookToken")
    val facebookToken: String?,
    @SerializedName("googleToken")
    val googleToken: String?,
    @SerializedName("recaptchaToken")
    val recaptchaToken: String?,
    @SerializedName("receipts")
    override val receipts: List<Receipt>,
) : GenericLoginDto()
