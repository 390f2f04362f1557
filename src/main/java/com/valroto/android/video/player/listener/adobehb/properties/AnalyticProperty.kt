/*
 * Defines a chain of overridable getValue overloads that computeValue walks against one
 * AnalyticRequest. It returns the first non-null result, and otherwise the stored value. Which
 * overload each call reaches is fixed at compile time by the argument's declared type. An override
 * therefore only takes effect if its parameter type exactly matches the request field it is meant
 * for.
 */
package com.valroto.android.video.player.listener.adobehb.properties

import android.content.Context
import com.valroto.android.video.player.analytics.FoxClientProperties
import com.valroto.android.video.player.analytics.InterruptionType
import com.valroto.android.video.player.args.StreamAd
import com.valroto.android.video.player.args.StreamAssetInfo
import com.valroto.android.video.player.args.StreamBreak
import com.valroto.android.video.player.args.StreamMedia
import com.valroto.android.video.player.listener.adobehb.AnalyticRequest
import com.valroto.android.video.player.listener.adobehb.FoxPlayerMetrics
import com.valroto.android.video.player.listener.adobehb.PodIdManager
import com.valroto.android.video.player.listener.adobehb.AdobeHBListenerState
import com.valroto.android.video.player.listener.adobehb.VideoEvent

/**
 * Analytics field computed from one AnalyticRequest; implementers override only the overloads they
 * need, all others return null. (Written: the Adobe HB twin of the Segment listener's
 * AnalyticProperty, on this package's request and listener state.)
 */
interface AnalyticProperty {

    // Tries each source of the request in turn; the first non-null value wins.
    fun computeValue(request: AnalyticRequest): Any? =
        getValue(request)
            ?: getValue(request.context)
            ?: getValue(request.contentPosition)
            ?: getValue(request.streamAnalyticProperties)
            ?: getValue(request.streamAd)
            ?: getValue(request.podIdManager)
            ?: getValue(request.foxPlayerMetrics)
            ?: getValue(request.streamBreak)
            ?: getValue(request.streamSlate)
            ?: getValue(request.event, request.podIdManager)
            ?: getValue(request.event)
            ?: getValue(request.interruptionType)
            ?: getValue(request.clientProperties)
            ?: getValue(request.adobeHBListenerState)
            ?: value

    /**
     * Fallback for computeValue when every source overload returned null; it must be implemented.
     * Stored directly, with no AnalyticRequest involved.
     */
    var value: Any?

    fun getValue(request: AnalyticRequest): Any? = null

    /**
     * A null result cannot be told apart from having no answer: if every overload returns null,
     * computeValue yields value.
     */
    fun getValue(context: Context): Any? = null

    fun getValue(contentPosition: Int?): Any? = null

    fun getValue(streamMedia: StreamMedia?): Any? = null

    fun getValue(streamAd: StreamAd?): Any? = null

    /**
     * Consulted before both event overloads, so a non-null answer from podIdManager alone hides
     * anything getValue(event, podIdManager) would return.
     */
    fun getValue(podIdManager: PodIdManager): Any? = null

    /**
     * Tried last before the stored value, so a listener-state answer appears only when every other
     * source returned null.
     */
    fun getValue(adobeHBListenerState: AdobeHBListenerState): Any? = null

    fun getValue(clientProperties: FoxClientProperties?): Any? = null

    fun getValue(foxPlayerMetrics: FoxPlayerMetrics?): Any? = null

    fun getValue(streamBreak: StreamBreak?): Any? = null

    fun getValue(streamSlate: StreamAssetInfo?): Any? = null

    fun getValue(event: VideoEvent): Any? = null

    /**
     * Tried before getValue(event), so an implementer overriding both gets the pod-aware value
     * whenever it is non-null.
     */
    fun getValue(event: VideoEvent, podIdManager: PodIdManager?): Any? = null

    /**
     * computeValue calls this unconditionally, so it also runs when the request has no
     * interruption and must handle null itself.
     */
    fun getValue(interruptionType: InterruptionType?): Any? = null
}
