/*
 * Plays video in a FoxPlayerFragment and reports some player UI changes to a
 * CompositeAnalyticsManager. It can also mute playback once it has loaded. create builds the
 * arguments Bundle with the base player entries and a PlayerArgs parcel, and sets analyticsManager
 * and position directly on the new instance. onCreate reads PlayerArgs back into playerArgs. The
 * listeners from getControlsVisibilityChangedListener and getEventListener first pass each
 * callback on. For visibility, volume, captioning, full-screen and go-to-live changes they then
 * ask WeatherPlayerViewModel for an event built from the play item parameters, the captioning
 * flag, the current volume and position, and send it to trackAction.
 */
package app.watch

import android.content.Context
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import analytics.events.CompositeAnalyticsManager
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.valroto.android.video.playback.player.ext.mobile.FoxPlayerBaseFragment
import com.valroto.android.video.playback.player.ext.mobile.FoxPlayerFragment
import com.valroto.android.video.player.DefaultPlayerFragmentParameters
import com.valroto.android.video.player.DefaultPlayerFragmentPlayItemParameters
import com.valroto.android.video.player.FoxPlayer
import com.valroto.android.video.player.PlayerParameters
import com.valroto.android.video.player.analytics.InterruptionType
import com.valroto.android.video.player.args.AdEvent
import com.valroto.android.video.player.args.AssetEvent
import com.valroto.android.video.player.args.BookmarkEvent
import com.valroto.android.video.player.args.ErrorEvent
import com.valroto.android.video.player.args.MetadataEvent
import com.valroto.android.video.player.args.PlaybackEvent
import com.valroto.android.video.player.args.PlayerEvent
import com.valroto.android.video.player.args.StreamAds
import com.valroto.android.video.player.args.StreamAssetInfo
import com.valroto.android.video.player.args.StreamFilmStrip
import com.valroto.android.video.player.loaders.ConcurrencyMonitor
import java.util.Date

/**
 * Tracking runs only when analyticsManager is non-null and foxPlayer's exoPlayer reports a volume.
 * Those paths read foxPlayer with !!, so they need a player whenever those callbacks fire, or they
 * throw NullPointerException.
 */
class WeatherPlayerFragment : FoxPlayerFragment() {

    /**
     * Null until onCreate runs. It stays null when the Bundle has no WEATHER_PLAYER_ARGS entry,
     * and onPlaybackLoaded treats null as "do not mute".
     */
    private var playerArgs: PlayerArgs? = null
    /**
     * The viewModels delegate scopes this to the fragment and creates it lazily on first access,
     * which is the first tracking call that gets past the analyticsManager check. Only
     * buildPlayEvent is used.
     */
    private val viewModel by viewModels<WeatherPlayerViewModel>()

    /**
     * Read again from the arguments on every access, never cached. requireArguments throws
     * IllegalStateException when no Bundle is set. The cast throws when ARGS_PLAY_PARAMETERS is
     * missing or has another type, so every tracking call depends on that entry being in the
     * Bundle.
     */
    private val playItemParameters: PlayerParameters.PlayItemParameters
        get() = requireArguments().get("ARGS_PLAY_PARAMETERS") as PlayerParameters.PlayItemParameters

    /**
     * create sets this, but it is not stored in the arguments Bundle. An instance the system
     * re-creates from its arguments therefore has it null, and every trackAction call is skipped
     * by the null checks below.
     */
    var analyticsManager: CompositeAnalyticsManager? = null
    /**
     * Holds the adapter's itemCount at creation time; an adapter with 4 items gives 4. It is
     * passed unchanged as the last argument of every buildPlayEvent call. Like analyticsManager it
     * is not in the Bundle, so a re-created instance has 0.
     */
    var position = 0

    companion object {

        /**
         * Builds a ready-to-add instance. The adapter is read only for its itemCount and is not
         * kept. parameters.playItemParameters is cast to DefaultPlayerFragmentPlayItemParameters,
         * so any other subtype throws ClassCastException before the fragment exists.
         */
        fun create(
            parameters: DefaultPlayerFragmentParameters,
            customParams: PlayerArgs,
            analyticsManager: CompositeAnalyticsManager,
            adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>
        ): WeatherPlayerFragment {
            // A fragment has a single arguments Bundle, so this one carries both the base
            // fragment's entries and the WEATHER_PLAYER_ARGS parcel.
            val args = Bundle()
            // addBaseFragmentArgs fills args from parameters and the cast play item parameters.
            // playItemParameters later looks up ARGS_PLAY_PARAMETERS in this same Bundle.
            FoxPlayerBaseFragment.addBaseFragmentArgs(args, parameters, parameters.playItemParameters as DefaultPlayerFragmentPlayItemParameters)
            return WeatherPlayerFragment().apply {
                // Inside apply, the bare name analyticsManager resolves to the function parameter,
                // because parameters win over members of the implicit receiver. The this.
                // qualifier is what makes the assignment land on the new fragment's property.
                this.analyticsManager = analyticsManager
                // itemCount is read once. Items added to or removed from the adapter afterwards do
                // not change position.
                position = adapter.itemCount
                // args is the outer Bundle, captured by the lambda. The custom entry is added
                // after the base entries and before the Bundle is attached, so onCreate can find
                // it under the same key.
                args.putParcelable("WEATHER_PLAYER_ARGS", customParams)
                // Attaches the Bundle to the fresh instance before anyone adds it to a
                // FragmentManager. onCreate and the playItemParameters getter both read from it.
                arguments = args
            }
        }

    }

