/*
 * Builds a TV playback screen on Leanback's VideoSupportFragment around a FoxTVPlayer, with
 * subclasses supplying analytics, client properties and listeners through abstract getters.
 * Configuration arrives as parcelable arguments packed by addBaseFragmentArgs and read in
 * onCreate; onViewCreated then creates the player, wires key, overlay and visibility listeners,
 * and hands it the loaders from the parameters. onStart adds event listeners and starts the
 * current play item unless saved player state was restored. onSaveInstanceState writes the player
 * state to a file and the play item to the bundle. A handler message fades the controls overlay
 * five seconds after the last interaction, and notifyVisibilityChange forwards only real
 * visibility changes to the player.
 */
package com.valroto.android.video.playback.player.ext.tv;

import com.google.android.exoplayer2.util.Util;

import com.google.android.exoplayer2.ext.leanback.LeanbackPlayerAdapter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.leanback.app.ProgressBarManager;
import androidx.leanback.app.VideoSupportFragment;
import androidx.leanback.app.VideoSupportFragmentGlueHost;

import com.valroto.android.video.playback.player.ext.tv.mediasession.FoxPlayerMediaSession;
import com.valroto.android.video.playback.player.ext.tv.utils.FoxTVPlayerUtils;
import com.valroto.android.video.player.DefaultPlayerFragmentParameters;
import com.valroto.android.video.player.DefaultPlayerFragmentPlayItemParameters;
import com.valroto.android.video.player.FoxPlayer;
import com.valroto.android.video.player.FoxPlayerSaveState;
import com.valroto.android.video.player.ParcelableParameters;
import com.valroto.android.video.player.ParcelablePlayItemParameters;
import com.valroto.android.video.player.PlayerParameters;
import com.valroto.android.video.player.analytics.FoxClientProperties;
import com.valroto.android.video.player.analytics.FoxVideoAnalyticsListener;
import com.valroto.android.video.player.args.ErrorEvent;
import com.valroto.android.video.player.args.ParcelableEventListener;
import com.valroto.android.video.player.args.PlayerEvent;
import com.valroto.android.video.player.args.StreamMedia;
import com.valroto.android.video.player.uistates.PlaybackStates;
import com.valroto.android.video.player.views.FoxPlayerBaseViewUI;

import java.io.File;
import java.util.List;

public abstract class FoxBaseTVPlayerFragment extends VideoSupportFragment {

    /**
     * Delay in milliseconds between the last overlay interaction and the fade message;
     * startFadeTimer posts START_FADE_OUT this long after each call.
     */
    private static final int OVERLAY_FADE_TIME = 5000;
    private static final int START_FADE_OUT = 1;
    private Handler mHandler;
    /**
     * Gates the fade: the handler hides the overlay only while this is true. Pausing clears it so
     * the controls stay up over paused video, and onPlayClicked sets it again.
     */
    boolean mFadingEnabled = true;
    private static final String ARGS_PARAMETERS = "ARGS_PARAMETERS";
    private static final String ARGS_PLAY_PARAMETERS = "ARGS_PLAY_PARAMETERS";

    /**
     * Read from the arguments in onCreate, which throws if it is missing, so it is non-null by the
     * time onViewCreated dereferences it throughout.
     */
    private PlayerParameters.Parameters parameters;
    /**
     * The current play item. It comes from the arguments, is replaced by saved state on recreation
     * and by each play call, and its stream media receives content position updates from the VOD
     * tick, so a save captures where playback was.
     */
    private ParcelablePlayItemParameters playParameters;

    private static final String FOX_PLAYER_STATE_KEY = "FOX_PLAYER_STATE";
    private static final String PLAY_ITEM_PARAMETERS_STATE_KEY = "PLAY_ITEM_PARAMETERS_STATE_KEY";
    private FoxTVPlayer player;
    private FoxPlayerMediaSession mediaSession;
    /**
     * Saved player state. It is non-null after a restore, which makes onStart skip its automatic
     * play, and it is refreshed from the player in onSaveInstanceState.
     */
    private Parcelable playerState;

    private View deviceOverlayView;

    /**
     * Last visibility passed to the player. Starting at INVISIBLE means the first hide is not
     * forwarded, only the first show.
     */
    private int notifiedVisibility = View.INVISIBLE;

