/*
 * Chooses between two media tracker strategies. When the Edge flag is set, it sends a
 * create-tracker request event carrying a new tracker id to the mobile core event hub. It then
 * wraps that same id and a session id in an EdgeMediaIdentity. Otherwise it wraps a tracker from
 * Media.createTracker.
 */
package com.valroto.android.video.player.listener.adobehb.tracker

import maps.MapBuilder

import logging.EdgeMediaLog

import com.adobe.marketing.mobile.Event
import com.adobe.marketing.mobile.Media
import com.adobe.marketing.mobile.MobileCore
import com.adobe.marketing.mobile.h_2

import edgemedia.EdgeMediaIdentity

/**
 * A factory class that determines whether hits should be sent to Edge or Analytics.
 */
object MediaTrackerStrategyFactory {
    fun createMediaTracker(useAdobeEdge: Boolean): MediaTrackerStrategy {
        return if (useAdobeEdge) {
            createMediaTracker()
        } else {
            HBMediaTrackerStrategy(Media.createTracker())
        }
    }

    private fun createMediaTracker(): EdgeMediaTrackerStrategy {
        // The value from h_2 is taken before the request event is sent and becomes the identity's
        // session id.
        val sessionId = h_2()
        val trackerId = EdgeMediaIdentity.createTrackerId()
        // The request event's data holds one entry, the new tracker id under "trackerid", so the
        // identity built below shares that id with the event.
        val eventData: MutableMap<String, Any?> = MapBuilder.singleEntryMap("trackerid", trackerId)
        val eventBuilder = Event.Builder(
            "Edge Media CreateTrackerRequest",
            "com.adobe.eventType.edgeMedia",
            "com.adobe.eventSource.createTracker"
        )
        eventBuilder.setEventData(eventData)
        MobileCore.dispatchEvent(eventBuilder.build())



        EdgeMediaLog.log(
            "Edge Media",
            "MediaTrackerEventGenerator",
            "create - Tracker request event was sent to event hub."
        )

        val edgeIdentity = EdgeMediaIdentity(trackerId, sessionId)

        return EdgeMediaTrackerStrategy(edgeIdentity)
    }
}
