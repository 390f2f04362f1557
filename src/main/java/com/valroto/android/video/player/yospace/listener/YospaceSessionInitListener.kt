/*
 * Receives the result of Yospace session creation, moves its handling to the main thread, and then
 * either wires the session into the player or reports a failure. On success it makes the session
 * the adapter's playback event handler and attaches an analytics observer. It then picks a
 * playback policy by session type, starts VOD playback with a converted break list, and dispatches
 * AD_MONITOR_STARTED. On the two failure states it dispatches AD_MONITOR_ENDED with the session's
 * result code and marks the stream media as Yospace SDK failed. cancel() can land before the
 * posted result runs, and initializeSession then only hands the session to the adapter and
 * releases Yospace.
 */
package com.valroto.android.video.player.yospace.listener

import adsession.LiveDvrSession
import adsession.LiveSession
import adsession.SessionEvent
import adsession.SessionEventListener
import adsession.UrlPatterns
import adsession.YospaceBreak
import adsession.YospaceSessionHandler

import android.os.Handler
import android.os.Looper

import androidx.lifecycle.Lifecycle

import com.valroto.android.video.player.FASTLiveAssetMetadataService
import com.valroto.android.video.player.args.ParcelableStreamAds
import com.valroto.android.video.player.args.StreamAds
import com.valroto.android.video.player.args.StreamBreak
import com.valroto.android.video.player.args.StreamMedia
import com.valroto.android.video.player.event.FoxAdError
import com.valroto.android.video.player.event.FoxAdEvent
import com.valroto.android.video.player.event.FoxAdEventType
import com.valroto.android.video.player.logging.FoxLogUtil
import com.valroto.android.video.player.type.YospaceStreamPlayer
import com.valroto.android.video.player.yospace.toStreamBreak
import com.valroto.android.video.player.yospace.adapter.YospacePlayerAdapter
import com.valroto.android.video.player.yospace.handler.YospaceLivePlaybackPolicyHandler
import com.valroto.android.video.player.yospace.handler.YospaceSeekablePlaybackPolicyHandler

import java.util.Collections

