package com.valroto.weather.ui.regcodelogin

import callback.ApiCallback
import com.valroto.android.foxkit.profile.api.client.continuation.AccountRegCodePollContinuation
import com.valroto.android.foxkit.profile.api.client.continuation.AccountRegCodeResponseCallback
import com.valroto.android.foxkit.profile.api.requests.AccountRegCodeJwtRequestV2
import com.valroto.android.foxkit.profile.api.requests.AccountRegCodePollRequest
import com.valroto.android.foxkit.profile.api.requests.AccountRegCodeRequest
import com.valroto.android.foxkit.profile.api.responses.AccountRegCodeResponse
import com.valroto.android.foxkit.profile.api.responses.AccountRegCodeStatusResponse
import com.valroto.android.foxkit.profile.api.responses.UserResponse
import com.valroto.weather.R
import config.ConfigInteractor
import device.DeviceData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import navigation.NavCommand
import navigation.ScreenRouter
import profile.ProfileAccount
import response.FoxKitResponse
import kotlin.coroutines.resume
import viewmodel.BaseViewModel

class RegCodeLoginViewModel(
    val configInteractor: ConfigInteractor,
    val deviceData: DeviceData,
    screenRouter: ScreenRouter
) : BaseViewModel(screenRouter) {

    /**
     * Each onStart starts one collector in startedScope, and onStop cancels it.
     */
    override fun onStart() {
        super.onStart()
        startedScope.launch {
            configInteractor.profileStore().state.collect {
                // Leave this screen once a non-guest account is signed in.
                if (it.account.hasAccount() && !(it.account as ProfileAccount.HasAccount).isGuest) {
                    screenRouter.navigate(NavCommand.Destination(R.id.main))
                }
            }
        }
    }

    var code = ""

    /**
     * Starts empty, so the first value collected is "" until a code is set.
     */
    val mCodeFlow = MutableStateFlow("")
    val codeState: StateFlow<String> = mCodeFlow.asStateFlow()

    /**
     * Asks the profile service for this device's activation code: the code is shown, the
     * activation URL goes into [code]. The service is then polled until the code is used; the
     * account it was used for is signed in.
     */
    suspend fun fetchCode() {
        val client = configInteractor.profileStore().client ?: return
        val deviceId = deviceData.deviceId()
        val answer = suspendCancellableCoroutine { continuation ->
            client.accountRegCode(AccountRegCodeRequest.Builder().setDeviceId(deviceId).create(),
                object : ApiCallback<AccountRegCodeResponse> {
                    override fun onSuccess(success: FoxKitResponse.Success<AccountRegCodeResponse>) = continuation.resume(success)
                    override fun onFailure(failure: FoxKitResponse.Failure<AccountRegCodeResponse>) = continuation.resume(failure)
                })
        }
        val regCode = (answer as? FoxKitResponse.Success)?.value?.regCode ?: return
        code = answer.value.activationUrl.orEmpty()
        mCodeFlow.value = regCode
        // The client refuses to poll for a screen that is gone or in the background: then the code
        // stays shown and nothing is polled.
        runCatching { client.startAccountRegCodePoll(
            AccountRegCodePollRequest.Builder().setDeviceId(deviceId).setRegCode(regCode).create(),
            object : AccountRegCodeResponseCallback {
                override fun onSuccess(response: FoxKitResponse.Success<AccountRegCodeStatusResponse>) = Unit

                override fun onFailure(error: FoxKitResponse.Failure<AccountRegCodeStatusResponse>) = Unit

                override fun onAccountRegCodeSuccess(continuation: AccountRegCodePollContinuation) {
                    val request = AccountRegCodeJwtRequestV2.Builder().setDeviceId(deviceId).setRegCode(regCode).create()
                    client.accountRegCodeUpdateJwtV2(request, object : ApiCallback<UserResponse> {
                        override fun onSuccess(success: FoxKitResponse.Success<UserResponse>) =
                            configInteractor.profileStore().signedIn(success.value)

                        override fun onFailure(failure: FoxKitResponse.Failure<UserResponse>) = Unit
                    })
                }
            }) }
    }
}
