package com.valroto.android.foxkit.profile.api.client.internal.model

import U9.b_2

import com.valroto.android.foxkit.profile.api.annotation.DeprecatedInfo
import com.valroto.android.foxkit.profile.api.model.Receipt

/**
 * Marked deprecated since 2.10.0 and slated for removal, so new login paths should build
 * LoginRequestDtoV2 instead.
 */
@DeprecatedInfo(
    since = "2.10.0",
    forRemoval = true
)
/**
 * Every credential field is nullable; receipts is the only required field and overrides the one
 * GenericLoginDto declares.
 */
internal data class LoginRequestDto(
    @b_2("email")
    val email: String?,
    @b_2("password")
    val password: String?,
    @b_2("deviceId")
    val deviceId: String?,
    @b_2("facebookToken")
    val facebookToken: String?,
    @b_2("googleToken")
    val googleToken: String?,
    @b_2("recaptchaToken")
    val recaptchaToken: String?,
    @b_2("receipts")
    override val receipts: List<Receipt>,
) : GenericLoginDto()