    private Group playbackControlsGroup;
    private TextView liveFeedbackView;

    /**
     * Whether the key handling treats the overlay as shown; each show path here sets it and
     * hideControlsOverlay clears it.
     */
    private boolean isControlsOverlayVisible;

    private FoxPlayer.EventListener overlayEventListener;


    public FoxBaseTVPlayerFragment() {
        // The handler is bound to the looper of the constructing thread; its callback turns the
        // delayed START_FADE_OUT message into an animated hide and consumes every message it
        // receives.
        mHandler = new Handler(msg -> {
            if(msg.what == START_FADE_OUT && mFadingEnabled) {
                hideControlsOverlay(true);
            }
            return true;
        });
    }

    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater,
                             final ViewGroup container,
                             final Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View progressBarHolder;
        liveFeedbackView = view.findViewById(R.id.live_feedback_view);
        VideoSupportFragmentGlueHost viewHolder = new VideoSupportFragmentGlueHost(this);
        progressBarHolder = view.findViewById(R.id.progress_bar);
        // Sets up the progress bar manager: enabled, the holder view and a delay of 0 ms. The show
        // runnable is then posted at once, so the progress bar appears as soon as the view is
        // created.
        getProgressBarManager().enableProgressBar();
        ProgressBarManager progressBarManager = getProgressBarManager();
        // A progress bar view that is not attached to a parent is rejected before it is handed to
        // the progress bar manager.
        if (progressBarHolder != null) {
            if (progressBarHolder.getParent() == null) {
                throw new IllegalArgumentException("Must have a parent");
            }
        }
        if (progressBarHolder != null) {
            progressBarHolder.setVisibility(View.INVISIBLE);
            progressBarManager.setProgressBarView(progressBarHolder);
        }
        getProgressBarManager().setInitialDelay(0);
        ProgressBarManager progressBarManager1 = getProgressBarManager();
        progressBarManager1.show();
        // BG_NONE draws no background layer behind the controls overlay.
        setBackgroundType(VideoSupportFragment.BG_NONE);
        view.setFocusable(false);
        view.setFocusableInTouchMode(false);
        setControlsOverlayAutoHideEnabled(true);
        // onDestroyView nulls the handler, so a view recreated in the same fragment instance needs
        // a new one with the same fade callback.
        if (mHandler == null) {
            mHandler = new Handler(msg -> {
                if(msg.what == START_FADE_OUT && mFadingEnabled) {
                    hideControlsOverlay(true);
                }
                return true;
            });
        }

        // Built here rather than in onCreate because it needs the inflated view and surface.
        // parameters must be non-null, which onCreate guarantees. playParameters may be null
        // here until play() is called; it is only set when the arguments carried it or a
        // saved state restored it.
        player = new FoxTVPlayer(getContext(), getLifecycle(), getVideoAnalyticsListener(), getClientProperties(),
            parameters.playBackInterceptor(), parameters.callTimeOutMs(), parameters.connectTimeOutMs(),
            parameters.readTimeOutMs(), view, parameters.shouldShowPlayerControls() && (playParameters == null || !playParameters.getStreamMedia().getDoNotShowPlayerControls()),
            parameters.shouldEnableClosedCaptions(), parameters.shouldEnableEnhancedClosedCaptions(),
            getSurfaceView(), playerState, viewHolder, parameters.uiConfig(), playParameters != null ? playParameters.getStreamMedia() : null, parameters.isLivePreview());
        // Once the first non-ad frame renders, the controls are shown, the player is told they are
        // visible and the fade countdown starts, provided the parameters allow controls and the
        // stream media does not opt out.
        player.playbackState.observe(getViewLifecycleOwner(), playbackState -> {
            if (playbackState instanceof PlaybackStates.FirstFrameRendered && ((PlaybackStates.FirstFrameRendered) playbackState).isAd() == false) {
                if (parameters.shouldShowPlayerControls() && !playParameters.getStreamMedia().getDoNotShowPlayerControls()) {
                    player.showPlaybackControls(true);
                    notifyVisibilityChange(View.VISIBLE);
                    startFadeTimer();
                }
            }
        });

