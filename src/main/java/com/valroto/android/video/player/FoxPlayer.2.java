package com.valroto.android.video.player;
import android.content.Context;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import com.valroto.android.video.player.analytics.InterruptionType;
import com.valroto.android.video.player.args.AdEvent;
import com.valroto.android.video.player.args.ErrorEvent;
import com.valroto.android.video.player.args.MetadataEvent;
import com.valroto.android.video.player.args.PlaybackEvent;
import com.valroto.android.video.player.args.PlayerEvent;
import com.valroto.android.video.player.args.StreamAd;
import com.valroto.android.video.player.args.StreamAds;
import com.valroto.android.video.player.args.StreamBreak;
import com.valroto.android.video.player.args.StreamMedia;
import com.valroto.android.video.player.args.StreamTrackingData;
import com.valroto.android.video.player.loaders.BookMarkLoader;
import com.valroto.android.video.player.loaders.ConcurrencyMonitor;
import com.valroto.android.video.player.loaders.FilmStripLoader;
import com.valroto.android.video.player.loaders.MediaMetadataLoader;
import com.valroto.android.video.player.loaders.MediaPlaybackLoader;
import com.valroto.android.video.player.loaders.NielsenDarLoader;
import com.valroto.android.video.player.views.FoxPlayerBaseViewUI;
import com.valroto.android.video.player.views.FoxPlayerDeviceViewUI;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.ui.c_2;
import java.util.List;
import java.util.Set;

import kotlin.Unit;

