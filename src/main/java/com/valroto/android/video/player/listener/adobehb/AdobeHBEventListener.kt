/*
 * Turns player, ad, slate and lifecycle callbacks into VideoEvent values and forwards them to the
 * analytics utility, while keeping the last-seen playback metrics that the state getters expose.
 * Media and ad events pass through two gates, fireMediaEvent and sendAdEvent. Each gate drops an
 * event equal to lastEventFired unless it is a repeating tick, posts the analytics call to the UI
 * thread of the stored Activity, and then records the event in PodIdManager and lastEventFired.
 * onPlaybackLoading has to run first, because it stores the context and registers the lifecycle
 * observer that the other paths depend on. Only the two constructor flags survive parceling, so
 * all tracked state starts again from its defaults after recreation.
 */
package com.valroto.android.video.player.listener.adobehb

import android.app.Activity
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.valroto.android.video.player.FoxPlayer
import com.valroto.android.video.player.analytics.FoxClientProperties
import com.valroto.android.video.player.analytics.InterruptionType
import com.valroto.android.video.player.args.AdEvent
import com.valroto.android.video.player.args.AssetEvent
import com.valroto.android.video.player.args.ErrorEvent
import com.valroto.android.video.player.args.ParcelableEventListener
import com.valroto.android.video.player.args.PlaybackEvent
import com.valroto.android.video.player.args.PlayerEvent
import com.valroto.android.video.player.args.StreamAd
import com.valroto.android.video.player.args.StreamAssetInfo
import com.valroto.android.video.player.args.StreamBreak
import com.valroto.android.video.player.args.StreamMedia
import com.valroto.android.video.player.flowsproviders.PlayerStateFlowProvider
import com.valroto.android.video.player.flowsproviders.PlayerStateListener
import com.valroto.android.video.player.uistates.PlayerStates
import com.google.android.gms.internal.ads.Rx

