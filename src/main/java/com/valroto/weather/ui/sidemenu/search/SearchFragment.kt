/*
 * Shows a search bar above a four-column grid of paged results, manages when the on-screen
 * keyboard appears or hides, and reports result selections to analytics. The binding and paging
 * adapter are built in onCreateView, then onViewCreated wires listeners and starts the state
 * collectors, so that order must hold. The collectors and selection handling run in the view's
 * lifecycle scope and stop when the view is destroyed. A separate coroutine scope is rebuilt with
 * each view and cancelled in onDestroy.
 */
package com.valroto.weather.ui.sidemenu.search

import android.app.Activity
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnFocusChangeListener
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.valroto.weather.R
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.hilt.android.AndroidEntryPoint
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import databinding.LoadingViewBinding
import databinding.SearchBinding
import decoration.GridSpacingItemDecoration
import flavor.Flavor as DeviceType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import paging.PagingAdapter
import searchscreen.BaseBottomSheetLayout
import searchscreen.BaseSearchFragment
import tracking.Analytics

@AndroidEntryPoint
internal class SearchFragment : BaseSearchFragment(R.layout.search) {

    // ======================================
    // variables section
    // ======================================
    private lateinit var binding: SearchBinding
    /**
     * Created in onCreateView; the click handler and the collectors reach the adapter through it,
     * so reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var pagingAdapter: PagingAdapter
    /**
     * Taken from the binding in onViewCreated rather than onCreateView, so it is only usable once
     * the view exists.
     */
    private lateinit var searchLoadingView: LoadingViewBinding
    private lateinit var paginationLoadingView: LoadingViewBinding
    private lateinit var analytics: FirebaseAnalytics

    /**
     * Replaced with a fresh supervisor scope in onViewCreated; with SupervisorJob, one failing
     * child does not cancel its siblings.
     */
    private var scope: CoroutineScope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    private val job = Job()

    // ======================================
    // view models section
    // ======================================
    override val viewModel: SearchViewModel by viewModels()

    // ======================================
    // companion section
    // ======================================
    private companion object {
        // Passed as the flags argument to showSoftInput and hideSoftInputFromWindow, where 0
        // requests no extra flags.
        const val DEFAULT_VALUE = 0
    }

    // ======================================
    // implementation section
    // ======================================
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SearchBinding.inflate(inflater, container, false)
        pagingAdapter = PagingAdapter(requireContext())
        // The span count of 4 fixes the number of result columns.
        binding.resultsList.layoutManager = GridLayoutManager(requireContext(), 4)
        binding.resultsList.addItemDecoration(GridSpacingItemDecoration())
        binding.resultsList.adapter = pagingAdapter
        analytics = Firebase.analytics
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        scope.cancel()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so returning to the screen from the background logs another screen
        // start.
        viewModel.configInteractor.analyticsLogger().onScreenStarted()
    }

    override fun onStop() {
        super.onStop()
        job.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        searchLoadingView = binding.searchLoadingView
        paginationLoadingView = binding.paginationLoadingView
        scope = CoroutineScope(Dispatchers.Main + SupervisorJob())
        binding.searchBar.requestFocus()
        // Pointing down-focus at the bar itself keeps focus on it when the user presses down on a
        // D-pad.
        binding.searchBar.nextFocusDownId = binding.searchBar.id
        val inputMethodManager =
            requireActivity().getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        // Only the AndroidTV flavor opens the keyboard as soon as the view is created; other
        // flavors wait for a click.
        if (viewModel.flavor == DeviceType.AndroidTV) {
            inputMethodManager.showSoftInput(binding.searchBar, DEFAULT_VALUE)
        }
        binding.searchBar.setOnClickListener {
            // A click shows the keyboard only when the bar already holds focus, so a click that
            // first gives it focus does not open it.
            if (binding.searchBar.hasFocus()) {
                inputMethodManager.showSoftInput(
                    binding.searchBar,
                    DEFAULT_VALUE
                )
            }
        }
        // Hides the keyboard whenever focus leaves the bar, including a move into the results
        // grid.
        binding.searchBar.onFocusChangeListener =
            OnFocusChangeListener { _, _ ->
                if (!binding.searchBar.hasFocus()) {
                    (requireActivity().getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager)
                        .hideSoftInputFromWindow(binding.searchBar.windowToken, DEFAULT_VALUE)
                }
            }
        binding.searchBar.setOnEditorActionListener { v, _, event ->
            if (event?.keyCode == KeyEvent.KEYCODE_ENTER) {
                // Only a real Enter key event hides the keyboard; IME actions can arrive with a
                // null event, and then keyCode is null, so the keyboard stays open.
                inputMethodManager.hideSoftInputFromWindow(v.windowToken, DEFAULT_VALUE)
            }
            // Returning true consumes every editor action, Enter or not, so the default action
            // handling never runs.
            return@setOnEditorActionListener true
        }
        binding.searchBar.addTextChangedListener(BaseBottomSheetLayout(this))
        pagingAdapter.clickHandler.onItemClick = {
            viewLifecycleOwner.lifecycleScope.launch {
                // Launched in the view lifecycle scope, so selection handling is cancelled if the
                // view is destroyed first, while the analytics event below is logged at once
                // without waiting for it.
                handleResultSelection(
                    this@SearchFragment,
                    it.model
                )
            }
            // report the selected search result
            viewModel.configInteractor.analyticsLogger()
                .logEvent(
                Analytics.Event.Type.SELECT_ITEM,
                "search",
                    listOf(
                        Analytics.AnalyticsParam(
                            "selected_search_result_type",
                            "manual"
                        ),
                        Analytics.AnalyticsParam(
                            "internal_search_term",
                            binding.searchBar.text.toString()
                        ),
                        Analytics.AnalyticsParam(
                            "selected_item_title",
                            it.model.items[it.model.position].title.toString()
                        ),
                        Analytics.AnalyticsParam(
                            "selected_item_type",
                            "vod"
                        ),
                        Analytics.AnalyticsParam(
                            "page_type",
                            "search"
                        )
                    )
                )
        }
        // Each collector runs in its own coroutine so they proceed side by side; they are launched
        // again each time the view is recreated.
        viewLifecycleOwner.lifecycleScope.launch { collectSearchState(this@SearchFragment) }
        viewLifecycleOwner.lifecycleScope.launch { collectLoadState(this@SearchFragment) }
        viewLifecycleOwner.lifecycleScope.launch { ErrorLogger(this@SearchFragment) }
        viewLifecycleOwner.lifecycleScope.launch { collectResults(this@SearchFragment) }
        viewLifecycleOwner.lifecycleScope.launch { collectNavigation(this@SearchFragment) }
    }
}
