package com.valroto.android.foxkit.profile.api.client.internal.model

import U9.b_2

/**
 * Only email and clientId are required; the remaining fields default to null.
 */
data class CreateMagicLinkDto(
    @b_2("email")
    val email: String,
    @b_2("client_id")
    val clientId: String,
    @b_2("code_challenge")
    val codeChallenge: String? = null,
    @b_2("redirect_url")
    val redirectUrl: String? = null,
    @b_2("state")
    val state: String? = null,
    @b_2("recaptcha_token")
    val recaptchaToken: String? = null,
    @b_2("xid")
    val xid: String? = null,
    @b_2("referrer_url")
    val referrerUrl: String? = null
)
