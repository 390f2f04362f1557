/*
 * Lets the user pick a location for a newly placed hourly widget, then builds and pushes that
 * widget's first view before returning a result to the widget host. onCreate reads the widget id
 * and finishes at once if it is missing, then collects viewModel.hourlyItems to show the location
 * list, an empty view, an error view or a loading overlay. Picking a list item fills
 * selectedLocation and enables the create button. A click stores the config, starts a weather
 * fetch and collects viewModel.widgetWeather; a loaded result renders RemoteViews, updates the
 * widget and finishes with RESULT_OK.
 */
package com.valroto.weather.android.widget

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RemoteViews
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valroto.weather.R
import app.ui.binding.HourlyWidgetConfigureBinding
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.network.ApiResult
import widget.CurrentLocationItem
import weather.widget.LocationListAdapter
import weather.widget.WidgetLocationItem

class HourlyWidgetConfigureActivity : CurrentLocationItem(R.layout.hourly_widget_configure) {

    /**
     * Starts invalid so that a missing extra is caught by the check after the intent is read.
     */
    private var widgetId = AppWidgetManager.INVALID_APPWIDGET_ID
    private lateinit var binding: HourlyWidgetConfigureBinding
    /**
     * Set only by the adapter callback and read when the create button is clicked; while it is
     * null the button stays disabled.
     */
    private var selectedLocation: WidgetLocationItem? = null
    private val viewModel: HourlyWidgetViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = HourlyWidgetConfigureBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Cancels the widget placement unless a widget gets created.
        setResult(Activity.RESULT_CANCELED)

        // Find the widget id from the intent.
        intent.extras?.let {
            widgetId = it.getInt(
                AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID
            )
        }
        // The activity finishes with the cancelled result already set, and no widget id is put in
        // the result intent.
        if (widgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            finish()
            return
        }

        // Stays disabled until the adapter reports a selection, so a click cannot happen before
        // selectedLocation is set.
        binding.widgetCreateButton.isEnabled = false

        val listAdapter = LocationListAdapter { location ->
            selectedLocation = location
            binding.widgetCreateButton.isEnabled = selectedLocation != null
        }
        val layoutManager =
            LinearLayoutManager(binding.widgetRecycler.context, RecyclerView.VERTICAL, false)

        binding.widgetCreateButton.setOnClickListener {
            // Reads selectedLocation when the click happens, not when the listener is attached.
            createWidgetFromSelectedLocation(selectedLocation, binding)
        }
        with(binding.widgetRecycler) {
            this.layoutManager = layoutManager
            adapter = listAdapter
            addItemDecoration(DividerItemDecoration(this@HourlyWidgetConfigureActivity, DividerItemDecoration.VERTICAL))
        }

        // onEach only attaches the handler; launchIn starts the collection as its own coroutine in
        // lifecycleScope, so this outer block returns immediately.
        lifecycleScope.launchWhenCreated {
            viewModel.hourlyItems.onEach {
                when(it) {
                    is ApiResult.ReadStateLoaded -> {
                        // All three overlays are hidden first, so only the list or the empty view
                        // can show after a load.
                        binding.loadingFullscreen.root.visibility = View.GONE
                        binding.emptyWidget.root.visibility = View.GONE
                        binding.widgetError.root.visibility = View.GONE

                        // An empty result leaves the list untouched; tapping the empty view then
                        // cancels the configuration.
                        if (it.data.isNotEmpty()) {
                            listAdapter.setLocations(it.data)
                        } else {
                            binding.emptyWidget.root.visibility = View.VISIBLE
                            binding.emptyWidget.root.setOnClickListener {
                                binding.emptyWidget.root.visibility = View.GONE
                                setResultAndFinish(Activity.RESULT_CANCELED)
                            }
                        }
                    }
                    is ApiResult.Error -> {
                        binding.loadingFullscreen.root.visibility = View.GONE
                        with(binding.widgetError) {
                            root.visibility = View.VISIBLE
                            errorTitle.setText(R.string.network_error_title)
                            errorMessage.text = it.error.message
                            action.setOnClickListener {
                                setResultAndFinish(Activity.RESULT_CANCELED)
                            }
                        }
                    }
                    is ApiResult.Empty -> {
                        // Empty is treated as still loading, so only the fullscreen loader is
                        // shown.
                        binding.loadingFullscreen.root.visibility = View.VISIBLE
                    }
                }
            }.launchIn(lifecycleScope)
        }
    }

    /**
     * Every exit through here returns the widget id in the result intent, whether the result is OK
     * or cancelled.
     */
    private fun setResultAndFinish(result: Int) {
        val resultValue = Intent()
        resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
        setResult(result, resultValue)
        finish()
    }

    /**
     * Does nothing when location is null. Each call starts its own collection of widgetWeather,
     * and that collection outlives retries.
     */
    private fun createWidgetFromSelectedLocation(location: WidgetLocationItem?, binding: HourlyWidgetConfigureBinding) {
        location?.let {
            // The config is saved under widgetId before the fetch result is known, so it is kept
            // even if the fetch fails.
            viewModel.storeWidgetConfigForId(widgetId, it)
            viewModel.fetchWidgetWeather(location)

            lifecycleScope.launchWhenCreated {
                viewModel.widgetWeather.collect {
                    when (it) {
                        is ApiResult.ReadStateLoaded -> {
                            // It is the responsibility of the configuration activity to update the appwidget
                            val remoteViews: RemoteViews =
                                HourlyWidgetProvider.buildRemoteViews(applicationContext, it.data)

                            // Push widget update to surface
                            val appWidgetManager = AppWidgetManager.getInstance(applicationContext)
                            // The widget is updated before the activity finishes, so it shows data
                            // as soon as it is placed.
                            appWidgetManager.updateAppWidget(widgetId, remoteViews)

                            // Make sure we pass back the original appWidgetId
                            setResultAndFinish(Activity.RESULT_OK)
                        }
                        is ApiResult.Error -> {
                            with (binding.widgetError) {
                                root.visibility = View.VISIBLE
                                binding.loadingFullscreen.root.visibility = View.GONE
                                // The create button is hidden on error, so the error view's action
                                // becomes the only way to try again.
                                binding.widgetCreateButton.visibility = View.GONE

                                errorTitle.setText(R.string.network_error_title)
                                errorMessage.text = it.error.message

                                action.setOnClickListener {
                                    // The retry only starts a new fetch; its result reaches the
                                    // widgetWeather collector that is already running, which
                                    // finishes the activity once the data loads.
                                    widgetRefreshWeatherData(location)
                                }
                            }
                        }
                        is ApiResult.Empty -> {
                            // Shows the loader while the fetch has produced no data yet, including
                            // after a retry.
                            binding.loadingFullscreen.root.visibility = View.VISIBLE
                        }
                    }
                }
            }
        }
    }

    /**
     * A null location launches a coroutine that does nothing.
     */
    private fun widgetRefreshWeatherData(location: WidgetLocationItem?) {
        lifecycleScope.launch {
            location?.let {
                viewModel.fetchWidgetWeather(it)
            }
        }
    }
}
