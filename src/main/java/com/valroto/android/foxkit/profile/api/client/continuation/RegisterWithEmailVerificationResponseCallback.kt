package com.valroto.android.foxkit.profile.api.client.continuation

import response.FoxKitResponse
import response.FoxKitResponseCallback

import com.valroto.android.foxkit.profile.api.responses.UserResponse

interface RegisterWithEmailVerificationResponseCallback : FoxKitResponseCallback<UserResponse> {
  override fun onSuccess(response: FoxKitResponse.Success<UserResponse>)
  override fun onFailure(error: FoxKitResponse.Failure)

  /**
   * Gives the caller a continuation, so the flow waits until the caller decides to go on.
   */
  fun onRegisterSuccess(continuation: RegisterContinuation)
}
