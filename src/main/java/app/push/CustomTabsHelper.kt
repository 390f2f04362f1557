/*
 * Builds Custom Tabs intents styled with the app's blue toolbar.
 */
package app.push

import android.content.res.Resources
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import com.valroto.weather.R

object CustomTabsHelper {
    /**
     * A new intent is built on every call; the null theme argument to getColor resolves the color
     * without theme attributes.
     */
    fun createCustomTabsIntent(resources: Resources): CustomTabsIntent =
        CustomTabsIntent.Builder()
            .setDefaultColorSchemeParams(
                CustomTabColorSchemeParams.Builder()
                    .setToolbarColor(
                        resources.getColor(
                            R.color.fox_weather_blue,
                            null
                        )
                    )
                    .build()
            )
            .build()
}
