/*
 * Offers a lambda-style builder for LoginRequestV2 that creates the request at once.
 */
@file:JvmName("LoginRequestV2Kt")

package com.valroto.android.foxkit.profile.api.requests

inline fun loginRequestV2(buildRequest: LoginRequestV2.Builder.() -> Unit) =
    LoginRequestV2.Builder().apply(buildRequest).create()
