package com.valroto.android.video.player;
import android.content.Context;
import android.os.Parcelable;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.valroto.android.video.player.analytics.FoxClientProperties;
import com.valroto.android.video.player.analytics.FoxVideoAnalyticsListener;
import com.valroto.android.video.player.analytics.InterruptionType;
import com.valroto.android.video.player.args.AssetEvent;
import com.valroto.android.video.player.args.BookmarkEvent;
import com.valroto.android.video.player.args.PlayerEvent;
import com.valroto.android.video.player.args.StreamAds;
import com.valroto.android.video.player.args.StreamAssetInfo;
import com.valroto.android.video.player.args.StreamBreak;
import com.valroto.android.video.player.args.StreamMedia;
import com.valroto.android.video.player.args.StreamTrackingData;
import com.valroto.android.video.player.cloudconfig.CloudConfigBody;
import com.valroto.android.video.player.loaders.BookMarkLoader;
import com.valroto.android.video.player.loaders.ConcurrencyMonitor;
import com.valroto.android.video.player.loaders.FilmStripLoader;
import com.valroto.android.video.player.loaders.MediaPlaybackLoader;
import com.valroto.android.video.player.loaders.NielsenDarLoader;
import com.valroto.android.video.player.views.FoxPlayerBaseViewUI;
import com.valroto.android.video.player.views.FoxPlayerDebugView;
import com.valroto.android.video.player.views.FoxPlayerDeviceViewUI;
import com.google.android.exoplayer2.ui.c_2;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;

import lb.m1_2;

