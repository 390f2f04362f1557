/*
 * Offers a lambda-style builder for LoginRegCodeRequest and the message used when regCode is
 * missing.
 */
@file:JvmName("LoginRegCodeRequestKt")

package com.valroto.android.foxkit.profile.api.requests

inline fun loginRegCodeRequest(buildRequest: LoginRegCodeRequest.Builder.() -> Unit) =
    LoginRegCodeRequest.Builder().apply(buildRequest).create()

internal const val REG_CODE_REQUIRED = "reg code must be set for a proper request to be formed."