class AdobeHBEventListener(private val _isAutoPlay: Boolean = false,
                           private val useAdobeEdge: Boolean = false) : ParcelableEventListener(),
    LifecycleObserver, AdobeHBListenerState, FoxPlayerMetrics, PlayerStateListener {

    /**
     * Created on first use with the useAdobeEdge flag, so a listener that never receives a
     * reporting callback never builds the utility.
     */
    private val ahbVideoAnalyticsUtility by lazy { AHBVideoAnalyticsUtility(useAdobeEdge) }
    /**
     * Receives every event that gets through either gate, in the same order as the analytics
     * calls.
     */
    private val podIdManager by lazy { PodIdManager() }

    /**
     * Last reported quality values; onBitRateChanged sends a QoE event that combines the new
     * bitrate with the stored frame rate and dropped-frame count.
     */
    private var _lastBitRate = 0
    private var _lastFrameRate = 0
    private var _lastDroppedFrames = 0
    private var _audioOnlyEnabled = false
    private var _isFullScreen = false
    private var _isRestart = false
    private var _isResume = false
    private var _isContinuous = false
    private var _lastSeekPosition = 0
    private var lastContentPosition = 0
    /**
     * Set only by setupListener; sendEvent does nothing while it is null, and the gates require it
     * to be an Activity.
     */
    private var context: Context? = null
    /**
     * Wall-clock milliseconds at the start of the current slate; slateTime is the time elapsed
     * since then. For example, a start at 1 000 000 and a tick at 1 004 500 give 4500 ms.
     */
    private var lastSlatePosition = 0L
    private var slateTime = 0L
    private var foxClientProperties: FoxClientProperties? = null
    private var streamAnalyticProperties: StreamMedia? = null
    private var streamSlate: StreamAssetInfo? = null
    private var streamAdProperties: StreamAd? = null
    private var streamAdBreak: StreamBreak? = null

    /**
     * Sentinel that means no position seen yet; because it is -1, a first reported position of 0
     * still counts as new.
     */
    private val defaultStartAndTickPosition = -1
    private var lastVodContentStart = defaultStartAndTickPosition
    private var lastVodContentTick = defaultStartAndTickPosition
    private var lastLiveContentTick = defaultStartAndTickPosition
    private var lastAdPodStart = defaultStartAndTickPosition
    /**
     * Serves both as the duplicate filter for the gates and as the state that the resume, play and
     * chapter decisions read.
     */
    private var lastEventFired: VideoEvent? = null
    /**
     * Ensures PLAYBACK_STARTED and the initial mute, full-screen and caption reports are sent only
     * once per listener instance.
     */
    private var initialPlaybackLoaded = false

    /**
     * Reset to DEVICE_ACTION on every ON_START; setting it to null through the setter suppresses
     * the interruption on stop and on error.
     */
    private var onStopInterruptionType: InterruptionType? = InterruptionType.DEVICE_ACTION
    override fun setOnFragmentStopInterruptionType(interruptionType: InterruptionType?) {
        onStopInterruptionType = interruptionType
    }

    private var _lastPlaybackSpeedRate = 1.0f
    private var _lastResolution = ""

    //region onResume
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        // A resume is reported only after a pause or an interruption, so returning to the screen
        // in any other state sends nothing.
        when (lastEventFired) {
            VideoEvent.PLAYBACK_PAUSED,
            VideoEvent.PLAYBACK_INTERRUPTED -> sendEvent(VideoEvent.PLAYBACK_RESUMED)
            else -> {}
        }
    }

    /**
     * Separate player-callback overload; resuming is reported only through the lifecycle variant
     * above.
     */
    override fun onResume(event: PlaybackEvent) {
        // Default implementation intentionally left blank
    }
    //endregion

    //region onStart
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        this.onStopInterruptionType = InterruptionType.DEVICE_ACTION
    }
    //endregion

    //region onStop
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        // Reports PLAYBACK_INTERRUPTED with the current interruption type; a null type skips
        // reporting.
        this.onStopInterruptionType?.let {
            playerInterruptedAsync(interruptionType = it)
        }
    }
    //endregion

    //region fireMediaEvent
    @Suppress("FunctionName")
    private fun fireMediaEvent(
        event: VideoEvent,
        context: Context?,
        contentPosition: Int? = null,
        streamAnalyticProperties: StreamMedia? = null,
        streamSlate: StreamAssetInfo? = null,
        interruptionType: InterruptionType? = null
    ) {
        // CONTENT_PLAYING and VIDEO_SLATE_PLAYING are let through on repeats because every tick
        // must be reported. Any other event equal to the last one is dropped, and no state is
        // changed.
        if (event != lastEventFired || event == VideoEvent.CONTENT_PLAYING || event == VideoEvent.VIDEO_SLATE_PLAYING) {
            // Only non-null arguments replace the stored properties, so calls without stream data
            // reuse the last media that was seen.
            streamAnalyticProperties?.let {
                this.streamAnalyticProperties = it
            }
            streamSlate?.let {
                this.streamSlate = it
            }
            (context as Activity).runOnUiThread {
                Log.d("DEBUG_MPF_ADOBEHB", "fireMediaEvent => $event")
                ahbVideoAnalyticsUtility.mediaEventFired(
                    event, contentPosition, this.streamAnalyticProperties
                )
            }
            podIdManager.eventFired(event)
            lastEventFired = event
        }
    }
    //endregion

    //region playerInterruptedAsync
    private fun playerInterruptedAsync(
        context: Context? = null,
        interruptionType: InterruptionType
    ) {
        // Nothing is reported in audio-only mode, and no context or stored position is read.
        if (!audioOnlyEnabled) {
            (this.context ?: context)?.let { ctx ->
                val contentTick = if (lastLiveContentTick == defaultStartAndTickPosition) {
                    lastVodContentTick
                } else {
                    lastLiveContentTick
                }
                val vodEndPoint = contentTick / 1000
                fireMediaEvent(
                    event = VideoEvent.PLAYBACK_INTERRUPTED,
                    context = ctx,
                    contentPosition = vodEndPoint,
                    interruptionType = interruptionType
                )
            }
        }
    }
    //endregion

    //region sendAdEvent
    private fun sendAdEvent(videoEvent: VideoEvent, adEvent: AdEvent) {
        // AD_PLAYING is the only ad event that may repeat; every other ad event is dropped when it
        // equals lastEventFired.
        if (videoEvent != lastEventFired || videoEvent == VideoEvent.AD_PLAYING) {
            (context as Activity).runOnUiThread {
                ahbVideoAnalyticsUtility.adEventFired(
                    videoEvent = videoEvent,
                    adEvent = adEvent,
                    streamMedia = streamAnalyticProperties
                )
            }
            podIdManager.eventFired(videoEvent)
            lastEventFired = videoEvent
        }
    }
    //endregion

    //region sendEvent
    private fun sendEvent(videoEvent: VideoEvent) {
        // Sends the event with no position and no new stream data, and only when a context has
        // been stored.
        context?.let { ctx ->
            fireMediaEvent(event = videoEvent, context = ctx)
        }
    }
    //endregion

    //region sendPlaybackEvent
    private fun sendPlaybackEvent(videoEvent: VideoEvent, playbackEvent: PlaybackEvent) {
        // Positions arrive in milliseconds and are converted with toSeconds; the event's
        // streamMedia replaces the stored one when present.
        fireMediaEvent(
            event = videoEvent,
            context = playbackEvent.context,
            contentPosition = playbackEvent.contentPosition?.toSeconds(),
            streamAnalyticProperties = playbackEvent.streamMedia
        )
    }
    //endregion

    //region sendPlayerEvent
    private fun sendPlayerEvent(videoEvent: VideoEvent, playerEvent: PlayerEvent) {
        fireMediaEvent(
            event = videoEvent,
            context = playerEvent.context,
            contentPosition = playerEvent.contentPosition?.toSeconds(),
            streamAnalyticProperties = playerEvent.streamMedia
        )
    }
    //endregion

    //region sendQoEEvent
    private fun sendQoEEvent(bitRate: Int, startupTime: Double, fps: Int, droppedFrames: Int) {
        // Bypasses the duplicate gate and lastEventFired entirely, so every bitrate change is
        // sent.
        ahbVideoAnalyticsUtility.qoeEventFired(bitRate, startupTime, fps, droppedFrames)
    }
    //endregion

    //region sendSlateEvent
    private fun sendSlateEvent(videoEvent: VideoEvent, event: AssetEvent) {
        // The slate position is the elapsed slateTime, not a content position, and the slate asset
        // info is stored when present.
        fireMediaEvent(
            event = videoEvent,
            context = event.context,
            contentPosition = slateTime.toSeconds(),
            streamSlate = event.streamAssetInfo
        )
    }
    //endregion

    //region AdobeHBListenerState
    override val audioOnlyEnabled: Boolean
        get() = _audioOnlyEnabled

    override val bitRate: Int
        get() = _lastBitRate

    override val droppedFrames: Int
        get() = _lastDroppedFrames

    override val frameRate: Int
        get() = _lastFrameRate

    override val isAutoplay: Boolean?
        get() = _isAutoPlay

    override val isContinuous: Boolean?
        get() = _isContinuous

    override val isFullScreen: Boolean
        get() = _isFullScreen

    override val isRestart: Boolean?
        get() = _isRestart

    override val isResume: Boolean?
        get() = _isResume

    override val playbackSpeedRate: Float
        get() = _lastPlaybackSpeedRate

    /**
     * Returns milliseconds and changes only when VOD or live content ends.
     */
    override val position: Int
        get() = lastContentPosition

    override val resolution: String
        get() = _lastResolution

    /**
     * Holds the value derived in onSegmentSeekStart.
     */
    override val seekPosition: Int
        get() = _lastSeekPosition
    //endregion

    //region setupListener
    private fun setupListener(foxPlayer: FoxPlayer, context: Context?) {
        Log.d("DEBUG_MPF_ADOBEHB", "AdobeHBEventListener -> setupListener")
        // This context is used by sendEvent, sendAdEvent and interruption reports that come
        // without an event context.
        this.context = context
        _isFullScreen = foxPlayer.isFullScreen
        foxClientProperties = foxPlayer.foxClientProperties
    }
    //endregion

    //region ParcelableEventListener
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match createFromParcel: autoplay first, then the edge flag, each as 1
     * or 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (_isAutoPlay) 1 else 0)
        parcel.writeInt(if (useAdobeEdge) 1 else 0)
    }

    override fun onAdEnd(adEvent: AdEvent) {
        sendAdEvent(videoEvent = VideoEvent.AD_COMPLETED, adEvent = adEvent)
    }

    override fun onAdPodEnd(adEvent: AdEvent) {
        sendAdEvent(videoEvent = VideoEvent.AD_BREAK_COMPLETED, adEvent = adEvent)
    }

    override fun onAdPodStart(adEvent: AdEvent) {
        // Drops a pod start that repeats the previous pod's position. For example, a start at
        // 30000 is sent and stored; a second start at 30000 is dropped. A null position always
        // differs and is then stored as 0.
        if (adEvent.contentPosition?.toInt() != lastAdPodStart) {
            sendAdEvent(videoEvent = VideoEvent.AD_BREAK_STARTED, adEvent = adEvent)
        }
        lastAdPodStart = adEvent.contentPosition?.toInt() ?: 0
    }

    override fun onAdSkipped(adEvent: AdEvent) {
        sendAdEvent(videoEvent = VideoEvent.AD_SKIPPED, adEvent = adEvent)
    }

    override fun onAdStart(adEvent: AdEvent) {
        sendAdEvent(videoEvent = VideoEvent.AD_STARTED, adEvent = adEvent)
    }

    override fun onAdTick(adEvent: AdEvent) {
        sendAdEvent(videoEvent = VideoEvent.AD_PLAYING, adEvent = adEvent)
    }

    /**
     * While audio-only is enabled, interruptions from stop and error are not reported.
     */
    override fun onAudioOnlyDisabled(event: PlayerEvent) {
        _audioOnlyEnabled = false
    }

    override fun onAudioOnlyEnabled(event: PlayerEvent) {
        _audioOnlyEnabled = true
    }

    /**
     * Startup time is sent as 0.0 on every bitrate change.
     */
    override fun onBitRateChanged(bitRate: Int) {
        _lastBitRate = bitRate
        sendQoEEvent(bitRate, 0.0, _lastFrameRate, _lastDroppedFrames)
    }

    /**
     * Every slate family below uses the same trio: start resets the clock, tick and end measure
     * from it, and all of them go through sendSlateEvent.
     */
    override fun onBlackoutSlateEnd(event: AssetEvent) {
        slateTime = System.currentTimeMillis() - lastSlatePosition
        sendSlateEvent(videoEvent = VideoEvent.VIDEO_SLATE_COMPLETED, event = event)
    }

    override fun onBlackoutSlateStart(event: AssetEvent) {
        // Cleared before the start is sent, so VIDEO_SLATE_STARTED always reports 0.
        slateTime = 0L
        lastSlatePosition = System.currentTimeMillis()
        sendSlateEvent(videoEvent = VideoEvent.VIDEO_SLATE_STARTED, event = event)
    }

    override fun onBlackoutSlateTick(event: AssetEvent) {
        slateTime = System.currentTimeMillis() - lastSlatePosition
        sendSlateEvent(videoEvent = VideoEvent.VIDEO_SLATE_PLAYING, event = event)
    }

    override fun onBufferingCompleted(event: PlayerEvent) {
        sendPlayerEvent(videoEvent = VideoEvent.PLAYBACK_BUFFER_COMPLETED, playerEvent = event)
    }

    override fun onBufferingStarted(event: PlayerEvent) {
        sendPlayerEvent(videoEvent = VideoEvent.PLAYBACK_BUFFER_STARTED, playerEvent = event)
    }

    override fun onClosedCaptioningDisabled(event: PlayerEvent) {
        ahbVideoAnalyticsUtility.closedCaptionEventFired(isCCVisible = false)
    }

    override fun onClosedCaptioningEnabled(event: PlayerEvent) {
        ahbVideoAnalyticsUtility.closedCaptionEventFired(isCCVisible = true)
    }

    override fun onCommercialBreakSlateEnd(event: AssetEvent) {
        slateTime = System.currentTimeMillis() - lastSlatePosition
        sendSlateEvent(videoEvent = VideoEvent.VIDEO_SLATE_COMPLETED, event = event)
    }

    override fun onCommercialBreakSlateStart(event: AssetEvent) {
        slateTime = 0L
        lastSlatePosition = System.currentTimeMillis()
        sendSlateEvent(videoEvent = VideoEvent.VIDEO_SLATE_STARTED, event = event)
    }

    override fun onCommercialBreakSlateTick(event: AssetEvent) {
        slateTime = System.currentTimeMillis() - lastSlatePosition
        sendSlateEvent(videoEvent = VideoEvent.VIDEO_SLATE_PLAYING, event = event)
    }

    /**
     * Only stored; the count reaches analytics with the next bitrate change. elapsedMs is not
     * kept.
     */
    override fun onDroppedVideoFrames(droppedFrames: Int, elapsedMs: Long) {
        _lastDroppedFrames = droppedFrames
    }

    override fun onEventEndSlateEnd(event: AssetEvent) {
        slateTime = System.currentTimeMillis() - lastSlatePosition
        sendSlateEvent(videoEvent = VideoEvent.VIDEO_SLATE_COMPLETED, event = event)
    }

    override fun onEventEndSlateStart(event: AssetEvent) {
        slateTime = 0L
        lastSlatePosition = System.currentTimeMillis()
        sendSlateEvent(videoEvent = VideoEvent.VIDEO_SLATE_STARTED, event = event)
    }

    override fun onEventEndSlateTick(event: AssetEvent) {
        slateTime = System.currentTimeMillis() - lastSlatePosition
        sendSlateEvent(videoEvent = VideoEvent.VIDEO_SLATE_PLAYING, event = event)
    }

    override fun onEventExitSlateEnd(event: AssetEvent) {
        slateTime = System.currentTimeMillis() - lastSlatePosition
        sendSlateEvent(videoEvent = VideoEvent.VIDEO_SLATE_COMPLETED, event = event)
    }

    override fun onEventExitSlateStart(event: AssetEvent) {
        slateTime = 0L
        lastSlatePosition = System.currentTimeMillis()
        sendSlateEvent(videoEvent = VideoEvent.VIDEO_SLATE_STARTED, event = event)
    }

    override fun onEventExitSlateTick(event: AssetEvent) {
        slateTime = System.currentTimeMillis() - lastSlatePosition
        sendSlateEvent(videoEvent = VideoEvent.VIDEO_SLATE_PLAYING, event = event)
    }

    override fun onEventOffAirSlateEnd(event: AssetEvent) {
        slateTime = System.currentTimeMillis() - lastSlatePosition
        sendSlateEvent(videoEvent = VideoEvent.VIDEO_SLATE_COMPLETED, event = event)
    }

    override fun onEventOffAirSlateStart(event: AssetEvent) {
        slateTime = 0L
        lastSlatePosition = System.currentTimeMillis()
        sendSlateEvent(videoEvent = VideoEvent.VIDEO_SLATE_STARTED, event = event)
    }

    override fun onEventOffAirSlateTick(event: AssetEvent) {
        slateTime = System.currentTimeMillis() - lastSlatePosition
        sendSlateEvent(videoEvent = VideoEvent.VIDEO_SLATE_PLAYING, event = event)
    }

    override fun onEventSoonSlateEnd(event: AssetEvent) {
        slateTime = System.currentTimeMillis() - lastSlatePosition
        sendSlateEvent(videoEvent = VideoEvent.VIDEO_SLATE_COMPLETED, event = event)
    }

    override fun onEventSoonSlateStart(event: AssetEvent) {
        slateTime = 0L
        lastSlatePosition = System.currentTimeMillis()
        sendSlateEvent(videoEvent = VideoEvent.VIDEO_SLATE_STARTED, event = event)
    }

    override fun onEventSoonSlateTick(event: AssetEvent) {
        slateTime = System.currentTimeMillis() - lastSlatePosition
        sendSlateEvent(videoEvent = VideoEvent.VIDEO_SLATE_PLAYING, event = event)
    }

    /**
     * The value is truncated toward zero, so 29.97 is stored as 29.
     */
    override fun onFrameRateChanged(context: Context?, frameRate: Float) {
        _lastFrameRate = frameRate.toInt()
    }

    override fun onFullScreenChanged(isFullScreen: Boolean) {
        _isFullScreen = isFullScreen
        ahbVideoAnalyticsUtility.fullScreenEventFired(isFullScreen = _isFullScreen)
    }

    /**
     * A live program boundary closes the current playback and opens a new one. The completion
     * carries no position, and the debug log shows hash 0 when streamMedia is null.
     */
    override fun onLiveContentBoundary(event: PlayerEvent) {
        VideoEvent.PLAYBACK_COMPLETED.also { videoEvent ->
            sendEvent(videoEvent)
            val streamHashCode = event.streamMedia?.hashCode() ?: 0
            Log.d(
                "streamMediaDebug",
                String.format("videoEvent name: %s | streamMedia hash: %s", videoEvent.key, streamHashCode)
            )
        }
        // Carries the new event's streamMedia, so later events report the next program;
        // isContinuous then stays true.
        sendPlayerEvent(videoEvent = VideoEvent.PLAYBACK_STARTED, playerEvent = event)
        _isContinuous = true
    }

    override fun onLiveContentEnd(event: PlayerEvent) {
        sendPlayerEvent(videoEvent = VideoEvent.CONTENT_COMPLETED, playerEvent = event)
        lastContentPosition = event.contentPosition?.toInt() ?: 0
        // Stored as the live tick so that a later interruption reports where the content ended.
        lastLiveContentTick = event.contentPosition?.toInt() ?: 0
    }

    override fun onLiveContentStart(event: PlayerEvent) {
        // Content that follows an ad break or a slate is a chapter break and leaves the tick
        // unchanged; any other start is a new chapter and resets the tick to the event position.
        val videoEvent: VideoEvent = when (lastEventFired) {
            VideoEvent.AD_BREAK_COMPLETED,
            VideoEvent.VIDEO_SLATE_COMPLETED -> VideoEvent.CONTENT_START_CHAPTER_BREAK
            else -> {
                lastLiveContentTick = event.contentPosition?.toInt() ?: 0
                VideoEvent.CONTENT_STARTED_CHAPTER_START
            }
        }
        sendPlayerEvent(videoEvent = videoEvent, playerEvent = event)
    }

    override fun onLiveContentTick(e: PlayerEvent) {
        lastLiveContentTick = e.contentPosition?.toInt() ?: 0
        sendPlayerEvent(videoEvent = VideoEvent.CONTENT_PLAYING, playerEvent = e)
    }

    override fun onNoContentSlateEnd(event: AssetEvent) {
        slateTime = System.currentTimeMillis() - lastSlatePosition
        sendSlateEvent(videoEvent = VideoEvent.VIDEO_SLATE_COMPLETED, event = event)
    }

    override fun onNoContentSlateStart(event: AssetEvent) {
        slateTime = 0L
        lastSlatePosition = System.currentTimeMillis()
        sendSlateEvent(videoEvent = VideoEvent.VIDEO_SLATE_STARTED, event = event)
    }

    override fun onNoContentSlateTick(event: AssetEvent) {
        slateTime = System.currentTimeMillis() - lastSlatePosition
        sendSlateEvent(videoEvent = VideoEvent.VIDEO_SLATE_PLAYING, event = event)
    }

    /**
     * Pauses are reported only from onPauseClicked.
     */
    override fun onPause(event: PlayerEvent) {
        // Default implementation intentionally left blank
    }

    override fun onPauseClicked(event: PlayerEvent) {
        sendPlayerEvent(videoEvent = VideoEvent.PLAYBACK_PAUSED, playerEvent = event)
    }

    override fun onPlayClicked(event: PlayerEvent) {
        // Only an explicit pause is resumed here; an interruption is resumed by the lifecycle
        // onResume.
        if (lastEventFired == VideoEvent.PLAYBACK_PAUSED) {
            sendPlayerEvent(videoEvent = VideoEvent.PLAYBACK_RESUMED, playerEvent = event)
        }
    }

    /**
     * Errors are reported as interruptions of the current stop type, using the stored tick.
     */
    override fun onPlaybackError(errorEvent: ErrorEvent) {
        this.onStopInterruptionType?.let {
            playerInterruptedAsync(interruptionType = it)
        }
    }

    override fun onPlaybackLoaded(playbackEvent: PlaybackEvent) {
        _isRestart = playbackEvent.fromRestart
        _isContinuous = playbackEvent.trackingData?.properties?.isContinuous ?: false
        // Runs on every load, including loads from sources that are not a FoxPlayer and repeat
        // loads.
        PlayerStateFlowProvider.collectStateFlow(this)

        if (playbackEvent.source is FoxPlayer) {
            // Later loads still update the restart and continuous flags above but send no second
            // start.
            if (initialPlaybackLoaded) return

            // The playback counts as a resume when either the start position or the bookmark is
            // positive; for example, a bookmark of 120 with position 0 gives true.
            _isResume = (playbackEvent.streamMedia?.contentPosition ?: 0L) > 0L || (playbackEvent.streamMedia?.bookmarkSeconds ?: 0L) > 0L
            sendPlaybackEvent(videoEvent = VideoEvent.PLAYBACK_STARTED, playbackEvent = playbackEvent)
            (playbackEvent.source as? FoxPlayer)?.let { player ->
                ahbVideoAnalyticsUtility.muteEventFired(volume = if (player.muted) 0f else 1f)
                ahbVideoAnalyticsUtility.fullScreenEventFired(isFullScreen = player.isFullScreen)
                ahbVideoAnalyticsUtility.closedCaptionEventFired(isCCVisible = player.isClosedCaptioning)
            }
            initialPlaybackLoaded = true
        }
    }

    override fun onPlaybackLoading(playbackEvent: PlaybackEvent) {
        playbackEvent.source?.let { source ->
            if (source is FoxPlayer) {
                // Only a FoxPlayer source supplies the context and full-screen state; other
                // sources leave the stored context unchanged.
                setupListener(playbackEvent.source as FoxPlayer, playbackEvent.context)
            }
        }
        // This registration is what lets ON_START, ON_STOP and ON_RESUME reach this listener.
        playbackEvent.lifecycle?.addObserver(this)
    }

    override fun onPlaybackSpeedChanged(speed: Float) {
        _lastPlaybackSpeedRate = speed
    }

    override fun onPlayerSeekEvents(seekStartContentPosition: Long) {
        // Both seek directions are reported on every call, ahead first, without reading the start
        // position.
        ahbVideoAnalyticsUtility.apply {
            handleSeek(isAhead = true)
            handleSeek(isAhead = false)
        }
    }

    override fun onPlayerStateChanged(state: PlayerStates) {
        // Only picture-in-picture changes are reported; every other state is ignored.
        when (state) {
            is PlayerStates.PiPStateChange -> {
                ahbVideoAnalyticsUtility.pictureInPictureEventFired()
            }
            else -> {}
        }
    }

    override fun onResolutionChanged(resolution: String?) {
        // A null resolution is stored as an empty string.
        _lastResolution = resolution ?: ""
    }

    override fun onSegmentSeekEnd(event: PlayerEvent) {
        sendPlayerEvent(videoEvent = VideoEvent.PLAYBACK_SEEK_COMPLETED, playerEvent = event)
    }

    override fun onSegmentSeekStart(event: PlayerEvent) {
        // The millisecond seek position is divided by 1000f before being passed to Rx.b; a null
        // position becomes 0f.
        _lastSeekPosition = Rx.b(((event.seekPosition ?: 0).div(1000f)))
        sendPlayerEvent(videoEvent = VideoEvent.PLAYBACK_SEEK_STARTED, playerEvent = event)
    }

    override fun onVenuEndSlateEnd(event: AssetEvent) {
        slateTime = System.currentTimeMillis() - lastSlatePosition
        sendSlateEvent(videoEvent = VideoEvent.VIDEO_SLATE_COMPLETED, event = event)
    }

    override fun onVenuEndSlateStart(event: AssetEvent) {
        slateTime = 0L
        lastSlatePosition = System.currentTimeMillis()
        sendSlateEvent(videoEvent = VideoEvent.VIDEO_SLATE_STARTED, event = event)
    }

    override fun onVenuEndSlateTick(event: AssetEvent) {
        slateTime = System.currentTimeMillis() - lastSlatePosition
        sendSlateEvent(videoEvent = VideoEvent.VIDEO_SLATE_PLAYING, event = event)
    }

    override fun onVenuSoonSlateEnd(event: AssetEvent) {
        slateTime = System.currentTimeMillis() - lastSlatePosition
        sendSlateEvent(videoEvent = VideoEvent.VIDEO_SLATE_COMPLETED, event = event)
    }

    override fun onVenuSoonSlateStart(event: AssetEvent) {
        slateTime = 0L
        lastSlatePosition = System.currentTimeMillis()
        sendSlateEvent(videoEvent = VideoEvent.VIDEO_SLATE_STARTED, event = event)
    }

    override fun onVenuSoonSlateTick(event: AssetEvent) {
        slateTime = System.currentTimeMillis() - lastSlatePosition
        sendSlateEvent(videoEvent = VideoEvent.VIDEO_SLATE_PLAYING, event = event)
    }

    override fun onVenuTechDiffSlateEnd(event: AssetEvent) {
        slateTime = System.currentTimeMillis() - lastSlatePosition
        sendSlateEvent(videoEvent = VideoEvent.VIDEO_SLATE_COMPLETED, event = event)
    }

    override fun onVenuTechDiffSlateStart(event: AssetEvent) {
        slateTime = 0L
        lastSlatePosition = System.currentTimeMillis()
        sendSlateEvent(videoEvent = VideoEvent.VIDEO_SLATE_STARTED, event = event)
    }

    override fun onVenuTechDiffSlateTick(event: AssetEvent) {
        slateTime = System.currentTimeMillis() - lastSlatePosition
        sendSlateEvent(videoEvent = VideoEvent.VIDEO_SLATE_PLAYING, event = event)
    }

    override fun onVideoOnDemandContentComplete(event: PlayerEvent) {
        // Converts the duration from seconds to milliseconds to compare it with the stored end
        // position. With 1800 s (1800000) and an end of 1799995, the difference is -5, so
        // CONTENT_COMPLETED is sent. Without a duration, the fallback makes the difference 0.
        val streamDuration = streamAnalyticProperties?.durationInSeconds?.let { (it * 1000).toInt() } ?: lastContentPosition
        if (lastContentPosition - streamDuration < 10) {
            // If onVideoOnDemandContentEnd already sent CONTENT_COMPLETED as the last event, the
            // gate drops this repeat.
            sendPlayerEvent(videoEvent = VideoEvent.CONTENT_COMPLETED, playerEvent = event)
        }
        // Sent on every call, whatever the result of the check above.
        sendPlayerEvent(videoEvent = VideoEvent.PLAYBACK_COMPLETED, playerEvent = event)
    }

    override fun onVideoOnDemandContentEnd(event: PlayerEvent) {
        sendPlayerEvent(videoEvent = VideoEvent.CONTENT_COMPLETED, playerEvent = event)
        lastContentPosition = event.contentPosition?.toInt() ?: 0
    }

    override fun onVideoOnDemandContentStart(event: PlayerEvent) {
        // Drops a start that repeats the previous start position. A start at 0 is a chapter start;
        // a start at 600000 right after AD_BREAK_COMPLETED is a chapter break; any other new
        // position is a chapter resume.
        if (event.contentPosition?.toInt() != lastVodContentStart) {
            sendPlayerEvent(videoEvent = when {
                event.contentPosition?.toInt() == 0 -> VideoEvent.CONTENT_STARTED_CHAPTER_START
                lastEventFired == VideoEvent.AD_BREAK_COMPLETED -> VideoEvent.CONTENT_START_CHAPTER_BREAK
                else -> VideoEvent.CONTENT_STARTED_CHAPTER_RESUME
            }, playerEvent = event)
        }
        lastVodContentStart = event.contentPosition?.toInt() ?: 0
    }

    override fun onVideoOnDemandContentTick(event: PlayerEvent) {
        // Only new, non-zero positions are sent and stored. A null position differs from both
        // values, so it is sent and stored as 0, and the next null is still sent.
        if (event.contentPosition?.toInt() != lastVodContentTick && event.contentPosition?.toInt() != 0) {
            sendPlayerEvent(videoEvent = VideoEvent.CONTENT_PLAYING, playerEvent = event)
            lastVodContentTick = event.contentPosition?.toInt() ?: 0
        }
    }

    override fun onVolumeChange(playerVolume: Float) {
        // The player volume is passed through unchanged, unlike the 0-or-1 mapping used at load
        // time.
        ahbVideoAnalyticsUtility.muteEventFired(volume = playerVolume)
    }

    /**
     * Reads the flags in the same order writeToParcel wrote them; any nonzero value means true.
     */
    companion object CREATOR : Parcelable.Creator<AdobeHBEventListener> {
        override fun createFromParcel(parcel: Parcel): AdobeHBEventListener {
            return AdobeHBEventListener(
                _isAutoPlay = parcel.readInt() != 0,
                useAdobeEdge = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<AdobeHBEventListener?> {
            return arrayOfNulls(size)
        }
    }
    //endregion

    //region Utility
    private fun Long.toSeconds(): /* seconds */ Int {
        // Milliseconds are divided as a float, so 4500 becomes 4.5f, and Rx.b turns that into the
        // Int that is returned.
        val seconds = this / 1000.0f
        return Rx.b(seconds)
    }
    //endregion
}
