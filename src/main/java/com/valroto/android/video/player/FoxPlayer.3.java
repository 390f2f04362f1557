package com.valroto.android.video.player;
import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import androidx.lifecycle.LifecycleObserver;
import com.valroto.android.video.player.analytics.InterruptionType;
import com.valroto.android.video.player.args.AdEvent;
import com.valroto.android.video.player.args.FoxPlayerEventState;
import com.valroto.android.video.player.args.StreamAd;
import com.valroto.android.video.player.args.StreamBreak;
import com.valroto.android.video.player.args.StreamMedia;
import com.valroto.android.video.player.args.StreamProperties;
import com.valroto.android.video.player.args.StreamTrackingData;
import com.valroto.android.video.player.cloudconfig.CloudConfigBody;
import com.valroto.android.video.player.loaders.BookMarkLoader;
import com.valroto.android.video.player.loaders.ConcurrencyMonitor;
import com.valroto.android.video.player.loaders.FilmStripLoader;
import com.valroto.android.video.player.loaders.MediaMetadataLoader;
import com.valroto.android.video.player.loaders.MediaPlaybackLoader;
import com.valroto.android.video.player.loaders.NielsenDarLoader;
import com.valroto.android.video.player.views.FoxPlayerBaseViewUI;
import com.valroto.android.video.player.views.FoxPlayerDebugView;
import com.valroto.android.video.player.views.FoxPlayerDeviceViewUI;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.source.BehindLiveWindowException;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.c_2;
import com.google.android.exoplayer2.util.EventLogger;
import java.util.ArrayList;
import java.util.Set;

import jd.a_2;

import ld.r_2;

