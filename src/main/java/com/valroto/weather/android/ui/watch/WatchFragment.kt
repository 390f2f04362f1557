/*
 * Shows a vertical list of watch shelf items with a live player fragment embedded above it in a
 * collapsing app bar. onViewCreated binds the view, wires the adapter, refresh and retry, and
 * collects shelfUiModelsFlow to switch between loading, content and error states. onResume
 * refetches content and collects playerParamsFlow to place a WeatherPlayerFragment in the player
 * container, and onPause removes that child again by tag. The binding is kept only from
 * onViewCreated until onDestroyView, so onResume skips player setup when it is null.
 */
package com.valroto.weather.android.ui.watch

import android.os.Bundle
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valroto.weather.R
import app.ui.binding.WatchScreenBinding
import app.watch.ActionNavWatchDirections
import app.watch.BaseWatchFragment
import app.watch.WatchItemAdapter
import app.watch.WeatherPlayerFragment
import analytics.events.CompositeAnalyticsManager
import com.google.android.material.appbar.AppBarLayout
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import app.network.ApiResult

class WatchFragment : BaseWatchFragment(R.layout.watch_fragment) {

    @Inject
    lateinit var analyticsManager: CompositeAnalyticsManager

    private var binding: WatchScreenBinding? = null

    /**
     * Kept so that each onResume cancels the previous player collector before launching a new one;
     * otherwise every pause and resume cycle would add another collector.
     */
    private var playerParamsJob: Job? = null

    private val viewModel: WatchViewModel by viewModels()

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onPause() {
        super.onPause()
        // The player child is removed on every pause and rebuilt in onResume once player
        // parameters load; commitAllowingStateLoss lets the removal run even after instance state
        // has been saved.
        childFragmentManager.findFragmentByTag(LIVESTREAM_FRAGMENT_TAG)?.let {
            childFragmentManager.beginTransaction().remove(it).commitAllowingStateLoss()
        }
    }

    override fun onResume() {
        super.onResume()

        // Fetch the watch content again whenever the screen resumes.
        viewModel.fetchWatchContent(false)

        binding?.let { binding ->

            // Show the live player whenever its parameters are loaded.
            playerParamsJob?.cancel()
            // Tied to the view lifecycle, so collection suspends below STARTED and ends when the
            // view is destroyed.
            playerParamsJob = viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                viewModel.playerParamsFlow.collect { apiResult ->

                    if (apiResult is ApiResult.ReadStateLoaded) {

                        val playerArgs = WeatherPlayerFragment.PlayerArgs(
                            autoMute = true
                        )
                        // The recycler's adapter, which onViewCreated sets to the
                        // WatchItemAdapter, is handed to the player after an unchecked cast.
                        val childAdapter = binding.watchRecycler.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
                        val weatherPlayerFragment = WeatherPlayerFragment.create(
                            apiResult.data,
                            playerArgs,
                            analyticsManager,
                            childAdapter,
                        )

                        // Using replace with the shared tag means each loaded emission swaps out
                        // any existing player instead of stacking a second one, and onPause can
                        // find it under the same tag.
                        childFragmentManager
                            .beginTransaction()
                            .replace(
                                binding.livePlayerContainer.id,
                                weatherPlayerFragment,
                                LIVESTREAM_FRAGMENT_TAG
                            )
                            .commit()

                        val collapsingToolbarLayout = binding.liveAppBar
                        val params = (collapsingToolbarLayout.layoutParams as CoordinatorLayout.LayoutParams)
                        // The nullable cast leaves the behavior null when none is attached, and
                        // the offset call is then skipped; otherwise the app bar is moved to an
                        // offset of -1, a nonzero value.
                        val appBarLayoutBehavior = params.behavior as AppBarLayout.Behavior?
                        appBarLayoutBehavior?.setTopAndBottomOffset(-1)

                    }
                }
            }
        }
        // Recorded on every resume, not only on first display.
        analyticsManager.trackScreen(CompositeAnalyticsManager.ScreenType.WatchlistScreen)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = WatchScreenBinding.bind(view)
        this.binding = binding

        // A tapped item navigates to the standalone screen as VOD with its video id, then logs the
        // analytics action the view model builds for that id.
        val watchItemAdapter = WatchItemAdapter { videoId ->

            findNavController().navigate(ActionNavWatchDirections.actionNavWatch(videoId, StandaloneVideoFragment.StreamType.VOD))

            analyticsManager.trackAction(viewModel.watchShelfItemAnalytics(videoId))
        }

        binding.watchRecycler.run {
            layoutManager = LinearLayoutManager(this.context, LinearLayoutManager.VERTICAL, false)
            adapter = watchItemAdapter
        }
        // Pull-to-refresh passes true, while resume and the retry button pass false.
        binding.swipeRefresh.setOnRefreshListener { viewModel.fetchWatchContent(true) }

        // Retry button retries fetching watch content.
        binding.errorContent.refreshButton.setOnClickListener { viewModel.fetchWatchContent(false) }

        // Swipe-to-refresh is only enabled while the app bar offset is zero.
        binding.liveAppBar.addOnOffsetChangedListener { appBarLayout, verticalOffset ->
            binding.swipeRefresh.isEnabled = verticalOffset == 0
        }

        // Render the shelf UI models as they arrive.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // An Empty result is treated as loading; any result that is not Empty, loaded or Error
            // leaves the views unchanged.
            viewModel.shelfUiModelsFlow.collect { apiResult ->

                if (apiResult is ApiResult.Empty) {

                    // Show the loading spinner.
                    binding.loading.isVisible = true
                    binding.errorContent.root.isVisible = false
                    // isInvisible keeps the list's layout space while hidden, unlike the isGone
                    // used for the spinner and error views.
                    binding.swipeRefresh.isInvisible = true

                } else if (apiResult is ApiResult.ReadStateLoaded) {

                    // State is loaded. Render items
                    binding.loading.isGone = true
                    binding.errorContent.root.isGone = true
                    binding.swipeRefresh.isVisible = true

                    watchItemAdapter.updateItems(apiResult.data)
                    // Both the loaded and the error branch stop a running pull-to-refresh
                    // indicator, so it ends whether the refresh succeeds or fails.
                    if (binding.swipeRefresh.isRefreshing) binding.swipeRefresh.setRefreshing(false)

                } else if (apiResult is ApiResult.Error) {

                    // Error!
                    binding.loading.isGone = true
                    binding.swipeRefresh.isInvisible = true
                    binding.errorContent.root.isVisible = true
                    if (binding.swipeRefresh.isRefreshing) binding.swipeRefresh.setRefreshing(false)
                }
            }
        }
    }

    /**
     * Reads the current player state once instead of collecting it; before parameters have loaded
     * a click does nothing, and after loading it opens the stream's id as LIVESTREAM.
     */
    fun handleFullScreenClick() {

        val playerState = viewModel.playerParamsFlow.value

        if (playerState is ApiResult.ReadStateLoaded) {

            val streamMedia = playerState.data.playItemParameters.streamMedia
            findNavController().navigate(ActionNavWatchDirections.actionNavWatch(streamMedia.id, StandaloneVideoFragment.StreamType.LIVESTREAM))
        }
    }

    companion object {
        /**
         * Shared by the replace in onResume and the lookup in onPause, so both must use this same
         * value.
         */
        private const val LIVESTREAM_FRAGMENT_TAG = "mpf_player_fragment"
    }
}