        // Fast-forward or rewind pressed while the overlay is up keeps it shown and cancels the
        // pending fade, so it stays during the seek; releasing that key restarts the five-second
        // countdown.
        player.addOnKeyListener((v, keyCode, event) -> {
            if (isControlsOverlayVisible && (keyCode == KeyEvent.KEYCODE_MEDIA_FAST_FORWARD || keyCode == KeyEvent.KEYCODE_MEDIA_REWIND) && event.getAction() == KeyEvent.ACTION_DOWN) {
                showControlsOverlay(true);
                isControlsOverlayVisible = true;
                if (mHandler != null) {
                    mHandler.removeMessages(START_FADE_OUT);
                }
                return true;
            }
            else if (isControlsOverlayVisible && (keyCode == KeyEvent.KEYCODE_MEDIA_FAST_FORWARD || keyCode == KeyEvent.KEYCODE_MEDIA_REWIND) && event.getAction() == KeyEvent.ACTION_UP ||
                (keyCode != KeyEvent.KEYCODE_DPAD_UP || !isControlsOverlayVisible) && event.getAction() == KeyEvent.ACTION_UP) {
                showControlsOverlay(true);
                isControlsOverlayVisible = true;
                startFadeTimer();
                return true;
            }
            else if (isControlsOverlayVisible && keyCode == KeyEvent.KEYCODE_DPAD_UP && event.getAction() == KeyEvent.ACTION_UP) {

                if (player.shouldHideControlsOverlay()) {
                    hideControlsOverlay(true);
                    return true;
                } else {
                    showControlsOverlay(true);
                    isControlsOverlayVisible = true;
                    startFadeTimer();
                    return false;
                }

            }
            return false;
        });

