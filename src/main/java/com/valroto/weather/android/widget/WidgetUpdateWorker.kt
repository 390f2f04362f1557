/*
 * Refreshes hourly-forecast home-screen widgets as a background coroutine job. For each widget ID
 * in the input data, it loads that widget's stored configuration and fetches a seven-day aggregate
 * forecast, either for the device's current location or for the saved place's coordinates. It maps
 * the result into an hourly widget UI model, turns that model into RemoteViews, and pushes the
 * views through AppWidgetManager. Input must be built with createInputData so the IDs sit under
 * the key that doWork reads.
 */
package com.valroto.weather.android.widget

import android.app.NotificationManager
import android.appwidget.AppWidgetManager
import android.content.Context
import android.view.View
import android.widget.RemoteViews
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.WorkerParameters
import app.network.ApiResult
import app.locations.CurrentLocationProvider
import app.persistence.TemperatureTypePersistence
import app.repository.WeatherRepository
import resources.StringResources
import com.valroto.weather.R
import com.valroto.weather.android.network.FoxWeatherService.ForecastRange
import weather.widget.WidgetConfigPersistence
import weather.widget.toHourlyWidgetUiModel

class WidgetUpdateWorker(
    private val context: Context,
    private val params: WorkerParameters,
    private val weatherRepository: WeatherRepository,
    private val widgetConfigPersistence: WidgetConfigPersistence,
    private val stringResources: StringResources,
    private val currentLocationRepository: CurrentLocationProvider,
    private val temperatureTypePersistence: TemperatureTypePersistence,
) : CoroutineWorker(context, params) {

    /**
     * Acts as a marker type so the view-building step can tell a location failure apart from
     * repository errors; its message is the localized text shown on the placeholder.
     */
    class CurrentLocationResolutionException(message: String) : Exception(message)

    /**
     * A single AppWidgetManager is taken from the application context when the worker is created
     * and reused for every widget update in doWork.
     */
    private val appWidgetManager =
        context.getSystemService(NotificationManager::class.java).let {
            AppWidgetManager.getInstance(context.applicationContext)
        }

    /**
     * Reads the provided widget IDs from input and refreshes RemoteViews for each
     * widget by fetching weather data according to the widget's configuration.
     */
    override suspend fun doWork(): Result {
        // If the key is absent the array is empty, so the loop does nothing and the job still
        // reports success.
        val ids = params.inputData.getIntArray(KEY_WIDGET_IDS) ?: IntArray(0)
        // Read once before the loop, so every widget refreshed in one run uses the same
        // temperature unit setting.
        val temperatureType = temperatureTypePersistence.getTemperatureType()
        ids.forEach { widgetId ->
            val glanceId = widgetId.toString()
            // The persistence layer is keyed by the decimal string of the widget ID (for example
            // 42 becomes "42"); widgets with no stored config are skipped and their views are left
            // untouched.
            val config = widgetConfigPersistence.getConfigForId(glanceId) ?: return@forEach
            val uiModel = when (config) {
                is WidgetConfig.CurrentLocation -> {
                    val location = currentLocationRepository.getCurrentLocation()
                    // A missing location produces an Error instead of a network call, so the flow
                    // still reaches the placeholder branch, which shows this message.
                    if (location == null) {
                        ApiResult.Error(
                            CurrentLocationResolutionException(
                                stringResources.getString(
                                    R.string.current_location_resolution_error,
                                ),
                            ),
                        )
                    } else {
                        // The location coordinates are converted to Float to match the repository
                        // parameters and the Float fields of WidgetConfig.Place.
                        val latitude = location.latitude.toFloat()
                        val longitude = location.longitude.toFloat()
                        when (
                            val result =
                                weatherRepository.getAggregateWeather(
                                    lat = latitude,
                                    lon = longitude,
                                    units = ForecastRange.SEVEN,
                                )
                        ) {
                            is ApiResult.Error -> ApiResult.Error(result.exception)
                            // Each branch rewraps the result because the payload type changes from
                            // repository data to the widget UI model; Error keeps the original
                            // exception.
                            ApiResult.Empty -> ApiResult.Empty
                            is ApiResult.ReadStateLoaded -> {
                                // The current-location variant passes no location name and flags
                                // itself, while the Place branch passes the saved name and false.
                                ApiResult.ReadStateLoaded(
                                    result.data.toHourlyWidgetUiModel(
                                        lat = latitude,
                                        lon = longitude,
                                        isWidgetCurrentLocation = true,
                                        locationName = null,
                                        stringResources = stringResources,
                                        temperatureType = temperatureType,
                                    ),
                                )
                            }
                        }
                    }
                }
                is WidgetConfig.Place -> {
                    when (
                        val result =
                            weatherRepository.getAggregateWeather(
                                lat = config.latitude,
                                lon = config.longitude,
                                units = ForecastRange.SEVEN,
                            )
                    ) {
                        is ApiResult.Error -> ApiResult.Error(result.exception)
                        ApiResult.Empty -> ApiResult.Empty
                        is ApiResult.ReadStateLoaded -> {
                            ApiResult.ReadStateLoaded(
                                result.data.toHourlyWidgetUiModel(
                                    lat = config.latitude,
                                    lon = config.longitude,
                                    isWidgetCurrentLocation = false,
                                    locationName = config.name,
                                    stringResources = stringResources,
                                    temperatureType = temperatureType,
                                ),
                            )
                        }
                    }
                }
            }

            // Loaded data gets the full layout from HourlyWidgetProvider; Error and Empty both
            // fall back to static layouts.
            val views = when (uiModel) {
                is ApiResult.ReadStateLoaded -> {
                    HourlyWidgetProvider.buildRemoteViews(context, uiModel.data)
                }
                is ApiResult.Error -> {
                    val exception = uiModel.exception
                    // Only location failures show text on the placeholder; any other error hides
                    // the message view and leaves an empty placeholder.
                    if (exception is CurrentLocationResolutionException) {
                        RemoteViews(context.packageName, R.layout.hourly_widget_placeholder).apply {
                            setViewVisibility(R.id.widget_placeholder_message, View.VISIBLE)
                            setTextViewText(R.id.widget_placeholder_message, exception.message)
                        }
                    } else {
                        RemoteViews(
                            context.packageName,
                            R.layout.hourly_widget_placeholder,
                        ).apply {
                            setViewVisibility(R.id.widget_placeholder_message, View.GONE)
                        }
                    }
                }
                // Empty inflates the card layout with nothing bound to it.
                ApiResult.Empty -> {
                    RemoteViews(context.packageName, R.layout.hourly_widget_card)
                }
            }

            // Runs for every widget that has a config, including those in an error state, so a
            // stale forecast is replaced by the placeholder.
            appWidgetManager.updateAppWidget(widgetId, views)
        }

        // Success is returned whatever happened to individual widgets, so a failed fetch is not
        // retried by this result.
        return Result.success()
    }

    companion object {
        /**
         * The same key is used for writing in createInputData and for reading in doWork, so
         * callers need no knowledge of it.
         */
        private const val KEY_WIDGET_IDS = "widget_ids"

        /**
         * Builds the input [Data] containing the provided widget IDs for this worker.
         */
        fun createInputData(widgetIds: IntArray): Data {
            return Data
                .Builder()
                .putIntArray(KEY_WIDGET_IDS, widgetIds)
                .build()
        }
    }
}
