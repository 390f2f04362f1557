/*
 * Watches the profile store after the view model starts and routes to the signin-required message
 * whenever a signed-in account is not yet complete.
 */
package com.valroto.weather.ui.signup

import kotlinx.coroutines.launch
import com.valroto.weather.R
import config.ConfigInteractor
import navigation.NavCommand
import navigation.ScreenRouter
import profile.ProfileAccount
import viewmodel.BaseViewModel

class SignupViewModel(
    val configInteractor: ConfigInteractor,
    screenRouter: ScreenRouter,
) : BaseViewModel(screenRouter) {

    override fun onStart() {
        super.onStart()
        scope.launch {
            configInteractor.profileStore().state
                .collect {
                    // A true hasAccount() is taken to mean the account is
                    // ProfileAccount.HasAccount; any other type would make the cast below throw.
                    if (it.account.hasAccount()) {
                        // Accounts that are not complete yet are routed onward
                        if (!(it.account as ProfileAccount.HasAccount).isComplete) {
                            screenRouter.navigate(NavCommand.Destination(R.id.signin_required_message))
                        }
                    }
                }
        }
    }

}
