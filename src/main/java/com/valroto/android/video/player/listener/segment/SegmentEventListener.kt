/*
 * Turns player callbacks for ads, slates, live and on-demand content, seeks, pauses and lifecycle
 * changes into VideoEvent analytics events for the FoxVideoAnalyticsListener taken from the player
 * at load. Every callback goes through a send helper into fireEvent. fireEvent drops an immediate
 * repeat of a non-tick event, caches the latest stream, ad, break and slate objects, builds an
 * AnalyticRequest on the UI thread and then advances the shared PodIdManager. The listener is
 * passed into each request as its metrics and state, so the speed, bitrate, resolution, seek,
 * resume and continuity values recorded here are available to the computed properties. Until a
 * FoxPlayer load stores the analytics listener, events still update duplicate checks and pod
 * counters but reach no one.
 */
package com.valroto.android.video.player.listener.segment

import android.app.Activity
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.valroto.android.video.player.FoxPlayer
import com.valroto.android.video.player.analytics.FoxClientProperties
import com.valroto.android.video.player.analytics.FoxVideoAnalyticsListener
import com.valroto.android.video.player.analytics.InterruptionType
import com.valroto.android.video.player.args.AdEvent
import com.valroto.android.video.player.args.AssetEvent
import com.valroto.android.video.player.args.ParcelableEventListener
import com.valroto.android.video.player.args.PlaybackEvent
import com.valroto.android.video.player.args.PlayerEvent
import com.valroto.android.video.player.args.StreamAd
import com.valroto.android.video.player.args.StreamAssetInfo
import com.valroto.android.video.player.args.StreamBreak
import com.valroto.android.video.player.args.StreamMedia
import com.valroto.android.video.player.listener.segment.properties.VideoProperty
import kotlin.math.roundToInt

private const val BONUS_SHOW_TYPE = 4

/**
 * _isAutoPlay is the only state written to a Parcel. A listener rebuilt by CREATOR starts with
 * every other field at its default and needs onPlaybackLoaded again before events reach an
 * analytics listener.
 */
