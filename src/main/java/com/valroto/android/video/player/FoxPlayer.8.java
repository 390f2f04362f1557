package com.valroto.android.video.player;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import com.valroto.android.video.player.args.StreamAds;
import com.valroto.android.video.player.args.StreamFilmStrip;
import com.valroto.android.video.player.args.StreamMedia;
import com.valroto.android.video.player.args.StreamTrackingData;
import com.valroto.android.video.player.loaders.BookMarkLoader;
import com.valroto.android.video.player.loaders.ConcurrencyMonitor;
import com.valroto.android.video.player.loaders.FilmStripLoader;
import com.valroto.android.video.player.loaders.MediaMetadataLoader;
import com.valroto.android.video.player.loaders.MediaPlaybackLoader;
import com.valroto.android.video.player.loaders.NielsenDarLoader;
import com.valroto.android.video.player.views.FoxPlayerBaseViewUI;
import com.valroto.android.video.player.views.FoxPlayerDebugView;
import com.valroto.android.video.player.views.FoxPlayerDeviceViewUI;
import com.google.android.exoplayer2.ui.c_2;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import datasource.MediaDataSource;
import source.LocationItemMapper;

public abstract class FoxPlayer implements
        LifecycleObserver,
        c_2.d_2,
        FoxPlayerDeviceViewUI.BackButtonListener.ShowBackButtonCallback,
        FoxPlayerDeviceViewUI.ShowMuteButtonListener.MuteButtonCallback,
        FoxPlayerDeviceViewUI.MuteListener.MuteCallback,
        FoxPlayerDeviceViewUI.OnFullScreenClickedListener,
        FoxPlayerDeviceViewUI.OnBackButtonClickedListener,
        FoxPlayerDeviceViewUI.OnAudioSwitchToggledListener,
        FilmStripLoader.OnLoadCompleteListener,
        BookMarkLoader.OnLoadCompleteListener,
        FoxPlayerDeviceViewUI.OnMuteButtonClickedListener,
        FoxPlayerBaseViewUI.OnClosedCaptioningClickedListener,
        FoxPlayerBaseViewUI.LivePlaybackUI.OnGoToLiveClickedListener,
        FoxPlayerBaseViewUI.LivePlaybackUI.OnRestartClickedListener,
        FoxPlayerDeviceViewUI.ControllerViewUI.PreviewPassUI.OnSignInMvpdClickedListener,
        MediaPlaybackLoader.OnMediaPlaybackLoadCompleteListener,
        ConcurrencyMonitor.OnMonitorCompleteListener,
        NielsenDarLoader.NielsenDarTagListener {

    private final Context context;
    private final MediaDataSource.Factory dataSourceFactory;
    private final Lifecycle lifecycle;
    private final Set<EventListener> eventListeners;
    private final ArrayList<FoxPlayerDebugView> debugViews;
    public FoxPlayerServiceConnection playerService;
    private boolean backgroundAudio;
    private OnControlsVisibilityChangedListener controlsVisibilityChangedListener;
    private View devicePlayerSurfaceView;
    private View devicePlayerAdSurfaceView;
    private OnFullScreenClickedListener fullScreenClickedListener;
    private OnBackButtonClickedListener backButtonClickedListener;
    private BookMarkLoader bookmarkLoader;
    private FilmStripLoader filmStripLoader;
    private FoxDevicePlayerEventListener devicePlayerEventListener;
    private FoxExoPlayer exoPlayer;
    private boolean isExoPlayerInitialized;
    private OnExoPlayerInitializedListener exoPlayerInitializedListener;
    private String manifestUrl; // dynamic manifest returned from media playback loader
    private StreamMedia streamMedia;
    private int contentTickIntervalMs;
    private LocationItemMapper mediaSource;
    private OnMuteButtonClickedListener muteButtonClickedListener;
    private MediaMetadataLoader mediaMetadataLoader;
    private MediaPlaybackLoader mediaPlaybackLoader;
    private boolean isDebugMode;
    private ConcurrencyMonitor concurrencyMonitor;
    private NielsenDarLoader nielsenDarEventLoader;

    private int bookMarkIntervalMs;
    private boolean shouldPauseAfterLoading;
    private long startPosition;
    private int bufferForPlaybackAfterRebufferMs;
    private int bufferForPlaybackMs;
    private long[] vodAdMarkers;
    private boolean[] vodPlayedAdGroups;
    private int maxBufferMs;
    private boolean isClosedCaptioning;
    private boolean isControlsVisible;
    private boolean isFullScreen;
    private Boolean fromRestart;
    private boolean startAutoPlay;
    private int startWindow;
    private boolean isAudioOnlySwitchVisible;
    private FoxPlayerDeviceViewUI.MuteListener muteListener;
    private FoxPlayerDeviceViewUI.ShowMuteButtonListener showMuteButtonListener;
    private FoxPlayerDeviceViewUI.BackButtonListener backButtonListener;
    private boolean isPreviewPass;
    private boolean isInAdView;
    private int minBufferMs;
    private final List<String> slateEventExitIds;
    private boolean releaseTVPlayerOnStop;

    public interface OnExoPlayerInitializedListener {
        void onExoPlayerInitialized();
    }

    public interface OnControlsVisibilityChangedListener {
        void onControlsVisibilityChanged(boolean isVisible);
    }

    public interface OnMuteButtonClickedListener {
        void onMuteButtonClicked();
    }

    public interface OnBackButtonClickedListener {
        void onBackButtonClicked();
    }

    public interface OnFullScreenClickedListener {
        void onFullScreenClicked(boolean isFullScreen);
    }

    public void setConcurrencyMonitor(ConcurrencyMonitor monitor) {
        this.concurrencyMonitor = monitor;
    }

    /**
     * Set bookmark loader
     */
    public void setBookmarkLoader(BookMarkLoader loader) {
        this.bookmarkLoader = loader;
    }

    /**
     * Set film strip loader
     */
    public void setFilmStripLoader(FilmStripLoader loader) {
        this.filmStripLoader = loader;
    }

    public void setMediaMetadataLoader(MediaMetadataLoader mediaMetadataLoader) {
        this.mediaMetadataLoader = mediaMetadataLoader;
    }

    /**
     * Set media playback loader
     */
    public void setMediaPlaybackLoader(MediaPlaybackLoader mediaPlaybackLoader) {
        this.mediaPlaybackLoader = mediaPlaybackLoader;
    }

    public void setNielsenDarEventLoader(NielsenDarLoader nielsenDarEventLoader) {
        this.nielsenDarEventLoader = nielsenDarEventLoader;
    }

    public void setDebugMode(boolean enabled) {
        this.isDebugMode = enabled;
        // The flag is stored even when there is no device listener yet. In that case no debug view
        // is shown or hidden.
        if (this.devicePlayerEventListener != null)
            if (this.isDebugMode) {
                this.devicePlayerEventListener.showDebug();
                this.devicePlayerEventListener.startDebug();
            } else {
                this.devicePlayerEventListener.hideDebug();
                this.devicePlayerEventListener.stopDebug();
            }
    }

    public void setFullScreen(boolean isFullScreen) {
        // The change is dispatched before the field is updated, so getIsFullScreen() still returns
        // the old value while listeners run. Setting the same value dispatches nothing.
        if (this.getIsFullScreen() != isFullScreen)
            this.dispatchFullScreenChanged(isFullScreen);
        this.isFullScreen = isFullScreen;
    }

    public void setFullScreenClickedListener(OnFullScreenClickedListener listener) {
        this.fullScreenClickedListener = listener;
    }

    public void setControlsVisibilityChangedListener(OnControlsVisibilityChangedListener listener) {
        this.controlsVisibilityChangedListener = listener;
    }

    public void setBackButtonClickedListener(OnBackButtonClickedListener listener) {
        this.backButtonClickedListener = listener;
    }

    public void setMuteButtonClickedListener(OnMuteButtonClickedListener listener) {
        this.muteButtonClickedListener = listener;
    }

    //----------------------------------------------------------------------------------------------
    // Publicly callable methods
    //----------------------------------------------------------------------------------------------

    /**
     * Releases the current playback, then plays the new media stream.
     */
    public void play(StreamMedia streamMedia) {
        // The current playback is released before the new media is set, so no part of the old
        // stream carries over.
        this.releasePlayer(true);
        this.setStreamMedia(streamMedia);
        // Initialization is skipped when shouldInitializePlayer() says no. The media is still
        // stored, either way.
        if (this.shouldInitializePlayer())
            this.initializeDevicePlayer(false);
    }

    /**
     * Stops debugging and removes all event listeners unless a pause is pending after loading.
     */
    public void removeAsListener() {
        if (this.isDebugMode && this.devicePlayerEventListener != null)
            this.devicePlayerEventListener.stopDebug();
        // While a pause after loading is pending, the event listeners are kept.
        if (!this.shouldPauseAfterLoading)
            this.eventListeners.clear();
    }

    public void removeEventListener(EventListener listener) {
        if (this.eventListeners != null && listener != null)
            this.eventListeners.remove(listener);
    }

    public void restoreSavedState(Parcelable savedStateObj) {
        // The argument must be a FoxPlayerSaveState, or the cast throws ClassCastException.
        FoxPlayerSaveState savedState = (FoxPlayerSaveState) savedStateObj;

        // Setup player state
        this.startWindow = savedState.windowIndex;
        this.startPosition = savedState.positionMs;
        // A restored player never starts playing on its own.
        this.startAutoPlay = false;

        // Setup media state
        this.setVodAds(savedState.vodAds);
        this.vodAdMarkers = savedState.vodAdMarkers;
        this.vodPlayedAdGroups = savedState.vodPlayedAdGroups;
        this.setShowPreviewPassView(savedState.isPreviewPass);
        this.setStreamMedia(savedState.streamMedia);
        this.setStreamTrackingData(savedState.streamTrackingData);

        // Setup UI state
        this.setFullScreen(savedState.isFullScreen);
        this.setClosedCaptioning(savedState.isClosedCaptioning);
        this.setDebugMode(savedState.isDebugMode);

        // Configure settings
        this.setBookMarkIntervalMs(savedState.bookMarkIntervalMs);
        this.setBufferDurationsMs(
                savedState.minBufferMs,
                savedState.maxBufferMs,
                savedState.bufferForPlaybackMs,
                savedState.bufferForPlaybackAfterRebufferMs);

        // Load shared data
        this.loadFilmStrip();
    }

    public void setMuteListener(FoxPlayerDeviceViewUI.MuteListener muteListener) {
        this.muteListener = muteListener;
    }

    public void setShowMuteButtonListener(FoxPlayerDeviceViewUI.ShowMuteButtonListener showMuteButtonListener) {
        this.showMuteButtonListener = showMuteButtonListener;
    }

    public void setBackButtonListener(FoxPlayerDeviceViewUI.BackButtonListener backButtonListener) {
        this.backButtonListener = backButtonListener;
    }

    public void setVideoSurfaceView(View devicePlayerSurfaceView, View devicePlayerAdSurfaceView) {
        this.devicePlayerSurfaceView = devicePlayerSurfaceView;
        this.devicePlayerAdSurfaceView = devicePlayerAdSurfaceView;
    }

    public void setDebugView(FoxPlayerDebugView debugView) {
        // Views are appended, so setting a view more than once keeps every copy.
        if (this.debugViews != null) this.debugViews.add(debugView);
    }

    public void setDebugAdView(FoxPlayerDebugView adDebugView) {
        if (this.debugViews != null) this.debugViews.add(adDebugView);
    }

    public void setManifestUrl(final String manifestUrl) {
        // A null url leaves the previous manifest url in place.
        if (manifestUrl != null)
            this.manifestUrl = manifestUrl;
    }

    public void setFromRestart(Boolean fromRestart) {
        this.fromRestart = fromRestart;
    }

    public void setBookMarkIntervalMs(int bookMarkInterval) {
        // Only positive values are accepted; zero or less is ignored.
        if (bookMarkInterval > 0) this.bookMarkIntervalMs = bookMarkInterval;
    }

    public void setContentTickIntervalMs(int contentTickInterval) {
        // Only positive values are accepted; zero or less is ignored.
        if (contentTickInterval > 0) this.contentTickIntervalMs = contentTickInterval;
    }

    public void setBufferDurationsMs(int minBufferDuration, int maxBufferDuration, int bufferForPlaybackDuration, int bufferForPlaybackAfterRebufferDuration) {
        // Each duration is applied on its own and only when positive, so 0 for one of them leaves
        // that one unchanged. Nothing checks that min does not exceed max.
        if (minBufferDuration > 0) this.minBufferMs = minBufferDuration;
        if (maxBufferDuration > 0) this.maxBufferMs = maxBufferDuration;
        if (bufferForPlaybackDuration > 0) this.bufferForPlaybackMs = bufferForPlaybackDuration;
        if (bufferForPlaybackAfterRebufferDuration > 0)
            this.bufferForPlaybackAfterRebufferMs = bufferForPlaybackAfterRebufferDuration;
    }

    public void setShowPreviewPassView(boolean showPreviewPassView) {
        this.isPreviewPass = showPreviewPassView;
    }

    public void setShowAudioOnlySwitch(boolean showAudioOnlySwitch) {
        this.isAudioOnlySwitchVisible = showAudioOnlySwitch;
    }

    public void setIsDeviceAdPlayerViewVisible(boolean isDeviceAdPlayerViewVisible) {
        this.isInAdView = isDeviceAdPlayerViewVisible;
    }

    /**
     * Sets mute state
     *
     * @param isMute boolean
     */
    @Override
    public void setMute(boolean isMute) {
        // Does nothing, and sends no volume event, while there is no player.
        if (this.exoPlayer == null) return;
        if (isMute)
            this.exoPlayer.setVolume(0);
        else exoPlayer.setVolume(1);
        this.dispatchVolumeChanged(this.getVolume());
    }

    public void setClosedCaptioning(boolean isClosedCaptioning) {
        this.toggleClosedCaptions(isClosedCaptioning);
        this.isClosedCaptioning = isClosedCaptioning;
    }

    public void preparePlayback() {
        this.initializeDevicePlayer(false);
    }

    /**
     * Releases the player on the next stop.
     */
    public void releaseTVPlayer() {
        // Only sets a flag; the release itself happens in onStop, and only if there is stream
        // media then.
        this.releaseTVPlayerOnStop = true;
    }

    //----------------------------------------------------------------------------------------------
    // LifecycleObserver & VisibilityListener event callbacks
    //----------------------------------------------------------------------------------------------

    @Override
    public void onVisibilityChange(int visibility) {
        // Dispatch visibility updates
        this.isControlsVisible = (visibility == View.VISIBLE);
        if (this.controlsVisibilityChangedListener != null)
            this.controlsVisibilityChangedListener.onControlsVisibilityChanged(visibility == View.VISIBLE);
    }

    /**
     * Initializes the device player when no media source is set.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // On start the player is initialized only when no media source has been built yet.
        if (this.mediaSource == null) {
            this.initializeDevicePlayer(false);
        }
    }

    /**
     * Binds to the foreground service when background audio is on, otherwise releases concurrency monitoring.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        // With background audio on, binding to the foreground service keeps playback going while
        // the screen is paused. Without it, concurrency monitoring is released on pause.
        if (this.backgroundAudio) {
            if (this.streamMedia != null && this.context != null) {
                if (this.playerService != null) {
                    Intent intent = new Intent(this.context, FoxPlayerForegroundService.class);
                    this.context.bindService(intent, this.playerService, Context.BIND_AUTO_CREATE);
                }
            }
        } else {
            releaseConcurrencyMonitoring(this.concurrencyMonitor, this.streamMedia, this.lifecycle);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        // Undoes the bind made in onPause and resets the connection flag, so the next pause can
        // bind again.
        if (this.playerService != null && this.playerService.isConnected) {
            this.context.unbindService(this.playerService);
            this.playerService.isConnected = false;
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        // Detects if the player should be released
        if (this.releaseTVPlayerOnStop && this.streamMedia != null) {
            // The flag is reset before releasing, so the request set by releaseTVPlayer applies to
            // one stop only.
            this.releaseTVPlayerOnStop = false;
            this.streamMedia.setIsStale(true);
            // A stale VOD stream is released with false and any other type with true.
            // onMediaPlaybackLoadSuccess later calls updateToReleasedPlayerVODContentPosition,
            // which can pick up where a VOD stream left off.
            if (this.streamMedia.getMediaType().equals(StreamMedia.MediaType.VideoOnDemand))
                this.releasePlayer(false);
            else this.releasePlayer(true);

            // Detects if the exoPlayer should be paused and released if necessary
        } else if (!this.backgroundAudio) {
            if (this.streamMedia != null) {
                // Live streams are always released on stop without background audio and marked
                // stale, while other types are only paused.
                if (this.streamMedia.getMediaType().equals(StreamMedia.MediaType.Live)) {
                    this.releasePlayer(true);
                    this.streamMedia.setIsStale(true);
                }
                if (this.exoPlayer != null) {
                    // A stop before the first frame is ready (position 0 and playback state not 3)
                    // sets a pending pause for after loading instead of pausing now. The same flag
                    // also keeps removeAsListener from clearing the event listeners.
                    if ((this.exoPlayer.getContentPosition()) == 0 && (this.exoPlayer.getPlaybackState() != 3))
                        this.shouldPauseAfterLoading = true;
                    else //noinspection deprecation
                        this.exoPlayer.setPlayWhenReady(false);
                }
            }
        }
        // Runs on every stop, so event listeners are cleared unless a pause after loading is still
        // pending.
        this.removeAsListener();
    }

    @Override
    public void onFullScreenClicked() {
        // The field has already been flipped here, so the listener below receives the new
        // full-screen state.
        this.setFullScreen(!this.isFullScreen);
        if (this.fullScreenClickedListener != null)
            this.fullScreenClickedListener.onFullScreenClicked(this.isFullScreen);
        this.dispatchFullScreenClicked(this.getCurrentPosition(), this.streamMedia);
    }

    @Override
    public void onGoToLiveClicked(boolean isAtLiveEdge) {
        this.dispatchGoToLiveClicked(this.getCurrentPosition(), this.streamMedia, isAtLiveEdge);
    }

    @Override
    public void onRestartClicked() {
        this.dispatchRestartClicked(this.getCurrentPosition(), this.streamMedia);
    }

    @Override
    public void onSignInMvpdClicked() {
        this.dispatchPreviewPassMvpdSignInClicked(this.getCurrentPosition());
    }

    @Override
    public void onMediaPlaybackLoadSuccess(final StreamMedia streamMedia, final StreamTrackingData streamTrackingData,
            final String nielsenAppId, final String manifestUrl, final String sid, final StreamAds ads,
            String adAuthToken, final boolean fromRestart) {

        // Defer handling until the ExoPlayer is initialized
        if (!this.isExoPlayerInitialized) {
            // Until the ExoPlayer is initialized the load result is parked in a one-shot listener
            // that replays this same call with the same arguments. Only one result is kept, so a
            // second load before initialization replaces the first.
            this.exoPlayerInitializedListener = new OnExoPlayerInitializedListener() {
                @Override
                public void onExoPlayerInitialized() {
                    FoxPlayer.this.onMediaPlaybackLoadSuccess(streamMedia, streamTrackingData, nielsenAppId, manifestUrl, sid, ads, adAuthToken, fromRestart);
                    // Clearing the listener after the replay keeps a later initialization from
                    // delivering the same load result twice.
                    FoxPlayer.this.exoPlayerInitializedListener = null;
                }
            };
            return;
        }

        // Collect the exit event asset ids of the stream
        if (streamMedia.getExitEventStreamAssets() != null) {
            // Exit asset ids are added to the list without clearing it first, so ids from earlier
            // loads stay and repeats are kept.
            for (String assetId : streamMedia.getExitEventStreamAssets()) {
                this.slateEventExitIds.add(assetId);
            }
        }

        // Validate incoming manifest url
        if (manifestUrl == null)
            throw new IllegalArgumentException("manifestUrl must not be NULL");

        // Update the manifestUrl
        this.manifestUrl = manifestUrl;

        // If player has been released, return
        if (this.exoPlayer == null) return;

        // setup event dispatch
        this.setStreamMedia(streamMedia);
        this.setStreamTrackingData(streamTrackingData);
        this.dispatchPlaybackLoaded(streamMedia, streamTrackingData, nielsenAppId, manifestUrl, sid, ads, adAuthToken, fromRestart);

        // Set the new mediaSource to the exoplayer
        this.mediaSource = FoxMediaSource.BuildMediaSource(this.dataSourceFactory, streamMedia, this.manifestUrl);
        this.exoPlayer.setMediaSource(this.mediaSource, false);

        if (this.concurrencyMonitor != null) {
            this.concurrencyMonitor.maybeHeartbeatRequest(ConcurrencyMonitor.HeartbeatRequestType.Start, this.lifecycle, streamMedia, this);
        }

        // Prepare player
        if (streamMedia.getMediaType().equals(StreamMedia.MediaType.VideoOnDemand))
            this.setVodAds(ads);
        this.updateToReleasedPlayerVODContentPosition(streamMedia);
        this.exoPlayer.prepare();

        // Update audio only
        if (this.isAudioOnlySwitchVisible)
            this.setAudioOnlyState(streamMedia.getIsAudioOnly());
    }

    @Override
    public void onMediaPlaybackLoadFailure(final int errorCode, final String message, boolean isFatal, Throwable error) {
        // Fatal failures are also handled on the UI thread
        if (isFatal) ((Activity) this.context).runOnUiThread(() -> this.handleFatalPlaybackLoadFailure(message));
        this.dispatchPlaybackLoadError(this.streamMedia, errorCode, message, isFatal, error);
        Log.e("onPlaybackLoadError", String.format("Error Message: %s | Fatal: %s | ErrorCode: %s ", message, isFatal, errorCode));
    }

    //----------------------------------------------------------------------------------------------
    // FilmStripLoader Callbacks
    //----------------------------------------------------------------------------------------------

    @Override
    public void onFilmStripLoaded(final StreamFilmStrip filmStrip) {
        // Hand the loaded film strip over to the UI thread
        ((Activity) this.context).runOnUiThread(() -> this.handleFilmStripLoaded(filmStrip));
    }

    /**
     * Toggles the volume between muted and full, then notifies listeners.
     */
    @Override
    public void onMuteButtonClicked() {
        // Switches between exactly 0 and 1, so any volume other than 0 becomes 0. Unlike setMute,
        // this has no null check on exoPlayer.
        if (this.getVolume() == 0.0F)
            this.exoPlayer.setVolume(1.0F);
        else this.exoPlayer.setVolume(0.0F);
        this.dispatchVolumeChanged(this.getVolume());

        if (this.muteButtonClickedListener != null)
            this.muteButtonClickedListener.onMuteButtonClicked();
    }

    //----------------------------------------------------------------------------------------------
    // Concurrency Monitoring Callbacks
    //----------------------------------------------------------------------------------------------

    /**
     * Dispatches heartbeat errors.
     */
    @Override
    public void onHeartbeatError(long timeMs, String errorMessage, boolean isFatal) {
        this.dispatchHeartbeatError(this.getCurrentPosition(), timeMs, errorMessage, isFatal);
    }

    @Override
    public void onHeartbeatStatus(ConcurrencyMonitor.HeartbeatStatusType heartbeatStatusType,
            ConcurrencyMonitor.HeartbeatStatusResultType heartbeatStatusResultType) {
        this.dispatchHeartbeatStatus(this.getCurrentPosition(), heartbeatStatusType, heartbeatStatusResultType);
    }

    /**
     * Dispatches heartbeat warnings.
     */
    @Override
    public void onHeartbeatWarning(String warningMessage) {
        this.dispatchHeartbeatWarning(this.getCurrentPosition(), warningMessage);
    }

    //----------------------------------------------------------------------------------------------
    // Nielsen Callbacks
    //----------------------------------------------------------------------------------------------

    @Override
    public void onNielsenDarTagEvent(String playheadPosition, long timeMillis) {
        Log.d("FoxPlayer", "FoxPlayer::onNielsenDarTagEvent");
        if (this.nielsenDarEventLoader != null) {
            this.nielsenDarEventLoader.loadNielsenDarTag(playheadPosition, timeMillis);
        }
    }

}
