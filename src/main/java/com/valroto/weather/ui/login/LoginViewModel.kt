package com.valroto.weather.ui.login

import com.valroto.weather.R
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import config.ConfigInteractor
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import profile.ProfileAccount
import navigation.ScreenEvent
import navigation.ScreenRouter
import viewmodel.BaseViewModel

class LoginViewModel(
        val configInteractor: ConfigInteractor,
        screenRouter: ScreenRouter
) : BaseViewModel(screenRouter) {

    /**
     * Screen mode: SignIn starts, SignUp follows a completed submit and is never left by this
     * class.
     */
    sealed class AuthMode {
        object SignIn : AuthMode()
        object SignUp : AuthMode()
    }

    private val _email = MutableStateFlow("")
    val email: StateFlow<String> = _email.asStateFlow()

    private val _mode = MutableStateFlow<AuthMode>(AuthMode.SignIn)
    val mode: StateFlow<AuthMode> = _mode.asStateFlow()

    /**
     * Ignores incomplete submits; on completion the email is stored before the mode flips, so a
     * SignIn collector still reading sees it.
     */
    val submitHandler: (Boolean, String) -> Unit = {signalComplete, newEmail: String ->
        if (signalComplete) {
            _email.update { newEmail }
            _mode.update { AuthMode.SignUp }
        }
    }

    override fun onStart() {
        super.onStart()
        startedScope.launch {

            // Collected in startedScope, which onStop cancels, so one collector runs while the
            // screen is started.
            configInteractor.profileStore().state.collect { state ->
                // only a loaded account that is not linked yet triggers the screen event
                if (state.account.hasAccount()) {
                    // Relies on hasAccount implying HasAccount; any other loaded type makes this
                    // cast throw.
                    val noAccount = state.account as ProfileAccount.HasAccount
                    if (!noAccount.isLinked) {
                        sendScreenEvent(
                                ScreenEvent.ShowMessage(R.id.user_email_not_found)
                        )
                    }
                }
            }
        }
    }
}
