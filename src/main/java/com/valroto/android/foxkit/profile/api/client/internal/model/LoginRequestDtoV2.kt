/*
 * Holds a login request body with the same fields as LoginRequestDto plus userType and
 * isTermsOfServiceAgreementNeeded, each mapped by Gson to the key in its SerializedName
 * annotation.
 */
package com.valroto.android.foxkit.profile.api.client.internal.model

import com.google.gson.annotations.SerializedName


import com.valroto.android.foxkit.profile.api.model.Receipt

/**
 * Like LoginRequestDto, it extends GenericLoginDto and overrides receipts, the only non-null
 * property here.
 */
internal data class LoginRequestDtoV2(
    @SerializedName("email")
    val email: String?,
    @SerializedName("password")
    val password: String?,
    @SerializedName("userType")
    val userType: String?,
    @SerializedName("deviceId")
    val deviceId: String?,
    @SerializedName("facebookToken")
    val facebookToken: String?,
    @SerializedName("googleToken")
    val googleToken: String?,
    @SerializedName("recaptchaToken")
    val recaptchaToken: String?,
    @SerializedName("isTermsOfServiceAgreementNeeded")
    val isTermsOfServiceAgreementNeeded: Boolean?,
    @SerializedName("receipts")
    override val receipts: List<Receipt>,
) : GenericLoginDto()