        // Selecting a control while ExoPlayer's shouldShowPlayButton reports playback as not
        // running keeps the overlay up and restarts the fade countdown.
        player.addControlSelectedListener((objectAdapter, row, item) -> {
            LeanbackPlayerAdapter playerAdapter = player.getPlayerAdapter();
            if (playerAdapter != null && Util.shouldShowPlayButton(playerAdapter.player)) {
                showControlsOverlay(true);
                startFadeTimer();
            }
        });
        // For live streams, key-down of play, pause, play-pause, fast-forward and rewind is
        // consumed and answered with a text hint; every other key and every key-up is left
        // unconsumed.
        player.setLiveOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, final int keyCode, KeyEvent event) {
                final int action = event.getAction();
                if (action != KeyEvent.ACTION_DOWN) {
                    return false;
                }
                int feedbackViewStringRes;
                switch (keyCode) {
                    case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                    case KeyEvent.KEYCODE_MEDIA_PLAY:
                    case KeyEvent.KEYCODE_MEDIA_PAUSE:
                        feedbackViewStringRes = R.string.live_play_pause_feedback;
                        break;

                    case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
                    case KeyEvent.KEYCODE_MEDIA_REWIND:
                        feedbackViewStringRes = R.string.live_rw_ff_feedback;
                        break;
                    default:
                        return false;
                }

                setLiveFeedbackVisibility(feedbackViewStringRes);
                return true;
            }

            // Swaps the controls for the feedback text by hiding each view the group references,
            // then starts the fade. It does nothing for live DVR streams, when either view is
            // missing, or when the hint is already showing, so repeated presses do not restart the
            // timer.
            private void setLiveFeedbackVisibility(final int feedbackViewStringRes) {
                if (player.streamIsLiveDvr()) return;

                if (getPlaybackControlsGroup() == null || getLiveFeedbackView() == null) {
                    return;
                }
                if (getLiveFeedbackView().getVisibility() == View.VISIBLE) return;
                final View view = getView();
                for (int i : getPlaybackControlsGroup().getReferencedIds()) {
                    if (view != null) {
                        view.findViewById(i).setVisibility(View.INVISIBLE);
                    }
                }
                getLiveFeedbackView().setText(feedbackViewStringRes);
                getLiveFeedbackView().setVisibility(View.VISIBLE);
                startFadeTimer();
            }
        });
        // Debug info, the ad skip button, the back and show-controls listeners, and the bookmark,
        // tick and buffer settings all come straight from the parameters or subclass getters.
        player.setDebugMode(parameters.shouldStartWithDebugInfo());
        player.setShowAdSkipButton(parameters.shouldShowAdSkipButton());
        player.setBackButtonClickedListener(getBackButtonClickedListener());
        player.setShowPlayerControlsListener(getShowControlsListener());
        // When the controls hide, the live hint is removed and the group's views are made visible
        // again, undoing setLiveFeedbackVisibility for the next time the controls appear; the
        // subclass listener is then told in every case where one is returned.
        player.setControlsVisibilityChangedListener(newVisibility -> {
            if (!newVisibility && getPlaybackControlsGroup() != null && getLiveFeedbackView() != null) {
                getLiveFeedbackView().setVisibility(View.GONE);
                if (getView() != null) {
                    for (int i : getPlaybackControlsGroup().getReferencedIds()) {
                        view.findViewById(i).setVisibility(View.VISIBLE);
                    }
                }
            }
            if (getControlsVisibilityChangedListener() != null) {
                getControlsVisibilityChangedListener().onControlsVisibilityChanged(newVisibility);
            }
        });
        player.setBookMarkIntervalMs(parameters.bookMarkIntervalMs());
        player.setContentTickIntervalMs(parameters.contentTickIntervalMs());
        player.setBufferDurationsMs(parameters.minBufferMs(), parameters.maxBufferMs(),
            parameters.bufferForPlaybackMs(), parameters.bufferForPlaybackAfterRebufferMs());

        // Both loaders are required; a missing one stops view creation with IllegalStateException
        // before the player receives it.
        if (parameters.mediaMetadataLoader() == null) {
            throw new IllegalStateException("MediaMetadataLoader parameter is required");
        }

        player.setMediaMetadataLoader(parameters.mediaMetadataLoader());

        if (parameters.mediaPlaybackLoader() == null) {
            throw new IllegalStateException("MediaPlaybackLoader parameter is required.");
        }

        player.setMediaPlaybackLoader(parameters.mediaPlaybackLoader());

        deviceOverlayView = view.findViewById(R.id.fox_player_device_overlay_view);
        FoxTVPlayerUtils.setImaMediaLoader(parameters.mediaMetadataLoader(), player, deviceOverlayView);
        player.setFilmStripLoader(parameters.filmStripLoader());
        player.setBookmarkLoader(parameters.bookmarkLoader());
        player.setConcurrencyMonitor(parameters.concurrencyMonitor());
        player.enableClosedCaptions(parameters.shouldEnableClosedCaptions());
        player.setShowPreviewPassView(parameters.shouldShowPreviewPass());
        // Only a session set through setMediaSession before the view is created reaches the
        // player; a later call just updates the field.
        player.setMediaSession(mediaSession);
        player.setMute(parameters.shouldMutePlayback());
        player.reloadCloudConfig();
        player.setRecordEventButtonListener(getRecordEventButtonListener());
    }

    /**
     * Packs the configuration for onCreate: the parameters always, the play item only when given.
     * Without a play item onStart does not start playback, and playback waits for a call to play.
     */
    public static void addBaseFragmentArgs(final Bundle args,
                                            final DefaultPlayerFragmentParameters parameters,
                                            final DefaultPlayerFragmentPlayItemParameters playParameters) {
        args.putParcelable(ARGS_PARAMETERS, new ParcelableParameters(parameters));
        if (playParameters != null) {
            args.putParcelable(ARGS_PLAY_PARAMETERS, new ParcelablePlayItemParameters(playParameters));
        }
    }

    /**
     * These getters supply what the fragment passes to the player: most are read in onViewCreated,
     * getEventListener on each start and again on view destruction, and
     * getCUWHButtonClickedListener when highlights become available.
     */
    public abstract FoxVideoAnalyticsListener getVideoAnalyticsListener();

    public abstract FoxPlayer.EventListener getEventListener();

    public abstract FoxClientProperties getClientProperties();

    public abstract FoxPlayer.OnControlsVisibilityChangedListener getControlsVisibilityChangedListener();

    public abstract FoxPlayerBaseViewUI.ShowControlsListener getShowControlsListener();

    public abstract FoxPlayer.OnBackButtonClickedListener getBackButtonClickedListener();

    public abstract FoxPlayer.OnRecordEventButtonListener getRecordEventButtonListener();

    public abstract FoxPlayer.OnCUWHButtonClickedListener getCUWHButtonClickedListener();

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requireArguments throws when no arguments were set, so the fragment must be created with
        // a bundle holding at least ARGS_PARAMETERS.
        Bundle args = requireArguments();

        parameters = args.getParcelable(ARGS_PARAMETERS);
        if (parameters == null) {
            throw new IllegalStateException("Parameters must be set on FoxBaseTVPlayerFragment. Use newInstance method.");
        }

        if (args.containsKey(ARGS_PLAY_PARAMETERS)) {
            playParameters = args.getParcelable(ARGS_PLAY_PARAMETERS);
        }

        Context context = getContext();
        // On recreation the saved play item replaces the one from the arguments, keeping any
        // content position recorded before the save, and playerState is read back from the file
        // written in onSaveInstanceState.
        if (savedInstanceState != null && context != null) {
            playerState = FoxPlayerSaveState.fromFile(context, FOX_PLAYER_STATE_KEY);
            playParameters = savedInstanceState.getParcelable(PLAY_ITEM_PARAMETERS_STATE_KEY);
        }
    }

    /**
     * Called from every onStart, as the player's stop clears its listeners; the player keeps each
     * listener once, so the fragment's own listener is built once and added again.
     */
    private void setupAnalyticListeners() {
        // getEventListener is called here and again in onDestroyView for removal.
        player.addEventListener(this.getEventListener());

        if (overlayEventListener == null) overlayEventListener = new FoxPlayer.EventListener() {
            @Override
            public void onMetadataLoadError(@NonNull final ErrorEvent args) {
                final long code = args.getErrorCode();
                final boolean isLiveRestart =
                    args.getStreamMedia() != null && args.getStreamMedia().getIsLiveRestart() &&
                        args.getStreamMedia().getMediaType().equals(StreamMedia.MediaType.LiveRestart);

                // A 403 or 404 on a live-restart item, meaning the flag is set and the media type
                // is LiveRestart, falls back to playing the same stream media again and shows a
                // toast; any other code or media type is ignored here.
                if ((code == 403 || code == 404) && isLiveRestart) {
                    if (player != null) {
                        player.play(args.getStreamMedia());
                        Toast.makeText(requireActivity(), "Restart didn’t work due to some unexpected reason", Toast.LENGTH_LONG)
                            .show();
                        Log.e("DEBUG_MPF_ANDROID", " Restart failed to load new metadata. " + args.getErrorCode() + " " + args.getError());
                    }
                }
            }

            @Override
            public void onPlayClicked(@NonNull PlayerEvent args) {
                // Play re-enables fading and restarts the five-second countdown, while pause keeps
                // the overlay up with fading disabled.
                showControlsOverlay(true);
                isControlsOverlayVisible = true;
                startFadeTimer();
                mFadingEnabled = true;
            }

            @Override
            public void onPauseClicked(@NonNull PlayerEvent args) {
                showControlsOverlay(true);
                isControlsOverlayVisible = true;
                mFadingEnabled = false;
            }

            @Override
            public void onVideoOnDemandContentTick(@NonNull final PlayerEvent args) {
                // Copies the position into the current play item's stream media, so
                // onSaveInstanceState saves it together with the play item.
                Long currentDuration = args.getContentPosition();

                if (currentDuration != null) {
                    playParameters.getStreamMedia().setContentPosition(currentDuration);
                } else {
                    Log.d("DEBUG_MPF_ANDROID", "getContentPosition is null");
                }
            }
        };
        player.addEventListener(overlayEventListener);

        // Listeners passed in through the parameters are added after the fragment's own, on each
        // call.
        List<ParcelableEventListener> parcelableEventListeners = parameters.eventListeners();
        if (parcelableEventListeners != null) {
            for (ParcelableEventListener eventListener : parcelableEventListeners) {
                player.addEventListener(eventListener);
            }
        }
    }

    /**
     * Removing before sending keeps at most one fade message queued, so each call restarts the
     * full countdown; calls at 0 s and 3 s hide the overlay at 8 s.
     */
    private void startFadeTimer() {
        if (mHandler != null) {
            mHandler.removeMessages(START_FADE_OUT);
            mHandler.sendEmptyMessageDelayed(START_FADE_OUT, OVERLAY_FADE_TIME);
        }
    }

    @Override
    public void onVideoSizeChanged(final int width, final int height) {
    }

    @Override
    public void onResume() {
        // The player is forwarded resume, pause and stop before the superclass handles them, and
        // is skipped when the view has not yet created it.
        if (player != null) {
            player.onResume();
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        if (player != null) {
            player.onPause();
        }
        super.onPause();
    }

    @Override
    public void onStop() {
        if (player != null) {
            player.onStop();
        }
        super.onStop();
    }

    @Override
    public void onStart() {
        super.onStart();
        setupAnalyticListeners();

        // play if the activity is not being recreated due to system-initiated process death
        if (playerState == null && playParameters != null) {
            // Runs on every start without saved player state, using the current play item's stream
            // media and its restart flag.
            play(playParameters.getStreamMedia(), playParameters.shouldRestart());
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        Context context = getContext();

        // The state is taken fresh from the player when one exists; otherwise the last restored
        // state is written again.
        if (player != null) {
            playerState = player.getSaveState();
        }

        if (playerState != null && context != null) {
            ((FoxPlayerSaveState) playerState).toFile(context, FOX_PLAYER_STATE_KEY);
        }

        // The play item goes into the bundle, possibly as null, and onCreate reads it back on
        // recreation.
        outState.putParcelable(PLAY_ITEM_PARAMETERS_STATE_KEY, playParameters);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the listeners and loaders that view setup gave the player and hides its controls
        // before the view goes away.
        player.removeEventListener(this.getEventListener());
        player.setFullScreenClickedListener(null);
        player.setBackButtonClickedListener(null);
        player.setControlsVisibilityChangedListener(null);
        player.setMediaMetadataLoader(null);
        player.setMediaPlaybackLoader(null);
        player.setImaMediaLoader(null);
        player.setMuteButtonClickedListener(null);
        player.setControlsVisibilityChangedListener(null);
        player.showPlaybackControls(false);
        player.setFromRestart(false);
        // Cancel any incomplete film strip requests and delete the film strip cache before dropping the loader
        if (parameters != null && parameters.filmStripLoader() != null) {
            parameters.filmStripLoader().cancelLoadFilmStripRequest();
            parameters.filmStripLoader().maybeDeleteCache(getContext());
        }
        player.setFilmStripLoader(null);
        player.setBookmarkLoader(null);
        player.setConcurrencyMonitor(null);

        // Delete state cache file when the player view is destroyed
        Context context = getContext();
        if (context != null) {
            // The name matches FOX_PLAYER_STATE_KEY; the file in the app's files directory is
            // deleted only when it exists.
            String fileCacheName = "FOX_PLAYER_STATE";
            String pathname = context.getFilesDir().getAbsolutePath() + "/" + fileCacheName;
            File tmpFile = new File(pathname);
            if (tmpFile.exists() && tmpFile.delete()) {
                Log.d("DEBUG_MPF_ANDROID", "Player State Temp File Destroyed");
                Log.d("DEBUG_MPF_ANDROID", "Pathname: " + pathname);
            }
        }

        // Dropping the handler turns startFadeTimer and the key listener's cancel into no-ops. A
        // fade message already queued is removed first; onViewCreated creates a new handler.
        if (mHandler != null) {
            mHandler.removeMessages(START_FADE_OUT);
        }
        mHandler = null;
    }

    /**
     * Requires the view to exist, since the player is created in onViewCreated. Recording the item
     * first means later saves and content ticks apply to it.
     */
    public void play(@NonNull StreamMedia streamMedia, boolean restart) {
        playParameters = new ParcelablePlayItemParameters(streamMedia, restart);
        player.setFromRestart(restart);
        player.play(streamMedia);
    }

    /**
     * These getters and the closed-caption methods call the player directly and so need the view
     * to have been created; the setters further down check for a player and do nothing without
     * one.
     */
    public long getCurrentDuration() {
        return this.player.getCurrentDuration();
    }

    public long getDuration() {
        return this.player.getDuration();
    }

    public long getCurrentPosition() {
        return this.player.getCurrentPosition();
    }

    public long getContentPosition() {
        return this.player.getContentPosition();
    }

    public long getExoCurrentPosition() {
        return this.player.getExoCurrentPosition();
    }

    public boolean isClosedCaptioning() {
        return player.isClosedCaptioning();
    }

    public void enableClosedCaptions(boolean enable) {
        player.setClosedCaptioning(enable);
    }

    public void setStreamMutedPlayback(boolean muted) {
        if (player != null) {
            player.setMute(muted);
        }
    }

    /**
     * Showing the controls starts the fade countdown; hiding them leaves any pending fade message
     * in place.
     */
    public void setPlayerControlsVisibility(boolean visibility) {
        if (player != null) {
            player.showControls(visibility);
            if (visibility) {
                startFadeTimer();
            }
        }
    }

    public void setAudioTrack(int audioTrackNumber) {
        if (player != null) {
            player.setAudioTrack(audioTrackNumber);
        }
    }

    /**
     * Mirrors onPauseClicked: it pauses and keeps the overlay shown with fading off, while
     * resumeVODPlayback only resumes playback.
     */
    public void pauseVODPlayback() {
        if (player != null) {
            player.pausePlayback();
            showControlsOverlay(true);
            isControlsOverlayVisible = true;
            mFadingEnabled = false;
        }

    }

    public void resumeVODPlayback() {
        if (player != null) {
            player.resumePlayback();
        }
    }

    public void setMediaSession(FoxPlayerMediaSession mediaSession) {
        this.mediaSession = mediaSession;
    }

    public void lockMute() {
        if (player != null) {
            player.lockMute();
        }
    }

    public void setMute(boolean mute) {
        if (player != null) {
            player.setMute(mute);
        }
    }

    /**
     * The highlights listener is attached only when highlights become available, while the button
     * visibility follows the flag either way.
     */
    public void updateLiveStreamHighlightsAvailability(boolean isHighlightsAvailable){
        if (player != null) {
            if(isHighlightsAvailable)
            player.setCUWHButtonClickedListener(getCUWHButtonClickedListener());
            player.changeCUWHButtonVisibility(isHighlightsAvailable);
        }
    }

    @Override
    public void showControlsOverlay(final boolean runAnimation) {
        super.showControlsOverlay(runAnimation);
        notifyVisibilityChange(View.VISIBLE);
    }

    @Override
    public void hideControlsOverlay(final boolean runAnimation) {
        // The flag is cleared before the superclass hides the overlay, and the player is told
        // INVISIBLE only if it last heard VISIBLE.
        isControlsOverlayVisible = false;
        super.hideControlsOverlay(runAnimation);
        notifyVisibilityChange(View.INVISIBLE);
    }

    /**
     * Skips repeated values, so several show calls in a row reach the player once; synchronized
     * covers the compare-and-set of notifiedVisibility.
     */
    private synchronized void notifyVisibilityChange(final int notVisibility) {
        if (notVisibility == notifiedVisibility) {
            return;
        }
        notifiedVisibility = notVisibility;
        player.onVisibilityChange(notVisibility);
    }

    /**
     * Looks the view up again on each call while the fragment view exists and otherwise returns
     * the last one found; the group below is looked up once and then cached.
     */
    private TextView getLiveFeedbackView() {
        View view = getView();
        if(view != null) {
            liveFeedbackView = view.findViewById(R.id.live_feedback_view);
        }
        return liveFeedbackView;
    }

    private Group getPlaybackControlsGroup() {
        View view = getView();
        if (playbackControlsGroup == null && view != null) {
            playbackControlsGroup = view.findViewById(R.id.playback_controls_group);
        }
        return playbackControlsGroup;
    }

    // Writes the player state to a file, reads it back and logs whether both are equal.
    private void testSerializationDeserialization(Context context) {

        // Returns at once without a context; any exception from writing, reading or comparing is
        // logged, not thrown.
        if (context == null) {
            return;
        }

        try {
            Log.d("TEST-SAVE-INSTANCE", "FoxBaseTvPlayerFragment:: onSavedInstanceState() toFile()");
            ((FoxPlayerSaveState) playerState).toFile(context, FOX_PLAYER_STATE_KEY);

            FoxPlayerSaveState playerStateFromFile = FoxPlayerSaveState.fromFile(context, FOX_PLAYER_STATE_KEY);

            boolean isStatesEqual = playerState.equals(playerStateFromFile);
            Log.d("TEST-SAVE-INSTANCE", "object from disk is " + playerStateFromFile);
            Log.d("TEST-SAVE-INSTANCE", "playerState == playerStateFromFile: " + isStatesEqual);

        } catch (Exception e) {
            Log.d("TEST-SAVE-INSTANCE", "Exception " + e.getMessage());
        }

    }
}
