/*
 * Renders and refreshes a home-screen widget that shows a location's conditions, high and low
 * temperatures, and up to five hourly forecast slots. onUpdate queues a network-constrained
 * WidgetUpdateWorker that carries the widget ids. buildRemoteViews turns an HourlyWidgetUiModel
 * into RemoteViews with two deep-link click targets. broadcastUpdate starts that update cycle for
 * every placed instance. onDeleted removes the stored configuration of each deleted widget.
 */
package com.valroto.weather.android.widget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.RemoteViews
import androidx.core.content.res.ResourcesCompat
import androidx.navigation.NavDeepLinkBuilder
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import app.home.items.HomeFragmentArgs
import app.repository.WeatherIcon
import app.weather.alerts.WeatherAlertsFragmentArgs
import com.valroto.weather.R
import kotlinx.coroutines.runBlocking
import widget.BaseWidgetProvider
import weather.widget.HourlyWidgetUiModel
import weather.widget.WidgetConfigPersistence

class HourlyWidgetProvider : BaseWidgetProvider() {

    /**
     * Must be assigned before onDeleted runs; reading a lateinit property before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var widgetConfigPersistence: WidgetConfigPersistence

    override fun onDeleted(context: Context?, appWidgetIds: IntArray?) {
        super.onDeleted(context, appWidgetIds)
        // Configs are keyed by the widget id as a string, for example id 12 becomes "12".
        // runBlocking makes each delete finish before the callback returns, and it blocks the
        // broadcast thread while it waits.
        appWidgetIds?.forEach { id ->
            runBlocking {
                widgetConfigPersistence.deleteConfigForId(id.toString())
            }
        }
    }

    /**
     * The unique work name is built from the joined ids, so ids [3, 7] give "widget_update3,7".
     * REPLACE cancels any pending work with that name, so only the latest request for the same id
     * set stays queued. The work waits until a network connection is available.
     */
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()
        val updateRequest = OneTimeWorkRequestBuilder<WidgetUpdateWorker>()
            .setInputData(WidgetUpdateWorker.createInputData(appWidgetIds))
            .setConstraints(constraints)
            .build()
        WorkManager.getInstance(context).enqueueUniqueWork(
            "widget_update${appWidgetIds.joinToString(separator = ",")}",
            ExistingWorkPolicy.REPLACE,
            updateRequest
        )
    }

    companion object {
        /**
         * Resource IDs for each hourly forecast slot in the widget
         */
        private val hourResIds = arrayOf(
            ResIds(R.id.wg_hr1_temp, R.id.wg_hr1_icon, R.id.wg_hr1_time),
            ResIds(R.id.wg_hr2_temp, R.id.wg_hr2_icon, R.id.wg_hr2_time),
            ResIds(R.id.wg_hr3_temp, R.id.wg_hr3_icon, R.id.wg_hr3_time),
            ResIds(R.id.wg_hr4_temp, R.id.wg_hr4_icon, R.id.wg_hr4_time),
            ResIds(R.id.wg_hr5_temp, R.id.wg_hr5_icon, R.id.wg_hr5_time)
        )

        /**
         * Preconditions: hourConditions must have at least one entry, because first() throws on an
         * empty list and sets the background colour. It must have at most five entries, because an
         * index past hourResIds raises ArrayIndexOutOfBoundsException.
         */
        fun buildRemoteViews(context: Context, weatherData: HourlyWidgetUiModel): RemoteViews {
            val views = RemoteViews(context.packageName, R.layout.hourly_widget_card).apply {
                // Apply weather-based background color
                setInt(R.id.widget_background_stencil, "setColorFilter", ResourcesCompat.getColor(
                    context.resources,
                    WeatherIcon.fromCode(weatherData.hourConditions.first().iconCode).appearance
                        .colorRes(weatherData.isDay),
                    null
                ))

                // Set content description for accessibility
                setContentDescription(
                    R.id.hourly_widget_card_container,
                    context.getString(R.string.forecast_for_format, weatherData.locationName)
                )

                // Location and current conditions
                setTextViewText(R.id.widget_card_location, weatherData.locationName)
                // INVISIBLE keeps the indicator's layout space, so the location text does not
                // shift. The alert badge below uses GONE, which removes its space.
                setViewVisibility(
                    R.id.current_location_indicator,
                    if (weatherData.isWidgetCurrentLocation) View.VISIBLE else View.INVISIBLE
                )
                setTextViewText(R.id.widget_card_conditions, weatherData.conditions)
                setTextViewText(R.id.widget_card_temperature_high, weatherData.temperatureHigh)
                setTextViewText(R.id.widget_card_temperature_low, weatherData.temperatureLow)

                // Hourly forecast items
                weatherData.hourConditions.forEachIndexed { index, condition ->
                    val weatherIcon = WeatherIcon.fromCode(condition.iconCode)
                    // Each list position maps to one fixed slot: index 0 fills the wg_hr1 views
                    // and index 4 fills the wg_hr5 views. Slots with no matching entry keep their
                    // layout defaults.
                    setTextViewText(hourResIds[index].tempId, condition.temperature)
                    setImageViewResource(
                        hourResIds[index].iconId,
                        weatherIcon.appearance.iconRes
                    )
                    setContentDescription(
                        hourResIds[index].iconId,
                        context.getString(weatherIcon.appearance.descriptionRes)
                    )
                    setTextViewText(hourResIds[index].timeId, condition.hourText)
                }

                // Alert badge
                setViewVisibility(
                    R.id.widget_card_alert_badge,
                    if (weatherData.showAlertsBadge) View.VISIBLE else View.GONE
                )
                // The description is set even when the badge is GONE, so it is ready when the
                // badge shows again.
                setContentDescription(
                    R.id.widget_card_alert_badge,
                    weatherData.alertsBadgeContentDescription
                )
            }
            
            // Set up main click action to open the home screen
            val detailsArgs = HomeFragmentArgs(weatherData.weatherDetailArgs).toBundle()
            // Tapping the card container opens the nav_home destination with the home arguments.
            val detailsPendingIntent = NavDeepLinkBuilder(context)
                .setGraph(R.navigation.mobile_navigation)
                .setDestination(R.id.nav_home)
                .setArguments(detailsArgs)
                .createPendingIntent()
            views.setOnClickPendingIntent(R.id.hourly_widget_card_container, detailsPendingIntent)
            
            // Set up alert badge click action
            val alertsArgs = WeatherAlertsFragmentArgs(weatherData.alertsArgs).toBundle()
            // The alerts bundle carries both the alert arguments and the home arguments. On a key
            // clash, the value from detailsArgs wins because it is merged last.
            alertsArgs.putAll(detailsArgs)
            val alertsPendingIntent = NavDeepLinkBuilder(context)
                .setGraph(R.navigation.mobile_navigation)
                .setDestination(R.id.nav_weather_alerts_fragment)
                .setArguments(alertsArgs)
                .createPendingIntent()
            views.setOnClickPendingIntent(R.id.widget_card_alert_badge, alertsPendingIntent)

            return views
        }

        /**
         * Triggers widget update broadcasts for all active instances
         */
        fun broadcastUpdate(context: Context): IntArray {
            val appWidgetManager = AppWidgetManager.getInstance(context)
            val componentName = ComponentName(context, HourlyWidgetProvider::class.java)
            val widgetIds = appWidgetManager.getAppWidgetIds(componentName)

            // If no instances are placed, no broadcast is sent and an empty array is returned.
            if (widgetIds.isNotEmpty()) {
                val updateIntent = Intent(context, HourlyWidgetProvider::class.java).apply {
                    action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
                    // An explicit ACTION_APPWIDGET_UPDATE intent with every id makes the framework
                    // deliver onUpdate for all instances at once.
                    putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, widgetIds)
                }
                context.sendBroadcast(updateIntent)
            }
            return widgetIds
        }
    }
}
