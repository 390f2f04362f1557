/*
 * Turns typed text into a paged search and tracks its status for the UI. Text in queryState is
 * debounced, and each settled, non-blank query starts a paged search from the config settings. A
 * newer query cancels the search still running. Paging load states come back through
 * onLoadStateChanged, which writes the shared searchState using whatever query is current at that
 * moment. resultState is reduced to a conflated hasResults flag, and onStart logs a page view.
 */
package com.valroto.weather.ui.sidemenu.search

import android.content.Context
import androidx.paging.LoadState
import androidx.paging.PagingData
import com.valroto.weather.R
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import analytics.Analytics
import flavor.Flavor
import flavor.FlavorInteractor
import stream.StreamLoaderInteractor
import config.ConfigInteractor
import navigation.ScreenRouter
import viewmodel.BaseViewModel

@OptIn(ExperimentalCoroutinesApi::class, FlowPreview::class)
class SearchViewModel(
    screenRouter: ScreenRouter,
    val configInteractor: ConfigInteractor,
    context: Context,
    val streamLoaderInteractor: StreamLoaderInteractor,
    flavorInteractor: FlavorInteractor,
) : BaseViewModel(screenRouter) {

    /**
     * Read once at construction, so later changes to flavorInteractor.flavor are not picked up
     * here.
     */
    val flavor: Flavor = flavorInteractor.flavor.value
    private val settings = configInteractor.settings()
    /**
     * Format string that takes the query text when an Error state is built; it is resolved once,
     * at construction.
     */
    private val errorFormat = context.getString(R.string.search_error)

    val queryState = MutableStateFlow("")
    val searchState = MutableStateFlow<SearchState>(SearchState.Idle)
    val searchStateFlow = searchState.asStateFlow()

    /**
     * Runs the search for every non-blank query coming from [queryState]. A blank query
     * resets [searchState] to [SearchState.Idle] and emits empty paging data instead.
     * */
    val results = queryState.debounce(SEARCH_DEBOUNCE_MS).flatMapLatest { query: String ->
        if (query.isBlank().not())
            // Only the last text emitted within the debounce window gets here: typing "pa", then
            // "paris" within 300 ms starts one search, for "paris". flatMapLatest then cancels
            // that search if another query arrives.
            settings.search(query, scope)
        else {
            searchState.update { SearchState.Idle }
            flowOf(PagingData.empty())
        }
    }

    /**
     * Maps the paging [LoadState] of the results to [searchState].
     * */
    fun onLoadStateChanged(loadState: LoadState) {
        when (loadState) {
            is LoadState.NotLoading -> {
                // Reads the live query, which may already be newer than the query whose load state
                // is being reported, because of the debounce.
                if (queryState.value.isNotEmpty()) {
                    searchState.update { SearchState.Searching }
                } else {
                    searchState.update { SearchState.Idle }
                }
            }
            is LoadState.Loading -> {
                searchState.update { SearchState.Loading }
            }
            is LoadState.Error -> {
                if (queryState.value.isNotEmpty()) {
                    // For the query "Rome", the message is errorFormat with "Rome" filled into its
                    // placeholder.
                    searchState.update { SearchState.Error(String.format(errorFormat, queryState.value)) }
                } else {
                    searchState.update { SearchState.Idle }
                }
            }
        }
    }

    val resultState = MutableStateFlow<ResultState>(ResultState.EmptyResults)
    /**
     * Results maps to true and EmptyResults to false; the conflated buffer hands a slow collector
     * only the latest flag.
     */
    val hasResults = resultState.asStateFlow().map {
        when (it) {
            is ResultState.Results -> true
            is ResultState.EmptyResults -> false
        }
    }.buffer(Channel.CONFLATED)

    override fun onStart() {
        super.onStart()

        // One PageView event is sent each time onStart runs.
        val analyticsTypeParam = Analytics.Param("page_type", SEARCH_PAGE_TYPE)
        configInteractor.analytics().trackEvent(
                Analytics.EventType.PageView,
                "search",
                listOf(analyticsTypeParam)
        )
    }

    sealed class ResultState {
        object Results : ResultState()
        object EmptyResults : ResultState()
    }

    sealed class SearchState {
        object Idle : SearchState()
        object Searching : SearchState()
        object Loading : SearchState()
        class Error(val message: String) : SearchState()
    }

    companion object {
        const val SEARCH_PAGE_TYPE = "search"
        /**
         * Milliseconds queryState must stay unchanged before a search runs.
         */
        const val SEARCH_DEBOUNCE_MS = 300L
    }
}
