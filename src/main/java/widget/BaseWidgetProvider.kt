/*
 * Injects the provider lazily: each broadcast checks a volatile flag, and the first one injects
 * from the application's component under a lock before normal handling.
 */
package widget

import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import com.valroto.weather.android.widget.HourlyWidgetProvider
import dagger.hilt.internal.GeneratedComponentManager

/**
 * Base of the hourly widget provider: injects it from the app's component on the first broadcast.
 */
abstract class BaseWidgetProvider : AppWidgetProvider() {
    @Volatile
    private var injected = false
    private val lock = Any()

    override fun onReceive(context: Context, intent: Intent) {
        if (!injected) {
            synchronized(lock) {
                if (!injected) {
                    // Requires the application to be a generated component manager, its component
                    // to implement WidgetProviderInjector, and this to be a HourlyWidgetProvider.
                    val component = (context.applicationContext as GeneratedComponentManager<*>).generatedComponent()
                    (component as WidgetProviderInjector).doInject(this as HourlyWidgetProvider)
                    // Set only after doInject returns, so an injection that throws is tried again
                    // on the next broadcast.
                    injected = true
                }
            }
        }
        super.onReceive(context, intent)
    }
}