    /**
     * Returns a new listener on every call. When the controls show or hide, it forwards to the
     * base class's listener, if that method returns one. It then tracks a play event with the
     * current captioning state and volume. The state argument itself is not part of the event.
     */
    override fun getControlsVisibilityChangedListener(): FoxPlayer.OnControlsVisibilityChangedListener {
        // Inside this anonymous object, this is the listener and not the fragment, so reaching the
        // fragment's superclass needs the label used below.
        return object : FoxPlayer.OnControlsVisibilityChangedListener {
            override fun onControlsVisibilityChanged(state: Boolean) {
                // super@WeatherPlayerFragment reaches the base implementation from inside the
                // object. An unqualified call would hit this override, build another object and
                // recurse. The base listener is fetched again each time the callback fires, and ?.
                // skips the forward when it is null.
                super@WeatherPlayerFragment.getControlsVisibilityChangedListener()?.onControlsVisibilityChanged(state)
                // When analyticsManager is null, Kotlin does not evaluate these arguments at all.
                // Otherwise they run in order: playItemParameters, then foxPlayer!!, then the
                // volume. If exoPlayer is null, ?: return leaves the callback without tracking,
                // but after the forward above has already run.
                analyticsManager?.trackAction(
                    viewModel.buildPlayEvent(
                        playItemParameters,
                        foxPlayer!!.isClosedCaptioning,
                        foxPlayer!!.exoPlayer?.volume ?: return,
                        position
                    )
                )
            }
        }
    }


