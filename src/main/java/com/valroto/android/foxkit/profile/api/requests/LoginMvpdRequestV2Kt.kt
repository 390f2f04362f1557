/*
 * Offers a lambda-style builder for LoginMvpdRequestV2 that creates the request at once.
 */
@file:JvmName("LoginMvpdRequestV2Kt")

package com.valroto.android.foxkit.profile.api.requests

inline fun loginMvpdRequestV2(buildRequest: LoginMvpdRequestV2.Builder.() -> Unit) =
    LoginMvpdRequestV2.Builder().apply(buildRequest).create()
