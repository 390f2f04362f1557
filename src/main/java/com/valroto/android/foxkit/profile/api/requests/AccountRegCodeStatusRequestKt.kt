/*
 * Configures a fresh Builder via the lambda and builds; a missing deviceId or regCode throws.
 */
@file:JvmName("AccountRegCodeStatusRequestKt")

package com.valroto.android.foxkit.profile.api.requests


fun accountRegCodeStatusRequest(buildRequest: (AccountRegCodeStatusRequest.Builder) -> Unit) =
  AccountRegCodeStatusRequest.Builder().also(buildRequest).create()
