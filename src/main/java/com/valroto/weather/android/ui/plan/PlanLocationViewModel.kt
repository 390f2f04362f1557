/*
 * Each search call cancels the previous search coroutine first, so only the latest query can write
 * results. Results are exposed read-only as locations, mapped into display items with float
 * coordinates.
 */
package com.valroto.weather.android.ui.plan

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network.ApiResult
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import repository.LocationSearchRepository

/**
 * Searches places by name for a plan's location.
 */
class PlanLocationViewModel(
    private val locationSearchRepository: LocationSearchRepository,
) : ViewModel() {

    data class CurrentLocationItem(
        val title: String,
        val subtitle: String,
        val latitude: Float,
        val longitude: Float,
    )

    private val results = MutableStateFlow<List<CurrentLocationItem>>(emptyList())
    val locations: StateFlow<List<CurrentLocationItem>> = results

    private var searchJob: Job? = null

    fun search(query: String) {
        // A newer query replaces the one still in flight.
        searchJob?.cancel()
        // A blank query clears the list at once without calling the repository.
        if (query.isBlank()) {
            results.value = emptyList()
            return
        }
        searchJob = viewModelScope.launch {
            val found = locationSearchRepository.locationSearch(query)
            // Any answer other than a loaded one becomes an empty list, so a failed search looks
            // the same as a search with no matches.
            results.value = (found as? ApiResult.ReadStateLoaded)?.value.orEmpty().map {
                CurrentLocationItem(it.describe(), it.region, it.latitude.toFloat(), it.longitude.toFloat())
            }
        }
    }
}
