@file:JvmName("RaptorLogoutRequestV2Kt")

package com.valroto.android.foxkit.profile.api.requests

/**
 * Runs the lambda on a fresh RaptorLogoutRequestV2.Builder, whose base URL starts as production,
 * and returns create's result, which needs a refresh token.
 */
fun RaptorLogoutRequestV2(buildRequest: RaptorLogoutRequestV2.Builder.() -> Unit): RaptorLogoutRequestV2 {
    val builder = RaptorLogoutRequestV2.Builder()
    buildRequest(builder)

    return builder.create()
}

private const val REFRESH_TOKEN_REQUIRED: String = "refreshToken must be set for a proper request to be formed."