internal class YospaceSessionInitListener(
    private val player: YospaceStreamPlayer,
    private val adapter: YospacePlayerAdapter,
    private val streamMedia: StreamMedia?,
    private val liveAssetInfoService: FASTLiveAssetMetadataService?,
    private val lifecycle: Lifecycle?
): SessionEventListener<YospaceSessionHandler> {

    /**
     * Set in handle before posting, so the posted work and the failure messages read the same
     * session; it stays null if an event arrives without a payload.
     */
    private var session: YospaceSessionHandler? = null
    /**
     * Written by cancel and read when the posted result runs; it is checked only on the
     * initialised path, so failure states are still reported after cancel.
     */
    private var isCancelled = false

    override fun handle(event: SessionEvent<YospaceSessionHandler>?) {
        event?.payload?.let {
            session = it
            // The session state is read inside the Runnable, so it is the state at the time the
            // main looper runs it, not when the event arrived.
            Handler(Looper.getMainLooper()).post(Runnable {
                handleInitializationResult(it.sessionState)
            })
        }
    }

    /**
     * Public, but result codes come from the stored session, so calling it without a prior handle
     * logs and dispatches a null code.
     */
    fun handleInitializationResult(result: YospaceSessionHandler.SessionState) {
        when (result) {
            YospaceSessionHandler.SessionState.ANALYTICS_SESSION_INITIALISED -> {
                initializeSession()
            }
            YospaceSessionHandler.SessionState.ANALYTICS_SESSION_FAILED -> {
                logAnalyticsFailure()
            }
            YospaceSessionHandler.SessionState.ANALYTICS_SESSION_INIT_FAILED -> {
                logInitializationFailure()
            }
            else -> FoxLogUtil.FoxLogger.yospaceErrorLog("Failed to initialize Yospace analytics session, result code: ${
                session?.resultCode
            }")
        }
    }

    private fun initializeSession() {
        FoxLogUtil.FoxLogger.yospaceDebugLog("InitializeSession() enter")
        if (isCancelled) {
            // Cancelled. Release the Yospace SDK
            FoxLogUtil.FoxLogger.yospaceDebugLog("initializeSession() cancelled, calling releaseYospace()")
            // Even when cancelled, the session becomes the adapter's playback event handler before
            // releaseYospace runs, and AD_MONITOR_STARTED is not dispatched.
            session?.let {
                adapter.playbackEventHandler = it
            }
            adapter.releaseYospace()
            return
        }

        // The observer is added to the session's analytics before the player receives the session.
        session?.let {
            adapter.playbackEventHandler = it
            val processor = YospaceAnalyticEventObserver(player, liveAssetInfoService, lifecycle)
            it.analytics.observers.add(processor)
            player.setYospaceSession(it)
        }

        session?.let {
            // Any session that is not one of these three types gets no policy handler and no
            // playback start, but still gets AD_MONITOR_STARTED below.
            when (it) {
                is LiveSession -> {
                    FoxLogUtil.FoxLogger.yospaceDebugLog("Yospace analytics session initialized for LIVE playback mode")
                    session?.setPolicyHandler(YospaceLivePlaybackPolicyHandler)
                }
                is LiveDvrSession -> {
                    FoxLogUtil.FoxLogger.yospaceDebugLog("Yospace analytics session initialized for LIVE DVR playback mode")
                    session?.setPolicyHandler(YospaceSeekablePlaybackPolicyHandler)
                }
                is UrlPatterns -> {
                    FoxLogUtil.FoxLogger.yospaceDebugLog("Yospace analytics session initialized for VOD playback mode")
                    session?.setPolicyHandler(YospaceSeekablePlaybackPolicyHandler)
                    FoxLogUtil.FoxLogger.yospaceDebugLog("MCVOD: initializeSession() manifestUrl:${session?.manifestUrl}")
                    // Only the VOD branch starts playback here, passing the manifest URL and the
                    // breaks converted by createVODBreakList.
                    player.yospaceVODStartPlayback(session?.manifestUrl, createVODBreakList(session))
                }
                else -> {}
            }
        }

        // Dispatched after the type branch, so for VOD it follows the playback start call.
        var adEvent = FoxAdEvent(
            type = FoxAdEventType.AD_MONITOR_STARTED
        )
        player.dispatchAdEvent(adEvent)
    }

    /**
     * Never returns null: a null session gives an empty ParcelableStreamAds. Breaks whose
     * toStreamBreak(true) is null are dropped, so three breaks with one unconvertible yield two.
     */
    private fun createVODBreakList(session: YospaceSessionHandler?): StreamAds? {

        val breakCollection: Collection<YospaceBreak>? = if(session != null) {
            Collections.unmodifiableList(session.breaks)
        } else {
            null
        }

        val breaks = mutableListOf<StreamBreak>()

        breakCollection?.forEach { yospaceBreak ->

            yospaceBreak.toStreamBreak(true)?.run {
                breaks.add(this)
            }
        }
        return ParcelableStreamAds(breaks)
    }

    /**
     * Only sets a flag; it has effect only if the posted result has not yet reached
     * initializeSession.
     */
    fun cancel() {
        FoxLogUtil.FoxLogger.yospaceDebugLog("YospaceSessionInitListener:: cancel() called")
        isCancelled = true
    }

    private fun logAnalyticsFailure() {
        val errorMessage = "Yospace session created but unable to start analytics, result code: ${session?.resultCode}"
        FoxLogUtil.FoxLogger.yospaceErrorLog(msg = errorMessage)
        dispatchErrorEvent(errorMessage)
        // Both failure paths mark the media as SDK failed after the error event is dispatched.
        streamMedia?.setYoSpaceSDKFailed(true)
    }

    private fun logInitializationFailure() {
        val errorMessage = "Failed to initialize Yospace analytics session, result code: ${session?.resultCode}"
        FoxLogUtil.FoxLogger.yospaceErrorLog(msg = errorMessage)
        dispatchErrorEvent(errorMessage)
        streamMedia?.setYoSpaceSDKFailed(true)
    }

    private fun dispatchErrorEvent(errorMessage: String) {

        // The result code is widened to Long and is null when no session was stored.
        FoxAdEvent(
            type = FoxAdEventType.AD_MONITOR_ENDED,
            error = FoxAdError(
                code = session?.resultCode?.toLong(),
                message = errorMessage
            )
        ).also {
            player.dispatchAdEvent(it)
        }
    }
}
