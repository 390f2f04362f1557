/*
 * Gives the units screen two state flows built on different inputs. settings follows the
 * configuration state: every Ready event triggers a fresh units() call on the config interactor,
 * and every other event maps to null, so the value can fall back to null after having been set.
 * units mirrors the units provider and reads ImperialUnits until the provider's first value
 * arrives.
 */
package com.valroto.weather.ui.sidemenu.settings.pager.unitsofmeasurement

import config.ConfigInteractor
import config.ConfigState as ConfigEvent
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import units.UnitsProvider
import app.persistence.Units
import navigation.ScreenRouter
import viewmodel.BaseViewModel
import units.UnitsState

class UnitsViewModel(
    screenRouter: ScreenRouter,
    configInteractor: ConfigInteractor,
    private val unitsProvider: UnitsProvider
) : BaseViewModel(screenRouter) {

    lateinit var unitsFlow: Flow<Units>

    /**
     * Eagerly starts collecting in viewModelScope as soon as the model is built, without waiting
     * for a subscriber; null is the value before the first event.
     */
    val settings: StateFlow<UnitsState?> =
        UnitsFlow(configInteractor.state, configInteractor)
            .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    // Maps each configuration event to the units state; null until the configuration is loaded.
    private class UnitsFlow(
        private val state: Flow<ConfigEvent>,
        private val configInteractor: ConfigInteractor
    ) : Flow<UnitsState?> {
        override suspend fun collect(collector: FlowCollector<UnitsState?>) {
            state.collect(UnitsMapCollector(collector, configInteractor))
        }

        class UnitsMapCollector<T>(private val collector: FlowCollector<T>, private val configInteractor: ConfigInteractor) :
            FlowCollector<ConfigEvent> {
            override suspend fun emit(value: ConfigEvent) {
                val settings: UnitsState? = when (value) {
                    is ConfigEvent.Ready -> configInteractor.units()
                    else -> null
                }
                collector.emit(settings as T)
            }
        }
    }

    /**
     * Lazily begins collecting only at the first subscriber and keeps going for the lifetime of
     * the scope.
     */
    val units = unitsProvider.units().stateIn(viewModelScope, SharingStarted.Lazily, Units.ImperialUnits)
}
