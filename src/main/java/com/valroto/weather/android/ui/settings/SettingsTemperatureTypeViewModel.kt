/*
 * Holds the temperature type for its settings screen by mirroring the persisted value into a state
 * flow. The state starts at ActualType until persistence emits. Writes go straight to persistence
 * and reach the state through the same subscription.
 */
package com.valroto.weather.android.ui.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.persistence.TemperatureType
import app.persistence.TemperatureTypePersistence

class SettingsTemperatureTypeViewModel(private val temperatureTypePersistence: TemperatureTypePersistence) :
    ViewModel() {
    private val mutableState = MutableStateFlow<TemperatureType>(TemperatureType.ActualType)
    val state = mutableState.asStateFlow()

    /**
     * The subscription lasts until the view model is cleared.
     */
    init {
        temperatureTypePersistence.temperatureTypeFlow
            .onEach { value -> mutableState.emit(value) }
            .launchIn(viewModelScope)
    }

    suspend fun saveTemperatureType(temperatureType: TemperatureType) {
        temperatureTypePersistence.setTemperatureType(temperatureType)
    }
}
