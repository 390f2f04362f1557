@file:JvmName("CheckUserSessionRequestKt")

package com.valroto.android.foxkit.profile.api.requests

/**
 * Duplicates the message thrown by the class; keep both in step.
 */
private const val PROFILE_ID_REQUIRED = "profileId must be set for a proper request to be formed."

/**
 * Throws IllegalArgumentException if the lambda leaves profileId unset.
 */
fun checkUserSessionRequest(buildRequest: (CheckUserSessionRequest.Builder) -> Unit) =
  CheckUserSessionRequest.Builder().also(buildRequest).create()
