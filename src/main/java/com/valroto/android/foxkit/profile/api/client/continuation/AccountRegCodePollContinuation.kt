/*
 * Holds a successful AccountRegCodeResponse and leaves it to subclasses to define what
 * continueTask does next.
 */
package com.valroto.android.foxkit.profile.api.client.continuation

import response.FoxKitResponse

import com.valroto.android.foxkit.profile.api.responses.AccountRegCodeResponse

abstract class AccountRegCodePollContinuation(
  val foxKitResponse: FoxKitResponse.Success<AccountRegCodeResponse>,
) {
  abstract fun continueTask()
}
