/*
 * Adds to ApiCallback for UserResponse an onRegisterSuccess hook that passes the implementer a
 * RegisterContinuation, whose continueTask it can call to go on.
 */
package com.valroto.android.foxkit.profile.api.client.continuation

import response.FoxKitResponse
import callback.ApiCallback

import com.valroto.android.foxkit.profile.api.responses.UserResponse

interface RegisterWithEmailVerificationResponseCallback : ApiCallback<UserResponse> {
  override fun onSuccess(response: FoxKitResponse.Success<UserResponse>)
  override fun onFailure(error: FoxKitResponse.Failure<UserResponse>)

  fun onRegisterSuccess(continuation: RegisterContinuation)
}
