/*
 * Exposes the units, the temperature type and the saved location count for the main settings
 * screen. Units and temperature type are copied from persistence into state flows in the view
 * model scope. These hold ImperialUnits and ActualType until persistence emits. The location count
 * is a cold mapped flow that runs only while collected.
 */
package com.valroto.weather.android.ui.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import app.persistence.SavedLocationPersistence
import app.persistence.TemperatureType
import app.persistence.TemperatureTypePersistence
import app.persistence.Units
import app.persistence.UnitsPersistence

class SettingsViewModel(
    unitsPersistence: UnitsPersistence,
    temperatureTypePersistence: TemperatureTypePersistence,
    savedLocationPersistence: SavedLocationPersistence,
) : ViewModel() {
    private val unitsMutableState = MutableStateFlow<Units>(Units.ImperialUnits)
    val unitsState = unitsMutableState.asStateFlow()
    private val temperatureTypeMutableState = MutableStateFlow<TemperatureType>(TemperatureType.ActualType)
    val temperatureTypeState = temperatureTypeMutableState.asStateFlow()
    /**
     * Each collector starts its own upstream collection; three saved locations emit 3.
     */
    val savedLocationCount = savedLocationPersistence.locationsFlow.map { it.size }

    init {
        unitsPersistence.unit
            .onEach { value -> unitsMutableState.emit(value) }
            .launchIn(viewModelScope)
        temperatureTypePersistence.temperatureTypeFlow
            .onEach { value -> temperatureTypeMutableState.emit(value) }
            .launchIn(viewModelScope)
    }

}