public abstract class FoxPlayer implements
        LifecycleObserver,
        FoxPlayerDeviceViewUI.OnFullScreenClickedListener,
        FoxPlayerDeviceViewUI.OnBackButtonClickedListener,
        FoxPlayerBaseViewUI.OnClosedCaptioningClickedListener,
        FoxPlayerDeviceViewUI.OnMuteButtonClickedListener,
        FoxPlayerBaseViewUI.LivePlaybackUI.OnGoToLiveClickedListener,
        FoxPlayerBaseViewUI.LivePlaybackUI.OnRestartClickedListener,
        FoxPlayerDeviceViewUI.ControllerViewUI.PreviewPassUI.OnSignInMvpdClickedListener,
        FoxPlayerDeviceViewUI.BackButtonListener.ShowBackButtonCallback,
        FoxPlayerDeviceViewUI.ShowMuteButtonListener.MuteButtonCallback,
        FoxPlayerDeviceViewUI.MuteListener.MuteCallback,
        c_2.d_2,
        MediaPlaybackLoader.OnMediaPlaybackLoadCompleteListener,
        FilmStripLoader.OnLoadCompleteListener,
        BookMarkLoader.OnLoadCompleteListener,
        ConcurrencyMonitor.OnMonitorCompleteListener,
        FoxPlayerDeviceViewUI.OnAudioSwitchToggledListener,
        NielsenDarLoader.NielsenDarTagListener {

    //
    // Properties
    //

    private boolean isDebugMode;
    private String manifestUrl;
    private MediaMetadataLoader mediaMetadataLoader;
    private MediaPlaybackLoader mediaPlaybackLoader;
    private StreamMedia streamMedia;
    private StreamTrackingData streamTrackingData;
    private StreamAds vodAds;
    private final FoxPlayerLoadingCoordinator foxPlayerLoadingCoordinator;
    private FoxExoPlayer exoPlayer;
    /**
     * Final set of listeners. Most dispatch methods loop over it directly, so an empty set just
     * produces no callbacks.
     */
    private final Set<EventListener> eventListeners;
    /**
     * A boxed Boolean, so it can be null until it is set. It is passed as is to the event
     * builders.
     */
    private Boolean fromRestart;
    /**
     * Returned as is by getResolution, so it stays null until a resolution is recorded.
     */
    private String lastResolution;
    /**
     * Returned as is by getPlaybackSpeedRate. Its value is 0.0 until something assigns it.
     */
    private float lastPlaybackSpeedRate;
    private boolean hasFirstFrameRendered;
    /**
     * Final list, cleared on every playback load so ids never carry across streams.
     */
    private final List<String> slateEventExitIds;
    private final Context context;
    private final Lifecycle lifecycle;

    //
    // Interfaces
    //

    public interface OnMuteButtonClickedListener {
        void onMuteButtonClicked();
    }

    public interface OnBackButtonClickedListener {
        void onBackButtonClicked();
    }

    public interface OnFullScreenClickedListener {
        void onFullScreenClicked(boolean isFullScreen);
    }

    //
    // Listeners
    //

    // region GoToLive

    private void dispatchGoToLiveClicked(long contentPosition, StreamMedia streamMedia, boolean isFromRedirectLoader) {
        Log.d("dispatchGoToLiveClicked", String.valueOf(contentPosition));
        // Without a live URL this returns before stopping the player or notifying anyone, so
        // listeners get no go-to-live event.
        if (!hasLiveUrl()) {
            return;
        }
        // Copy the field into a local so the null check and the calls below use the same
        // reference, even if the field is reassigned meanwhile.
        final FoxExoPlayer exoPlayer = this.exoPlayer;
        if (exoPlayer != null) {
            // The current stream is stopped and its state reset before a new load starts, so the
            // old and new streams never play at once.
            exoPlayer.stop(true);
            // When called from the redirect loader, the metadata is fetched again as a Live asset.
            // Otherwise only playback is reloaded for the given StreamMedia.
            if (isFromRedirectLoader) {
                foxPlayerLoadingCoordinator.loadMediaMetadata(context, mediaMetadataLoader, mediaPlaybackLoader,
                        StreamMedia.MediaType.Live, false, false,
                        this::dispatchMetadataLoading,
                        this::dispatchMetadataLoaded,
                        this::dispatchMetadataError,
                        this::dispatchLiveAssetMetadataError,
                        this::dispatchPlaybackLoading);
            } else {
                foxPlayerLoadingCoordinator.loadMediaPlayback(context, mediaPlaybackLoader, streamMedia, false,
                        this::dispatchPlaybackLoading);
            }

            // Listeners hear about go-to-live only when a player existed and a reload was started.
            // A null player skips both.
            if (!eventListeners.isEmpty()) {
                final PlayerEvent eventArgs = new PlayerEvent.Builder(context, this, contentPosition, streamMedia, isDebugMode).build();

                for (final EventListener listener : eventListeners) {
                    listener.onGoToLiveClicked(eventArgs);
                }
            }
        }
    }

    // endregion

    // region Restart

    private void dispatchRestartClicked(long contentPosition, StreamMedia streamMedia) {
        Log.d("dispatchRestartClicked", String.valueOf(contentPosition));

        // Listeners are told about the restart before any reload or seek. A listener therefore
        // sees the state from before the restart.
        if (!eventListeners.isEmpty()) {
            final PlayerEvent eventArgs = new PlayerEvent.Builder(context, this, contentPosition, streamMedia, isDebugMode).build();

            for (final EventListener listener : eventListeners) {
                listener.onRestartClicked(eventArgs);
            }
        }
        // Live streams reload their metadata as LiveRestart with the restart flag set. VOD just
        // seeks to the start. Any other media type gets only the listener event.
        if (streamMedia.getMediaType().equals(StreamMedia.MediaType.Live)) {
            // Reset First Frame Rendered
            hasFirstFrameRendered = false;
            foxPlayerLoadingCoordinator.loadMediaMetadata(
                    context,
                    mediaMetadataLoader,
                    mediaPlaybackLoader,
                    StreamMedia.MediaType.LiveRestart,
                    true,
                    false,
                    this::dispatchMetadataLoading,
                    this::dispatchMetadataLoaded,
                    this::dispatchMetadataError,
                    this::dispatchLiveAssetMetadataError,
                    this::dispatchPlaybackLoading
            );
        } else if (streamMedia.getMediaType().equals(StreamMedia.MediaType.VideoOnDemand)) {
            // Each call to getExoPlayer() is evaluated again. The check protects the three calls
            // below only while the player stays the same.
            if (getExoPlayer() != null) {
                // Pause, seek to window 0 at position 0, then resume. Playback starts again from
                // the beginning instead of continuing from the old position.
                getExoPlayer().setPlayWhenReady(false);
                getExoPlayer().seekTo(0, 0);
                getExoPlayer().setPlayWhenReady(true);
            }
        }
    }

    // endregion

    // region HeartbeatMonitor

    private void dispatchHeartbeatError(long contentPosition, long code, String message, boolean allowsFurtherMonitoring) {
        Log.e("dispatchHeartbeatError", String.format("Error Code: %s | Error Message: %s | Fatal: %s", code, message, false));

        // Iterating a local reference keeps the null check and the loop on the same set.
        final Set<EventListener> listeners = eventListeners;
        if (listeners != null) {
            for (final EventListener listener : listeners) {
                listener.onHeartbeatError(contentPosition, code, message, allowsFurtherMonitoring);
            }
        }
    }

    private void dispatchHeartbeatStatus(long contentPosition, ConcurrencyMonitor.HeartbeatStatusType statusType, ConcurrencyMonitor.HeartbeatStatusResultType resultType) {
        // statusType and resultType are dereferenced for logging, so both must be non-null.
        Log.d("dispatchHeartbeatStatus", String.format("Position: %s | Status: %s | Result %s", contentPosition, statusType.name(), resultType.name()));

        final Set<EventListener> listeners = eventListeners;
        if (listeners != null) {
            for (final EventListener listener : listeners) {
                listener.onHeartbeatStatus(contentPosition, statusType, resultType);
            }
        }
    }

    private void dispatchHeartbeatWarning(long position, String warning) {
        Log.w("dispHeartbeatWarning", String.format("Position: %s | Warning: %s", position, warning));

        final Set<EventListener> listeners = eventListeners;
        if (listeners != null) {
            for (final EventListener listener : listeners) {
                listener.onHeartbeatWarning(position, warning);
            }
        }
    }

    // endregion

    // region MediaMetadataLoader
    private Unit dispatchMetadataError(long errorCode, String tmsId, boolean isLive) {

        Log.d("DEBUG_MPF_ANDROID", "FoxPlayer::dispatchMetadataError");

        if (!eventListeners.isEmpty()) {
            // isLive is passed as the fatal flag, so a metadata error counts as fatal only for
            // live media.
            final ErrorEvent eventArgs = new ErrorEvent.Builder(context, this, getCurrentPosition(), streamMedia, isDebugMode)
                    .setErrorCode(errorCode)
                    .setError(tmsId)
                    .setIsFatal(isLive)
                    .build();

            for (final EventListener listener : eventListeners) {
                listener.onMetadataLoadError(eventArgs);
            }
        }

        // Returns Unit so this method can be handed to the Kotlin loading coordinator as a
        // function reference.
        return Unit.INSTANCE;
    }

    private Unit dispatchMetadataLoaded(StreamMedia media, MediaMetadataLoader.Configuration configuration) {
        Log.d("DEBUG_MPF_ANDROID", "FoxPlayer::dispatchMetadataLoaded");
        if (!eventListeners.isEmpty()) {
            // This event carries the newly loaded media from the loader, not the streamMedia
            // field.
            final MetadataEvent eventArgs = new MetadataEvent.Builder(
                    context,
                    this,
                    getCurrentPosition(),
                    media,
                    isDebugMode,
                    configuration
            )
                    .setFromRestart(fromRestart)
                    .setLifecycle(lifecycle)
                    .setVideoSurfaceView_3(getVideoSurfaceView())
                    .build();

            for (final EventListener listener : eventListeners) {
                listener.onMetadataLoaded(eventArgs);
            }
        }

        return Unit.INSTANCE;
    }

    private Unit dispatchMetadataLoading(MediaMetadataLoader.Configuration configuration) {
        Log.d("DEBUG_MPF_ANDROID", "FoxPlayer::dispatchMetadataLoading");
        // isRetry is false when no StreamMedia has been set yet, which avoids a null dereference
        // on the first load.
        boolean isRetry = streamMedia != null && streamMedia.getIsRetry();
        if (!eventListeners.isEmpty()) {
            // This event is built from the streamMedia field, which can still hold the previous
            // media or be null during the first load.
            final MetadataEvent eventArgs = new MetadataEvent.Builder(
                    context,
                    this,
                    getCurrentPosition(),
                    streamMedia,
                    isDebugMode,
                    configuration
            )
                    .setFromRestart(fromRestart)
                    .setIsErrorRetry(isRetry)
                    .setLifecycle(lifecycle)
                    .setVideoSurfaceView_3(getVideoSurfaceView())
                    .build();

            for (final EventListener listener : eventListeners) {
                listener.onMetadataLoading(eventArgs);
            }
        }
        return Unit.INSTANCE;
    }

    // endregion

    // region MediaPlaybackLoader

    private void dispatchPauseClicked(long contentPosition, StreamMedia streamMedia) {
        Log.d("dispatchPauseClicked", String.valueOf(contentPosition));

        if (eventListeners != null) {
            final PlayerEvent eventArgs = new PlayerEvent.Builder(context, this, contentPosition, streamMedia, isDebugMode)
                    .setContentPosition_2(contentPosition).build();

            // Every listener gets both onPauseClicked and onPause with the same event instance, in
            // that order.
            for (final EventListener listener : eventListeners) {
                listener.onPauseClicked(eventArgs);
                listener.onPause(eventArgs);
            }
        }
    }

    private void dispatchPlayClicked(long contentPosition, StreamMedia streamMedia) {
        Log.d("dispatchPlayClicked", String.valueOf(contentPosition));

        if (eventListeners != null) {
            // The click event carries the position after calculateContentPosition. The resume
            // event below uses the raw current position.
            final PlayerEvent playerEvent = new PlayerEvent.Builder(context, this, contentPosition, streamMedia, isDebugMode)
                    .setContentPosition_2(calculateContentPosition(contentPosition)).build();

            // The resume event uses the stored this.streamMedia and current ads, tracking data and
            // manifest URL, not the streamMedia parameter.
            final PlaybackEvent playbackEvent = new PlaybackEvent.Builder(context, this, getCurrentPosition(), this.streamMedia, this.isDebugMode)
                    .setAds(vodAds)
                    .setFromRestart(fromRestart)
                    .setLifecycle(lifecycle)
                    .setManifestUrl(manifestUrl)
                    .setTrackingData(streamTrackingData)
                    .setVideoSurfaceView_3(getVideoSurfaceView())
                    .build();

            // For each listener, onPlayClicked runs before onResume.
            for (final EventListener listener : eventListeners) {
                listener.onPlayClicked(playerEvent);
                listener.onResume(playbackEvent);
            }
        }
    }

    private void dispatchPlaybackLoadError(StreamMedia media, int code, String message, boolean isFatal, Throwable throwable) {
        Log.e("onPlaybackLoadError", String.format("Error Message: %s | Fatal: %s", message, isFatal));

        if (!eventListeners.isEmpty()) {
            final ErrorEvent eventArgs = new ErrorEvent.Builder(context, this, getCurrentPosition(), media, isDebugMode)
                    .setErrorCode(code)
                    .setError(message)
                    .setIsFatal(isFatal)
                    .setThrowable(throwable)
                    .build();

            for (final EventListener listener : eventListeners) {
                listener.onPlaybackLoadError(eventArgs);
            }
        }
    }

    private void dispatchPlaybackLoaded(StreamMedia streamMedia, StreamTrackingData streamTrackingData, String videoAdUrl, String url, String streamId, StreamAds streamAds, String location, boolean isRetry) {
        Log.d("dispatchPlaybackLoaded", url);
        if (eventListeners != null) {
            final PlaybackEvent eventArgs = new PlaybackEvent.Builder(context, this, getCurrentPosition(), streamMedia, isDebugMode)
                    .setAds(streamAds)
                    .setContentPosition_3(calculateContentPosition(getCurrentPosition()))
                    .setFromRestart(isRetry)
                    .setLifecycle(lifecycle)
                    .setManifestUrl(url)
                    .setPrefix(videoAdUrl)
                    .setRedirectUrl(location)
                    .setSid(streamId)
                    .setTrackingData(streamTrackingData)
                    .setVideoSurfaceView_3(getVideoSurfaceView())
                    .build();

            for (final EventListener listener : eventListeners) {
                listener.onPlaybackLoaded(eventArgs);
            }
        }
    }

    /**
     * Per-stream state is reset before listeners are notified, so a listener never sees values
     * left over from the previous stream.
     */
    private Unit dispatchPlaybackLoading(StreamMedia streamMedia, boolean isRetry) {
        // streamMedia is dereferenced for logging, so it must be non-null here.
        Log.d("dispatchPlaybackLoading", streamMedia.getId());
        // Reset First Frame Rendered
        this.hasFirstFrameRendered = false;
        // Slate exit ids from the previous stream are cleared so they do not match events in the
        // new one.
        slateEventExitIds.clear();
        final FoxExoPlayer exoPlayer = this.exoPlayer;
        if (exoPlayer != null) {
            // Both stored live positions go back to 0 for the new stream.
            exoPlayer.setLastLivePosition(0);
            this.exoPlayer.setLastLiveContentPosition(0);
        }

        // The subclass hook runs before the listeners hear about the load.
        this.onPlaybackLoadingListener();
        Log.d("onPlaybackLoading", streamMedia.getId());
        if (eventListeners != null) {
            final PlaybackEvent eventArgs = new PlaybackEvent.Builder(context, this, getCurrentPosition(), streamMedia, isDebugMode)
                    .setFromRestart(isRetry)
                    .setLifecycle(lifecycle)
                    .setVideoSurfaceView_3(getVideoSurfaceView())
                    .build();

            for (final EventListener listener : eventListeners) {
                listener.onPlaybackLoading(eventArgs);
            }
        }
        return Unit.INSTANCE;
    }


    private void dispatchPlaybackSpeedChanged(float speed) {
        Log.d("dispPlaybckSpeedChanged", String.valueOf(speed));

        final Set<EventListener> listeners = eventListeners;
        if (listeners != null) {
            for (final EventListener listener : listeners) {
                listener.onPlaybackSpeedChanged(speed);
            }
        }
    }

    private void dispatchPlaybackTimelineLoaded(StreamMedia streamMedia, StreamTrackingData trackingData, String prefix, boolean isRetry) {
        Log.d("dispPlaybackTimeLoaded", prefix);

        if (eventListeners != null) {
            final PlaybackEvent eventArgs = new PlaybackEvent.Builder(context, this, getCurrentPosition(), streamMedia, isDebugMode)
                    .setFromRestart(isRetry)
                    .setLifecycle(lifecycle)
                    .setManifestUrl(prefix)
                    .setTrackingData(trackingData)
                    .setVideoSurfaceView_3(getVideoSurfaceView())
                    .build();

            for (final EventListener listener : eventListeners) {
                listener.onPlaybackTimelineLoaded(eventArgs);
            }
        }
    }

    private void dispatchPlaybackTimelineLoading(StreamMedia streamMedia, StreamTrackingData streamTrackingData, String prefix, StreamAds adMap, boolean isRetry) {
        Log.d("dispPlaybackTimeLoading", prefix);

        if (eventListeners != null) {
            final PlaybackEvent eventArgs = new PlaybackEvent.Builder(context, this, getCurrentPosition(), streamMedia, isDebugMode)
                    .setAds(adMap)
                    .setFromRestart(isRetry)
                    .setLifecycle(lifecycle)
                    .setManifestUrl(prefix)
                    .setTrackingData(streamTrackingData)
                    .setVideoSurfaceView_3(getVideoSurfaceView())
                    .build();

            for (final EventListener listener : eventListeners) {
                listener.onPlaybackTimelineLoading(eventArgs);
            }
        }
    }

    private void dispatchPlayerPlaybackError(StreamMedia streamMedia, long code, String message, boolean isFatal, boolean isPlayerException) {
        Log.e("dispatchPlyrPlaybckErr", String.format("Error Code: %s | Error Message: %s | Fatal: %s", code, message, isFatal));

        if (eventListeners != null) {
            final ErrorEvent eventArgs = new ErrorEvent.Builder(context, this, getCurrentPosition(), streamMedia, isDebugMode)
                    .setErrorCode(code)
                    .setError(message)
                    .setIsFatal(isFatal)
                    .setIsPlayerException(isPlayerException)
                    .build();

            for (final EventListener listener : eventListeners) {
                listener.onPlaybackError(eventArgs);
            }
        }
    }

    // endregion

    // region PreviewPassMvpdSignIn

    private void dispatchPreviewPassMvpdSignInClicked(long contentPosition) {
        Log.d("dispPrePassMvpdClicked", String.valueOf(contentPosition));

        final Set<EventListener> listeners = eventListeners;
        if (listeners != null) {
            for (final EventListener listener : listeners) {
                listener.onPreviewPassMvpdSignInClicked(contentPosition);
            }
        }
    }

    // endregion

    // region RenderedFirstFrameListener

    private void dispatchRenderedFirstFrame() {
        Log.d("dispRenderedFirstFrame", manifestUrl);

        if (streamMedia != null) {
            // The content position timer starts only for VOD. Live media gets no timer from here.
            if (streamMedia.getMediaType() == StreamMedia.MediaType.VideoOnDemand) {
                startContentPositionTimer();
            }
        }
        if (eventListeners != null) {
            final PlaybackEvent eventArgs = new PlaybackEvent.Builder(context, this, getCurrentPosition(), streamMedia, isDebugMode)
                    .setAds(vodAds)
                    .setFromRestart(fromRestart)
                    .setLifecycle(lifecycle)
                    .setManifestUrl(manifestUrl)
                    .setTrackingData(streamTrackingData)
                    .setVideoSurfaceView_3(getVideoSurfaceView())
                    .build();

            for (final EventListener listener : eventListeners) {
                listener.onRenderedFirstFrame(eventArgs);
            }
            // The subclass first-frame hook runs only when the listener set is non-null, and only
            // after all listeners were called.
            onDispatchFirstFrameRendered();
        }

        // The film strip is loaded on every first frame, whether or not any listeners exist.
        loadFilmStrip();
    }

    // endregion

    // region ResolutionChangeListener

    private void dispatchResolutionChanged(String resolution) {
        Log.d("dispResolutionChanged", String.valueOf(resolution));

        final Set<EventListener> listeners = eventListeners;
        if (listeners != null) {
            for (final EventListener listener : listeners) {
                listener.onResolutionChanged(resolution);
            }
        }
    }

    // endregion

    // region VolumeChangeListener

    private void dispatchVolumeChanged(float volume) {
        Log.d("dispatchVolumeChanged", String.format("Volume: %s", volume));

        final Set<EventListener> listeners = eventListeners;
        if (listeners != null) {
            for (final EventListener listener : listeners) {
                listener.onVolumeChanged(volume);
            }
        }
    }

    // endregion

    //
    // Methods
    //

    // region Deferred event runnables

    private Runnable getAdEnd(long position, long contentPosition, StreamBreak streamBreak, StreamAd ad) {
        // Each deferred runnable captures its arguments when it is created. When it runs later, it
        // reports those values, not the player state at run time.
        return () -> dispatchAdListenerEnd(position, contentPosition, streamBreak, ad);
    }

    private Runnable getAdPodEnd(long position, long contentPosition, StreamBreak streamBreak, int numOfAdsPlayed) {
        return () -> dispatchAdBreakEnd(position, contentPosition, streamBreak, numOfAdsPlayed);
    }


    private Runnable getAdPodStart(final long position, final long contentPosition, final StreamBreak streamBreak, final int adIndex, final Integer adPodSize) {
        // The order of the arguments differs from this method's own parameters: adIndex is passed
        // first to dispatchAdBreakStart.
        return () -> dispatchAdBreakStart(adIndex, position, contentPosition, streamBreak, adPodSize);
    }

    private Runnable getAdProgressQuartile(final long position,
                                           final long contentPosition,
                                           final int adIndex,
                                           final AdEvent.AdQuartileType type,
                                           final StreamBreak streamBreak,
                                           final StreamAd ad) {
        return () -> dispatchAdListenerProgressQuartile(position, contentPosition, adIndex, type, streamBreak, ad);
    }

    private Runnable getAdStart(final Long adPodDuration,
                                final long position,
                                final StreamBreak streamBreak,
                                final StreamAd ad,
                                final Integer podPosition,
                                final Integer totalAds) {

        // adPodDuration, podPosition and totalAds are boxed and passed through unchanged, so they
        // may be null here.
        Runnable adStartListener = () -> dispatchAdListenerStart(adPodDuration, position, streamBreak, ad, podPosition, totalAds);

        return adStartListener;
    }

    private Runnable getAdTick(Long position,
                               long contentPosition,
                               long currentPodPosition,
                               int adIndex,
                               final StreamBreak streamBreak,
                               final StreamAd ad) {
        // position is a boxed Long passed to a dispatch method. A null value here is not checked
        // in this method.
        return () -> dispatchAdListenerTick(position, adIndex, ad, contentPosition, currentPodPosition, streamBreak);
    }

    private Runnable getBookMark(final long position, final long contentPosition, final StreamMedia streamMedia) {
        return () -> dispatchBookmark(position, contentPosition, streamMedia);
    }

    private Runnable getOnBeforeVideoInterrupted(long position, long contentPosition, InterruptionType interruptionType) {
        return () -> dispatchOnBeforeVideoInterrupted(position, contentPosition, interruptionType);
    }

    private Runnable getVideoOnDemandContentComplete(final long position, final long contentPosition, final StreamMedia streamType) {
        return () -> dispatchVideoOnDemandContentComplete(position, contentPosition, streamType);
    }

    // endregion

    private float getPlaybackSpeedRate() {
        return lastPlaybackSpeedRate;
    }

    private String getResolution() {
        return lastResolution;
    }

    // Applies the caption track override to every track of the renderer's track groups.
    private void getTextTrackGroups(MappingTrackSelector.MappedTrackInfo mappedTrackInfo,
                                    Integer rendererIndex, boolean overrideLanguageTrackFlag) {
        // Track groups of the given renderer only. A renderer with no groups leads to no override
        // calls at all.
        TrackGroupArray rendererTrackGroups = mappedTrackInfo.getTrackGroups(rendererIndex);

        // One override is requested per track in every group. For example, groups of 3 and 1
        // tracks give 4 calls, with (group, track) pairs (0,0), (0,1), (0,2) and (1,0).
        for (int groupIndex = 0; groupIndex < rendererTrackGroups.length; groupIndex++) {
            TrackGroup trackGroup = rendererTrackGroups.get(groupIndex);

            for (int trackIndex = 0; trackIndex < trackGroup.length; trackIndex++) {
                // Each call builds a new SelectionOverride for one group/track pair and passes
                // along the same language override flag.
                overRideTextCaptionTrack(new DefaultTrackSelector.SelectionOverride(groupIndex, trackIndex),
                        rendererTrackGroups, rendererIndex, overrideLanguageTrackFlag);
            }
        }
    }
}
