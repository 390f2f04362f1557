/*
 * Applies the lambda to a new Builder, then calls create(), which throws without profileId.
 */
@file:JvmName("CheckUserSessionRequestKt")

package com.valroto.android.foxkit.profile.api.requests


fun checkUserSessionRequest(buildRequest: (CheckUserSessionRequest.Builder) -> Unit) =
  CheckUserSessionRequest.Builder().also(buildRequest).create()
