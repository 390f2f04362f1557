/*
 * Moves a location picker through Loading, Loaded and Selected states. refresh reads the saved
 * list once, and select saves the choice, which moves it to the front of the provider's list, then
 * reports it as Selected.
 */
package location

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import locations.SavedLocation
import locations.SavedLocationsProvider

/**
 * Offers the saved locations to choose from; the chosen one is saved as the current location.
 */
class LocationSelector(private val savedLocationsProvider: SavedLocationsProvider) {

    sealed class State {
        object Loading : State()
        data class Loaded(val locations: List<SavedLocation>) : State()
        data class Selected(val location: SelectedLocation) : State()
    }

    private val mutableStates = MutableStateFlow<State>(State.Loading)
    val states: StateFlow<State> = mutableStates.asStateFlow()

    suspend fun refresh() {
        mutableStates.value = State.Loading
        // first() takes only the list held at that moment, so later saves do not update Loaded;
        // call refresh again to reread.
        mutableStates.value = State.Loaded(savedLocationsProvider.locations().first())
    }

    fun select(location: SavedLocation) {
        savedLocationsProvider.save(location)
        mutableStates.value = State.Selected(SelectedLocation(location))
    }
}
