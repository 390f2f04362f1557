/*
 * Holds a successful UserResponse and leaves it to subclasses to define what continueTask does
 * next.
 */
package com.valroto.android.foxkit.profile.api.client.continuation

import response.FoxKitResponse

import com.valroto.android.foxkit.profile.api.responses.UserResponse

abstract class RegisterContinuation(
  val foxKitResponse: FoxKitResponse.Success<UserResponse>,
) {
  abstract fun continueTask()
}