class SegmentEventListener @JvmOverloads constructor(
    private val _isAutoPlay: Boolean = false
) : ParcelableEventListener(), LifecycleObserver, SegmentListenerState, FoxPlayerMetrics {
    /**
     * Context stored by setupListener. sendEvent drops events while it is null, and
     * playerInterruptedAsync prefers it over the context it is given.
     */
    private var context: Context? = null
    private var _audioOnlyEnabled = false
    private var _isResume = false
    /**
     * Lazy, so the PodIdManager is created on the first fireEvent and then shared by every
     * AnalyticRequest, which reads its counters.
     */
    private val podIdManagerDelegate = lazy {
        PodIdManager()
    }
    private val podIdManager: PodIdManager by podIdManagerDelegate

    private var _isRestart = false
    private var _isContinuous = false
    /**
     * lastSlatePosition holds the wall-clock millis of the latest slate start. slateTime holds the
     * millis elapsed since then and is sent in seconds as the slate event's position.
     */
    private var slateTime: Long = 0
    private var lastSlatePosition: Long = 0
    /**
     * Drives duplicate suppression in fireEvent and the choice of resume and content-start
     * variants. It changes only when an event actually passes fireEvent.
     */
    private var lastEventFired: VideoEvent? = null
    private var streamAnalyticProperties: StreamMedia? = null
    private var streamAdProperties: StreamAd? = null
    private var streamAdBreak: StreamBreak? = null
    private var streamSlate: StreamAssetInfo? = null
    /**
     * -1 marks a position not yet recorded. Every position stored below is the raw contentPosition
     * truncated to Int.
     */
    private val defaultStartAndTickPosition = -1
    private var lastVodContentStart = defaultStartAndTickPosition
    private var lastVodContentTick = defaultStartAndTickPosition
    private var lastLiveContentTick = defaultStartAndTickPosition
    private var lastAdPodStart = defaultStartAndTickPosition
    /**
     * Set after the first PLAYBACK_STARTED, so later loads refresh flags without sending it again.
     */
    private var initialPlaybackLoaded = false
    private var foxVideoAnalyticsListener: FoxVideoAnalyticsListener? = null
    private var foxClientProperties: FoxClientProperties? = null
    /**
     * Interruption type for the next ON_STOP. onStart resets it to DEVICE_ACTION each time, and
     * null makes onStop send nothing.
     */
    private var onStopInterruptionType: InterruptionType? = InterruptionType.DEVICE_ACTION

    /**
     * Last values from the metric callbacks, returned by the getters below. Speed starts at the
     * normal rate of 1.0.
     */
    private var _lastResolution = ""
    private var _lastBitRate = 0
    private var _lastPlaybackSpeedRate = 1.0f
    private var _lastFrameRate = 0
    private var _lastSeekPosition = 0

    /**
     * Content position reported by the last live or VOD content end event.
     */
    private var lastContentPosition = 0

    private var _isFullScreen = false

    /**
     * These overrides expose recorded state to each AnalyticRequest, which receives this listener
     * both as its metrics and as its listener state.
     */
    override val playbackSpeedRate: Float
        get() = _lastPlaybackSpeedRate

    override val audioOnlyEnabled: Boolean
        get() = _audioOnlyEnabled

    override val frameRate: Int
        get() = _lastFrameRate

    override val resolution: String
        get() = _lastResolution

    /**
     * Updated only by live and on-demand content end events, not by ticks.
     */
    override val position: Int
        get() = lastContentPosition

    override val bitRate: Int
        get() = _lastBitRate

    override val seekPosition: Int
        get() = _lastSeekPosition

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

    /**
     * Replaces the type for the next onStop only. The next ON_START restores DEVICE_ACTION, so it
     * must be called between start and stop.
     */
    override fun setOnFragmentStopInterruptionType(onStopInterruptionType: InterruptionType?) {
        this.onStopInterruptionType = onStopInterruptionType
    }

    /**
     * Fires the event on the UI thread, skipping a repeat of the last event unless it is a tick event.
     */
    private fun fireEvent(
        videoEvent: VideoEvent,
        context: Context,
        contentStart: Int? = null,
        streamAnalyticProperties: StreamMedia? = null,
        streamAd: StreamAd? = null,
        streamAdBreak: StreamBreak? = null,
        streamSlate: StreamAssetInfo? = null,
        interruptionType: InterruptionType? = null
    ) {
        // Example: PLAYBACK_PAUSED twice in a row sends one event, and the dropped call leaves
        // cached stream data, pod ids and lastEventFired untouched. AD_PLAYING after AD_PLAYING
        // still goes out.
        if ((videoEvent == lastEventFired &&
                    videoEvent != VideoEvent.AD_PLAYING &&
                    videoEvent != VideoEvent.CONTENT_PLAYING &&
                    videoEvent != VideoEvent.VIDEO_SLATE_PLAYING)
        ) {
            return
        }
        // Only non-null arguments replace the cache. Callers that pass none, such as sendEvent or
        // an interruption, report the last stream, ad, break and slate seen.
        streamAnalyticProperties?.let { this.streamAnalyticProperties = it }
        streamAd?.let { streamAdProperties = it }
        streamAdBreak?.let { this.streamAdBreak = it }
        streamSlate?.let { this.streamSlate = it }
        (context as Activity).runOnUiThread {
            // The context must be an Activity or the cast throws. Activity.runOnUiThread runs the
            // block at once on the UI thread and otherwise posts it, so the request reads cached
            // fields and pod counters as they stand when the block runs.
            AnalyticRequest(
                videoEvent,
                context,
                contentStart,
                this.streamAnalyticProperties,
                streamAdProperties,
                podIdManager,
                this,
                this.streamAdBreak,
                this.streamSlate,
                interruptionType,
                foxClientProperties,
                this
            ).let { request ->
                foxVideoAnalyticsListener?.onEventFired(videoEvent.key, request.resolveProperties())
            }
        }
        // Counters advance after the request is handed off. On the UI thread, an AD_COMPLETED
        // therefore reports the ending ad's own position, and the next ad sees the incremented
        // one.
        podIdManager.eventFired(videoEvent)
        lastEventFired = videoEvent
    }

    /**
     * Ad positions are converted with toSeconds; a null position stays null as the request's
     * contentPosition.
     */
    private fun sendAdEvent(videoEvent: VideoEvent, adEvent: AdEvent) {
        fireEvent(
            videoEvent,
            adEvent.context,
            adEvent.contentPosition?.let { toSeconds(it) },
            adEvent.streamMedia,
            adEvent.ad,
            adEvent.brk
        )
    }

    /**
     * Events sent without their own context need setupListener to have run; before that they are
     * dropped silently.
     */
    private fun sendEvent(videoEvent: VideoEvent) {
        context?.let {
            fireEvent(videoEvent, it)
        }
    }

    private fun sendPlaybackEvent(videoEvent: VideoEvent, playbackEvent: PlaybackEvent) {
        fireEvent(
            videoEvent,
            playbackEvent.context,
            playbackEvent.contentPosition?.let { toSeconds(it) },
            playbackEvent.streamMedia
        )
    }

    private fun sendPlayerEvent(videoEvent: VideoEvent, playerEvent: PlayerEvent) {
        fireEvent(
            videoEvent,
            playerEvent.context,
            playerEvent.contentPosition?.let { toSeconds(it) },
            playerEvent.streamMedia
        )
    }

    /**
     * Slates report elapsed slate time in seconds as the position, not a content position.
     */
    private fun sendSlateEvent(videoEvent: VideoEvent, assetEvent: AssetEvent) {
        fireEvent(
            videoEvent,
            assetEvent.context,
            toSeconds(slateTime),
            streamSlate = assetEvent.streamAssetInfo
        )
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        // Returning to the foreground resumes after either a pause or an interruption, such as the
        // one onStop sends.
        if (lastEventFired == VideoEvent.PLAYBACK_PAUSED || lastEventFired == VideoEvent.PLAYBACK_INTERRUPTED) {
            sendEvent(VideoEvent.PLAYBACK_RESUMED)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        // Backgrounding reports an interruption of the current type unless that type was set to
        // null.
        onStopInterruptionType?.let {
            playerInterruptedAsync(null, it)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        onStopInterruptionType = InterruptionType.DEVICE_ACTION
    }

    /**
     * Runs on every FoxPlayer load, so the full-screen flag and analytics listener are re-read
     * from the player each time.
     */
    private fun setupListener(player: FoxPlayer, context: Context?) {
        _isFullScreen = player.isFullScreen
        foxVideoAnalyticsListener = player.foxVideoAnalyticsListener
        foxClientProperties = player.foxClientProperties
        this.context = context
    }

    // region Ad Events

    override fun onAdEnd(adEvent: AdEvent) {
        sendAdEvent(VideoEvent.AD_COMPLETED, adEvent)
    }

    override fun onAdPodStart(adEvent: AdEvent) {
        // A pod start at the same raw position as the last one is dropped: two starts at 30000
        // send one AD_BREAK_STARTED. A null position always sends and is stored as 0.
        val contentStart = adEvent.contentPosition?.toInt()
        if (contentStart == null || contentStart != lastAdPodStart) sendAdEvent(
            VideoEvent.AD_BREAK_STARTED,
            adEvent
        )
        lastAdPodStart = contentStart ?: 0
    }

    override fun onAdPodEnd(adEvent: AdEvent) {
        sendAdEvent(VideoEvent.AD_BREAK_COMPLETED, adEvent)
    }

    override fun onAdSkipped(adEvent: AdEvent) {
        sendAdEvent(VideoEvent.AD_SKIPPED, adEvent)
    }

    override fun onAdStart(adEvent: AdEvent) {
        sendAdEvent(VideoEvent.AD_STARTED, adEvent)
    }

    override fun onAdTick(adEvent: AdEvent) {
        sendAdEvent(VideoEvent.AD_PLAYING, adEvent)
    }

    // endregion

    // region Audio only listeners
    override fun onAudioOnlyEnabled(event: PlayerEvent) {
        // While audio-only is on, playerInterruptedAsync sends no interruption events.
        _audioOnlyEnabled = true
    }

    override fun onAudioOnlyDisabled(event: PlayerEvent) {
        _audioOnlyEnabled = false
    }
    // endregion

    // region Slate, buffering and playback metric listeners
    override fun onBlackoutSlateEnd(event: AssetEvent) {
        slateTime = System.currentTimeMillis() - lastSlatePosition
        sendSlateEvent(VideoEvent.VIDEO_SLATE_COMPLETED, event)
    }

    /**
     * Every slate kind follows this pattern: start resets the clock, and tick and end measure from
     * it. A start at 1000000 ms and a tick at 1004600 ms give a slateTime of 4600 and a position
     * of 5.
     */
    override fun onBlackoutSlateStart(event: AssetEvent) {
        slateTime = 0
        lastSlatePosition = System.currentTimeMillis()
        sendSlateEvent(VideoEvent.VIDEO_SLATE_STARTED, event)
    }

    override fun onBlackoutSlateTick(event: AssetEvent) {
        slateTime = System.currentTimeMillis() - lastSlatePosition
        sendSlateEvent(VideoEvent.VIDEO_SLATE_PLAYING, event)
    }

    override fun onBufferingCompleted(event: PlayerEvent) {
        sendPlayerEvent(VideoEvent.PLAYBACK_BUFFER_COMPLETED, event)
    }

    override fun onBufferingStarted(event: PlayerEvent) {
        sendPlayerEvent(VideoEvent.PLAYBACK_BUFFER_STARTED, event)
    }

    override fun onCommercialBreakSlateEnd(event: AssetEvent) {
        slateTime = System.currentTimeMillis() - lastSlatePosition
        sendSlateEvent(VideoEvent.VIDEO_SLATE_COMPLETED, event)
    }

    override fun onCommercialBreakSlateStart(event: AssetEvent) {
        slateTime = 0
        lastSlatePosition = System.currentTimeMillis()
        sendSlateEvent(VideoEvent.VIDEO_SLATE_STARTED, event)
    }

    override fun onCommercialBreakSlateTick(event: AssetEvent) {
        slateTime = System.currentTimeMillis() - lastSlatePosition
        sendSlateEvent(VideoEvent.VIDEO_SLATE_PLAYING, event)
    }

    override fun onEventEndSlateEnd(event: AssetEvent) {
        slateTime = System.currentTimeMillis() - lastSlatePosition
        sendSlateEvent(VideoEvent.VIDEO_SLATE_COMPLETED, event)
    }

    override fun onEventEndSlateStart(event: AssetEvent) {
        slateTime = 0
        lastSlatePosition = System.currentTimeMillis()
        sendSlateEvent(VideoEvent.VIDEO_SLATE_STARTED, event)
    }

    override fun onEventEndSlateTick(event: AssetEvent) {
        slateTime = System.currentTimeMillis() - lastSlatePosition
        sendSlateEvent(VideoEvent.VIDEO_SLATE_PLAYING, event)
    }

    override fun onEventExitSlateEnd(event: AssetEvent) {
        slateTime = System.currentTimeMillis() - lastSlatePosition
        sendSlateEvent(VideoEvent.VIDEO_SLATE_COMPLETED, event)
    }

    override fun onEventExitSlateStart(event: AssetEvent) {
        slateTime = 0
        lastSlatePosition = System.currentTimeMillis()
        sendSlateEvent(VideoEvent.VIDEO_SLATE_STARTED, event)
    }

    override fun onEventExitSlateTick(event: AssetEvent) {
        slateTime = System.currentTimeMillis() - lastSlatePosition
        sendSlateEvent(VideoEvent.VIDEO_SLATE_PLAYING, event)
    }

    override fun onEventOffAirSlateEnd(event: AssetEvent) {
        slateTime = System.currentTimeMillis() - lastSlatePosition
        sendSlateEvent(VideoEvent.VIDEO_SLATE_COMPLETED, event)
    }

    override fun onEventOffAirSlateStart(event: AssetEvent) {
        slateTime = 0
        lastSlatePosition = System.currentTimeMillis()
        sendSlateEvent(VideoEvent.VIDEO_SLATE_STARTED, event)
    }

    override fun onEventOffAirSlateTick(event: AssetEvent) {
        slateTime = System.currentTimeMillis() - lastSlatePosition
        sendSlateEvent(VideoEvent.VIDEO_SLATE_PLAYING, event)
    }

    override fun onEventSoonSlateEnd(event: AssetEvent) {
        slateTime = System.currentTimeMillis() - lastSlatePosition
        sendSlateEvent(VideoEvent.VIDEO_SLATE_COMPLETED, event)
    }

    override fun onEventSoonSlateStart(event: AssetEvent) {
        slateTime = 0
        lastSlatePosition = System.currentTimeMillis()
        sendSlateEvent(VideoEvent.VIDEO_SLATE_STARTED, event)
    }

    override fun onEventSoonSlateTick(event: AssetEvent) {
        slateTime = System.currentTimeMillis() - lastSlatePosition
        sendSlateEvent(VideoEvent.VIDEO_SLATE_PLAYING, event)
    }

    override fun onNoContentSlateEnd(event: AssetEvent) {
        slateTime = System.currentTimeMillis() - lastSlatePosition
        sendSlateEvent(VideoEvent.VIDEO_SLATE_COMPLETED, event)
    }

    override fun onNoContentSlateStart(event: AssetEvent) {
        slateTime = 0
        lastSlatePosition = System.currentTimeMillis()
        sendSlateEvent(VideoEvent.VIDEO_SLATE_STARTED, event)
    }

    override fun onNoContentSlateTick(event: AssetEvent) {
        slateTime = System.currentTimeMillis() - lastSlatePosition
        sendSlateEvent(VideoEvent.VIDEO_SLATE_PLAYING, event)
    }

    override fun onBitRateChanged(bitRate: Int) {
        _lastBitRate = bitRate
    }

    override fun onFrameRateChanged(
        context: Context?,
        frameRate: Float
    ) {
        // Truncates, so 29.97 fps is recorded as 29.
        _lastFrameRate = frameRate.toInt()
    }

    override fun onResolutionChanged(resolution: String?) {
        // A null resolution is kept as an empty string.
        _lastResolution = resolution ?: ""
    }

    override fun onPlaybackSpeedChanged(playbackSpeedRate: Float) {
        _lastPlaybackSpeedRate = playbackSpeedRate
    }

    // endregion

    // region Live content listeners
    override fun onLiveContentBoundary(event: PlayerEvent) {
        // A live boundary closes the current playback and opens a new one. The completed event
        // goes through sendEvent, so it needs the stored context.
        sendEvent(VideoEvent.PLAYBACK_COMPLETED)
        sendPlayerEvent(VideoEvent.PLAYBACK_STARTED, event)
        // Set only after both events are handed off, so on the UI thread the request for the new
        // PLAYBACK_STARTED still sees the earlier value.
        _isContinuous = true
    }

    override fun onLiveContentEnd(event: PlayerEvent) {
        // Sent before the position is stored. The stored tick becomes the interruption position,
        // and lastContentPosition becomes the listener's position.
        sendPlayerEvent(VideoEvent.CONTENT_COMPLETED, event)
        lastContentPosition = event.contentPosition?.toInt() ?: 0
        lastLiveContentTick = event.contentPosition?.toInt() ?: 0
    }

    override fun onLiveContentStart(event: PlayerEvent) {
        // Content returning after an ad break or slate is a chapter break. Otherwise it is a
        // chapter start, and only then is the tick reset to the start position.
        if (lastEventFired == VideoEvent.AD_BREAK_COMPLETED || lastEventFired == VideoEvent.VIDEO_SLATE_COMPLETED) {
            sendPlayerEvent(VideoEvent.CONTENT_START_CHAPTER_BREAK, event)
        } else {
            lastLiveContentTick = event.contentPosition?.toInt() ?: 0
            sendPlayerEvent(VideoEvent.CONTENT_STARTED_CHAPTER_START, event)
        }
    }

    override fun onLiveContentTick(e: PlayerEvent) {
        lastLiveContentTick = e.contentPosition?.toInt() ?: 0
        sendPlayerEvent(VideoEvent.CONTENT_PLAYING, e)
    }
    // endregion

    override fun onNielsenDTVRChanged(preRoll: Long, currentId3Tags: String?) {
        // Tags are skipped when the stream's eventShowType parses to 4; a missing or non-numeric
        // value lets tags through.
        val eventShowType = streamAnalyticProperties?.eventShowType?.toIntOrNull()
        if (eventShowType != null && eventShowType == 4) {
            return
        }
        // Sent straight to the listener, bypassing duplicate suppression, pod counters,
        // lastEventFired and the UI-thread hop. The map holds only the tag.
        currentId3Tags?.let { tags ->
            foxVideoAnalyticsListener?.onEventFired(
                VideoEvent.NIELSEN_ID3_TAG_DETECTED.key,
                mapOf(VideoProperty.NIELSEN_ID3_TAG.key to tags)
            )
        }
    }

    override fun onFullScreenClicked(event: PlayerEvent) {
        // Toggles from the player's value read at the last setupListener.
        _isFullScreen = !_isFullScreen
    }

    override fun onPauseClicked(event: PlayerEvent) {
        sendPlayerEvent(VideoEvent.PLAYBACK_PAUSED, event)
    }

    override fun onPlayClicked(event: PlayerEvent) {
        // Only a click after a pause resumes playback; an interrupted playback is resumed by the
        // lifecycle onResume instead.
        if (lastEventFired == VideoEvent.PLAYBACK_PAUSED) {
            sendPlayerEvent(VideoEvent.PLAYBACK_RESUMED, event)
        }
    }

    override fun onPlaybackLoading(playbackEvent: PlaybackEvent) {
        // Registering here is what makes onResume, onStop and onStart receive lifecycle events.
        playbackEvent.lifecycle?.let { lifecycle ->
            lifecycle.addObserver(this)
        }
    }

    override fun onPlaybackLoaded(playbackEvent: PlaybackEvent) {
        // Restart and continuous flags are refreshed on every load, even for a non-FoxPlayer
        // source, which otherwise sends nothing.
        _isRestart = playbackEvent.fromRestart
        _isContinuous = playbackEvent.trackingData?.properties?.isContinuous ?: false
        val player = playbackEvent.source
        if (player is FoxPlayer) {
            setupListener(player, playbackEvent.context)
            if (initialPlaybackLoaded) {
                // PLAYBACK_STARTED is only sent for the first load
                return
            }
            val contentPosition = playbackEvent.streamMedia?.contentPosition ?: 0L
            val bookmarkPosition = playbackEvent.streamMedia?.bookmarkSeconds ?: 0L
            // Playback counts as a resume if it starts past 0, or starts at 0 with a bookmark.
            // Position 0 with bookmark 120 gives true; 0 and 0 gives false.
            _isResume = if (contentPosition <= 0) {
                bookmarkPosition > 0
            } else {
                true
            }

            sendPlaybackEvent(VideoEvent.PLAYBACK_STARTED, playbackEvent)
            initialPlaybackLoaded = true
        }
    }

    override fun onVideoOnDemandContentComplete(event: PlayerEvent) {
        // Duration is in seconds and is compared as millis. A duration of 600 gives 600000, and a
        // last position of 599995 gives a delta of -5, inside the ±9 window, so CONTENT_COMPLETED
        // goes out. With no duration the delta is 0.
        val delta = lastContentPosition - (streamAnalyticProperties?.let {
            it.durationInSeconds?.let { dur -> return@let (dur * 1000).toInt() }
        } ?: lastContentPosition)
        if (delta > -10 && delta < 10) {
            // If onVideoOnDemandContentEnd fired CONTENT_COMPLETED just before, fireEvent drops
            // this repeat.
            sendPlayerEvent(VideoEvent.CONTENT_COMPLETED, event)
        }
        sendPlayerEvent(VideoEvent.PLAYBACK_COMPLETED, event)
    }

    override fun onVideoOnDemandContentEnd(event: PlayerEvent) {
        sendPlayerEvent(VideoEvent.CONTENT_COMPLETED, event)
        lastContentPosition = event.contentPosition?.toInt() ?: 0
    }

    override fun onVideoOnDemandContentStart(event: PlayerEvent) {
        // A start at the same position as the last is skipped. Position 0 is a chapter start, a
        // later position right after an ad break is a chapter break, and any other is a resume. A
        // null position never matches, falls through to the non-zero branches and is stored as 0.
        if (event.contentPosition?.toInt() != lastVodContentStart) {
            if (event.contentPosition?.toInt() == 0) {
                sendPlayerEvent(VideoEvent.CONTENT_STARTED_CHAPTER_START, event)
            } else {
                if (lastEventFired == VideoEvent.AD_BREAK_COMPLETED) {
                    sendPlayerEvent(VideoEvent.CONTENT_START_CHAPTER_BREAK, event)
                } else {
                    sendPlayerEvent(VideoEvent.CONTENT_STARTED_CHAPTER_RESUME, event)
                }
            }
        }
        lastVodContentStart = event.contentPosition?.toInt() ?: 0
    }

    override fun onVideoOnDemandContentTick(event: PlayerEvent) {
        // Skips repeats of the last tick and position 0. A null position passes both checks and is
        // stored as 0.
        if (event.contentPosition?.toInt() != lastVodContentTick && event.contentPosition?.toInt() != 0) {
            sendPlayerEvent(VideoEvent.CONTENT_PLAYING, event)
            lastVodContentTick = event.contentPosition?.toInt() ?: 0
        }
    }

    override fun onSeekStart(event: PlayerEvent) {
        // Milliseconds are rounded to whole seconds, so 12600 becomes 13.
        _lastSeekPosition = event.seekPosition?.div(1000f)?.roundToInt() ?: 0

        sendPlayerEvent(VideoEvent.PLAYBACK_SEEK_STARTED, event)
    }

    override fun onSeekEnd(event: PlayerEvent) {
        sendPlayerEvent(VideoEvent.PLAYBACK_SEEK_COMPLETED, event)
    }

    override fun onPause(event: PlayerEvent) {
    }

    override fun onResume(event: PlaybackEvent) {
    }

    private fun toSeconds(timeMillis: Long): Int {
        // Rounds half up: 1499 ms gives 1 and 1500 ms gives 2.
        return (timeMillis / 1000.0f).roundToInt()
    }

    fun playerInterruptedAsync(
        context: Context? = null,
        interruptionType: InterruptionType
    ) {
        // Audio-only playback reports no interruption, and with no stored or given context nothing
        // is sent.
        if (audioOnlyEnabled) return
        val validContext = this.context ?: context ?: return

        // Live tick position when one was recorded, otherwise the VOD tick position
        val playPosition = if (lastLiveContentTick == defaultStartAndTickPosition) {
            (lastVodContentTick / 1000).toInt()
        } else {
            (lastLiveContentTick / 1000).toInt()
        }
        // Integer division truncates: a tick of 65900 gives 65, and the unset -1 gives 0. Once any
        // live tick is stored, VOD ticks are no longer used.
        fireEvent(
            VideoEvent.PLAYBACK_INTERRUPTED,
            validContext,
            playPosition,
            interruptionType = interruptionType
        )
    }

    /**
     * Parcelable reconstruction
     */
    override fun describeContents() = 0

    /**
     * Only autoplay is written, as 1 or 0. createFromParcel reads any non-zero value back as true.
     */
    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        dest.writeInt(if (_isAutoPlay) 1 else 0)
    }

    /**
     * Making CREATOR the companion lets the platform rebuild the listener from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<SegmentEventListener> {
        override fun createFromParcel(parcel: Parcel): SegmentEventListener {
            return SegmentEventListener(parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<SegmentEventListener?> {
            return arrayOfNulls(size)
        }
    }
}
