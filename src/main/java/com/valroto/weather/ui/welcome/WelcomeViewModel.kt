/*
 * Exposes the config interactor to the welcome screen and passes the screen router to
 * BaseViewModel.
 */
package com.valroto.weather.ui.welcome

import config.ConfigInteractor
import javax.inject.Inject
import navigation.ScreenRouter
import viewmodel.BaseViewModel

class WelcomeViewModel @Inject constructor(
    val configInteractor: ConfigInteractor,
    screenRouter: ScreenRouter
) : BaseViewModel(screenRouter) {
}
