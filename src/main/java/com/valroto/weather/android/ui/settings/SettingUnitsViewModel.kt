/*
 * Passes the stored units flow through unchanged and forwards a new choice to UnitsPersistence,
 * keeping no state of its own.
 */
package com.valroto.weather.android.ui.settings

import androidx.lifecycle.ViewModel
import app.persistence.Units
import app.persistence.UnitsPersistence
import kotlinx.coroutines.flow.Flow

/**
 * Backs the units screen: the stored choice, and the write of a new one.
 */
class SettingUnitsViewModel(private val unitsPersistence: UnitsPersistence) : ViewModel() {

    val units: Flow<Units> = unitsPersistence.unit

    suspend fun updateUnits(units: Units) {
        unitsPersistence.setUnit(units)
    }
}
