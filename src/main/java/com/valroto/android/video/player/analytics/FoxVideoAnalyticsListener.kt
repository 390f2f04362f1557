/*
 * One callback per event, carrying the event name and a non-null map of non-null property values.
 */
package com.valroto.android.video.player.analytics

/**
 * Receives the player's analytics events (name and properties) for the app's own analytics.
 */
interface FoxVideoAnalyticsListener {
    fun onEventFired(eventName: String, properties: Map<String, Any>)
}
