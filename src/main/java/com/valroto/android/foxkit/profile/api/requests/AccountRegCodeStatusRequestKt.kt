@file:JvmName("AccountRegCodeStatusRequestKt")

package com.valroto.android.foxkit.profile.api.requests

/**
 * These messages duplicate those thrown by the class; keep them in step.
 */
private const val DEVICE_ID_REQUIRED = "deviceId must be set for a proper request to be formed."
private const val REG_CODE_REQUIRED = "regCode must be set for a proper request to be formed."

/**
 * Throws IllegalArgumentException if the lambda leaves deviceId or regCode unset.
 */
fun accountRegCodeStatusRequest(buildRequest: (AccountRegCodeStatusRequest.Builder) -> Unit) =
  AccountRegCodeStatusRequest.Builder().also(buildRequest).create()
