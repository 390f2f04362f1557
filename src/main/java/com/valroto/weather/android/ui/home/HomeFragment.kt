package com.valroto.weather.android.ui.home

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import analytics.events.CompositeAnalyticsManager
import app.home.items.HomeFragmentBase
import app.ui.binding.BannerRecyclerBinding
import com.valroto.weather.R
import javax.inject.Inject

/**
 * The home tab: the chosen location's weather, its location pills, the weather team, news and an
 * ad slot.
 */
class HomeFragment : HomeFragmentBase(R.layout.home_fragment) {

    @Inject
    lateinit var analyticsManager: CompositeAnalyticsManager

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = BannerRecyclerBinding.bind(view)
        binding.btnSettings.setOnClickListener {
            findNavController().navigate(R.id.action_nav_home_to_settings)
        }
    }
}