public abstract class FoxPlayer implements LifecycleObserver,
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
        ConcurrencyMonitor.OnMonitorCompleteListener, FoxPlayerDeviceViewUI.OnAudioSwitchToggledListener,
        NielsenDarLoader.NielsenDarTagListener
{
    private FoxExoPlayer exoPlayer;
    private DefaultTrackSelector trackSelector;
    private DefaultTrackSelector.Parameters trackSelectorParameters;
    private final a_2.b_2 trackSelectionFactory;

    private TrackGroupArray lastSeenTrackGroupArray;
    private FoxDevicePlayerEventListener devicePlayerEventListener;
    public FoxPlayerServiceConnection playerService;
    public r_2 defaultBandwidthMeter;

    private View devicePlayerSurfaceView;
    private View devicePlayerAdSurfaceView;
    private final Context context;

    private boolean startAutoPlay;

    private int minBufferMs;
    private int maxBufferMs;
    private int bufferForPlaybackMs;
    private int bufferForPlaybackAfterRebufferMs;

    private boolean isDebugMode;

    private boolean isExoPlayerInitialized;
    private boolean isInAdView;

    private MediaPlaybackLoader mediaPlaybackLoader;
    private MediaMetadataLoader mediaMetadataLoader;
    private final FoxPlayerLoadingCoordinator foxPlayerLoadingCoordinator;

    private StreamMedia streamMedia;
    private CloudConfigBody cloudConfigBody;
    private Handler vodHandler;

    private OnExoPlayerInitializedListener exoPlayerInitializedListener;

    private long lastSeekPosition;
    private final Set<EventListener> eventListeners;

    private final ArrayList<FoxPlayerDebugView> debugViews;
    private Boolean fromRestart;

    private FoxPlayerEventState lastVideoEvent;

    private FoxPlayerDeviceViewUI.BackButtonListener backButtonListener;
    private FoxPlayerDeviceViewUI.MuteListener muteListener;
    private FoxPlayerDeviceViewUI.ShowMuteButtonListener showMuteButtonListener;

    private CountDownTimer vodAdGracePeriodCountDown;
    private boolean vodAdGracePeriodActive;

    private boolean shouldPauseAfterLoading;

    private boolean isDebugMode() {
        return this.isDebugMode;
    }

    private void initializeDevicePlayer(final boolean restartConcurrencyMonitor) {

        // The flag stays false until the loaders have been started and onPlayerInitialized has
        // run. It is set to true just before the listener is notified.
        this.isExoPlayerInitialized = false;

        if (mediaMetadataLoader != null)
        {
            this.cloudConfigBody = mediaMetadataLoader.getCloudConfig();
            Log.d("AndroidMPF", "cloudConfigBody: " + cloudConfigBody);
        }

        if (vodHandler == null) {
            vodHandler = new Handler();
        }

        // The player and its listeners are built only once. Later calls reuse the existing player
        // and only restart loading below.
        if (exoPlayer == null) {
            final r_2 bndWidthmeter = this.defaultBandwidthMeter;

            // extension renderer mode 2: prefer extension renderers
            DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(this.context).i(2);

            trackSelector = new DefaultTrackSelector(context, this.trackSelectionFactory);

            trackSelector.M(this.trackSelectorParameters);
            lastSeenTrackGroupArray = null;

            // Load control uses the configured buffer thresholds in milliseconds: minimum buffer,
            // maximum buffer, buffer before playback starts, and buffer before playback resumes
            // after a rebuffer.
            exoPlayer = new FoxExoPlayer.Builder(context, renderersFactory)
                    .setLoadControl(new DefaultLoadControl.Builder().b(
                            minBufferMs,
                            maxBufferMs,
                            bufferForPlaybackMs,
                            bufferForPlaybackAfterRebufferMs)
                            .a())
                    .setLooper(Looper.getMainLooper())
                    .setBandwidthMeter(bndWidthmeter)
                    .setTrackSelector(trackSelector).build();


            exoPlayer.setPlayWhenReady(this.startAutoPlay);
            // Wrong-thread calls are allowed, even though the player is bound to the main looper.
            exoPlayer.setThrowsWhenUsingWrongThread(false);

            devicePlayerEventListener = new FoxDevicePlayerEventListener(debugViews);

            // The device event listener is registered with the shared listener set when one
            // exists.
            if (this.eventListeners != null) {
                this.eventListeners.add(devicePlayerEventListener);
            }

            if (isDebugMode()) {
                devicePlayerEventListener.startDebug();
                devicePlayerEventListener.showDebug();
            }

            exoPlayer.addListener(new Player.EventListener() {

                @Override
                public void onPlaybackStateChanged(int playbackState)
                {
                    // 3: ready
                    if(playbackState == 3)
                    {
                        // This is a one-shot pause. A load that should stay paused lets the player
                        // reach ready, then stops playback and clears the request so later ready
                        // transitions play normally.
                        if(exoPlayer != null && shouldPauseAfterLoading)
                        {
                            exoPlayer.setPlayWhenReady(false);
                            shouldPauseAfterLoading = false;
                        }
                    }
                }

                @Override
                public void onTimelineChanged(Timeline timeline, int reason)
                {
                    // When the source updates the timeline of a non-live stream that is buffering
                    // or ready, the VOD timeline and bookmarks are rebuilt, and playback then
                    // resumes.
                    long currentPosition = getCurrentPosition();
                    Log.d("onTimelineChanged", String.format("position: %s | reason: %s", currentPosition, reason));

                    int window = timeline.p();
                    Log.d("onTimelineChanged", String.format("windowCount: %s", window));

                    FoxExoPlayer exoPlayer = getExoPlayer();

                    // 2: buffering, 3: ready
                    if (exoPlayer != null && (exoPlayer.getPlaybackState() == 2 || exoPlayer.getPlaybackState() == 3)) {
                        // reason 1: source update
                        if (window > 0 && !exoPlayer.isCurrentWindowLive() && reason == 1)
                        {
                            prepareVODTimeline();
                            processBookmarks();

                            // This uses the outer player field, not the local copy from
                            // getExoPlayer().
                            FoxPlayer.this.exoPlayer.setPlayWhenReady(true);
                        }
                    }
                }
            });
            exoPlayer.addListener(devicePlayerEventListener);
            exoPlayer.addAnalyticsListener(new EventLogger(trackSelector));
            exoPlayer.addAnalyticsListener(new PlayerAnalyticsListener());
            // The second argument lets the player handle audio focus.
            exoPlayer.setAudioAttributes(new AudioAttributes.Builder().c(1).b(3).a(), true);

            if(backButtonListener != null) {
                backButtonListener.setBackButtonListener(this);
            }

            if(muteListener != null) {
                muteListener.setMuteListener(this);
            }

            if(showMuteButtonListener != null) {
                showMuteButtonListener.setShowMuteButtonListener(this);
            }
        }

        if(streamMedia != null) {

            // Stale media reloads metadata first and then playback. Otherwise only playback is
            // reloaded for the current stream. With no stream set, nothing is loaded.
            if (streamMedia.getIsStale()) {
                foxPlayerLoadingCoordinator
                        .loadMediaMetadata(context,
                                this.mediaMetadataLoader,
                                this.mediaPlaybackLoader,
                                this.streamMedia.getMediaType(),
                                this.fromRestart,
                                restartConcurrencyMonitor,

                                this::dispatchMetadataLoading,
                                this::dispatchMetadataLoaded,
                                this::dispatchMetadataError,
                                this::dispatchLiveAssetMetadataError,

                                this::dispatchPlaybackLoading);
            } else {
                foxPlayerLoadingCoordinator
                        .loadMediaPlayback(context,
                                this.mediaPlaybackLoader,
                                this.streamMedia,
                                this.fromRestart,

                                this::dispatchPlaybackLoading);
            }
        }

        // onPlayerInitialized runs on every call, including when the player already existed.
        onPlayerInitialized(exoPlayer);

        this.isExoPlayerInitialized = true;
        if (exoPlayerInitializedListener != null) {
            exoPlayerInitializedListener.onExoPlayerInitialized();
        }
    }

    private View getVideoSurfaceView() {
        View videoSurfaceView = null;

        // A surface is returned only when both the content and ad views are set. If either one is
        // missing, the result is null.
        if (this.isInAdView && this.devicePlayerSurfaceView != null && this.devicePlayerAdSurfaceView != null)
            videoSurfaceView = this.devicePlayerAdSurfaceView;
        else if (this.devicePlayerSurfaceView != null && this.devicePlayerAdSurfaceView != null)
            videoSurfaceView = this.devicePlayerSurfaceView;

        return videoSurfaceView;
    }

    private void runBookmark(long position, long seekPosition, StreamMedia streamMedia) {

        dispatchBookmarkReached(position, seekPosition, streamMedia);
    }

    private Runnable getVideoOnDemandContentStart(long position, long seekPosition, StreamMedia streamMedia, boolean isBookMarked) {

        return () -> runVideoOnDemandContentStart(position, seekPosition, streamMedia, isBookMarked);
    }

    private Runnable getVideoOnDemandContentTick(long seekPosition, long currentPosition, StreamMedia streamMedia) {

        return new Runnable() {

            @Override
            public void run() {

                // A positive lastSeekPosition advances by 10000 ms on every run, so each tick
                // reports the next 10-second step after the last seek instead of the position
                // captured when the runnable was built. Negative values dispatch nothing.
                if (lastSeekPosition > 0) {

                    lastSeekPosition = lastSeekPosition + 10000;
                    dispatchVideoOnDemandContentTick(seekPosition, lastSeekPosition, streamMedia);
                }
                else if (lastSeekPosition == 0) {

                    dispatchVideoOnDemandContentTick(seekPosition, currentPosition, streamMedia);
                }
            }
        };
    }
    private void runVideoOnDemandContentComplete(long position, long seekPosition, StreamMedia streamMedia) {

        dispatchVideoOnDemandContentComplete(position, seekPosition, streamMedia);
    }

    private Runnable getVideoOnDemandContentEnd(long position, long seekPosition, StreamMedia streamMedia) {

        return () -> runVideoOnDemandContentEnd(position, seekPosition, streamMedia);
    }

    private Runnable getVideoOnDemandCreditCuePoint(long position, long seekPosition, StreamMedia streamMedia) {

        return () -> runVideoOnDemandCreditCuePoint(position, seekPosition, streamMedia);
    }

    /**
     * Walks the whole cause chain, because the live-window exception may be wrapped several levels
     * deep.
     */
    public static boolean isBehindLiveWindow(ExoPlaybackException e) {
            // only source errors (type 0) can be caused by falling behind the live window
            if (e.a != 0) {
                return false;
            }
            Throwable cause = e.i();
            while (cause != null) {
                if (cause instanceof BehindLiveWindowException) {
                    return true;
                }
                cause = cause.getCause();
            }
            return false;
    }

    /**
     * The message must be a Runnable or null. Any other object throws ClassCastException, and null
     * is ignored.
     */
    private static void runMessageRunnable(int messageType, Object message) throws ExoPlaybackException {

            Runnable runnable = (Runnable)message;

            if (runnable != null) {
                runnable.run();
            }
    }

    private void runOnBeforeVideoInterrupted(long position, long seekPosition, InterruptionType interruptionType) {

        dispatchSetInterruptionTypeForFragmentStop(position, seekPosition, interruptionType);
    }

    private void runPlayerSeek(Long seekPosition) {

        // Playback is paused around the seek and resumed afterwards, so the player always plays
        // after this call, whatever its state was before.
        exoPlayer.setPlayWhenReady(false);
        // Always seeks within the first window, index 0.
        exoPlayer.seekTo(0, seekPosition);
        exoPlayer.setPlayWhenReady(true);
        onPlayerSeek();
    }

     private void runAdStart(Long position, long seekPosition, StreamBreak streamBreak, StreamAd streamAd, Integer adIndex, Integer adCount) {

            // Ad events are gated on the previous event, so ad start is accepted only after an ad
            // end or a pod start. A repeated or out-of-order start callback is dropped and does
            // not dispatch twice.
            if (exoPlayer != null && (lastVideoEvent == FoxPlayerEventState.AD_END || lastVideoEvent == FoxPlayerEventState.AD_POD_START)) {

                this.lastVideoEvent = FoxPlayerEventState.AD_START;

                dispatchAdStart(position, seekPosition, streamBreak, streamAd, null);
                onAdStart(position, seekPosition, streamBreak, streamAd, adIndex, adCount);

                if (playerService != null) {

                    playerService.useVideoOnDemandAdControls();
                }
            }
        }

        private void runAdTick(Long position, int adIndex, StreamAd streamAd, long seekPosition, long currentPosition, StreamBreak streamBreak) {

            // Ticks are accepted only after an ad start or another tick. Once ad end sets the
            // state to AD_END, late ticks for that ad are ignored.
            if (exoPlayer != null && (lastVideoEvent == FoxPlayerEventState.AD_START || lastVideoEvent == FoxPlayerEventState.AD_TICK)) {

                // Converts milliseconds to minutes and seconds for the controller. For example,
                // 75500 ms becomes 75 s, shown as 1 minute and 15 seconds.
                long currentSeconds = (position / 1000);
                long minutes = currentSeconds / 60;
                long seconds = currentSeconds % 60;

                // update the current time in the custom controller
                onGetAdTick(minutes, seconds, adIndex);

                Double adProgress = adIndex / streamAd.getDuration() * 100.0;

                this.lastVideoEvent = FoxPlayerEventState.AD_TICK;

                dispatchAdTick(seekPosition, currentPosition, adProgress.intValue(), streamBreak, streamAd);
            }
        }

        private void runAdEnd(long position, long seekPosition, StreamBreak currentStreamBreak, StreamAd currentAd) {

            // An ad end counts only after at least one tick, so an ad that never ticked never
            // reports an end.
            if (exoPlayer != null && lastVideoEvent == FoxPlayerEventState.AD_TICK) {

                lastVideoEvent = FoxPlayerEventState.AD_END;
                dispatchAdEnd(position, seekPosition, currentStreamBreak, currentAd);
            }
        }

        private void runAdPodStart(int adIndex, long position, long seekPosition, StreamBreak streamBreak, Integer adIndexRef) {

            // A pod that is already marked in the played ad groups is not started again. The index
            // must be within that array's bounds.
            if (exoPlayer != null && !getPlayedAdGroups()[adIndex]) {

                dispatchAdPodStart(position, seekPosition, streamBreak);

                lastVideoEvent = FoxPlayerEventState.AD_POD_START;

                // While a grace period is counting down, the pod start is still dispatched, but ad
                // controls and the pod start listener are skipped.
                if (vodAdGracePeriodActive == false) {

                    if (playerService != null) {

                        playerService.useVideoOnDemandAdControls();
                    }

                    adPodStartListener(adIndexRef);
                }
            }
        }

        private void runAdPodEnd(long position, long seekPosition, StreamBreak currentStreamBreak, int adIndex) {

            // A pod end is accepted only right after an ad end. The pod is then marked played
            // before the grace period starts, so a later pod start for the same index is skipped.
            if (exoPlayer != null && lastVideoEvent == FoxPlayerEventState.AD_END) {

                dispatchAdPodEnd(position, seekPosition, currentStreamBreak);
                markVideoOnDemandAdPodPlayed(adIndex);
                adPodEndListener();

                lastVideoEvent = FoxPlayerEventState.AD_POD_END;

                if (playerService != null) {

                    playerService.useVideoOnDemandControls();
                }

                // streamMedia must be non-null here, because it is dereferenced without a check.
                StreamTrackingData trackingData = streamMedia.getTrackingData();

                if (trackingData != null) {

                    StreamProperties properties = trackingData.getProperties();

                    if (properties != null) {

                        int gracePeriodSeconds = properties.getAdGracePeriodSecs();

                        // A grace period of zero or less starts no timer and leaves
                        // vodAdGracePeriodActive unchanged. For example, 30 seconds becomes 30000
                        // ms with a tick every 1000 ms.
                        if (gracePeriodSeconds > 0) {

                            int gracePeriodMilliseconds = gracePeriodSeconds * 1000;

                            // Only one countdown runs at a time. A new pod end cancels the
                            // previous timer before replacing it.
                            if (vodAdGracePeriodCountDown != null) {

                                vodAdGracePeriodCountDown.cancel();
                            }

                            vodAdGracePeriodCountDown = new CountDownTimer(gracePeriodMilliseconds, 1000) {

                                @Override
                                public void onFinish() {

                                    // Cancelling in onFinish keeps the timer from firing again
                                    // before it is replaced.
                                    cancel();

                                    vodAdGracePeriodActive = false;

                                    dispatchAdGracePeriodExpired(getCurrentPosition(), seekPosition);
                                }

                                @Override
                                public void onTick(long millisecond) {

                                    dispatchAdGracePeriodTick(getCurrentPosition(), seekPosition, millisecond);
                                    // The flag becomes true on the first tick, not at start, and
                                    // onFinish clears it again.
                                    vodAdGracePeriodActive = true;
                                }
                            };

                            vodAdGracePeriodCountDown.start();

                            // The start event carries the full length in milliseconds, and the
                            // tick events carry the remaining milliseconds.
                            dispatchAdGracePeriodStart(getCurrentPosition(), seekPosition, gracePeriodMilliseconds);
                        }
                    }
                }
            }
        }

        private void runAdProgressQuartile(long position, long seekPosition, int adIndex, AdEvent.AdQuartileType adQuartileType, StreamBreak currentStreamBreak, StreamAd currentAd) {

            dispatchAdQuartile(position, seekPosition, adIndex, adQuartileType, currentStreamBreak, currentAd);
        }

    public interface OnFullScreenClickedListener {

        void onFullScreenClicked(final boolean fullScreenClicked);
    }

    public interface OnBackButtonClickedListener {

        void onBackButtonClicked();
    }

    public interface OnMuteButtonClickedListener {

        void onMuteButtonClicked();
    }

    public interface OnExoPlayerInitializedListener {

        void onExoPlayerInitialized();
    }
}
