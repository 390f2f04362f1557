/*
 * Sets up only the add-location button. Its visibility comes from the canSave navigation argument
 * and its label from the view model; a tap saves the place and then navigates up.
 */
package com.valroto.weather.android.ui.detail

import analytics.events.CompositeAnalyticsManager
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.weather.detail.HiltFragmentBase
import app.weather.detail.PreviewWeatherDetailFragmentArgs
import com.valroto.weather.R
import kotlinx.coroutines.launch

/**
 * The Hilt-injected base of the weather detail screen: the component sets its analytics manager,
 * and its view model reads `detailArgs`. While the place can be saved (`canSave`, given by
 * `nav_preview_weather_detail`), it shows the add-location button, which saves it and returns.
 */
open class PreviewWeatherDetailFragment : HiltFragmentBase(R.layout.weather_detail_fragment) {

    lateinit var analyticsManager: CompositeAnalyticsManager

    /**
     * Protected so that subclasses reach the same fragment-scoped view model.
     */
    protected val viewModel: WeatherDetailViewModel by viewModels()

    private val args: PreviewWeatherDetailFragmentArgs by navArgs()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<Button>(R.id.add_location).apply {
            // The preview opened from search passes canSave; a place already saved opens the
            // detail destination instead.
            isVisible = args.canSave
            text = viewModel.addLocationButton.text
            setOnClickListener {
                // Navigates only after addLocation returns, so the screen closes once the save has
                // finished. If the view is destroyed first, the coroutine is cancelled and nothing
                // is navigated.
                viewLifecycleOwner.lifecycleScope.launch {
                    viewModel.addLocation()
                    findNavController().navigateUp()
                }
            }
        }
    }
}
