/*
 * Offers a lambda-style way to build a LoginMvpdRequest, plus the messages its required-field
 * checks raise.
 */
@file:JvmName("LoginMvpdRequestKt")

package com.valroto.android.foxkit.profile.api.requests

/**
 * Runs the lambda on a fresh Builder and calls create at once, so a missing required field throws
 * here.
 */
inline fun loginMvpdRequest(buildRequest: LoginMvpdRequest.Builder.() -> Unit) =
    LoginMvpdRequest.Builder().apply(buildRequest).create()

/**
 * These messages are also used by LoginMvpdRequestV2 for its two required checks.
 */
internal const val MVPD_REQUIRED = "mvpd must be set for a proper request to be formed."
internal const val MVPD_HASH_REQUIRED =
    "mvpdHash must be set for a proper request to be formed."
internal const val IDFV_REQUIRED =
    "idfv must be set for a proper request to be formed."
internal const val DEVICE_ID_REQUIRED =
    "deviceId must be set for a proper request to be formed."
