/*
 * Adds to ApiCallback for AccountRegCodeStatusResponse a hook that hands the implementer an
 * AccountRegCodePollContinuation.
 */
package com.valroto.android.foxkit.profile.api.client.continuation

import response.FoxKitResponse
import callback.ApiCallback

import com.valroto.android.foxkit.profile.api.responses.AccountRegCodeStatusResponse

interface AccountRegCodeResponseCallback : ApiCallback<AccountRegCodeStatusResponse> {
  override fun onSuccess(response: FoxKitResponse.Success<AccountRegCodeStatusResponse>)

  override fun onFailure(error: FoxKitResponse.Failure<AccountRegCodeStatusResponse>)

  /**
   * The continuation wraps an AccountRegCodeResponse, not the status type this callback is typed
   * on.
   */
  fun onAccountRegCodeSuccess(continuation: AccountRegCodePollContinuation)
}
