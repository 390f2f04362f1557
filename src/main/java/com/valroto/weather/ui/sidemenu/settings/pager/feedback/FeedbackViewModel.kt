/*
 * Exposes the supplied ConfigInteractor publicly; it holds no state or logic.
 */
package com.valroto.weather.ui.sidemenu.settings.pager.feedback

import androidx.lifecycle.ViewModel
import config.ConfigInteractor

class FeedbackViewModel(
    val configInteractor: ConfigInteractor
) : ViewModel()