/**
 * Main video player component.
 */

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

    // event listeners
    private final Set<EventListener> eventListeners;

    private StreamMedia streamMedia;
    private StreamTrackingData streamTrackingData;
    private OnBackButtonClickedListener backButtonClickedListener;
    private StreamAds vodAds;
    private long[] vodAdMarkers;
    private boolean[] vodPlayedAdGroups;
    private boolean vodAdGracePeriodActive;

    private boolean isClosedCaptioning;
    private boolean isAudioOnlySwitchVisible;
    private boolean isPreviewPass;
    public boolean shouldPipOnHome;
    private boolean isDebugMode;
    private boolean backgroundAudio;

    private CloudConfigBody cloudConfigBody;

    // track variables
    private int contentTickIntervalMs;
    private int bookMarkIntervalMs;
    private int lastBitRate;
    private float lastFrameRate;
    private long lastSeekPosition;

    // debug views
    private final ArrayList<FoxPlayerDebugView> debugViews;

    private final FoxClientProperties foxClientProperties;
    private final List<String> slateEventExitIds;
    private final FoxVideoAnalyticsListener foxVideoAnalyticsListener;
    private final Context context;
    private final FoxPlayerErrorMessageProvider errorMessageProvider;

    private boolean isFullScreen;

    private FoxExoPlayer exoPlayer;
    private int startWindow;
    private long startPosition;

    // buffer variables
    private int minBufferMs;
    private int maxBufferMs;
    private int bufferForPlaybackMs;
    private int bufferForPlaybackAfterRebufferMs;

    public interface OnFullScreenClickedListener {
        void onFullScreenClicked(boolean isFullScreen);
    }

    public interface OnBackButtonClickedListener {
        void onBackButtonClicked();
    }

    public interface OnMuteButtonClickedListener {
        void onMuteButtonClicked();
    }

    public void dispatchNoContentSlateTick(long position, StreamMedia streamMedia, StreamAssetInfo streamAssetInfo) {
        Log.d("dispNoContentSlateTick", String.valueOf(position));

        if (eventListeners != null) {
            // exoPlayer must be non-null here; the content position comes from the last live
            // content position rather than from the position argument.
            AssetEvent assetEvent = new AssetEvent.Builder(this.context, this, position, streamMedia, isDebugMode)
                    .setContentPosition(exoPlayer.getLastLiveContentPosition())
                    .setStreamAssetInfo(streamAssetInfo)
                    .setStreamTrackingData(streamTrackingData)
                    .build();

            for (EventListener eventListener : eventListeners) {
                eventListener.onNoContentSlateTick(assetEvent);
            }
        }
    }

    public void dispatchPreviewPassExpired(long lastTick) {
        Log.d("dispPreviewPassExpired", String.valueOf(lastTick));

        if (eventListeners != null) {
            for (EventListener eventListener : eventListeners) {
                eventListener.onPreviewPassExpired(lastTick);
            }
        }
    }

    public void dispatchPreviewPassTick(long assetPosition, long lastTick) {
        Log.d("dispatchPreviewPassTick", String.valueOf(assetPosition));

        if (eventListeners != null) {
            for (EventListener eventListener : eventListeners) {
                eventListener.onPreviewPassTick(assetPosition, lastTick);
            }
        }
    }

    public void dispatchSeekEnd(long position, long previousPosition, StreamMedia streamMedia) {
        Log.d("dispatchSeekEnd", "position: " + position);

        // The position from before the seek is stored, so getLastSeekPosition returns where the
        // seek started, not where it landed.
        this.lastSeekPosition = previousPosition;

        // Unlike most dispatchers this one calls isEmpty directly, so eventListeners must be
        // non-null here; an empty set skips building the event.
        if (!eventListeners.isEmpty()) {
            PlayerEvent event = new PlayerEvent.Builder(this.context, this, position, streamMedia, isDebugMode)
                    .setContentPosition(previousPosition)
                    .build();

            for (EventListener eventListener : eventListeners) {
                eventListener.onSeekEnd(event);
            }
        }
    }

    public void dispatchSeekStart(long position, long previousPosition, StreamMedia streamMedia) {
        Log.d("dispatchSeekStart","position: " + position);

        // The seek target is converted to a content position and narrowed to int; a content
        // position past Integer.MAX_VALUE milliseconds would wrap.
        int seekPosition = (int) calculateContentPosition(position);

        if (!eventListeners.isEmpty()) {
            PlayerEvent event = new PlayerEvent.Builder(this.context, this, position, streamMedia, isDebugMode)
                    .setContentPosition(previousPosition)
                    .setSeekPosition(seekPosition)
                    .build();

            for (EventListener eventListener : eventListeners) {
                eventListener.onSeekStart(event);
            }
        }
    }

    public void dispatchSetInterruptionTypeForFragmentStop(long position, long contentPosition, InterruptionType type) {
        Log.d("dispVODInterrupted", String.format("Position: %s | Content Position: %s", position, contentPosition));

        if (eventListeners != null) {
            for (EventListener eventListener : eventListeners) {
                eventListener.setOnFragmentStopInterruptionType(type);
            }
        }
    }

    public void dispatchVideoOnDemandContentComplete(long position, long contentPosition, StreamMedia streamMedia) {
        Log.d("dispVODContentComplete", String.format("Position: %s | Content Position: %s", position, contentPosition));

        if (eventListeners != null) {
            PlayerEvent playerEvent = new PlayerEvent.Builder(this.context, this, position, streamMedia, isDebugMode)
                    .setContentPosition(contentPosition)
                    .setVideoSurfaceView(getVideoSurfaceView())
                    .build();

            for (EventListener eventListener : eventListeners) {
                eventListener.onVideoOnDemandContentComplete(playerEvent);
            }
        }
    }

    public void dispatchVideoOnDemandContentCreditCuePoint(long position, long contentPosition, StreamMedia streamMedia) {
        Log.d("dispVODContentCuePoint", String.format("Position: %s | Content Position: %s", position, contentPosition));

        if (eventListeners != null) {
            PlayerEvent playerEvent = new PlayerEvent.Builder(this.context, this, position, streamMedia, isDebugMode)
                    .setContentPosition(contentPosition)
                    .setVideoSurfaceView(getVideoSurfaceView())
                    .build();

            for (EventListener eventListener : eventListeners) {
                eventListener.onVideoOnDemandContentCreditCuePoint(playerEvent);
            }
        }
    }

    public void dispatchVideoOnDemandContentEnd(long position, long contentPosition, StreamMedia streamMedia) {

        // playback state 2 = buffering, 4 = ended
        if (exoPlayer.getPlaybackState() != 2 && exoPlayer.getPlaybackState() != 4) {
            Log.d("dispVODContentEnd", String.format("Position: %s | Content Position: %s", position, contentPosition));

            if (eventListeners != null) {
                PlayerEvent playerEvent = new PlayerEvent.Builder(context, this, position, streamMedia, isDebugMode)
                        .setContentPosition(contentPosition)
                        .setVideoSurfaceView(getVideoSurfaceView())
                        .build();

                for (EventListener eventListener : eventListeners) {
                    eventListener.onVideoOnDemandContentEnd(playerEvent);
                }
            }
        }
    }

    public void dispatchVideoOnDemandContentStart(long position, long contentPosition, StreamMedia streamMedia, boolean isSeekStart) {

        // The event is built before the state check so the deferred path reports the position,
        // content position and surface view captured at call time, not at the moment the player
        // becomes ready.
        PlayerEvent playerEvent = new PlayerEvent.Builder(this.context, this, position, streamMedia, isDebugMode)
                .setContentPosition(contentPosition)
                .setVideoSurfaceView(getVideoSurfaceView())
                .build();

        // playback state 2 = buffering
        if (exoPlayer.getPlaybackState() != 2 || isSeekStart) {
            Log.d("dispVODContentStart", String.format("Position: %s | Content Position: %s", position, contentPosition));

            if (eventListeners != null) {
                for (EventListener eventListener : eventListeners) {
                    eventListener.onVideoOnDemandContentStart(playerEvent);
                }

                showMpaaRatings(streamMedia);
            }

        } else {
            // Reached only while buffering without a seek start: the one-shot listener delays the
            // start event until the player first reports state 3, so listeners never see a content
            // start during an initial rebuffer.
            if (exoPlayer.getPlaybackState() == 2) {
                // wait until the player is ready before dispatching the start
                exoPlayer.addListener(new m1_2.c_2() {
                    @Override
                    public void onPlaybackStateChanged(int state) {
                        // playback state 3 = ready
                        if (state == 3) {
                            Log.d("dispVODContentStart", String.format("Position: %s | Content Position: %s", position, contentPosition));

                            if (eventListeners != null) {
                                for (EventListener eventListener : eventListeners) {
                                    eventListener.onVideoOnDemandContentStart(playerEvent);
                                }
                            }

                            // The listener removes itself after the first ready state, so later
                            // buffering-to-ready cycles do not fire the start event again;
                            // showMpaaRatings runs once, after the listeners.
                            exoPlayer.removeListener(this);
                            showMpaaRatings(streamMedia);
                        }
                    }
                });
            }
        }
    }

    public void dispatchVideoOnDemandContentTick(long position, long contentPosition, StreamMedia streamMedia) {

        // playback state 2 = buffering, 4 = ended
        if (exoPlayer.getPlaybackState() != 2 && exoPlayer.getPlaybackState() != 4) {
            Log.d("dispVODContentTick", String.format("Position: %s | Content Position: %s", position, contentPosition));

            if (!eventListeners.isEmpty()) {
                PlayerEvent event = new PlayerEvent.Builder(this.context, this, position, streamMedia, isDebugMode)
                        .setContentPosition(contentPosition)
                        .setVideoSurfaceView(getVideoSurfaceView())
                        .build();

                for (EventListener eventListener : eventListeners) {
                    eventListener.onVideoOnDemandContentTick(event);
                }
            }

        }
    }

    public void dispatchWallClockChanged(long currentPosition, Date lastWallClockDate) {
        Log.d("dispWallClockChanged", String.valueOf(currentPosition));

        if (eventListeners != null) {
            for (EventListener eventListener : eventListeners) {
                eventListener.onWallClockChanged(currentPosition, lastWallClockDate);
            }
        }
    }

    public long[] getAdMarkers() {
        return this.vodAdMarkers;
    }

    public StreamAds getAds() {
        return vodAds;
    }

    public int getBitRate() {
        return lastBitRate;
    }

    public CloudConfigBody getCloudConfig() { return cloudConfigBody; }

    public long getContentTickIntervalMs() {
        return contentTickIntervalMs;
    }

    /**
     * @return The duration of the current content, or -1 if there is no player.
     */
    public long getCurrentDuration() {
        if(exoPlayer != null) {
            return exoPlayer.getCurrentDuration();
        }

        return -1;
    }

    /**
     * Returns the current playback position, or -1 if there is no player.
     *
     * @return The position.
     */
    public long getCurrentPosition() {
        if (exoPlayer != null) {
            return exoPlayer.getCurrentPosition();
        }

        return -1;
    }

    /**
     * Returns a reference to the list of {@link FoxPlayerDebugView} objects representing each of the debug views overlaying the main player view UI
     * @return the list of {@link FoxPlayerDebugView}
     */
    public ArrayList<FoxPlayerDebugView> getDebugViews() {
        return debugViews;
    }

    public FoxPlayerErrorMessageProvider getErrorMessageProvider() {
        return errorMessageProvider;
    }

    public FoxExoPlayer getExoPlayer() {
        return exoPlayer;
    }

    public FoxClientProperties getFoxClientProperties() {
        return foxClientProperties;
    }

    public FoxVideoAnalyticsListener getFoxVideoAnalyticsListener() {
        return foxVideoAnalyticsListener;
    }

    public float getFrameRate() {
        return lastFrameRate;
    }

    public boolean getIsBackgroundAudio() {
        return this.backgroundAudio;
    }

    public Boolean getIsFullScreen() {
        return isFullScreen;
    }

    public long getLastSeekPosition() {
        return lastSeekPosition;
    }

    public boolean[] getPlayedAdGroups() {
        return this.vodPlayedAdGroups;
    }

    public Runnable getPlayerSeek(final Long seekPosition) {
        return () -> seekPlayerTo(seekPosition);
    }

    /**
     * Track selector parameters and the start position are refreshed first so the saved state
     * reflects the current playback point and track choices, not the values from the last load.
     */
    public Parcelable getSaveState() {
        updateTrackSelectorParameters();
        updateStartPosition();

        return new FoxPlayerSaveState(startWindow, startPosition, streamMedia, streamTrackingData, isClosedCaptioning,
                isPreviewPass, isFullScreen, isDebugMode, bookMarkIntervalMs, minBufferMs, maxBufferMs, bufferForPlaybackMs,
                bufferForPlaybackAfterRebufferMs, vodAds, vodAdMarkers, vodPlayedAdGroups);
    }

    public boolean getShouldPipOnHome() {
        return shouldPipOnHome;
    }

  public List<String> getSlateEventExitIds() {
        return slateEventExitIds;
    }

    /**
     * Returns -1 when there is no player or reading the volume throws, so callers can tell that
     * value apart from a real volume of 0 to 1.
     */
    public float getVolume() {
        float volume = -1;

        try {
            if (exoPlayer != null) {
                volume = exoPlayer.getVolume();
            }
        } catch(Exception e) {
            Log.e("getVolume", e.getMessage());
        }

        return volume;
    }

    public boolean hasLiveUrl() {
        // A URL made only of whitespace counts as absent; streamMedia must be non-null.
        return streamMedia.getLivePlayerScreenUrl() != null && streamMedia.getLivePlayerScreenUrl().trim().length() > 0;
    }

    public boolean hasRestartUrl() {
        return streamMedia.getPlayerScreenUrl() != null && streamMedia.getPlayerScreenUrl().trim().length() > 0;
    }

    public boolean isAdGracePeriodActive() {
        return this.vodAdGracePeriodActive;
    }

    public boolean isAudioOnlySwitchVisible() {
        return isAudioOnlySwitchVisible;
    }

    public boolean isClosedCaptioning() { return isClosedCaptioning; }

    /**
     * Both ends of each break are inclusive: with a break from 10000 to 40000, positions 10000 and
     * 40000 both count as in an ad. A null ad set or a null break list means no position is in an
     * ad.
     */
    public boolean isPositionInAd(long position) {
        if (vodAds == null) {
            return false;
        }

        List<StreamBreak> streamBreaks = vodAds.getBreaks();

        if (streamBreaks == null) {
            return false;
        }

        for (StreamBreak streamBreak : streamBreaks) {
            final long endPosition = streamBreak.getEndPosition();
            final long startPosition = streamBreak.getStartPosition();

            if (position <= endPosition && position >= startPosition) {
                return true;
            }
        }

        return false;
    }

    public boolean isPreviewPass() {
        return isPreviewPass;
    }

    @Override
    public void onAudioSwitchToggled(boolean isAudioOnlySwitchVisible) {
        setAudioOnlyState(isAudioOnlySwitchVisible);
    }

    @Override
    public void onBackButtonClicked() {
        // The back button always leaves full screen before the external listener is told.
        setFullScreen(false);

        if (backButtonClickedListener != null) {
            backButtonClickedListener.onBackButtonClicked();
        }
    }

    @Override
    public void onBookMarkSaveError(long errorCode, String errorMessage, boolean postRequest) {
        Log.e("onBookMarkSaveError", String.format("Error Code: %s | Error Message: %s | Fatal: %s", errorCode, errorMessage, postRequest));
        // The first argument is always 0 here; the postRequest flag is only logged and is not
        // passed on.
        dispatchBookMarkSaveError(0, errorCode, errorMessage);
    }

    @Override
    public void onBookMarkSaved(BookmarkEvent bookmarkEvent) throws IllegalArgumentException {
        dispatchBookmarkSaved(bookmarkEvent);
    }

    @Override
    public void onBookMarkingEnabled(boolean enabled) {

        // Bookmarks are processed on a new thread so the caller is not blocked; a disabled signal
        // starts nothing and stops nothing already running.
        if (enabled) {
            new Thread() {
                public void run() {
                    processBookmarks();
                }
            }.start();
        }
    }

    @Override
    public void onClosedCaptioningClicked() {
        // The flag is toggled first, so the branch below dispatches the new state.
        setClosedCaptioning(!isClosedCaptioning);

        if (isClosedCaptioning) {
            dispatchClosedCaptioningEnabled(getCurrentPosition(), streamMedia);
        } else {
            dispatchClosedCaptioningDisabled(getCurrentPosition(), streamMedia);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        // The player service is released before the player itself.
        releasePlayerService();
        releasePlayer(true);
    }

    @Override
    public void onFilmStripLoadError(long errorCode, String errorMessage, boolean postRequest) {
        dispatchFilmStripLoadError(streamMedia, errorCode, errorMessage, postRequest);
    }

}
