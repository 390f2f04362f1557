/*
 * Configures a new V2 Builder through the lambda, then builds; an unset deviceId throws.
 */
@file:JvmName("AccountRegCodeRequestV2Kt")

package com.valroto.android.foxkit.profile.api.requests


fun accountRegCodeRequestV2(buildRequest: (AccountRegCodeRequestV2.Builder) -> Unit) =
  AccountRegCodeRequestV2.Builder().also(buildRequest).create()
