package com.valroto.android.foxkit.profile.api.client.internal.model

import U9.b_2

import com.valroto.android.foxkit.profile.api.model.Receipt

/**
 * Adds userType and isTermsOfServiceAgreementNeeded to the older request; each b_2 name sets the
 * wire key, so renaming a property keeps the JSON.
 */
internal data class LoginRequestDtoV2(
    @b_2("email")
    val email: String?,
    @b_2("password")
    val password: String?,
    @b_2("userType")
    val userType: String?,
    @b_2("deviceId")
    val deviceId: String?,
    @b_2("facebookToken")
    val facebookToken: String?,
    @b_2("googleToken")
    val googleToken: String?,
    @b_2("recaptchaToken")
    val recaptchaToken: String?,
    @b_2("isTermsOfServiceAgreementNeeded")
    val isTermsOfServiceAgreementNeeded: Boolean?,
    @b_2("receipts")
    override val receipts: List<Receipt>,
) : GenericLoginDto()
