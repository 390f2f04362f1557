/*
 * Runs the lambda on a fresh RefreshTokenRequest.Builder and returns create's result; create does
 * not throw when no refresh token is set.
 */
@file:JvmName("RefreshTokenRequestKt")

package com.valroto.android.foxkit.profile.api.requests

fun refreshTokenRequest(buildRequest: RefreshTokenRequest.Builder.() -> Unit): RefreshTokenRequest {
    val builder = RefreshTokenRequest.Builder()
    buildRequest(builder)
    return builder.create()
}