    /**
     * Returns one of two listeners, chosen by whether the base class supplies one. In the first
     * object, super calls go to the default bodies declared on FoxPlayer.EventListener; the second
     * forwards each call to the base class's listener. Only the
     * volume, captioning, full-screen, go-to-live and playback-loaded callbacks add work; the rest
     * only forward.
     */
    override fun getEventListener(): FoxPlayer.EventListener? {

        // Read once. The else branch's object captures this value, so a different listener the
        // base class might return later is never used.
        val listener = super.getEventListener()
        // In the else branch, listener is smart-cast to non-null, so each forwarding call below
        // needs no null check.
        return if (listener == null) {
            // This object overrides neither the Venu slate callbacks nor onNewID3Tag. For those,
            // the FoxPlayer.EventListener default bodies run directly.
            object : FoxPlayer.EventListener {

                /**
                 * The volume parameter goes only to the default body. The tracked value is read
                 * again from foxPlayer's exoPlayer.
                 */
                override fun onVolumeChanged(volume: Float) {
                    super.onVolumeChanged(volume)
                    // If exoPlayer is null, ?: return exits onVolumeChanged before trackAction, so
                    // no event is sent for that change.
                    analyticsManager?.trackAction(
                        viewModel.buildPlayEvent(
                            playItemParameters,
                            foxPlayer!!.isClosedCaptioning,
                            foxPlayer!!.exoPlayer?.volume ?: return,
                            position
                        )
                    )
                }

                /**
                 * The tracked captioning flag comes from foxPlayer at call time, after the default
                 * body has run, and not from playerEvent.
                 */
                override fun onClosedCaptioningEnabled(playerEvent: PlayerEvent) {
                    super.onClosedCaptioningEnabled(playerEvent)
                    analyticsManager?.trackAction(
                        viewModel.buildPlayEvent(
                            playItemParameters,
                            foxPlayer!!.isClosedCaptioning,
                            foxPlayer!!.exoPlayer?.volume ?: return,
                            position
                        )
                    )
                }

                /**
                 * Builds the same kind of event as on enable. The two differ only in the
                 * captioning flag foxPlayer reports when the callback runs.
                 */
                override fun onClosedCaptioningDisabled(playerEvent: PlayerEvent) {
                    super.onClosedCaptioningDisabled(playerEvent)
                    analyticsManager?.trackAction(
                        viewModel.buildPlayEvent(
                            playItemParameters,
                            foxPlayer!!.isClosedCaptioning,
                            foxPlayer!!.exoPlayer?.volume ?: return,
                            position
                        )
                    )
                }

                /**
                 * Called when user clicks on full screen *
                 */
                override fun onFullScreenClicked(playerEvent: PlayerEvent) {
                    // The interface default runs first, then tracking.
                    super.onFullScreenClicked(playerEvent)
                    // Copying the mutable property into a local lets the null check smart-cast.
                    // The result matches the ?. form used by the volume and captioning callbacks.
                    val analyticsManager = analyticsManager
                    if (analyticsManager != null) {
                        // return inside the argument list exits onFullScreenClicked when exoPlayer
                        // is null, skipping trackAction.
                        analyticsManager.trackAction(
                            viewModel.buildPlayEvent(
                                playItemParameters,
                                foxPlayer!!.isClosedCaptioning,
                                foxPlayer!!.exoPlayer?.volume ?: return,
                                position
                            )
                        )
                    }
                }

                /**
                 * Tracked with the same fields as a full-screen click. Nothing from playerEvent
                 * goes into the event.
                 */
                override fun onGoToLiveClicked(playerEvent: PlayerEvent) {
                    super.onGoToLiveClicked(playerEvent)
                    val analyticsManager = analyticsManager
                    if (analyticsManager != null) {
                        analyticsManager.trackAction(
                            viewModel.buildPlayEvent(
                                playItemParameters,
                                foxPlayer!!.isClosedCaptioning,
                                foxPlayer!!.exoPlayer?.volume ?: return,
                                position
                            )
                        )
                    }
                }

                /**
                 * Full-screen state changes are only passed to the default. The click handler
                 * above is the one that tracks.
                 */
                override fun onFullScreenChanged(isFullScreen: Boolean) {
                    super.onFullScreenChanged(isFullScreen)
                }

                /**
                 * Heartbeat error, status and warning callbacks reach the interface defaults
                 * unchanged, with no tracking.
                 */
                override fun onHeartbeatError(
                    id: Long,
                    code: Long,
                    message: String, retry: Boolean
                ) {
                    super.onHeartbeatError(id, code, message, retry)
                }

                override fun onHeartbeatStatus(
                    id: Long,
                    type: ConcurrencyMonitor.HeartbeatStatusType,
                    result: ConcurrencyMonitor.HeartbeatStatusResultType
                ) {
                    super.onHeartbeatStatus(id, type, result)
                }

                override fun onHeartbeatWarning(id: Long, message: String) {
                    super.onHeartbeatWarning(id, message)
                }

                /**
                 * From here to the end of this object, every callback only calls its default body,
                 * except onPlaybackLoaded, which may also mute.
                 */
                override fun onRenderedFirstFrame(playerEvent: PlayerEvent) {
                    super.onRenderedFirstFrame(playerEvent)
                }

                override fun onBufferingStarted(playerEvent: PlayerEvent) {
                    super.onBufferingStarted(playerEvent)
                }

                override fun onBufferingCompleted(playerEvent: PlayerEvent) {
                    super.onBufferingCompleted(playerEvent)
                }

                /**
                 * Play and pause clicks are not tracked, unlike full-screen and go-to-live clicks.
                 */
                override fun onPlayClicked(playerEvent: PlayerEvent) {
                    super.onPlayClicked(playerEvent)
                }

                override fun onPauseClicked(playerEvent: PlayerEvent) {
                    super.onPauseClicked(playerEvent)
                }

                override fun onSeekStart(playerEvent: PlayerEvent) {
                    super.onSeekStart(playerEvent)
                }

                override fun onSeekEnd(playerEvent: PlayerEvent) {
                    super.onSeekEnd(playerEvent)
                }

                override fun onPause(playerEvent: PlayerEvent) {
                    super.onPause(playerEvent)
                }

                override fun onRestartClicked(playerEvent: PlayerEvent) {
                    super.onRestartClicked(playerEvent)
                }

                /**
                 * Live content callbacks add no work here.
                 */
                override fun onLiveContentStart(playerEvent: PlayerEvent) {
                    super.onLiveContentStart(playerEvent)
                }

                override fun onLiveContentEnd(playerEvent: PlayerEvent) {
                    super.onLiveContentEnd(playerEvent)
                }

                override fun onLiveContentTick(playerEvent: PlayerEvent) {
                    super.onLiveContentTick(playerEvent)
                }

                override fun onLiveContentBoundary(playerEvent: PlayerEvent) {
                    super.onLiveContentBoundary(playerEvent)
                }

                /**
                 * On-demand content callbacks add no work here.
                 */
                override fun onVideoOnDemandContentStart(playerEvent: PlayerEvent) {
                    super.onVideoOnDemandContentStart(playerEvent)
                }

                override fun onVideoOnDemandContentEnd(playerEvent: PlayerEvent) {
                    super.onVideoOnDemandContentEnd(playerEvent)
                }

                override fun onVideoOnDemandContentTick(playerEvent: PlayerEvent) {
                    super.onVideoOnDemandContentTick(playerEvent)
                }

                override fun onVideoOnDemandContentCreditCuePoint(
                    playerEvent: PlayerEvent
                ) {
                    super.onVideoOnDemandContentCreditCuePoint(playerEvent)
                }

                override fun onVideoOnDemandContentComplete(playerEvent: PlayerEvent) {
                    super.onVideoOnDemandContentComplete(playerEvent)
                }

                override fun onAudioOnlyEnabled(playerEvent: PlayerEvent) {
                    super.onAudioOnlyEnabled(playerEvent)
                }

                override fun onAudioOnlyDisabled(playerEvent: PlayerEvent) {
                    super.onAudioOnlyDisabled(playerEvent)
                }

                /**
                 * Called when an event from a playing preview pass expires *
                 */
                override fun onPreviewPassExpired(contentId: Long) {
                    super.onPreviewPassExpired(contentId)
                }

                override fun onPreviewPassTick(contentId: Long, remainingTime: Long) {
                    super.onPreviewPassTick(contentId, remainingTime)
                }

                override fun onPreviewPassMvpdSignInClicked(contentId: Long) {
                    super.onPreviewPassMvpdSignInClicked(contentId)
                }

                /**
                 * Bit rate changes are not tracked.
                 */
                override fun onBitRateChanged(bitRate: Int) {
                    super.onBitRateChanged(bitRate)
                }

                override fun onLiveAdMetadataLoading(
                    duration: Double?,
                    adMetadataUrl: String?,
                    sessionId: String?
                ) {
                    super.onLiveAdMetadataLoading(duration, adMetadataUrl, sessionId)
                }

                override fun onLiveAdMetadataLoadError(playerEvent: ErrorEvent) {
                    super.onLiveAdMetadataLoadError(playerEvent)
                }

                override fun onLiveAdMetadataLoaded(
                    position: Long, duration: Double, currentTime: Double, ads: StreamAds
                ) {
                    super.onLiveAdMetadataLoaded(position, duration, currentTime, ads)
                }

                /**
                 * Ad lifecycle callbacks go to the defaults only. None of them touch mute or
                 * tracking.
                 */
                override fun onAdStart(playerEvent: AdEvent) {
                    super.onAdStart(playerEvent)
                }

                override fun onAdTick(playerEvent: AdEvent) {
                    super.onAdTick(playerEvent)
                }

                override fun onAdQuartile(playerEvent: AdEvent) {
                    super.onAdQuartile(playerEvent)
                }

                override fun onAdEnd(playerEvent: AdEvent) {
                    super.onAdEnd(playerEvent)
                }

                override fun onAdSkipped(playerEvent: AdEvent) {
                    super.onAdSkipped(playerEvent)
                }

                override fun onAdPodStart(playerEvent: AdEvent) {
                    super.onAdPodStart(playerEvent)
                }

                override fun onAdPodEnd(playerEvent: AdEvent) {
                    super.onAdPodEnd(playerEvent)
                }

                override fun onAdClicked(playerEvent: AdEvent) {
                    super.onAdClicked(playerEvent)
                }

                override fun onAdResumeFromClick(playerEvent: AdEvent) {
                    super.onAdResumeFromClick(playerEvent)
                }

                override fun onAdGracePeriodStart(playerEvent: AdEvent) {
                    super.onAdGracePeriodStart(playerEvent)
                }

                override fun onAdGracePeriodTick(playerEvent: AdEvent) {
                    super.onAdGracePeriodTick(playerEvent)
                }

                override fun onAdGracePeriodExpired(playerEvent: AdEvent) {
                    super.onAdGracePeriodExpired(playerEvent)
                }

                override fun onLiveAdMonitorStart(playerEvent: AdEvent) {
                    super.onLiveAdMonitorStart(playerEvent)
                }

                override fun onLiveAdMonitorEnd(playerEvent: ErrorEvent) {
                    super.onLiveAdMonitorEnd(playerEvent)
                }

                override fun onLiveAssetMetadataLoading(
                    halId: Long, contentType: String
                ) {
                    super.onLiveAssetMetadataLoading(halId, contentType)
                }

                override fun onLiveAssetMetadataError(playerEvent: ErrorEvent) {
                    super.onLiveAssetMetadataError(playerEvent)
                }

                override fun onLiveAssetMetadataLoaded(
                    position: Long, metadata: StreamAssetInfo
                ) {
                    super.onLiveAssetMetadataLoaded(position, metadata)
                }

                /**
                 * Slate start, tick and end callbacks pass straight to the defaults.
                 */
                override fun onCommercialBreakSlateStart(playerEvent: AssetEvent) {
                    super.onCommercialBreakSlateStart(playerEvent)
                }

                override fun onCommercialBreakSlateTick(playerEvent: AssetEvent) {
                    super.onCommercialBreakSlateTick(playerEvent)
                }

                override fun onCommercialBreakSlateEnd(playerEvent: AssetEvent) {
                    super.onCommercialBreakSlateEnd(playerEvent)
                }

                override fun onEventSoonSlateStart(playerEvent: AssetEvent) {
                    super.onEventSoonSlateStart(playerEvent)
                }

                override fun onEventSoonSlateTick(playerEvent: AssetEvent) {
                    super.onEventSoonSlateTick(playerEvent)
                }

                override fun onEventSoonSlateEnd(playerEvent: AssetEvent) {
                    super.onEventSoonSlateEnd(playerEvent)
                }

                override fun onEventOffAirSlateStart(playerEvent: AssetEvent) {
                    super.onEventOffAirSlateStart(playerEvent)
                }

                override fun onEventOffAirSlateTick(playerEvent: AssetEvent) {
                    super.onEventOffAirSlateTick(playerEvent)
                }

                override fun onEventOffAirSlateEnd(playerEvent: AssetEvent) {
                    super.onEventOffAirSlateEnd(playerEvent)
                }

                override fun onNoContentSlateStart(playerEvent: AssetEvent) {
                    super.onNoContentSlateStart(playerEvent)
                }

                override fun onNoContentSlateTick(playerEvent: AssetEvent) {
                    super.onNoContentSlateTick(playerEvent)
                }

                override fun onNoContentSlateEnd(playerEvent: AssetEvent) {
                    super.onNoContentSlateEnd(playerEvent)
                }

                override fun onEventExitSlateStart(playerEvent: AssetEvent) {
                    super.onEventExitSlateStart(playerEvent)
                }

                override fun onEventExitSlateTick(playerEvent: AssetEvent) {
                    super.onEventExitSlateTick(playerEvent)
                }

                override fun onEventExitSlateEnd(playerEvent: AssetEvent) {
                    super.onEventExitSlateEnd(playerEvent)
                }

                override fun onEventEndSlateStart(playerEvent: AssetEvent) {
                    super.onEventEndSlateStart(playerEvent)
                }

                override fun onEventEndSlateTick(playerEvent: AssetEvent) {
                    super.onEventEndSlateTick(playerEvent)
                }

                override fun onEventEndSlateEnd(playerEvent: AssetEvent) {
                    super.onEventEndSlateEnd(playerEvent)
                }

                override fun onBlackoutSlateStart(playerEvent: AssetEvent) {
                    super.onBlackoutSlateStart(playerEvent)
                }

                override fun onBlackoutSlateTick(playerEvent: AssetEvent) {
                    super.onBlackoutSlateTick(playerEvent)
                }

                override fun onBlackoutSlateEnd(playerEvent: AssetEvent) {
                    super.onBlackoutSlateEnd(playerEvent)
                }

                override fun onFilmStripLoading(bitRate: Long) {
                    super.onFilmStripLoading(bitRate)
                }

                override fun onFilmStripLoadError(playerEvent: ErrorEvent) {
                    super.onFilmStripLoadError(playerEvent)
                }

                override fun onFilmStripLoaded(
                    bitRate: Long,
                    filmStrip: StreamFilmStrip
                ) {
                    super.onFilmStripLoaded(bitRate, filmStrip)
                }

                /**
                 * Playback load and playback errors are passed on only. This class adds no
                 * handling for them.
                 */
                override fun onPlaybackLoadError(errorEvent: ErrorEvent) {
                    super.onPlaybackLoadError(errorEvent)
                }

                override fun onPlaybackError(errorEvent: ErrorEvent) {
                    super.onPlaybackError(errorEvent)
                }

                /**
                 * Bookmark callbacks add no work here.
                 */
                override fun onBookMarkReached(playerEvent: PlayerEvent) {
                    super.onBookMarkReached(playerEvent)
                }

                override fun onBookMarkSaved(bookmarkEvent: BookmarkEvent) {
                    super.onBookMarkSaved(bookmarkEvent)
                }

                override fun onBookMarkSaveError(errorEvent: ErrorEvent) {
                    super.onBookMarkSaveError(errorEvent)
                }

                override fun onWallClockChanged(bookmarkTime: Long, wallClockTime: Date) {
                    super.onWallClockChanged(bookmarkTime, wallClockTime)
                }

                override fun onNielsenDTVRChanged(bookmarkTime: Long, wallClockTime: String) {
                    super.onNielsenDTVRChanged(bookmarkTime, wallClockTime)
                }

                override fun onPlaybackSpeedChanged(speed: Float) {
                    super.onPlaybackSpeedChanged(speed)
                }

                override fun onResolutionChanged(resolution: String?) {
                    super.onResolutionChanged(resolution)
                }

                override fun onFrameRateChanged(context: Context?, frameRate: Float) {
                    super.onFrameRateChanged(context, frameRate)
                }

                override fun setOnFragmentStopInterruptionType(interruptionType: InterruptionType?) {
                    super.setOnFragmentStopInterruptionType(interruptionType)
                }

                override fun onMetadataLoading(
                    event: MetadataEvent
                ) {
                    super.onMetadataLoading(event)
                }

                override fun onMetadataLoaded(
                    event: MetadataEvent
                ) {
                    super.onMetadataLoaded(event)
                }

                override fun onMetadataLoadError(errorEvent: ErrorEvent) {
                    super.onMetadataLoadError(errorEvent)
                }

                /**
                 * Muting happens only after the default body has run. This method never unmutes:
                 * setMute is only ever called with true.
                 */
                override fun onPlaybackLoaded(playbackEvent: PlaybackEvent) {
                    super.onPlaybackLoaded(playbackEvent)
                    // The local copy gives a stable, smart-castable value of the mutable
                    // playerArgs. It is null if onCreate has not run or the Bundle had no
                    // WEATHER_PLAYER_ARGS, and then the player is left as it is.
                    val currentPlayerArgs = playerArgs
                    if (currentPlayerArgs != null && currentPlayerArgs.shouldMute()) {
                        // foxPlayer?. skips muting when there is no player, unlike the tracking
                        // paths, which use !!.
                        foxPlayer?.setMute(true)
                    }
                }

                /**
                 * Loading, timeline and resume callbacks only call the defaults.
                 */
                override fun onPlaybackLoading(playbackEvent: PlaybackEvent) {
                    super.onPlaybackLoading(playbackEvent)
                }

                override fun onPlaybackTimelineLoaded(playbackEvent: PlaybackEvent) {
                    super.onPlaybackTimelineLoaded(playbackEvent)
                }

                override fun onPlaybackTimelineLoading(playbackEvent: PlaybackEvent) {
                    super.onPlaybackTimelineLoading(playbackEvent)
                }

                override fun onResume(playbackEvent: PlaybackEvent) {
                    super.onResume(playbackEvent)
                }

                /**
                 * Dropped frame counts are passed on only.
                 */
                override fun onDroppedVideoFrames(
                    droppedFrames: Int,
                    elapsedTimeToDrop: Long
                ) {
                    super.onDroppedVideoFrames(droppedFrames, elapsedTimeToDrop)
                }

            }
        } else {
            // Wraps the base class's listener. Each callback calls it first, so the base behaviour
            // runs before this class tracks or mutes.
            object : FoxPlayer.EventListener {

                /**
                 * Tracks the same way as the first object's onVolumeChanged. The only difference
                 * is that the forward goes to listener instead of the interface default.
                 */
                override fun onVolumeChanged(volume: Float) {
                    listener.onVolumeChanged(volume)
                    analyticsManager?.trackAction(
                        viewModel.buildPlayEvent(
                            playItemParameters,
                            foxPlayer!!.isClosedCaptioning,
                            foxPlayer!!.exoPlayer?.volume ?: return,
                            position
                        )
                    )
                }

                /**
                 * listener is told about the change before foxPlayer's captioning flag is read for
                 * the event.
                 */
                override fun onClosedCaptioningEnabled(playerEvent: PlayerEvent) {
                    listener.onClosedCaptioningEnabled(playerEvent)
                    analyticsManager?.trackAction(
                        viewModel.buildPlayEvent(
                            playItemParameters,
                            foxPlayer!!.isClosedCaptioning,
                            foxPlayer!!.exoPlayer?.volume ?: return,
                            position
                        )
                    )
                }

                override fun onClosedCaptioningDisabled(playerEvent: PlayerEvent) {
                    listener.onClosedCaptioningDisabled(playerEvent)
                    analyticsManager?.trackAction(
                        viewModel.buildPlayEvent(
                            playItemParameters,
                            foxPlayer!!.isClosedCaptioning,
                            foxPlayer!!.exoPlayer?.volume ?: return,
                            position
                        )
                    )
                }

                /**
                 * Called when user clicks on full screen *
                 */
                override fun onFullScreenClicked(playerEvent: PlayerEvent) {
                    // listener is called even when tracking later returns early, because the
                    // forward comes first.
                    listener.onFullScreenClicked(playerEvent)
                    val analyticsManager = analyticsManager
                    if (analyticsManager != null) {
                        analyticsManager.trackAction(
                            viewModel.buildPlayEvent(
                                playItemParameters,
                                foxPlayer!!.isClosedCaptioning,
                                foxPlayer!!.exoPlayer?.volume ?: return,
                                position
                            )
                        )
                    }
                }

                /**
                 * Tracked with the same fields as a full-screen click.
                 */
                override fun onGoToLiveClicked(playerEvent: PlayerEvent) {
                    listener.onGoToLiveClicked(playerEvent)
                    val analyticsManager = analyticsManager
                    if (analyticsManager != null) {
                        analyticsManager.trackAction(
                            viewModel.buildPlayEvent(
                                playItemParameters,
                                foxPlayer!!.isClosedCaptioning,
                                foxPlayer!!.exoPlayer?.volume ?: return,
                                position
                            )
                        )
                    }
                }

                /**
                 * The base listener sees the load before the mute. With PlayerArgs(true),
                 * setMute(true) follows; with PlayerArgs(false) or no PlayerArgs, nothing more
                 * happens.
                 */
                override fun onPlaybackLoaded(playbackEvent: PlaybackEvent) {
                    listener.onPlaybackLoaded(playbackEvent)
                    val currentPlayerArgs = playerArgs
                    if (currentPlayerArgs != null && currentPlayerArgs.shouldMute()) {
                        foxPlayer?.setMute(true)
                    }
                }

                /**
                 * From here to the end of this object, callbacks only forward to the base class's
                 * listener and add no tracking.
                 */
                override fun onFullScreenChanged(isFullScreen: Boolean) {
                    listener.onFullScreenChanged(isFullScreen)
                }

                override fun onHeartbeatError(
                    id: Long,
                    code: Long,
                    message: String, retry: Boolean
                ) {
                    listener.onHeartbeatError(id, code, message, retry)
                }

                override fun onHeartbeatStatus(
                    id: Long,
                    type: ConcurrencyMonitor.HeartbeatStatusType,
                    result: ConcurrencyMonitor.HeartbeatStatusResultType
                ) {
                    listener.onHeartbeatStatus(id, type, result)
                }

                override fun onHeartbeatWarning(id: Long, message: String) {
                    listener.onHeartbeatWarning(id, message)
                }

                override fun onRenderedFirstFrame(playerEvent: PlayerEvent) {
                    listener.onRenderedFirstFrame(playerEvent)
                }

                /**
                 * Buffering callbacks are forwarded unchanged.
                 */
                override fun onBufferingStarted(playerEvent: PlayerEvent) {
                    listener.onBufferingStarted(playerEvent)
                }

                override fun onBufferingCompleted(playerEvent: PlayerEvent) {
                    listener.onBufferingCompleted(playerEvent)
                }

                override fun onPlayClicked(playerEvent: PlayerEvent) {
                    listener.onPlayClicked(playerEvent)
                }

                override fun onPauseClicked(playerEvent: PlayerEvent) {
                    listener.onPauseClicked(playerEvent)
                }

                override fun onSeekStart(playerEvent: PlayerEvent) {
                    listener.onSeekStart(playerEvent)
                }

                override fun onSeekEnd(playerEvent: PlayerEvent) {

                    listener.onSeekEnd(playerEvent)
                }

                override fun onPause(playerEvent: PlayerEvent) {
                    listener.onPause(playerEvent)
                }

                override fun onRestartClicked(playerEvent: PlayerEvent) {
                    listener.onRestartClicked(playerEvent)
                }

                /**
                 * Live content callbacks reach listener with the same event object.
                 */
                override fun onLiveContentStart(playerEvent: PlayerEvent) {
                    listener.onLiveContentStart(playerEvent)
                }

                override fun onLiveContentEnd(playerEvent: PlayerEvent) {
                    listener.onLiveContentEnd(playerEvent)
                }

                override fun onLiveContentTick(playerEvent: PlayerEvent) {
                    listener.onLiveContentTick(playerEvent)
                }

                override fun onLiveContentBoundary(playerEvent: PlayerEvent) {
                    listener.onLiveContentBoundary(playerEvent)
                }

                override fun onVideoOnDemandContentStart(playerEvent: PlayerEvent) {
                    listener.onVideoOnDemandContentStart(playerEvent)
                }

                override fun onVideoOnDemandContentEnd(playerEvent: PlayerEvent) {
                    listener.onVideoOnDemandContentEnd(playerEvent)

                }

                override fun onVideoOnDemandContentTick(playerEvent: PlayerEvent) {
                    listener.onVideoOnDemandContentTick(playerEvent)
                }

                override fun onVideoOnDemandContentCreditCuePoint(
                    playerEvent: PlayerEvent
                ) {
                    listener.onVideoOnDemandContentCreditCuePoint(playerEvent)
                }

                override fun onVideoOnDemandContentComplete(playerEvent: PlayerEvent) {
                    listener.onVideoOnDemandContentComplete(playerEvent)
                }

                override fun onAudioOnlyEnabled(playerEvent: PlayerEvent) {
                    listener.onAudioOnlyEnabled(playerEvent)
                }

                override fun onAudioOnlyDisabled(playerEvent: PlayerEvent) {
                    listener.onAudioOnlyDisabled(playerEvent)
                }

                /**
                 * Called when an event from a playing preview pass expires *
                 */
                override fun onPreviewPassExpired(contentId: Long) {
                    listener.onPreviewPassExpired(contentId)
                }

                override fun onPreviewPassTick(contentId: Long, remainingTime: Long) {
                    listener.onPreviewPassTick(contentId, remainingTime)
                }

                override fun onPreviewPassMvpdSignInClicked(contentId: Long) {
                    listener.onPreviewPassMvpdSignInClicked(contentId)
                }

                override fun onBitRateChanged(bitRate: Int) {
                    listener.onBitRateChanged(bitRate)
                }

                override fun onLiveAdMetadataLoading(
                    duration: Double?,
                    adMetadataUrl: String?,
                    sessionId: String?
                ) {
                    listener.onLiveAdMetadataLoading(duration, adMetadataUrl, sessionId)
                }

                override fun onLiveAdMetadataLoadError(playerEvent: ErrorEvent) {
                    listener.onLiveAdMetadataLoadError(playerEvent)
                }

                override fun onLiveAdMetadataLoaded(
                    position: Long, duration: Double, currentTime: Double, ads: StreamAds
                ) {
                    listener.onLiveAdMetadataLoaded(position, duration, currentTime, ads)
                }

                /**
                 * Ad callbacks reach listener with the same AdEvent.
                 */
                override fun onAdStart(playerEvent: AdEvent) {
                    listener.onAdStart(playerEvent)
                }

                override fun onAdTick(playerEvent: AdEvent) {
                    listener.onAdTick(playerEvent)
                }

                override fun onAdQuartile(playerEvent: AdEvent) {
                    listener.onAdQuartile(playerEvent)
                }

                override fun onAdEnd(playerEvent: AdEvent) {
                    listener.onAdEnd(playerEvent)
                }

                override fun onAdSkipped(playerEvent: AdEvent) {
                    listener.onAdSkipped(playerEvent)
                }

                override fun onAdPodStart(playerEvent: AdEvent) {
                    listener.onAdPodStart(playerEvent)
                }

                override fun onAdPodEnd(playerEvent: AdEvent) {
                    listener.onAdPodEnd(playerEvent)
                }

                override fun onAdClicked(playerEvent: AdEvent) {
                    listener.onAdClicked(playerEvent)
                }

                override fun onAdResumeFromClick(playerEvent: AdEvent) {
                    listener.onAdResumeFromClick(playerEvent)
                }

                override fun onAdGracePeriodStart(playerEvent: AdEvent) {
                    listener.onAdGracePeriodStart(playerEvent)
                }

                override fun onAdGracePeriodTick(playerEvent: AdEvent) {
                    listener.onAdGracePeriodTick(playerEvent)
                }

                override fun onAdGracePeriodExpired(playerEvent: AdEvent) {
                    listener.onAdGracePeriodExpired(playerEvent)
                }

                override fun onLiveAdMonitorStart(playerEvent: AdEvent) {
                    listener.onLiveAdMonitorStart(playerEvent)
                }

                override fun onLiveAdMonitorEnd(playerEvent: ErrorEvent) {
                    listener.onLiveAdMonitorEnd(playerEvent)
                }

                override fun onLiveAssetMetadataLoading(
                    halId: Long, contentType: String
                ) {
                    listener.onLiveAssetMetadataLoading(halId, contentType)
                }

                override fun onLiveAssetMetadataError(playerEvent: ErrorEvent) {
                    listener.onLiveAssetMetadataError(playerEvent)
                }

                override fun onLiveAssetMetadataLoaded(
                    position: Long, metadata: StreamAssetInfo
                ) {
                    listener.onLiveAssetMetadataLoaded(position, metadata)
                }

                /**
                 * Slate callbacks reach listener with the same AssetEvent.
                 */
                override fun onCommercialBreakSlateStart(playerEvent: AssetEvent) {
                    listener.onCommercialBreakSlateStart(playerEvent)
                }

                override fun onCommercialBreakSlateTick(playerEvent: AssetEvent) {
                    listener.onCommercialBreakSlateTick(playerEvent)
                }

                override fun onCommercialBreakSlateEnd(playerEvent: AssetEvent) {
                    listener.onCommercialBreakSlateEnd(playerEvent)
                }

                override fun onEventSoonSlateStart(playerEvent: AssetEvent) {
                    listener.onEventSoonSlateStart(playerEvent)
                }

                override fun onEventSoonSlateTick(playerEvent: AssetEvent) {
                    listener.onEventSoonSlateTick(playerEvent)
                }

                override fun onEventSoonSlateEnd(playerEvent: AssetEvent) {
                    listener.onEventSoonSlateEnd(playerEvent)
                }

                override fun onEventOffAirSlateStart(playerEvent: AssetEvent) {
                    listener.onEventOffAirSlateStart(playerEvent)
                }

                override fun onEventOffAirSlateTick(playerEvent: AssetEvent) {
                    listener.onEventOffAirSlateTick(playerEvent)
                }

                override fun onEventOffAirSlateEnd(playerEvent: AssetEvent) {
                    listener.onEventOffAirSlateEnd(playerEvent)
                }

                override fun onNoContentSlateStart(playerEvent: AssetEvent) {
                    listener.onNoContentSlateStart(playerEvent)
                }

                override fun onNoContentSlateTick(playerEvent: AssetEvent) {
                    listener.onNoContentSlateTick(playerEvent)
                }

                override fun onNoContentSlateEnd(playerEvent: AssetEvent) {
                    listener.onNoContentSlateEnd(playerEvent)
                }

                override fun onEventExitSlateStart(playerEvent: AssetEvent) {
                    listener.onEventExitSlateStart(playerEvent)
                }

                override fun onEventExitSlateTick(playerEvent: AssetEvent) {
                    listener.onEventExitSlateTick(playerEvent)
                }

                override fun onEventExitSlateEnd(playerEvent: AssetEvent) {
                    listener.onEventExitSlateEnd(playerEvent)
                }

                override fun onEventEndSlateStart(playerEvent: AssetEvent) {
                    listener.onEventEndSlateStart(playerEvent)
                }

                override fun onEventEndSlateTick(playerEvent: AssetEvent) {
                    listener.onEventEndSlateTick(playerEvent)
                }

                override fun onEventEndSlateEnd(playerEvent: AssetEvent) {
                    listener.onEventEndSlateEnd(playerEvent)
                }

                override fun onBlackoutSlateStart(playerEvent: AssetEvent) {
                    listener.onBlackoutSlateStart(playerEvent)
                }

                override fun onBlackoutSlateTick(playerEvent: AssetEvent) {
                    listener.onBlackoutSlateTick(playerEvent)
                }

                override fun onBlackoutSlateEnd(playerEvent: AssetEvent) {
                    listener.onBlackoutSlateEnd(playerEvent)
                }

                override fun onFilmStripLoading(bitRate: Long) {
                    listener.onFilmStripLoading(bitRate)
                }

                override fun onFilmStripLoadError(playerEvent: ErrorEvent) {
                    listener.onFilmStripLoadError(playerEvent)
                }

                override fun onFilmStripLoaded(
                    bitRate: Long,
                    filmStrip: StreamFilmStrip
                ) {
                    listener.onFilmStripLoaded(bitRate, filmStrip)
                }

                /**
                 * Errors are passed to listener only.
                 */
                override fun onPlaybackLoadError(errorEvent: ErrorEvent) {
                    listener.onPlaybackLoadError(errorEvent)
                }

                override fun onPlaybackError(errorEvent: ErrorEvent) {
                    listener.onPlaybackError(errorEvent)
                }

                override fun onBookMarkReached(playerEvent: PlayerEvent) {
                    listener.onBookMarkReached(playerEvent)
                }

                override fun onBookMarkSaved(bookmarkEvent: BookmarkEvent) {
                    listener.onBookMarkSaved(bookmarkEvent)
                }

                override fun onBookMarkSaveError(errorEvent: ErrorEvent) {
                    listener.onBookMarkSaveError(errorEvent)
                }

                override fun onWallClockChanged(bookmarkTime: Long, wallClockTime: Date) {
                    listener.onWallClockChanged(bookmarkTime, wallClockTime)
                }

                override fun onNielsenDTVRChanged(bookmarkTime: Long, wallClockTime: String) {
                    listener.onNielsenDTVRChanged(bookmarkTime, wallClockTime)
                }

                override fun onPlaybackSpeedChanged(speed: Float) {
                    listener.onPlaybackSpeedChanged(speed)
                }

                override fun onResolutionChanged(resolution: String?) {
                    listener.onResolutionChanged(resolution)
                }

                override fun onFrameRateChanged(context: Context?, frameRate: Float) {
                    listener.onFrameRateChanged(context, frameRate)
                }

                /**
                 * Forwarded to listener like the other callbacks. Nothing is stored in this
                 * fragment.
                 */
                override fun setOnFragmentStopInterruptionType(interruptionType: InterruptionType?) {
                    listener.setOnFragmentStopInterruptionType(interruptionType)
                }

                override fun onMetadataLoading(
                    event: MetadataEvent
                ) {
                    listener.onMetadataLoading(event)
                }

                override fun onMetadataLoaded(
                    event: MetadataEvent
                ) {
                    listener.onMetadataLoaded(event)
                }

                override fun onMetadataLoadError(errorEvent: ErrorEvent) {
                    listener.onMetadataLoadError(errorEvent)
                }

                override fun onPlaybackLoading(playbackEvent: PlaybackEvent) {
                    listener.onPlaybackLoading(playbackEvent)
                }

                override fun onPlaybackTimelineLoaded(playbackEvent: PlaybackEvent) {
                    listener.onPlaybackTimelineLoaded(playbackEvent)
                }

                override fun onPlaybackTimelineLoading(playbackEvent: PlaybackEvent) {
                    listener.onPlaybackTimelineLoading(playbackEvent)
                }

                override fun onResume(playbackEvent: PlaybackEvent) {
                    listener.onResume(playbackEvent)
                }

                override fun onDroppedVideoFrames(
                    droppedFrames: Int,
                    elapsedTimeToDrop: Long
                ) {
                    listener.onDroppedVideoFrames(droppedFrames, elapsedTimeToDrop)
                }

                /**
                 * These Venu slate and ID3 tag overrides exist only in this object. In the first
                 * object they fall back to the interface defaults.
                 */
                override fun onVenuSoonSlateStart(assetEvent: AssetEvent) {
                    listener.onVenuSoonSlateStart(assetEvent)
                }

                override fun onVenuSoonSlateEnd(assetEvent: AssetEvent) {
                    listener.onVenuSoonSlateEnd(assetEvent)
                }

                override fun onVenuSoonSlateTick(assetEvent: AssetEvent) {
                    listener.onVenuSoonSlateTick(assetEvent)
                }

                override fun onVenuEndSlateStart(assetEvent: AssetEvent) {
                    listener.onVenuEndSlateStart(assetEvent)
                }

                override fun onVenuEndSlateEnd(assetEvent: AssetEvent) {
                    listener.onVenuEndSlateEnd(assetEvent)
                }

                override fun onVenuEndSlateTick(assetEvent: AssetEvent) {
                    listener.onVenuEndSlateTick(assetEvent)
                }

                override fun onVenuTechDiffSlateStart(assetEvent: AssetEvent) {
                    listener.onVenuTechDiffSlateStart(assetEvent)
                }

                override fun onVenuTechDiffSlateEnd(assetEvent: AssetEvent) {
                    listener.onVenuTechDiffSlateEnd(assetEvent)
                }

                override fun onVenuTechDiffSlateTick(assetEvent: AssetEvent) {
                    listener.onVenuTechDiffSlateTick(assetEvent)
                }

                /**
                 * The tag string is passed on unchanged.
                 */
                override fun onNewID3Tag(tag: String) {
                    listener.onNewID3Tag(tag)
                }

            }
        }
    }

