/*
 * Applies the caller's lambda to a fresh Builder and returns create()'s result.
 */
@file:JvmName("AccountRegCodeRequestKt")

package com.valroto.android.foxkit.profile.api.requests


fun accountRegCodeRequest(buildRequest: (AccountRegCodeRequest.Builder) -> Unit) =
  AccountRegCodeRequest.Builder().also(buildRequest).create()
