/*
 * Declares the screen, identify and action tracking calls that each analytics backend implements.
 */
package analytics.events

import analytics.events.CompositeAnalyticsManager.ActionType
import analytics.events.CompositeAnalyticsManager.ScreenType

interface AnalyticsTracker {
    fun trackScreen(screenType: ScreenType)
    fun identify(identifyParameters: IdentifyParameters)
    fun trackAction(actionType: ActionType)
}