    /**
     * super.onCreate runs first so the base setup happens before playerArgs is read. getParcelable
     * returns null when there is no entry under the key, and arguments?. gives null when no Bundle
     * is set. Either way playerArgs stays null.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        playerArgs = arguments?.getParcelable("WEATHER_PLAYER_ARGS")
    }

    /**
     * Options for this fragment only, carried in the arguments Bundle as a Parcelable. autoMute is
     * the single field written and read.
     */
    class PlayerArgs(val autoMute: Boolean) : Parcelable {
        companion object {
            @JvmField
            val CREATOR = PlayerArgsCreator()
        }

        /**
         * Read only by onPlaybackLoaded in the two event listeners.
         */
        fun shouldMute(): Boolean {
            return autoMute
        }

        /**
         * 0 because the parcel holds no file descriptors.
         */
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The Boolean is stored as an int: true writes 1 and false writes 0. createFromParcel
            // must read exactly this one int, so any field added later needs matching writes and
            // reads in the same order.
            parcel.writeInt(if (autoMute) 1 else 0)

        }

        /**
         * Rebuilds PlayerArgs from a Parcel when the arguments Bundle is unparcelled, for example
         * when the system re-creates the fragment.
         */
        class PlayerArgsCreator : Parcelable.Creator<PlayerArgs> {
            override fun createFromParcel(parcel: Parcel): PlayerArgs {
                // Any nonzero int reads as true, so 1 gives autoMute true and 0 gives false.
                return PlayerArgs(parcel.readInt() != 0)
            }

            /**
             * Every slot starts as null, matching the Array<PlayerArgs?> element type. The caller
             * fills the slots.
             */
            override fun newArray(size: Int): Array<PlayerArgs?> {
                return arrayOfNulls(size)
            }
        }
    }
}
