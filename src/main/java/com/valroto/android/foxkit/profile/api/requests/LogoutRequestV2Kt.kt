/*
 * Runs the lambda on a fresh LogoutRequestV2.Builder and returns create's result, which throws
 * IllegalArgumentException when no refresh token was set.
 */
@file:JvmName("LogoutRequestV2Kt")

package com.valroto.android.foxkit.profile.api.requests

fun logoutRequestV2(buildRequest: LogoutRequestV2.Builder.() -> Unit): LogoutRequestV2 {
    val builder = LogoutRequestV2.Builder()
    buildRequest(builder)
    return builder.create()
}

private const val REFRESH_TOKEN_REQUIRED: String = "refreshToken must be set for a proper request to be formed."
