package com.valroto.android.video.player;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;
import androidx.lifecycle.LifecycleObserver;
import com.valroto.android.video.player.args.AdEvent;
import com.valroto.android.video.player.args.AssetEvent;
import com.valroto.android.video.player.args.ErrorEvent;
import com.valroto.android.video.player.args.PlaybackEvent;
import com.valroto.android.video.player.args.PlayerEvent;
import com.valroto.android.video.player.args.StreamAds;
import com.valroto.android.video.player.args.StreamMedia;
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
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import jd.f_2;
import jd.j_2;
import jd.l_2;

import lb.c2_2;
import lb.k1_2;
import lb.m1_2;
import lb.n_2;

import oc.y0_2;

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
        ConcurrencyMonitor.OnMonitorCompleteListener,
        FoxPlayerDeviceViewUI.OnAudioSwitchToggledListener,
        NielsenDarLoader.NielsenDarTagListener {

    //region Props
    private final FoxPlayerErrorMessageProvider errorMessageProvider;
    private final Context context;
    private final ArrayList<FoxPlayerDebugView> debugViews;
    private StreamMedia streamMedia;
    private FoxExoPlayer exoPlayer;
    private f_2 trackSelector;
    private y0_2 lastSeenTrackGroupArray;
    private boolean isClosedCaptioning;
    //endregion

    //region On exo player event
    public class FoxDevicePlayerEventListener implements m1_2.c_2, EventListener, Runnable {
        private ArrayList<FoxPlayerDebugView> debugViews;
        private boolean started;
        private int previousState;
        private int segmentSize = -1;
        private long duration = -1;

        @Override
        public void onPlaybackParametersChanged(k1_2 playbackParameters) {
            dispatchPlaybackSpeedChanged(playbackParameters.a);
        }

        @Override
        public void onPositionDiscontinuity(int reason) {
            Log.d("onPositionDiscontinuity", String.valueOf(reason));
            // The start position is refreshed only while an error is pending, so a discontinuity
            // during a failed session still records the point to resume from.
            if (exoPlayer != null && exoPlayer.getPlayerError() != null) {
                updateStartPosition();
            }
        }

        @Override
        public void onTimelineChanged(c2_2 timeline, int reason) {
            if (exoPlayer != null) {
                Object manifest = exoPlayer.getCurrentManifest();
                // Segment count and duration are taken only from a playlist manifest of this type;
                // for any other manifest they keep their previous values, starting at -1.
                if (manifest != null && manifest instanceof tc.d_2) {
                    tc.d_2 playlistManifest = (tc.d_2) manifest;
                    segmentSize = playlistManifest.a.q.size();
                    duration = playlistManifest.a.l;
                }
            }
        }

        @Override
        public void onPlaybackStateChanged(int playbackState) {
            Log.d("onPlayerStateChanged", String.format("playWhenReady: %s | playbackState: %s", exoPlayer.getPlayWhenReady(), playbackState));
            // 1 is the idle state, 4 the ended state
            boolean keepScreenOn = playbackState != 1 && playbackState != 4 && exoPlayer.getPlayWhenReady();
            setKeepScreenOn(keepScreenOn);
            switch (playbackState) {
                case 2: // buffering
                    // Buffering-start is dispatched once per entry into buffering, not on each
                    // repeated buffering report.
                    if (previousState != playbackState)
                        dispatchBufferingStarted(getCurrentPosition(), streamMedia);
                    break;
                case 3: // ready
                    // Buffering-complete is dispatched only when ready follows directly after
                    // buffering, so the start and complete events stay paired.
                    if (previousState == 2) {
                        dispatchBufferingCompleted(getCurrentPosition(), streamMedia);
                    }
                    break;
            }
            // Recorded after the switch so the next call compares against this state.
            this.previousState = playbackState;
        }

        @Override
        public void onTracksChanged(y0_2 trackGroups, l_2 trackSelections) {
            // The check is by reference: caption selection is reapplied only when the player hands
            // over a new track group array, which keeps the user's caption choice across stream
            // changes without reapplying it on every selection change.
            if (trackGroups != lastSeenTrackGroupArray) {// if the track group array has changed
                lastSeenTrackGroupArray = trackGroups;
                toggleClosedCaptions(isClosedCaptioning);
            }
            j_2.a_2 mappedTrackInfo = trackSelector.g();
            if (mappedTrackInfo != null) {
                // 3 is the text track type
                int rendererType = mappedTrackInfo.i(3);
                // The captions button is shown only when the renderer support reported for text
                // tracks equals 3; any other value, including partial support, hides it. Without
                // mapped track info the button is left as it was.
                if (rendererType == 3) {
                    showClosedCaptionsButton(true);
                } else {
                    showClosedCaptionsButton(false);
                }
            }
        }

        /**
         * Called when the player reports a playback error.
         * @param playerError
         */
        @Override
        public void onPlayerError(n_2 playerError) {
            // The source, renderer and unexpected cases unwrap the typed cause, so the logged
            // message comes from the underlying exception rather than the wrapper; any other type
            // falls back to the error itself.
            Exception exception;
            switch (playerError.a) {
                case 0: // source error
                    exception = playerError.i();
                    // When the stream failed because the ad-insertion SDK failed, the player is
                    // rebuilt from the start without the retry flag and no error is dispatched or
                    // shown, so this path never reaches the listener or the debug views.
                    if(streamMedia.getYoSpaceSDKFailed()) {
                        clearStartPosition();
                        initializeDevicePlayer(false);
                        return;
                    }
                    break;
                case 1: // renderer error
                    exception = playerError.h();
                    break;
                case 2: // unexpected error
                    exception = playerError.j();
                    break;
                default:
                    exception = playerError;
            }
            Pair<Integer, String> errorMessage = errorMessageProvider.getErrorMessage(playerError);
            String descriptionPlayError;
            boolean isBehindLiveWindow = isBehindLiveWindow(playerError);
            if (isBehindLiveWindow) {
                descriptionPlayError = "Behind Live Window";
            } else {
                descriptionPlayError = exception.getMessage();
            }
            descriptionPlayError = String.format("Playback Error Cause: %s", descriptionPlayError);
            Log.e("onPlayerError", descriptionPlayError);
            // Behind-live-window is retried at most once per stream: the first occurrence marks
            // the media as retry and stale and rebuilds the player from a cleared start position;
            // a second occurrence, or a null stream, is reported as a non-recoverable error
            // instead.
            if (isBehindLiveWindow) {
                if (streamMedia == null || streamMedia.getIsRetry()) {
                    Log.e("onPlayerError", "Already attempted 1 retry");
                    descriptionPlayError += " (error: 1 retry allowed)";
                    // Clearing the flag here makes the dispatched error fatal, because the
                    // dispatch passes its negation as the recoverable argument.
                    isBehindLiveWindow = false;
                }
                else {
                    streamMedia.setIsRetry(true);
                    streamMedia.setIsStale(true);
                    Log.e("onPlayerError", "recoverable error, attempting to reload stream");
                    Log.e("onPlayerError", "linkPlatformUrl: " + streamMedia.getLinkPlatformUrl());
                    clearStartPosition();
                    initializeDevicePlayer(true);
                    descriptionPlayError += " (info: attempt retry)";
                }
            } else {
                // For every other error the current position is saved before the video is cleared,
                // so a later re-initialisation can resume where playback stopped.
                updateStartPosition();
                clearVideo();
                isBehindLiveWindow = false;
            }
            FoxPlayer.this.onPlayerErrorListener();
            if (started) {
                setDebugTextViewDrawableRight(R.drawable.player_vector_debug_playback_error);
                setPlaybackTextView(
                        h0.a_2.f(context, R.drawable.player_vector_debug_playback_error),
                        h0.a_2.f(context, R.drawable.player_vector_debug_error),
                        descriptionPlayError,
                        R.color.red
                );
            }
            // An error is dispatched only when the provider maps it to a message; a null mapping
            // still logs, notifies the listener and updates the debug views, but reaches no
            // dispatch listeners.
            if (errorMessage != null) {
                dispatchPlayerPlaybackError(streamMedia, playerError.a, descriptionPlayError, !isBehindLiveWindow, true);
            }
        }

        @Override
        public void onPlaybackLoading(PlaybackEvent event) {
            // Each debug view update below is skipped unless debug has been started, so events
            // arriving while it is off leave no trace in the views.
            if (started) {
                setPlaybackTextView(
                        h0.a_2.f(context, R.drawable.player_vector_debug_api),
                        null,
                        String.format("Playback Url Loading....: %s | Restart?: %s", event.getStreamMedia().getId(), event.getFromRestart()),
                        R.color.limeGreen
                );
            }
        }

        @Override
        public void onPlaybackLoaded(PlaybackEvent event) {
            if (started) {
                // Counts default to zero when the event carries no ad data, so the ping line still
                // prints.
                int numberOfBreaks = 0;
                int numberOfAds = 0;
                StreamAds ads = event.getAds();
                if (ads != null) {
                    numberOfBreaks = ads.getBreakSize();
                    numberOfAds = ads.getAdSize();
                }
                boolean isLiveHlsStream = event.getStreamMedia().getMediaType() == StreamMedia.MediaType.M3U8;
                setPlaybackTextView(
                        h0.a_2.f(context, R.drawable.player_vector_debug_api),
                        h0.a_2.f(context, R.drawable.player_vector_debug_api_playback_success),
                        String.format("Playback Url Loaded: %s | Restart?: %s", event.getManifestUrl(), event.getFromRestart()),
                        R.color.limeGreen
                );
                // The break and ad counts are shown only for streams that are not HLS playlists.
                if (!isLiveHlsStream) {
                    setPingTextView(
                            h0.a_2.f(context, R.drawable.player_vector_debug_api),
                            h0.a_2.f(context, R.drawable.player_vector_debug_api_playback_success),
                            String.format("# of Breaks: %s | # of Ads Received: %s | Position: %s", numberOfBreaks, numberOfAds, event.getPosition()),
                            R.color.limeGreen
                    );
                }
            }
        }

        @Override
        public void onPlaybackLoadError(ErrorEvent event) {
            if (started) {
                setPlaybackTextView(
                        h0.a_2.f(context, R.drawable.player_vector_debug_api_error),
                        h0.a_2.f(context, R.drawable.player_vector_debug_api_playback_failure),
                        String.format("Playback Url Load Error: %s | Fatal: %s", event.getError(), event.isFatal()),
                        R.color.red
                );
            }
        }

        @Override
        public void onNoContentSlateStart(AssetEvent event) {
            if (started) {
                setDebugTextViewDrawableRight(R.drawable.player_vector_debug_asset_slate);
                setContentTextView(
                        h0.a_2.f(context, R.drawable.player_vector_debug_api),
                        h0.a_2.f(context, R.drawable.player_vector_debug_asset_slate),
                        String.format("No Content Slate Start | Position: %s", event.getPosition()),
                        R.color.limeGreen
                );
            }
        }

        @Override
        public void onNoContentSlateEnd(AssetEvent event) {
            if (started) {
                setContentTextView(
                        h0.a_2.f(context, R.drawable.player_vector_debug_api),
                        h0.a_2.f(context, R.drawable.player_vector_debug_asset_slate),
                        String.format("No Content Slate End | Position: %s", event.getPosition()),
                        R.color.limeGreen
                );
            }
        }

        @Override
        public void onLiveContentBoundary(PlayerEvent event) {
            setLiveContentDebug(event, "Boundary");
        }

        @Override
        public void onLiveContentEnd(PlayerEvent event) {
            setLiveContentDebug(event, "End");
        }

        @Override
        public void onLiveContentStart(PlayerEvent event) {
            setLiveContentDebug(event, "Start");
        }

        @Override
        public void onLiveContentTick(PlayerEvent event) {
            setLiveContentDebug(event, "Tick");
        }

        @Override
        public void onVideoOnDemandContentComplete(PlayerEvent event) {
            setVideoOnDemandContentDebug(event, "Complete");
        }

        @Override
        public void onVideoOnDemandContentEnd(PlayerEvent event) {
            setVideoOnDemandContentDebug(event, "End");
        }

        @Override
        public void onVideoOnDemandContentStart(PlayerEvent event) {
            setVideoOnDemandContentDebug(event, "Start");
        }

        @Override
        public void onVideoOnDemandContentTick(PlayerEvent event) {
            setVideoOnDemandContentDebug(event, "Tick");
        }

        @Override
        public void onNielsenDTVRChanged(long position, String metadata) {
            if (started) {
                setID3TagTextView(
                        R.drawable.player_vector_debug_id3,
                        R.drawable.player_vector_debug_id3_nielsen,
                        metadata
                );
            }
        }

        @Override
        public void onWallClockChanged(long wallClockPositionMs, Date dateStamp) {
            if (started) {
                setID3TagTextView(
                        R.drawable.player_vector_debug_id3,
                        R.drawable.player_vector_debug_id3_wall_clock,
                        dateStamp.toString()
                );
            }
        }

        @Override
        public void onPreviewPassTick(long position, long timeLeft) {
            if (started) {
                // Formats the remaining milliseconds as minutes and seconds within the hour, e.g.
                // 125000 ms gives "02:05"; whole hours are dropped, so 3725000 ms also gives
                // "02:05".
                String formattedTimeLeft = String.format(Locale.getDefault(), "%02d:%02d",
                        TimeUnit.MILLISECONDS.toMinutes(timeLeft) % TimeUnit.HOURS.toMinutes(1),
                        TimeUnit.MILLISECONDS.toSeconds(timeLeft) % TimeUnit.MINUTES.toSeconds(1)
                );
                setPreviewPassTextView(
                        h0.a_2.f(context, R.drawable.player_vector_debug_preview_pass),
                        h0.a_2.f(context, R.drawable.player_vector_debug_sand_clock),
                        String.format("Time Left: %s | Player Position: %s", formattedTimeLeft, position),
                        R.color.limeGreen
                );
            }
        }

        @Override
        public void onPreviewPassExpired(long position) {
            if (started) {
                setPreviewPassTextView(
                        h0.a_2.f(context, R.drawable.player_vector_debug_preview_pass),
                        h0.a_2.f(context, R.drawable.player_vector_debug_sand_clock_empty),
                        String.format("EXPIRED | Player Position: %s", position),
                        R.color.limeGreen
                );
            }
        }

        @Override
        public void onLiveAdMonitorStart(AdEvent event) {
            if (started) {
                setPingTextView(
                        h0.a_2.f(context, R.drawable.player_vector_debug_api),
                        h0.a_2.f(context, R.drawable.player_vector_debug_api_ping_on),
                        String.format("Live Ad Monitoring ACTIVE... Position: %s", event.getPosition()),
                        R.color.limeGreen
                );
            }
        }

        @Override
        public void onLiveAdMonitorEnd(ErrorEvent error) {
            if (started) {
                setPingTextView(
                        h0.a_2.f(context, R.drawable.player_vector_debug_api_error),
                        h0.a_2.f(context, R.drawable.player_vector_debug_api_ping_off),
                        String.format("Live Ad Monitoring STOPPED... Position: %s | %s", error.getPosition(), error.getError()),
                        R.color.red
                );
            }
        }

        /**
         * Calling this again while running has no effect, so only one refresh loop is scheduled.
         */
        public final void startDebug() {
            if (started)
                return;
            started = true;
            updateAndPost();
        }

        /**
         * Stopping sets the flag first so any refresh already posted finds it cleared and does not
         * reschedule itself.
         */
        public final void stopDebug() {
            if (!started)
                return;
            started = false;
            hideDebug();
        }

        @Override
        public final void run() {
            updateAndPost();
        }

        /**
         * Refreshes every debug view and reposts itself after one second. Pending callbacks are
         * removed before each post, so at most one tick stays queued per text view; the loop ends
         * only when started is cleared or the list is null.
         */
        @SuppressLint("SetTextI18n")
        public final void updateAndPost() {
            if (started && debugViews != null) {
                for (FoxPlayerDebugView view : debugViews) {
                    TextView debugTextView = view.getDebugTextView();
                    if (debugTextView != null) {
                        debugTextView.setText(getDebugString());
                        debugTextView.removeCallbacks(this);
                        debugTextView.postDelayed(this, 1000);
                    }
                    TextView deviceTextView = view.getDeviceTextView();
                    if (deviceTextView != null) {
                        deviceTextView.setText(getDeviceString());
                        deviceTextView.removeCallbacks(this);
                        deviceTextView.postDelayed(this, 1000);
                    }
                }
            }
        }

        /**
         * Makes the debug views visible without starting the refresh loop; startDebug is what
         * fills and updates their text.
         */
        public final void showDebug() {
            if (debugViews != null) {
                for (FoxPlayerDebugView view : debugViews) {
                    view.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * An interface for listening to user's touch events
     */
    public interface OnFullScreenClickedListener {
        /**
         * Called when Full screen button is clicked.
         *
         * @param fullscreen true if the requests to switch to full screen or false otherwise.
         */
        void onFullScreenClicked(boolean fullscreen);

    }

    /**
     * An interface for listening to user's touch events.
     */
    public interface OnBackButtonClickedListener {
        /**
         * Called when back button is clicked.
         */

        void onBackButtonClicked();
    }

    /**
     * An interface for listening to user's touch events.
     */
    public interface OnMuteButtonClickedListener {
        /**
         * Called when Mute button is clicked.
         */

        void onMuteButtonClicked();
    }

    //endregion
}
