/*
 * Turns the saved plans into a flow of plan cards, each built from the long forecast fetched for
 * that plan's location and date range. Every change to the saved plans starts a refetch, which
 * clears the results to null, fetches all forecasts at once and stores the pairs. planItems
 * combines those pairs with a per-plan expansion map to produce the cards.
 */
package com.valroto.weather.android.ui.plan

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network.ApiResult
import app.network.toApiResult
import app.plan.PlanRepository
import app.plan.buildPlanUiState
import app.repository.WeatherRepository
import resources.StringResources
import app.watch.LiveButtonHost
import app.watch.RepositoryLiveButtonHost
import com.valroto.weather.android.network.json.LongWeatherDayForecast
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch
import privacy.PrivacyRepository

/**
 * ViewModel for the saved plans.
 *
 * It is responsible for:
 * - Observing the list of saved plans.
 * - Fetching the long weather forecasts for each plan.
 * - Mapping the results of the fetches to a list of PlanItem objects.
 * - Providing a Flow of ApiResult<List<PlanItem>> to the UI.
 */
class PlanViewModel(
    private val foxWeatherRepository: WeatherRepository,
    planRepository: PlanRepository,
    private val stringResources: StringResources,
    privacyStringPersistence: PrivacyRepository,
    private val liveButtonHost: RepositoryLiveButtonHost,
) : ViewModel(), LiveButtonHost by liveButtonHost {
    private val plans = planRepository.savedPlans

    /**
     * True while fewer than five plans are saved: 4 plans gives true, 5 gives false.
     */
    val shortPlanList = plans.map { it.size < 5 }

    /**
     * Null means no fetch has finished since the last reset; forceRefresh relies on this to skip
     * while a fetch is running.
     */
    private val planForecasts =
        MutableStateFlow<List<Pair<Plan, ApiResult<List<LongWeatherDayForecast>>>>?>(null)

    private val expandedPlanIds = MutableStateFlow<Map<String, Boolean>>(emptyMap())

    /**
     * Recomputes whenever either the fetched pairs or the expansion map changes, so toggling a
     * card rebuilds the list without refetching.
     */
    val planItems: Flow<ApiResult<List<PlanItem>>> =
        combine(planForecasts, expandedPlanIds) { planForecastResults, expandedMap ->
            if (planForecastResults == null) {
                ApiResult.Empty
            } else {
                // sortedWith is stable, so plans with equal start dates keep the order in which
                // they were fetched.
                val planItems = (planForecastResults.sortedWith(PlanStartDateComparator)
                    .map { (plan, longForecastResult) ->
                        when (longForecastResult) {
                            is ApiResult.Error ->
                                PlanItem.ErrorPlan(
                                    id = plan.id,
                                )

                            ApiResult.Empty ->
                                PlanItem.ErrorPlan(
                                    id = plan.id,
                                )

                            is ApiResult.ReadStateLoaded -> {
                                // A loaded result with null data also falls back to an error card,
                                // so each plan always yields exactly one item.
                                longForecastResult.data?.let { forecasts ->
                                    buildPlanUiState(
                                        plan,
                                        forecasts,
                                        stringResources,
                                        isUserDefinedPlanCard = expandedMap[plan.id] ?: false,
                                    )
                                } ?: PlanItem.ErrorPlan(
                                    id = plan.id,
                                )
                            }
                        }
                    })
                planItems.toApiResult()
            }
        }

    val privacyText = privacyStringPersistence.getPrivacyString()

    init {
        viewModelScope.launch {
            plans
                .mapLatest {
                    // mapLatest runs a fetch for every emission of the saved plans and cancels the
                    // previous block when a newer list arrives before it finishes.
                    fetchForecastData()
                }.launchIn(this)
        }
    }

    suspend fun fetchForecastData() {
        val planList = plans.first()
        // Clear the current results and reset expansion state
        planForecasts.emit(null)
        // Expansion is cleared together with the results, so no card stays expanded across a
        // refetch.
        expandedPlanIds.value = emptyMap()

        // Fetch the long forecast for every plan concurrently.
        val pairs =
            planList
                .map { plan ->
                    viewModelScope.async {
                        // Each async is started in viewModelScope, and awaitAll returns the pairs
                        // in the same order as planList.
                        plan to
                            foxWeatherRepository.getLongForecast(
                                plan.latitude,
                                plan.longitude,
                                plan.startDate,
                                plan.endDate,
                            )
                    }
                }.awaitAll()

        planForecasts.emit(pairs)
    }

    fun forceRefresh() {
        // Skipped while planForecasts is null, that is, before the first fetch finishes or while
        // another fetch is in progress.
        if (planForecasts.value != null) {
            viewModelScope.launch {
                fetchForecastData()
            }
        }
    }

    fun togglePlanExpanded(planId: String) {
        val currentMap = expandedPlanIds.value
        val isCurrentlyExpanded = currentMap[planId] ?: false
        // Copies the map so the StateFlow gets a new instance with changed content and emits it;
        // for an absent id, the first call stores true and a second call stores false.
        val newMap = currentMap.toMutableMap()
        newMap[planId] = !isCurrentlyExpanded
        expandedPlanIds.value = newMap
    }

    private object PlanStartDateComparator :
        Comparator<Pair<Plan, ApiResult<List<LongWeatherDayForecast>>>> {
        /**
         * compareValues treats null as smaller, so a null start date, if the type allows one,
         * sorts before any date.
         */
        override fun compare(
            o1: Pair<Plan, ApiResult<List<LongWeatherDayForecast>>>,
            o2: Pair<Plan, ApiResult<List<LongWeatherDayForecast>>>,
        ): Int = compareValues(o1.first.startDate, o2.first.startDate)
    }
}
