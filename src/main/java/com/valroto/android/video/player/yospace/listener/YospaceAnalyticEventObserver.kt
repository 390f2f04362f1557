/*
 * Translates Yospace session callbacks into ad and slate events for the stream player and keeps
 * the live asset metadata service in step with what is playing. Break start saves the current
 * asset state and caches the break. Advert start caches the advert, puts the advert's asset info
 * in place and starts a one-second progress timer. Advert end and break end dispatch completion
 * events, stop the timer and put the saved asset state back. The ad callbacks return early when
 * the metadata service is null, so without it nothing is cached or dispatched.
 */
package com.valroto.android.video.player.yospace.listener

import exoplayer.Player
import yospace.AdBreak
import yospace.Advert
import yospace.YospaceAnalyticListener
import yospace.YospaceSessionHandler
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.valroto.android.video.player.FASTLiveAssetMetadataService
import com.valroto.android.video.player.args.StreamAssetInfo
import com.valroto.android.video.player.event.FoxAd
import com.valroto.android.video.player.event.FoxAdEvent
import com.valroto.android.video.player.event.FoxAdEventType
import com.valroto.android.video.player.event.FoxSlate
import com.valroto.android.video.player.event.FoxSlateEvent
import com.valroto.android.video.player.event.FoxSlateEventType
import com.valroto.android.video.player.logging.FoxLogUtil
import com.valroto.android.video.player.providers.CoroutineProvider
import com.valroto.android.video.player.type.YospaceStreamPlayer
import com.valroto.android.video.player.yospace.toFoxAd
import com.valroto.android.video.player.yospace.toStreamAds
import com.valroto.android.video.player.yospace.toStreamAssetInfo
import com.valroto.android.video.player.yospace.toStreamBreak
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.launch

/**
 * Observes Yospace analytic events and forwards ad and slate events to the player
 */
