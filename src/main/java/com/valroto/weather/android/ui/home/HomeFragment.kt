/*
 * Wires the home list's callbacks to the view model and to navigation, and renders three flows:
 * home items into the adapter, refresh state into the swipe-refresh spinner, and a background
 * colour into the toolbar. Tracking is switched on with a refresh in onResume and off in onPause,
 * so it runs only while the tab is in the foreground. Links from the team strip and from articles
 * open in a Custom Tab. Adding the current location goes through a permission request, and a grant
 * calls back into the view model.
 */
package com.valroto.weather.android.ui.home

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import analytics.events.CompositeAnalyticsManager
import app.home.items.HomeFragmentBase
import app.home.items.HomeFragmentDirections
import app.home.items.WeatherHomeAdapter
import app.home.items.WeatherItemViewHolder
import app.locations.PlaceId
import app.push.CustomTabsHelper
import app.ui.binding.BannerRecyclerBinding
import app.watch.LiveButtonViewBinder
import com.valroto.weather.R
import com.valroto.weather.android.ui.alerts.AlertsArgs
import com.valroto.weather.android.ui.detail.DetailMode
import com.valroto.weather.android.ui.watch.StandaloneVideoFragment
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * The home tab: the chosen location's weather, its location pills, the weather team, news and an
 * ad slot.
 */
class HomeFragment : HomeFragmentBase(R.layout.home_fragment) {

    private val viewModel: HomeViewModel by viewModels()

    /**
     * Set by injection; reading it before that throws, as with any lateinit property.
     */
    @Inject
    lateinit var analyticsManager: CompositeAnalyticsManager

    /** A granted location permission adds the device's location to the saved ones. */
    private val locationPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (granted) viewModel.addCurrentLocation()
        }

    override fun onResume() {
        super.onResume()
        // Also refreshes every time the tab comes back, so the data is current after another
        // screen or app was on top.
        viewModel.enableTrackingAndRefresh()
    }

    override fun onPause() {
        super.onPause()
        viewModel.disableTracking()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = BannerRecyclerBinding.bind(view)
        binding.btnSettings.setOnClickListener { findNavController().navigate(R.id.action_nav_home_to_settings) }
        // Tapping the live button logs an action and opens the livestream with the value that the
        // binder supplies.
        LiveButtonViewBinder(binding.liveButtonInclude.liveButton, viewLifecycleOwner.lifecycleScope) {
            analyticsManager.trackAction(CompositeAnalyticsManager.ActionType.BackAction)
            findNavController().navigate(
                HomeFragmentDirections.actionNavHomeToLivestream(it, StandaloneVideoFragment.StreamType.LIVESTREAM)
            )
        }.bindWith(viewModel)

        // List actions are routed here: alert badges and search open other screens, and everything
        // else goes to the view model.
        val adapter = WeatherHomeAdapter(
            object : WeatherItemViewHolder.Callbacks {
                // The alerts screen's view model later reads these arguments back under
                // "alertsArgs".
                override fun onAlertBadgeClick(alertsArgs: AlertsArgs) {
                    findNavController().navigate(HomeFragmentDirections.actionNavHomeToWeatherAlerts(alertsArgs))
                }

                override fun onForecastIndexSelected(index: Int) = viewModel.setForecastIndex(index)

                override fun onModeSelected(mode: DetailMode) = viewModel.setForecastMode(mode)

                override fun onRetryClick() = viewModel.refreshSelectedWeatherData()

                // isSelected is ignored; the search screen opens either way.
                override fun onSearchLocationsClick(isSelected: Boolean) {
                    findNavController().navigate(R.id.action_nav_home_to_locations)
                }

                // isSelected is ignored here too; the view model receives only the place id.
                override fun onSavedLocationClick(placeId: PlaceId, isSelected: Boolean) =
                    viewModel.updateSelectedLocation(placeId)

                override fun onAddLocationClick() =
                    viewModel.requestFineLocationPermission(locationPermissionLauncher)
            },
            weatherTeamOnClick = { url -> openLink(url) },
            onArticleClick = { url, _, _ -> openLink(url) }
        )
        binding.recycler.adapter = adapter
        // Pull-to-refresh and the retry button both reload the selected location.
        binding.swipeRefresh.setOnRefreshListener { viewModel.refreshSelectedWeatherData() }

        viewModel.homeItems
            .onEach { adapter.updateItems(it) }
            .launchIn(viewLifecycleOwner.lifecycleScope)
        // The spinner follows refreshFlow, so the view model decides when a refresh started by a
        // pull ends.
        viewModel.refreshFlow
            .onEach { binding.swipeRefresh.isRefreshing = it }
            .launchIn(viewLifecycleOwner.lifecycleScope)
        viewModel.backgroundColorFlow
            .onEach { color -> color?.let { binding.toolbar.setBackgroundResource(it) } }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * Each link builds a new Custom Tabs intent and launches it with the fragment's context.
     */
    private fun openLink(url: String) {
        CustomTabsHelper.createCustomTabsIntent(resources).launchUrl(requireContext(), Uri.parse(url))
    }
}
