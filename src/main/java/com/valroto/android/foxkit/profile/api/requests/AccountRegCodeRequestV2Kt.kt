@file:JvmName("AccountRegCodeRequestV2Kt")

package com.valroto.android.foxkit.profile.api.requests

/**
 * Duplicates the message thrown by the class; keep both in step.
 */
private const val DEVICE_ID_REQUIRED = "deviceId must be set for a proper request to be formed."

/**
 * Throws IllegalArgumentException if the lambda leaves deviceId unset.
 */
fun accountRegCodeRequestV2(buildRequest: (AccountRegCodeRequestV2.Builder) -> Unit) =
  AccountRegCodeRequestV2.Builder().also(buildRequest).create()
