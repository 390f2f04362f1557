/*
 * Offers a lambda-style builder for LoginRequest that creates the request at once.
 */
@file:JvmName("LoginRequestKt")

package com.valroto.android.foxkit.profile.api.requests

inline fun loginRequest(buildRequest: LoginRequest.Builder.() -> Unit) =
    LoginRequest.Builder().apply(buildRequest).create()
