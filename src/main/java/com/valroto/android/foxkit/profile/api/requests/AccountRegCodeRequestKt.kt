@file:JvmName("AccountRegCodeRequestKt")

package com.valroto.android.foxkit.profile.api.requests

/**
 * Duplicates the message thrown by the class; keep both in step if it changes.
 */
private const val DEVICE_ID_REQUIRED = "deviceId must be set for a proper request to be formed."

/**
 * Runs the lambda on a fresh Builder, then builds; throws if the lambda leaves deviceId unset.
 */
fun accountRegCodeRequest(buildRequest: (AccountRegCodeRequest.Builder) -> Unit) =
  AccountRegCodeRequest.Builder().also(buildRequest).create()
