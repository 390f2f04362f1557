/*
 * Search screen wiring as free suspending functions over a SearchFragment, each finding its views
 * afresh by id. Results flow into the grid's PagingAdapter, and its load states feed back into the
 * view model. The view model's search state drives the loading, error, log and focus views.
 */
package com.valroto.weather.ui.sidemenu.search

import android.view.View
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.paging.LoadState
import androidx.recyclerview.widget.RecyclerView
import asset.VodAsset
import com.valroto.weather.R
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import paging.PagingAdapter
import stream.StreamLoaderMode
import stream.StreamRequest
import timber.log.Timber

// The search screen's collectors and its selection: each finds its views by id in the screen's view.

private val SearchFragment.adapter get() = requireView().findViewById<RecyclerView>(R.id.results_list).adapter as PagingAdapter

/**
 * Plays the results from the pressed one on: the results loaded so far, as on-demand videos,
 * starting at its position.
 */
internal suspend fun handleResultSelection(fragment: SearchFragment, model: PagingAdapter.CardModel) {
    // Each card in the model becomes an asset, in order, with only the title, thumbnail url and
    // watch id set; a missing thumbnail gives a null url.
    val assets = model.items.map {
        VodAsset(it.title, it.thumbnail?.url, it.watchId, null, null, null, enableRecommendedAds = false, enableUds = false)
    }
    // The pressed card's position is the start index into that list, so position 2 of five assets
    // starts at the third.
    fragment.viewModel.streamLoaderInteractor.load(StreamRequest(model.position, assets), StreamLoaderMode.Default, null, 0L)
}

/**
 * The loading view shows while a search loads, with the error's message when it failed.
 */
internal suspend fun collectSearchState(fragment: SearchFragment) {
    fragment.viewModel.searchStateFlow.collect { state ->
        val loading = fragment.requireView().findViewById<View>(R.id.search_loading_view)
        // The view stays up on Error so the message has a place to show; only Loading and Error
        // show it.
        loading.visibility = if (state is SearchViewModel.SearchState.Loading || state is SearchViewModel.SearchState.Error) View.VISIBLE else View.GONE
        // The spinner is for Loading alone, leaving just the text on error.
        loading.findViewById<ProgressBar>(R.id.loading_progress).visibility =
            if (state is SearchViewModel.SearchState.Loading) View.VISIBLE else View.GONE
        // Any state but Error clears the text to null.
        loading.findViewById<TextView>(R.id.loading_message).text = (state as? SearchViewModel.SearchState.Error)?.message
    }
}

/**
 * The results' load states: the first page's becomes the search state, the next pages' show the
 * pagination loading view, and the results are there once any is loaded.
 */
internal suspend fun collectLoadState(fragment: SearchFragment) {
    val adapter = fragment.adapter
    // Null emissions are skipped; on each change the refresh state goes to the view model, which
    // turns first-page loads and failures into the search state.
    adapter.loadStateFlow.filterNotNull().collect { states ->
        fragment.viewModel.onLoadStateChanged(states.refresh)
        fragment.requireView().findViewById<View>(R.id.pagination_loading_view).visibility =
            if (states.append is LoadState.Loading) View.VISIBLE else View.GONE
        // The result state follows the items present at each change: a refresh that loads zero
        // items gives EmptyResults.
        fragment.viewModel.resultState.value =
            if (adapter.itemCount > 0) SearchViewModel.ResultState.Results else SearchViewModel.ResultState.EmptyResults
    }
}

/**
 * Writes each failed search to the log.
 */
internal suspend fun ErrorLogger(fragment: SearchFragment) {
    // Only Error states reach the log, one line per emission.
    fragment.viewModel.searchStateFlow.filterIsInstance<SearchViewModel.SearchState.Error>().collect {
        Timber.w("search failed: %s", it.message)
    }
}

/**
 * The results of the latest query go to the grid.
 */
internal suspend fun collectResults(fragment: SearchFragment) {
    val adapter = fragment.adapter
    // collectLatest cancels a submitData still running when newer results arrive, so only the
    // latest query's pages stay in the grid.
    fragment.viewModel.results.collectLatest { adapter.submitData(it) }
}

/**
 * Down from the search bar moves onto the results while there are any, else stays on the bar.
 */
internal suspend fun collectNavigation(fragment: SearchFragment) {
    fragment.viewModel.hasResults.collect { hasResults ->
        val bar = fragment.requireView().findViewById<EditText>(R.id.search_bar)
        // With no results, down points at the bar itself, so focus does not leave it.
        bar.nextFocusDownId = if (hasResults) R.id.results_list else bar.id
    }
}
