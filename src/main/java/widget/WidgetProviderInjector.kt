/*
 * Component contract through which BaseWidgetProvider injects its HourlyWidgetProvider on the
 * first broadcast.
 */
package widget

import com.valroto.weather.android.widget.HourlyWidgetProvider

/**
 * Implemented by the app's component to inject the hourly widget provider.
 */
interface WidgetProviderInjector {
    fun doInject(provider: HourlyWidgetProvider)
}
