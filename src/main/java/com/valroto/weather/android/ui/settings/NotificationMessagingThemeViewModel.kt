/*
 * Holds the notification messaging theme for a settings screen. The theme starts at MixItUp, then
 * follows stored preferences mapped through mapToWeatherTheme. saveTheme writes the choice back,
 * so the screen sees it only after persistence re-emits.
 */
package com.valroto.weather.android.ui.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.legend.NotificationManagementPersistence
import persistence.mapToWeatherTheme

class NotificationMessagingThemeViewModel(
    private val notificationPersistence: NotificationManagementPersistence
) : ViewModel() {
    private val mutableTheme = MutableStateFlow(WeatherStyle.MixItUp)
    val theme: StateFlow<WeatherStyle> = mutableTheme.asStateFlow()

    init {
        // Skips null and repeated equal preference snapshots; collection stops when viewModelScope
        // is cancelled.
        notificationPersistence.preferences.filterNotNull().distinctUntilChanged().onEach {
            mutableTheme.emit(it.personalityPreferences.mapToWeatherTheme())
        }.launchIn(viewModelScope)
    }

    suspend fun saveTheme(theme: WeatherStyle) {
        // Stores the enum ordinal, so reordering WeatherStyle changes what saved values mean.
        notificationPersistence.setMessagingTheme(theme.ordinal)
    }
}
