package com.valroto.weather.ui.regcodelogin

import com.valroto.weather.R
import config.ConfigInteractor
import device.DeviceData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import navigation.ScreenCommand
import navigation.ScreenRouter
import profile.ProfileAccount
import viewmodel.BaseViewModel

class RegCodeLoginViewModel(
    val configInteractor: ConfigInteractor,
    val deviceData: DeviceData,
    screenRouter: ScreenRouter
) : BaseViewModel(screenRouter) {

    /**
     * Each onStop starts another collector in scope, and it keeps running after the screen stops.
     */
    override fun onStop() {
        super.onStop()
        scope.launch {
            configInteractor.profileManager().profileState.collect {
                // Leave this screen once a non-guest account is signed in.
                if (it.account.hasAccount() && !(it.account as ProfileAccount.HasAccount).isGuest) {
                    screenRouter.navigate(ScreenCommand.Navigate(R.id.main))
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
}