internal class YospaceAnalyticEventObserver(
    private val player: YospaceStreamPlayer?,
    private val liveAssetInfoService: FASTLiveAssetMetadataService?,
    lifecycle: Lifecycle?
) : YospaceAnalyticListener, LifecycleObserver {

    /**
     * The single repeating progress timer; every transition cancels it before any replacement is
     * made, so at most one is held here.
     */
    private var tickTimer: Timer? = null
    /**
     * Set only by a break start that carries a non-null break and cleared at break end; advert
     * start falls back to it for break info and the advert count.
     */
    private var cachedAdBreak: AdBreak? = null
    /**
     * The advert in progress; onAdvertEnd reads it and then clears it, so a second end without a
     * new start dispatches nothing.
     */
    private var cachedAd: Advert? = null
    private var firstAnalyticUpdate = true
    /**
     * Asset state captured at break start and restored at both advert end and break end; it is
     * never cleared.
     */
    private var prevAssetInfo: StreamAssetInfo? = null

    init {
        // Registration is what lets onStop run on ON_STOP.
        lifecycle?.addObserver(this)
    }

    override fun onAnalyticUpdate(session: YospaceSessionHandler) {
        if (notLive()) return

        // Let player know when ready
        if (firstAnalyticUpdate) {
            // Runs on the first update only; the flag is cleared next, so the listener below is
            // added once and keeps the session from this first call.
            player?.dispatchExoplayerReady()
            // Hand stored timed metadata to the session when the playing state changes
            firstAnalyticUpdate = false
            player?.foxExoPlayer?.addListener(object : Player.Listener {
                override fun onIsPlayingChanged(isPlaying: Boolean) {
                    val exoplayer = player?.foxExoPlayer
                    val metadata = exoplayer?.storedMetadata
                    if (metadata != null) {
                        // Metadata is cleared after hand-off so the next playing-state change does
                        // not hand the same metadata over again.
                        session.handleMetadata(metadata);
                        exoplayer?.storedMetadata = null;
                    }
                }
            })
        }

        val nullableAdBreak = session.currentAdBreak

        // Each update with a current break replaces the inventory; updates without one leave the
        // previous inventory in place.
        nullableAdBreak?.let {
            val streamAds = toStreamAds(it)
            liveAssetInfoService?.liveAdInventory = streamAds
        }
    }

    override fun onAdvertEnd(session: YospaceSessionHandler) {
        if (notLive()) return

        cancelTickTimer()

        cachedAd?.let {
            FoxLogUtil.FoxLogger?.yospaceDebugLog(
                "YospaceAnalyticEventObserver: onAdvertEnd -> ID: ${
                    it.properties.find { prop -> prop.name == "AdTitle" }?.value
                }"
            )

            if (it.isSlate) {
                liveAssetInfoService?.streamMedia?.let { streamMedia ->
                    val streamAssetInfo = toStreamAssetInfo(it)
                    dispatchSlateEvent(
                        FoxSlateEvent(
                            FoxSlateEventType.COMMERCIAL_BREAK_SLATE_END,
                            FoxSlate(streamMedia, streamAssetInfo)
                        )
                    )
                }
            } else {
                // Takes the first break of the inventory; unlike onAdvertStart there is no
                // fallback to the cached break.
                val sbkBreak = liveAssetInfoService?.liveAdInventory?.breaks?.get(0)
                val foxAd = toFoxAd(it, sbkBreak)
                dispatchAdEvent(FoxAdEvent(FoxAdEventType.AD_COMPLETED, foxAd))
            }
        }
        cachedAd = null

        // Restores the pre-break state even between adverts, so the next onAdvertStart overwrites
        // it again.
        liveAssetInfoService?.liveAssetState = prevAssetInfo
    }

    override fun onAdvertBreakEnd(session: YospaceSessionHandler) {
        if (notLive()) return

        liveAssetInfoService?.liveAssetState = prevAssetInfo

        FoxLogUtil.FoxLogger?.yospaceDebugLog("onAdvertBreakEnd -> ID: ${cachedAdBreak?.id}")
        // cachedAdBreak is null here when break start had no break, and that null is passed to
        // toFoxAd.
        dispatchAdEvent(FoxAdEvent(FoxAdEventType.AD_BREAK_ENDED, toFoxAd(cachedAdBreak)))

        cancelTickTimer()
        cachedAdBreak = null
        // The player is told before the metadata service, after the cached break has been cleared.
        player?.onAdBreakEnd()
        liveAssetInfoService?.adBreakEnded()
    }

    override fun onAdvertStart(advert: Advert, session: YospaceSessionHandler) {
        FoxLogUtil.FoxLogger?.yospaceDebugLog(
            "YospaceAnalyticEventObserver: onAdvertStart -> ID: ${
                advert.properties.find { it.name == "AdTitle" }?.value
            }"
        )

        // Cancelled before the live check, so a running timer stops even when no metadata service
        // is set.
        cancelTickTimer()

        if (notLive()) return

        cachedAd = advert
        val streamAssetInfo = toStreamAssetInfo(advert)
        liveAssetInfoService?.liveAssetState = streamAssetInfo
        if (advert.isSlate) {
            liveAssetInfoService?.streamMedia?.let { streamMedia ->
                dispatchSlateEvent(
                    FoxSlateEvent(
                        FoxSlateEventType.COMMERCIAL_BREAK_SLATE_START,
                        FoxSlate(streamMedia, streamAssetInfo)
                    )
                )

                // The slate timer starts only when stream media exists, which matches the
                // condition for the start event.
                createSlateTickTimer(streamAssetInfo)
            }

        } else {
            // check to see if we have a sbk break before grabbing from cached
            val sbkBreak = liveAssetInfoService?.liveAdInventory?.breaks?.get(0)
                ?: cachedAdBreak?.let { toStreamBreak(it, false) }

            val foxAd = toFoxAd(advert, sbkBreak)
            // The same foxAd is reused by the timer, so each progress tick repeats this advert's
            // data.
            dispatchAdEvent(FoxAdEvent(FoxAdEventType.AD_STARTED, foxAd))
            createAdTickTimer(foxAd)

            // The index and count go to the player only when a break was cached at break start.
            cachedAdBreak?.adverts?.let {
                player?.onLiveAdStart(advert.adIndex, it.size)
            }
        }
    }

    override fun onAdvertBreakStart(adBreak: AdBreak?, session: YospaceSessionHandler) {
        FoxLogUtil.FoxLogger.yospaceDebugLog("YospaceAnalyticEventObserver: onAdvertBreakStart -> AdBreak: $adBreak")
        FoxLogUtil.FoxLogger.yospaceDebugLog("YospaceAnalyticEventObserver: onAdvertBreakStart -> ID: ${adBreak?.id}")

        if (notLive()) return

        // Snapshot is taken before any advert start replaces the asset state, so the end callbacks
        // can restore it.
        prevAssetInfo = liveAssetInfoService?.liveAssetState

        if (adBreak != null) {
            cachedAdBreak = adBreak
            dispatchAdEvent(FoxAdEvent(FoxAdEventType.AD_BREAK_STARTED, toFoxAd(adBreak)))
            player?.onAdBreakStart(adBreak.adverts.size)
        } else {
            // With a null break nothing is cached and no break event is sent; later adverts get
            // break info only from the inventory.
            val warnMessage = """
                **********************************************************************
                AD BREAK MISSING METADATA -- AD UI WILL NOT WORK FOR LIVE AD OVERLAYS
                **********************************************************************
                """.trimIndent()

            Log.e("YOSPACE_LOGGER", warnMessage)
        }
    }

    override fun onEarlyReturn(adBreak: AdBreak, session: YospaceSessionHandler) {
        cancelTickTimer()
    }

    override fun onSessionError(
        sessionError: YospaceAnalyticListener.SessionError,
        session: YospaceSessionHandler
    ) {
        // Every session error is handled as a timeout; the player restart runs on the main scope.
        FoxLogUtil.FoxLogger?.yospaceDebugLog("YospaceAnalyticEventObserver: Yospace session timed out - attempting to start new session now")
        cancelTickTimer()
        CoroutineProvider.coroutineScopeMain.launch {
            player?.onSessionTimeout()
        }
    }

    /**
     * Cancels the tick timer and stops observing the lifecycle on stop.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop(lifecycleOwner: LifecycleOwner) {
        cancelTickTimer()
        // Deregisters after the first stop, so later lifecycle events no longer reach this
        // observer.
        lifecycleOwner.lifecycle.removeObserver(this)
    }

    override fun onTrackingEvent(type: String, session: YospaceSessionHandler) {
    }

    /**
     * Safe to call with no timer; null marks that no timer is running.
     */
    private fun cancelTickTimer() {
        tickTimer?.cancel()
        tickTimer = null
    }

    /**
     * Prior timer is cancelled first; the first tick fires after 1000 ms and then every 1000 ms on
     * the Timer thread.
     */
    private fun createAdTickTimer(foxAd: FoxAd) {
        cancelTickTimer()
        val foxAdEvent = FoxAdEvent(FoxAdEventType.AD_PROGRESS, foxAd)
        tickTimer = Timer()
        tickTimer?.schedule(object : TimerTask() {
            override fun run() {
                // Each tick is posted to the main looper, so dispatch and logging happen on the
                // main thread.
                Handler(Looper.getMainLooper()).post {
                    FoxLogUtil.FoxLogger?.yospaceDebugLog("YospaceAnalyticEventObserver: YO: AdTickTimer (running)")
                    dispatchAdEvent(foxAdEvent)
                }
            }
        }, 1000L, 1000L)
    }

    private fun createSlateTickTimer(streamAssetInfo: StreamAssetInfo) {
        cancelTickTimer()
        // The old timer is already cancelled, so without stream media the slate gets no progress
        // ticks at all.
        val streamMedia = liveAssetInfoService?.streamMedia ?: return
        val event = FoxSlateEvent(
            FoxSlateEventType.COMMERCIAL_BREAK_SLATE_PROGRESS,
            FoxSlate(streamMedia, streamAssetInfo)
        )
        tickTimer = Timer()
        tickTimer?.schedule(object : TimerTask() {
            override fun run() {
                Handler(Looper.getMainLooper()).post {
                    FoxLogUtil.FoxLogger?.yospaceDebugLog("YospaceAnalyticEventObserver: YO: SlateTickTimer (running)")
                    dispatchSlateEvent(event)
                }
            }
        }, 1000L, 1000L)
    }

    private fun dispatchAdEvent(event: FoxAdEvent) {
        CoroutineProvider.coroutineScopeMain.launch {
            // When player is null the safe call yields null and the failure is logged instead.
            player?.dispatchAdEvent(event) ?: logFailedEvent(event.adType.toString())
        }
    }

    private fun dispatchSlateEvent(event: FoxSlateEvent) {
        CoroutineProvider.coroutineScopeMain.launch {
            player?.dispatchSlateEvent(event)
                ?: logFailedEvent(event.eventType.toString())
        }
    }

    private fun logFailedEvent(event: String) {
        FoxLogUtil.FoxLogger?.yospaceWarningLog(
            "WARNING: Could not dispatch %s because Foxplayer is null".format(
                event
            )
        )
    }

    /**
     * True when no metadata service was supplied; the ad callbacks use this to skip their work.
     */
    private fun notLive() = liveAssetInfoService == null
}
