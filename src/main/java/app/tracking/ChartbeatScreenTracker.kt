/*
 * Reports screen views to Chartbeat as path and title pairs. trackScreen maps known ScreenType
 * subclasses to fixed pairs and sends each one through Tracker.trackView with the stored context,
 * while trackAction and identify have empty bodies.
 */
package app.tracking

import analytics.events.AnalyticsTracker
import analytics.events.CompositeAnalyticsManager.ActionType
import analytics.events.CompositeAnalyticsManager.ScreenType
import analytics.events.IdentifyParameters
import android.content.Context
import com.chartbeat.androidsdk.Tracker

class ChartbeatScreenTracker(private val context: Context) : AnalyticsTracker {

    override fun trackScreen(screenType: ScreenType) {

        // Screen types not listed here send nothing, because this when has no else branch.
        when {
            screenType is ScreenType.HomeScreen -> track("/app/home", "App - Home")
            screenType is ScreenType.WatchlistScreen -> track("/app/watch", "App - Watch")
            screenType is ScreenType.SettingsScreen -> track("/app/read", "App - Read")
            screenType is ScreenType.SearchScreen -> track("/app/plan", "App - Plan")
            screenType is ScreenType.VideoScreen -> track("/app/track", "App - Track")
            screenType is ScreenType.ShowScreen -> track("/app/live", "App - Live video")
        }
    }

    override fun trackAction(actionType: ActionType) {
    }

    override fun identify(identifyParameters: IdentifyParameters) {
    }

    private fun track(path: String, title: String) {
        Tracker.trackView(context, path, title)
    }

}
