package com.valroto.android.foxkit.profile.api.client.continuation

import response.FoxKitResponse
import response.FoxKitResponseCallback

import com.valroto.android.foxkit.profile.api.responses.AccountRegCodeStatusResponse

interface AccountRegCodeResponseCallback : FoxKitResponseCallback<AccountRegCodeStatusResponse> {
  override fun onSuccess(response: FoxKitResponse.Success<AccountRegCodeStatusResponse>)

  override fun onFailure(error: FoxKitResponse.Failure)

  /**
   * Called with a continuation instead of finishing, so the caller chooses when polling carries
   * on.
   */
  fun onAccountRegCodeSuccess(continuation: AccountRegCodePollContinuation)
}
