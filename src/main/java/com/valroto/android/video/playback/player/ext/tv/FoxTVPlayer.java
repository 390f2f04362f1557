/*
 * Runs TV playback on top of the shared base player, tying its ExoPlayer to a Leanback playback
 * glue, a media session and the ad, curtain, caption and error views found in the supplied layout.
 * The constructor only looks up views; the adapter, glue and media-session dispatcher are built in
 * onPlayerInitialized, which onMediaPlaybackLoadSuccess triggers on the first load, and the
 * glue-null checks throughout make UI calls before then do nothing. Ad callbacks set isInAd and
 * isInAdPod, and setInAd sets a third flag; together they block control display, remote seeks and
 * control refreshes while ads run. Lifecycle callbacks toggle the media session and the paused
 * flag, and onDestroy drops view and listener references.
 */
package com.valroto.android.video.playback.player.ext.tv;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ext.leanback.LeanbackPlayerAdapter;
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector;
import com.google.android.exoplayer2.ext.mediasession.TimelineQueueNavigator;
import com.google.android.exoplayer2.text.CueGroup;
import com.google.android.exoplayer2.util.Util;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.support.v4.media.MediaDescriptionCompat;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.leanback.app.PlaybackSupportFragmentGlueHost;
import androidx.leanback.media.PlaybackGlueHost;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.MutableLiveData;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.valroto.android.video.player.R;
import com.valroto.android.video.playback.player.ext.tv.mediasession.FoxPlayerControlDispatcher;
import com.valroto.android.video.playback.player.ext.tv.mediasession.FoxPlayerMediaSession;
import com.valroto.android.video.playback.player.ext.tv.utils.FoxTVPlayerUtils;
import com.valroto.android.video.player.FoxExoPlayer;
import com.valroto.android.video.player.FoxMediaPlayerGlueListener;
import com.valroto.android.video.player.FoxPlayer;
import com.valroto.android.video.player.analytics.FoxClientProperties;
import com.valroto.android.video.player.analytics.FoxVideoAnalyticsListener;
import com.valroto.android.video.player.args.StreamAd;
import com.valroto.android.video.player.args.StreamAds;
import com.valroto.android.video.player.args.StreamBreak;
import com.valroto.android.video.player.args.StreamMedia;
import com.valroto.android.video.player.args.StreamTrackingData;
import com.valroto.android.video.player.extensions.StreamMediaUtils;
import com.valroto.android.video.player.flowsproviders.PlaybackStateFlowProvider;
import com.valroto.android.video.player.flowsproviders.PlaybackStateListener;
import com.valroto.android.video.player.uicontrol.UiConfig;
import com.valroto.android.video.player.uistates.PlaybackStates;
import com.valroto.android.video.player.utils.DateExtensionsKt;
import com.valroto.android.video.player.utils.TimeBarExtensionsKt;
import com.valroto.android.video.player.views.FoxPlayerBaseViewUI;
import com.valroto.android.video.player.views.FoxPlayerDebugView;
import com.valroto.android.video.player.views.FoxShutterView;
import com.google.android.exoplayer2.ui.SubtitleView;

import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.Date;

import kotlin.Pair;
import kotlin.Unit;

public final class FoxTVPlayer extends FoxPlayer implements FoxPlayerBaseViewUI.ShowControlsListener.ShowControlsCallback, PlaybackStateListener, FoxPlayerBaseViewUI.LivePlaybackUI.OnLiveDvrControlsListener {
    /**
     * onPause arms a seek to the live edge on resume only when the offset from the program end
     * lies in the range 0 to just under 20000 ms; an offset of 5000 ms qualifies, 25000 ms does
     * not.
     */
    private static final long DEFAULT_LIVE_EDGE_TOLERANCE_MS = 20000L;
    /**
     * Step for media-session seekForward and seekBack: a content position of 60000 ms becomes a
     * requested seek to 75000 or 45000 ms, handed to dispatchSeekTo.
     */
    private static final long DEFAULT_SEEK_MS = 15000;
    /**
     * Delay in milliseconds before a queued START_FADE_OUT message hides the film strip.
     */
    private static final int FILM_STRIP_TIMER = 2000;
    /**
     * Message code for mHandler; startFilmStripFadeTimer removes pending copies of it before
     * queuing a new one.
     */
    private static final int START_FADE_OUT = 1;
    private final Context context;
    private final View mBufferingView;
    private final MutableLiveData<PlaybackStates> _playbackState = new MutableLiveData<>();
    private final FoxTVPlayerUiDelegate foxTVPlayerUiDelegate;
    private final Handler mainHandler;
    private final UiConfig uiConfig;
    /**
     * Negative offset added to a break's start when seeking into an unplayed break, so the seek
     * lands 1050 ms before it: a break starting at 600000 ms gives 598950 ms. It is also passed to
     * the helpers that search for skipped-over breaks.
     */
    private final long positionBuffer = -1050L;
    /**
     * Read-only view of the same object as _playbackState; onDispatchFirstFrameRendered publishes
     * to it with setValue, which LiveData requires to run on the main thread.
     */
    LiveData<PlaybackStates> playbackState = this._playbackState;
    private boolean shouldShowControls;
    private TextView mErrorMessage;
    private boolean shouldShowAdSkipButton;
    private FoxTVAdView mAdLayout;
    private FoxPlayerControlDispatcher foxPlayerControlDispatcher;
    /**
     * Set only by maybePauseVideo and cleared by maybeResumeVideo and onStop; maybeResumeVideo
     * does nothing unless it is set, so resuming only undoes a pause this class made.
     */
    private boolean paused;
    /**
     * Armed in onPause when the paused playhead is within the live-edge tolerance, consumed in
     * onResume by a seek to the default position.
     */
    private boolean seekToLiveEdgeOnResume;
    private FoxPlayerBaseViewUI.ShowControlsListener showPlayerControlsListener;
    /**
     * Last content position reported by live progress or onUpdateContentPosition, returned by
     * getContentPosition.
     */
    private long contentPosition;
    private VideoMediaPlayerGlue<LeanbackPlayerAdapter> mMediaPlayerGlue;
    private View playbackView;
    private PlaybackGlueHost mGlue;
    private FoxShutterView shutterView;
    private SurfaceView playerSurfaceView;
    private FoxTVCurtainRiserView curtainRiserView;
    private FoxControlBarPresenter.OnControlSelectedListener onControlSelectedListener;
    private View.OnKeyListener onKeyListener;
    private View.OnKeyListener liveOnKeyListener;
    private boolean shouldEnableEnhancedClosedCaptions;
    private FoxTVAdViewUI.OnPlayPauseButtonClickedListener mAdPlayPauseListener;
    private FoxTVAdViewUI.OnSkipAdButtonClickedListener mSkipAdListener;
    private FoxTVPlayerAdUIDelegate foxTVPlayerAdUIDelegate;
    private StreamMedia streamMedia;
    private FoxTVClosedCaptionSettingsView foxTVClosedCaptionSettingsView;
    private TextView exitSlateTextView;
    private Boolean isLivePreview;
    private FoxPlayer.OnRecordEventButtonListener recordEventButtonListener;
    private LeanbackPlayerAdapter playerAdapter;
    private MediaSessionConnector mediaSessionConnector;
    private FoxPlayerMediaSession mediaSession;
    private CountDownTimer previewPassCountDown;
    /**
     * Set in onAdStart from the ad's skippable flag and cleared by skipAdIfNeeded after it
     * attaches the skip button, so the button is wired once per ad rather than on every tick.
     */
    private boolean adSkipSetup;
    /**
     * Restart flag from the latest successful load, reused whenever the UI delegate is refreshed.
     */
    private boolean fromRestart;
    /**
     * Set by onAdStart and cleared at the end of a pod; while true, showControls only records the
     * request and onStreamMediaSet skips the control refresh.
     */
    private boolean isInAd;
    /**
     * True from an accepted pod start until the pod ends or overruns; gates the skip button and
     * makes media-session seeks return false.
     */
    private boolean isInAdPod;
    /**
     * Set only through setInAd; blocks control display and refreshes like isInAd, and is cleared
     * when an overrunning live pod is ended.
     */
    private boolean isInYoSpaceAd;

    /**
     * Handles the fade-out message by hiding the film strip. It is built with the callback-only
     * Handler constructor, so it runs on the looper of the thread constructing the player, and
     * onDestroy nulls it, hence the null check in startFilmStripFadeTimer.
     */
    private Handler mHandler = new Handler(msg -> {
        switch (msg.what) {
            case START_FADE_OUT:
                showFilmStrip(false);
                break;
            default:
                break;
        }
        return true;
    });

    public FoxTVPlayer(Context context,
                       Lifecycle lifecycle,
                       FoxVideoAnalyticsListener foxVideoAnalyticsListener,
                       FoxClientProperties foxClientProperties,
                       okhttp3.Interceptor cookieJar,
                       int connectTimeoutMillis,
                       int readTimeoutMillis,
                       int writeTimeoutMillis,
                       View view,
                       boolean shouldShowControls,
                       boolean isPreview,
                       boolean shouldEnableEnhancedClosedCaptions,
                       SurfaceView surfaceView,
                       Parcelable savedInstanceState,
                       PlaybackSupportFragmentGlueHost mGlue,
                       UiConfig uiConfig,
                       StreamMedia streamMedia,
                       Boolean isLivePreview) throws InvalidParameterException {
        // The base class receives the network, analytics and saved-state arguments; everything
        // after this wires the TV-specific views.
        super(context,
                lifecycle,
                foxVideoAnalyticsListener,
                foxClientProperties,
                cookieJar,
                connectTimeoutMillis,
                readTimeoutMillis,
                writeTimeoutMillis,
                isPreview,
                savedInstanceState,
                streamMedia);

        foxTVPlayerUiDelegate = new FoxTVPlayerUiDelegate();

        // Bound to the main looper so live-progress updates, which may be delivered from any
        // thread, reach the views on the main thread.
        mainHandler = new Handler(Looper.getMainLooper());

        this.context = context;
        this.mGlue = mGlue;
        playbackView = view;
        this.shouldShowControls = shouldShowControls;
        playerSurfaceView = surfaceView;
        this.isLivePreview = isLivePreview;
        this.streamMedia = streamMedia;

        // The curtain riser must exist in the supplied view, because the shutter lookup on the
        // next step dereferences it without a check.
        curtainRiserView = view.findViewById(R.id.fox_tv_curtain_riser);

        shutterView = curtainRiserView.findViewById(R.id.fox_shutter_view);

        // error view
        mErrorMessage = view.findViewById(R.id.exo_error_message);

        // buffering
        mBufferingView = view.findViewById(R.id.exo_buffering);

        // ad progress and buttons
        mAdLayout = view.findViewById(R.id.ad_view);

        this.uiConfig = uiConfig;

        // The client ad UI configuration is applied only when both the config and the ad layout
        // exist; otherwise the ad view keeps its own defaults.
        if (uiConfig != null && mAdLayout != null) {
            mAdLayout.setClientUiConfig(uiConfig.getAdUIConfig());
            mAdLayout.handleClientUiConfig();
        }

        exitSlateTextView = view.findViewById(R.id.exit_slate_view);

        // The delegate is created even when no ad layout was found; every ad callback checks
        // mAdLayout before using it.
        foxTVPlayerAdUIDelegate = new FoxTVPlayerAdUIDelegate(mAdLayout);

        // Registers for restart, go-to-live and caption clicks when the lifecycle is already at
        // least RESUMED; addAsListener only acts once a glue exists, and
        // onMediaPlaybackLoadSuccess registers again after building it.
        if (lifecycle.getCurrentState().compareTo(Lifecycle.State.RESUMED) >= 0) {
            addAsListener();
        }

        this.shouldEnableEnhancedClosedCaptions = shouldEnableEnhancedClosedCaptions;
        // With enhanced captions the caption settings view must be in the layout; it is given this
        // player as parent and loads its saved style. Otherwise the base caption flag is set from
        // isPreview.
        if (shouldEnableEnhancedClosedCaptions) {
            foxTVClosedCaptionSettingsView = view.findViewById(R.id.fox_caption_settings_view);
            foxTVClosedCaptionSettingsView.setParent(this, view);
            foxTVClosedCaptionSettingsView.setCaptionStyleSettingsFromSharedPreferences();
        } else {
            setClosedCaptioning(isPreview);
        }
    }

    /**
     * Can run from the constructor and again on every successful load; whether repeated
     * registration adds duplicate listeners depends on the glue.
     */
    private void addAsListener() {
        if (mMediaPlayerGlue != null) {
            mMediaPlayerGlue.addRestartClickedListener(this);
            mMediaPlayerGlue.addGoToLiveClickedListener(this);
            mMediaPlayerGlue.addClosedCaptioningClickedListener(this);
        }
    }

    public LeanbackPlayerAdapter getPlayerAdapter() {
        return playerAdapter;
    }

    /**
     * Runs seekPlayerTo synchronously on the calling thread and returns Unit so it can be used as
     * a Kotlin function value, as adPodEndListener does.
     */
    public Unit getPlayerSeek(long positionMs) {
        Runnable seekRunnable = () -> seekPlayerTo(positionMs);
        seekRunnable.run();
        return Unit.INSTANCE;
    }

    /**
     * Asks the listener for recording rights asynchronously. The record listener is handed to the
     * glue and the recording state queried only when rights exist and the event has no end date or
     * has not ended yet; the visibility call always receives hasRecordingRights.
     */
    private void checkForRecordingRights() {
        if (recordEventButtonListener != null) {
            recordEventButtonListener.getRecordingRights(streamMedia, hasRecordingRights -> {
                if (hasRecordingRights &&
                        (streamMedia.getEndDate() == null || new Date().before(streamMedia.getEndDate()))) {
                    if (mMediaPlayerGlue != null) {
                        mMediaPlayerGlue.setRecordEventButtonListener(recordEventButtonListener);
                    }

                    checkIsRecordingInProgress();
                }

                changeRecordEventButtonVisibility(hasRecordingRights);
            });
        }
    }

    /**
     * Asks the listener whether a recording is running and passes the answer to
     * changeRecordEventButtonIcon.
     */
    private void checkIsRecordingInProgress() {
        if (recordEventButtonListener != null) {
            recordEventButtonListener.getRecordingState(streamMedia, this::changeRecordEventButtonIcon);
        }
    }

    @Override
    public void onMediaPlaybackLoadSuccess(StreamMedia mediaItem, StreamTrackingData trackingData, String refreshTokenDestinationUrl, String refreshTokenDataSystemId, String cookieResourceValue, StreamAds streamAds, String vodSpaceId, boolean isFromRestart) {
        // The base class processes the load first; the glue used below only exists after
        // onPlayerInitialized runs in the next block.
        super.onMediaPlaybackLoadSuccess(mediaItem, trackingData, refreshTokenDestinationUrl, refreshTokenDataSystemId, cookieResourceValue, streamAds, vodSpaceId, isFromRestart);

        // First load only: build the adapter, glue and media session for the current player. The
        // flag is set even when no player exists yet, so later loads skip this block either way.
        if (!getIsExoPlayerInitialized()) {
            if (getExoPlayer() != null) {
                onPlayerInitialized(getExoPlayer());
            }
            setIsExoPlayerInitialized(true);
        }

        if (mMediaPlayerGlue != null) {
            mMediaPlayerGlue.setHost(mGlue);
        }

        fromRestart = isFromRestart;

        // Refreshes curtain and glue information for the new item, including the restart and
        // caption state.
        foxTVPlayerUiDelegate.setUIInformation(mMediaPlayerGlue, curtainRiserView, context, mediaItem, isFromRestart, isClosedCaptioning());

        if (onControlSelectedListener != null && mMediaPlayerGlue != null) {
            mMediaPlayerGlue.setOnControlSelectedListener(onControlSelectedListener);
        }

        if (onKeyListener != null && mMediaPlayerGlue != null) {
            mMediaPlayerGlue.addOnKeyListener(onKeyListener);
        }

        // The live key listener applies only to live-now or live-restart streams that are not live
        // DVR; DVR streams keep normal seek keys.
        if ((mediaItem.getIsLiveNow() || mediaItem.getIsLiveRestart()) && !StreamMediaUtils.isLiveDvr(mediaItem)) {
            if (liveOnKeyListener != null && mMediaPlayerGlue != null) {
                mMediaPlayerGlue.setLiveOnKeyListener(liveOnKeyListener);
            }
        }

        // Turns fast-forward and rewind scrubbing into seek tracking. mInSeek marks a scrub in
        // progress so the start position and seek events are recorded only on its first step, and
        // onPlay finishes the scrub.
        FoxMediaPlayerGlueListener.GlueToPlayerListener glueToPlayerListener = new FoxMediaPlayerGlueListener.GlueToPlayerListener() {
            private boolean mInSeek;

            @Override
            public void onFastForward(long currentPosMS) {
                setIsInSeek(true);

                if (getExoPlayer() == null) {
                    return;
                }

                // First step of a scrub: remember where it began and report a seek from the
                // current playhead.
                if (!mInSeek) {
                    setScrubStartPosition(currentPosMS);
                    dispatchPlayerSeekEvents(getCurrentPosition());
                }

                mInSeek = true;

                // Positions the thumbnail strip for the scrubbed time against the full player
                // duration and moves the time bar to match.
                updateFilmStrip(mMediaPlayerGlue, getExoPlayer().getDuration(), currentPosMS);

                showFilmStrip(true);

                if (mMediaPlayerGlue != null) {
                    if (mMediaPlayerGlue.getTimeBar() != null) {
                        mMediaPlayerGlue.getTimeBar().setContentPosition(currentPosMS);
                    }
                }
            }

            @Override
            public void onRewind(long currentPosMS) {
                if (getExoPlayer() == null) {
                    return;
                }

                if (!mInSeek) {
                    setScrubStartPosition(currentPosMS);
                    dispatchPlayerSeekEvents(getCurrentPosition());
                }

                mInSeek = true;

                setIsInSeek(true);

                updateFilmStrip(mMediaPlayerGlue, getExoPlayer().getDuration(), currentPosMS);

                showFilmStrip(true);

                if (mMediaPlayerGlue != null) {
                    if (mMediaPlayerGlue.getTimeBar() != null) {
                        mMediaPlayerGlue.getTimeBar().setContentPosition(currentPosMS);
                    }
                }
            }

            @Override
            public void onPlay(long currentPosMS) {
                // Only acts at the end of a scrub; a play press with no scrub in progress leaves
                // seek state untouched.
                if (mInSeek) {
                    if (getAds() != null && getAds().getBreaks() != null) {
                        StreamBreak streamBreak = FoxTVPlayerUtils.getCurrentAdBreak(currentPosMS, getAds().getBreaks());

                        // During the ad grace period, landing inside a break jumps to its end so
                        // the break is not replayed; landing outside any break keeps the scrubbed
                        // position.
                        if (isAdGracePeriodActive()) {
                            if (streamBreak != null) {
                                getPlayerSeek(streamBreak.getEndPosition());
                            }
                            // case: start seek at an ad that played, and currentPosition within grace period
                        } else if (streamBreak == null) {

                            long resetPosition =
                                    FoxTVPlayerUtils.getUnseenSkippedAdBreakStartTimeInFastForward(currentPosMS,
                                            getScrubStartPosition(),
                                            getAds().getBreaks(),
                                            getPlayedAdGroups(),
                                            positionBuffer);

                            long rewindPosition =
                                    FoxTVPlayerUtils.getUnseenSkippedAdBreakStartTimeInRewind(currentPosMS,
                                            getScrubStartPosition(),
                                            getAds().getBreaks(),
                                            getPlayedAdGroups(),
                                            positionBuffer);

                            if (resetPosition > 0) {
                                getPlayerSeek(resetPosition);
                                setScrubEndPosition(currentPosMS);
                            } else if (rewindPosition > 0) {
                                getPlayerSeek(rewindPosition);
                                setScrubEndPosition(currentPosMS);
                            }
                        } else {
                            // case: start seek in a break that did not play, and currentPose not in grace period
                            int adBreakIndex = FoxTVPlayerUtils.getAdBreakIndex(currentPosMS, getAds().getBreaks());

                            if (!getPlayedAdGroups()[adBreakIndex]) {
                                getPlayerSeek(streamBreak.getStartPosition() + positionBuffer);
                                showPlaybackControls(false);
                            } else {
                                getPlayerSeek(streamBreak.getEndPosition());
                            }
                        }
                    }
                    // Reports the scrub as a segment seek from the scrubbed position to the stored
                    // scrub end position, then clears both seek flags.
                    dispatchSegmentSeekStartAndEnd(currentPosMS, getScrubEndPosition());
                    mInSeek = false;

                    setIsInSeek(false);
                }
            }
        };

        // Hooks the scrub listener into the glue and hides the glue's shutter image now that
        // playback is loaded.
        if (mMediaPlayerGlue != null) {
            mMediaPlayerGlue.setPlayerToGlueListener(glueToPlayerListener);
            mMediaPlayerGlue.showShutterImage(false);
        }

        // Runs after the glue exists, so the restart, go-to-live and caption listeners are
        // actually attached here.
        addAsListener();
    }

    /**
     * Updates the ad progress indicator and duration text, then attaches the skip button if
     * onAdStart armed it for this ad.
     */
    public void onVodAdTick(long currentPositionMilli, int adTotal, StreamBreak adBreak) {
        if (mAdLayout != null) {
            mAdLayout.setAdBreakProgressIndicator(adTotal, adBreak);

            mAdLayout.setAdDurationTextView(currentPositionMilli);
            skipAdIfNeeded();
        }
    }

    /**
     * Live ad ticks are handled only when the live ad UI is enabled. Elapsed time is the playhead
     * minus the break start and the remaining time uses the duration in seconds: start 100000 ms,
     * duration 30 s and playhead 112000 ms give 12000 ms elapsed, 18000 ms remaining and an
     * indicator value of 12.
     */
    public Unit onLiveAdTick(StreamBreak streamBreak) {
        if (isLiveAdUIEnabledInPlayer()) {
            if (foxTVPlayerAdUIDelegate != null) {
                foxTVPlayerAdUIDelegate.adTick();
            }

            int currentPosition = (int) (getCurrentPosition() - streamBreak.getStartPosition());
            long remainingDuration = (long) (streamBreak.getDuration() * 1000) - currentPosition;

            // the ad pod has run past its duration without an end event
            if (remainingDuration < 0 && isInAdPod) {
                // A negative remaining time while still in a pod means the break overran; the
                // break end is forced and all three ad flags are cleared, but only when a player
                // exists.
                if (getExoPlayer() != null) {
                    onAdBreakEnd();
                    adPodEndMissedListener(currentPosition);
                    isInAdPod = false;
                    this.isInAd = false;
                    this.isInYoSpaceAd = false;
                }
                return Unit.INSTANCE;
            }

            if (mAdLayout != null) {
                mAdLayout.setAdBreakProgressIndicator(currentPosition / 1000, streamBreak);
                mAdLayout.setAdDurationTextView((long) (streamBreak.getDuration() * 1000) - currentPosition);
            }
        }

        return Unit.INSTANCE;
    }

    /**
     * The skip button is attached only if the layout exists, skipping is enabled, a pod is active,
     * onAdStart built a skip listener and armed adSkipSetup; clearing adSkipSetup keeps later
     * ticks from attaching it again.
     */
    private void skipAdIfNeeded() {
        if (mAdLayout != null && shouldShowAdSkipButton && isInAdPod &&
                mSkipAdListener != null && adSkipSetup) {
            mAdLayout.addSkipAdButtonClickedListener(mSkipAdListener);
            mAdLayout.showSkipAdButton(true);
            adSkipSetup = false;
        }
    }

    /**
     * Pause and resume requested from outside apply only to VOD; live streams keep playing.
     */
    private void maybePauseVOD() {
        if (StreamMediaUtils.isVod(streamMedia)) {
            maybePauseVideo();
        }
    }

    /**
     * Stops playback through both the player and the glue so the glue's play state matches, and
     * records that this class paused it.
     */
    private void maybePauseVideo() {
        if (getExoPlayer() != null) {
            getExoPlayer().setPlayWhenReady(false);

            if (mMediaPlayerGlue != null)
                mMediaPlayerGlue.pause();

            paused = true;
        }
    }

    private void maybeResumeVOD() {
        if (StreamMediaUtils.isVod(streamMedia)) {
            maybeResumeVideo();
        }
    }

    private void maybeResumeVideo() {
        // Resumes only a pause made by maybePauseVideo; a pause made elsewhere is left alone.
        if (paused && getExoPlayer() != null) {
            getExoPlayer().setPlayWhenReady(true);

            if (mMediaPlayerGlue != null) {
                mMediaPlayerGlue.play();
            }

            paused = false;
        }
    }

    @Override
    public void onPlaybackStateChanged(PlaybackStates playbackState) {
        // Only live progress states are handled; all other playback states are ignored here.
        if (playbackState instanceof PlaybackStates.LiveContentPlaybackProgress) {
            handleLiveContentPlaybackProgress((PlaybackStates.LiveContentPlaybackProgress) playbackState);
        }
    }

    private void handleLiveContentPlaybackProgress(PlaybackStates.LiveContentPlaybackProgress playbackProgressState) {
        // Progress is applied only for live DVR streams and is posted to the main looper so the
        // views are updated on the main thread.
        if (StreamMediaUtils.isLiveDvr(streamMedia)) {
            mainHandler.post(() -> showLiveProgress(playbackProgressState));
        }
    }

    /**
     * Pauses, seeks through the glue, then sets playWhenReady to true, so playback continues after
     * the seek even if the player was paused before.
     */
    private void seekPlayerTo(long positionMs) {
        FoxExoPlayer player = getExoPlayer();

        if (player != null) {
            player.setPlayWhenReady(false);

            if (mMediaPlayerGlue != null) {
                mMediaPlayerGlue.seekTo(positionMs);
            }

            player.setPlayWhenReady(true);
        }
    }

    /**
     * The time bar gets the position within the content duration, while the film strip label shows
     * the wall-clock time of that position; the strip is moved to the playhead only while it is
     * visible.
     */
    private void showLiveProgress(PlaybackStates.LiveContentPlaybackProgress playbackProgressState) {
        if (mMediaPlayerGlue != null) {
            contentPosition = playbackProgressState.getPlaybackCurrentPositionInContentDuration();
            final long contentPositionInRealWorldClock = playbackProgressState.getPlaybackCurrentPositionInRealWorldClock();
            final long contentDuration = playbackProgressState.getContentDuration();

            if (mMediaPlayerGlue.getTimeBar() != null) {
                mMediaPlayerGlue.getTimeBar().setContentDuration(contentDuration);
                mMediaPlayerGlue.getTimeBar().setContentPosition(contentPosition);

                if (mMediaPlayerGlue.getFilmStripLayout() != null &&
                        mMediaPlayerGlue.getFilmStripLayout().getVisibility() == View.VISIBLE) {
                    long contentPositionInBrowserTime = contentPositionInRealWorldClock;

                    Date date = new Date(contentPositionInBrowserTime);

                    mMediaPlayerGlue.setFilmStripTime(DateExtensionsKt.getTimeAsString(date));
                    mMediaPlayerGlue.showFilmStripImageView(false);

                    mMediaPlayerGlue.getFilmStripLayout().setX(TimeBarExtensionsKt.getCurrentPosUIInPixelPosToSetRelativeUI(
                            mMediaPlayerGlue.getTimeBar(),
                            mMediaPlayerGlue.getFilmStripLayout(),
                            contentDuration,
                            contentPosition));
                }
            }

            // For live progress the total-time label shows the current clock time instead of a
            // duration.
            if (mMediaPlayerGlue.getTransportRowPresenter() != null &&
                    mMediaPlayerGlue.getTransportRowPresenter().mTotalTime != null) {
                mMediaPlayerGlue.getTransportRowPresenter().mTotalTime.setText(DateExtensionsKt.getCurrentTimeAsString(new Date()));
            }
        }
    }

    @Override
    public void addEventListener(EventListener listener) {
        super.addEventListener(listener);
    }

    public void changePlayHeadTimestampState(FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState stateEvent) {
        if (mMediaPlayerGlue != null) {
            mMediaPlayerGlue.changePlayHeadTimestampState(stateEvent);
        }
    }

    public void changeRecordEventButtonVisibility(boolean shouldHide) {
        if (mMediaPlayerGlue != null) {
            mMediaPlayerGlue.changeRecordEventButtonVisibility(shouldHide);
        }
    }

    public void changeRecordEventButtonIcon(boolean mIsRecordingInProgress) {
        if (mMediaPlayerGlue != null) {
            mMediaPlayerGlue.changeRecordEventButtonIcon(mIsRecordingInProgress);
        }
    }

    public void changeCUWHButtonVisibility(boolean shouldHide) {
        if (mMediaPlayerGlue != null) {
            mMediaPlayerGlue.changeCUWHButtonVisibility(shouldHide);
        }
    }

    public void setCUWHButtonClickedListener(OnCUWHButtonClickedListener listener) {
        if (mMediaPlayerGlue != null) {
            mMediaPlayerGlue.setCUWHButtonClickedListener(listener);
        }
    }

    @Override
    public void showBuffering(boolean shouldShow) {
        if (mBufferingView != null) {
            mBufferingView.setVisibility(shouldShow ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Has an effect only for VOD media and only through the shared paused flag.
     */
    public void pausePlayback() {
        maybePauseVOD();
    }

    public void resumePlayback() {
        maybeResumeVOD();
    }

    public void addControlSelectedListener(
            FoxControlBarPresenter.OnControlSelectedListener onControlSelectedListener) {
        this.onControlSelectedListener = onControlSelectedListener;
    }

    public void addOnKeyListener(View.OnKeyListener onKeyListener) {
        this.onKeyListener = onKeyListener;
    }

    public void setLiveOnKeyListener(View.OnKeyListener liveOnKeyListener) {
        this.liveOnKeyListener = liveOnKeyListener;
    }

    public void fadeInShutterImage(long durationInMillis) {
        if (curtainRiserView != null)
            curtainRiserView.fadeInShutter(durationInMillis);
    }

    public void fadeOutShutterImage(long durationInMillis) {
        if (curtainRiserView != null)
            curtainRiserView.fadeOutShutter(durationInMillis, false);
    }

    public long getContentPosition() {
        return contentPosition;
    }

    public void setRecordEventButtonListener(OnRecordEventButtonListener onRecordEventButtonListener) {
        recordEventButtonListener = onRecordEventButtonListener;
    }

    @Override
    public void preparePlayback() {
        super.preparePlayback();
    }

    /**
     * Fades the shutter in over 1000 ms while loading and refreshes the curtain information; the
     * glue argument is null, so this refresh is given only the curtain view.
     */
    @Override
    public void onPlaybackLoadingListener() {

        if (shutterView == null) {
            return;
        }

        // this handles when to update the logo for the curtain riser based off of player state
        long fadeDurationMS = 1000;

        fadeInShutterImage(fadeDurationMS);

        foxTVPlayerUiDelegate.setUIInformation(null, curtainRiserView, context,
                streamMedia, fromRestart, isClosedCaptioning());

    }

    /**
     * Without media there is nothing to time, so nothing fades; live media fades the shutter out
     * over 1000 ms, other media over 2000 ms.
     */
    @Override
    public void onMediaPeriodCreatedListener() {
        if (streamMedia == null) {
            return;
        }

        // this handles when to update the logo for the curtain riser based off of player state
        long fadeDurationMS = streamMedia.getMediaType().equals(StreamMedia.MediaType.Live) ?
                1000 : 2000;

        if (shutterView == null) {
            return;
        }

        fadeOutShutterImage(fadeDurationMS);
    }

    /**
     * On a player error both the shutter and the key art are hidden so the error view is not
     * covered.
     */
    @Override
    public void onPlayerErrorListener() {
        if (curtainRiserView != null) {
            curtainRiserView.showShutter(false);
            curtainRiserView.showKeyArtImage(false, true);
        }
    }

    /**
     * Restart runs only when the stream has a restart URL or comes from the consumable-content
     * case. Controls are hidden, the player stopped and the curtain shown before the base restart;
     * the seek events use the position read after it.
     */
    @Override
    public void onRestartClicked() {
        if (getExoPlayer() == null) {
            return;
        }

        if (StreamMediaUtils.hasRestartUrl(streamMedia) ||
                streamMedia.getIsFromConsumableContentUseCase()) {
            showPlaybackControls(false);

            getExoPlayer().stop();

            showCurtainRiser(true);

            super.onRestartClicked();

            long contentPosition = getCurrentPosition();

            dispatchPlayerSeekEvents(contentPosition);

            dispatchSegmentSeekStartAndEnd(contentPosition, contentPosition);
        }
    }

    /**
     * For streams that are not live DVR, going live is handled like a restart: controls hidden,
     * player stopped, curtain shown. DVR streams skip that, and the base call always receives true
     * whatever was passed in.
     */
    @Override
    public void onGoToLiveClicked(boolean isSeekLiveRequest) {
        if (getExoPlayer() == null) {
            return;
        }

        if (!StreamMediaUtils.isLiveDvr(streamMedia)) {
            showPlaybackControls(false);

            getExoPlayer().stop();

            showCurtainRiser(true);
        }

        super.onGoToLiveClicked(true);

        long contentPosition = getCurrentPosition();
        dispatchPlayerSeekEvents(contentPosition);
        dispatchSegmentSeekStartAndEnd(contentPosition, contentPosition);
    }

    /**
     * When playback crosses from a live DVR program into one that is not, the fast-forward, live
     * button and live badge are hidden and the plain live text is enabled.
     */
    public void onDispatchContentBoundary(StreamMedia endedStream, StreamMedia startedStream) {
        if (StreamMediaUtils.isLiveDvr(endedStream) && !StreamMediaUtils.isLiveDvr(startedStream)) {
            showFastForward(FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState.STATE_HIDDEN);
            showLive(FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState.STATE_HIDDEN);
            showLiveBadge(FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState.STATE_HIDDEN);
            showLiveText(FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState.STATE_ENABLED);
        }
    }

    public void onLiveContentBoundaryReached() {
        checkForRecordingRights();
    }

    /**
     * Publishes the first-frame state with the current pod flag, hides the curtain and checks
     * recording rights. When isLivePreview is false, full screen is entered after clearing
     * isFullScreen; a null value changes nothing.
     */
    @Override
    public void onDispatchFirstFrameRendered() {
        PlaybackStates.FirstFrameRendered state = new PlaybackStates.FirstFrameRendered(isInAdPod);
        _playbackState.setValue(state);

        showCurtainRiser(false);

        checkForRecordingRights();

        if (isLivePreview != null) {
            if (!isLivePreview) {
                isFullScreen = false;
                setFullScreen(true);
            }
        }
    }

    @Override
    public void onIllegalContentBoundaryCrossed(FoxPlayerBaseViewUI.LivePlaybackUI.OnLiveDvrControlsListener.SeekEvent seekEvent) {
        // Only an invalid rewind produces a message; every other seek event is ignored.
        switch (seekEvent) {
            case INVALID_REWIND:
                Toast.makeText(context.getApplicationContext(),
                        context.getString(R.string.error_prev_program_not_dvr_enabled),
                        Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }

    public void onLiveAdStart(int index, int adCount) {
        if (mAdLayout != null) {
            // Builds the counter text shown on the ad layout, for example index 2 and count 4 give
            // "Ad 2 of 4".
            String currentAdString = "Ad " + index + " of " + adCount;
            mAdLayout.setAdCounterTextView(currentAdString);
        }
    }

    @Override
    public void onAdStart(Long currentPositionMs, long adStartPosition, StreamBreak streamBreak, StreamAd streamAd, Integer adNumber, Integer adCount) {
        // Ad state and the device ad view are set before the grace-period check, so they apply
        // even to ads within the grace period.
        isInAd = true;
        setIsDeviceAdPlayerViewVisible(true);
        // The skip button is hidden only when an ad layout exists, since it may be absent or
        // cleared by onDestroy.
        if (mAdLayout != null) {
            mAdLayout.showSkipAdButton(false);
        }

        Log.d("Ad Tracking", "AdStart");

        // Outside the grace period: make sure playback runs, detach the previous ad's skip and
        // play/pause listeners so they do not stack, and build fresh ones for this ad.
        if (!isAdGracePeriodActive()) {
            androidx.leanback.media.PlaybackBaseControlGlue<?> glue = this.mMediaPlayerGlue;
            if (glue != null && !glue.isPlaying()) {
                glue.play();
            }

            if (mAdLayout != null) {
                mAdLayout.removeSkipAdButtonClickedListener(mSkipAdListener);
                mSkipAdListener = null;

                mAdLayout.removePauseButtonClickedListener(mAdPlayPauseListener);
                mAdPlayPauseListener = null;

                mAdLayout.setAdCounterTextView("Ad " + adNumber + " of " + adCount);

                if (streamAd != null && shouldShowAdSkipButton && isInAdPod) {
                    // Skip handler: reports a seek from the ad's start, jumps to this ad's end
                    // within the current media item, resumes playback, updates the button state
                    // and reports the skip from the new position.
                    mSkipAdListener = () -> {
                        dispatchPlayerSeekEvents(adStartPosition);
                        LeanbackPlayerAdapter playerAdapter = this.mMediaPlayerGlue.getPlayerAdapter();

                        playerAdapter.player.seekTo(
                                playerAdapter.player.getCurrentMediaItemIndex(),
                                streamAd.getEndPosition()
                        );

                        if (getExoPlayer() != null) {
                            getExoPlayer().setPlayWhenReady(true);
                        }

                        mAdLayout.playClicked();

                        dispatchAdSkipped(getCurrentPosition(), adStartPosition, streamMedia, streamBreak, streamAd);
                    };

                    // Whether the skip button is actually attached on the next tick depends on
                    // this ad being skippable.
                    adSkipSetup = streamAd.getIsSkippable();
                }

                // Toggles by the glue's play state; pausing goes through ExoPlayer's pause helper
                // and refreshes the glue only when that helper acted, while playing goes through
                // the adapter.
                mAdPlayPauseListener = () -> {
                    if (getPlayerAdapter() != null && this.mMediaPlayerGlue != null) {
                        if (this.mMediaPlayerGlue.isPlaying()) {
                            LeanbackPlayerAdapter playerAdapter = getPlayerAdapter();
                            if (Util.handlePauseButtonAction(playerAdapter.player)) {
                                // let the glue refresh its play state after the pause action
                                this.mMediaPlayerGlue.onPlayStateChanged();
                            }
                            mAdLayout.pauseClicked();
                        } else {
                            getPlayerAdapter().play();
                            mAdLayout.playClicked();
                        }
                    }
                };

                mAdLayout.addPauseButtonClickedListener(mAdPlayPauseListener);
            }
        }
    }

    /**
     * A null break is ignored. During the grace period the pod is not entered at all; otherwise
     * the curtain and controls are hidden and the delegate starts the break UI with whatever
     * play/pause listener onAdStart last stored.
     */
    public void adPodStartListener(StreamBreak streamBreak, boolean showAdTitle) {
        if (streamBreak == null) {
            return;
        }

        Log.d("WIP_AD_UI", "FoxTVPlayer::adPodStartListener");
        Log.d("WIP_AD_UI", "StreamBreak: " + streamBreak);

        if (!isAdGracePeriodActive()) {

            this.isInAdPod = true;

            if (mAdLayout != null) {
                showCurtainRiser(false);

                showPlaybackControls(false);

                if (foxTVPlayerAdUIDelegate != null) {

                    foxTVPlayerAdUIDelegate.onAdBreakStart(streamBreak,
                            mAdPlayPauseListener,
                            showAdTitle,
                            isVisible -> {
                                setIsDeviceAdPlayerViewVisible(isVisible);
                                return Unit.INSTANCE;
                            });
                }
            }
        }
    }

    /**
     * Ad flags are cleared first so the controls restored at the end are not blocked. The delegate
     * receives the saved scrub end position along with callbacks to seek there and to update it,
     * so a scrub target saved in onPlay can be resumed after the break.
     */
    public void adPodEndListener(StreamBreak streamBreak) {
        this.isInAd = false;
        this.isInAdPod = false;

        if (mAdLayout != null) {
            if (foxTVPlayerAdUIDelegate != null) {
                foxTVPlayerAdUIDelegate.resetAdProgress();

                foxTVPlayerAdUIDelegate.onAdBreakEnd(
                        mAdPlayPauseListener,
                        mSkipAdListener,
                        getScrubEndPosition(),
                        position -> getPlayerSeek((long) position),
                        position -> {
                            setScrubEndPosition(position);
                            return Unit.INSTANCE;
                        },
                        isVisible -> {
                            setIsDeviceAdPlayerViewVisible(isVisible);
                            return Unit.INSTANCE;
                        });
                mSkipAdListener = null;
            }
        }

        // Restores the controls to the last value requested through showControls or the
        // constructor.
        showPlaybackControls(shouldShowControls);
    }

    @Override
    public void clearVideo() {

    }

    @Override
    public int getBitRate() {
        return super.getBitRate();
    }

    @Override
    public FoxVideoAnalyticsListener getFoxVideoAnalyticsListener() {
        return super.getFoxVideoAnalyticsListener();
    }

    @Override
    public float getFrameRate() {
        return super.getFrameRate();
    }

    @Override
    public void play(StreamMedia streamMedia) {
        // The debug view is attached before the base class starts playback so it observes it from
        // the start.
        setDebugViews();
        super.play(streamMedia);
    }

    @Override
    public PlayerType getPlayerType() {
        return PlayerType.TV;
    }

    @Override
    public void onPause() {
        // Pausing first means the paused flag reflects this pause when the live-edge check runs.
        maybePauseVideo();
        // An offset of 12000 ms from the program end falls inside the 20000 ms tolerance, so the
        // next resume seeks to the live edge.
        long currentPositionOffsetFromEndOfProgramEnd = getLiveCurrentPlaybackAbsolutePosDiffFromProgramEndTimeMs();
        if (paused &&
                (currentPositionOffsetFromEndOfProgramEnd >= 0 &&
                        currentPositionOffsetFromEndOfProgramEnd < DEFAULT_LIVE_EDGE_TOLERANCE_MS)) {
            seekToLiveEdgeOnResume = true;
        }

        // The session is deactivated and the connector detached so media buttons do not control a
        // paused player.
        if (mediaSession != null) {
            mediaSession.setActive(false);
        }

        if (mediaSessionConnector != null) {
            mediaSessionConnector.setPlayer(null);
        }

        super.onPause();
    }

    @Override
    public void onResume() {
        // The live-edge seek happens before playback resumes so it starts at the default position
        // rather than at the stale one.
        if (paused && seekToLiveEdgeOnResume) {
            getFoxExoPlayer().seekToDefaultPosition();
            seekToLiveEdgeOnResume = false;
        }

        maybeResumeVideo();

        if (mediaSession != null) {
            mediaSession.setActive(true);
        }

        if (mediaSessionConnector != null) {
            // Reattaches the ad-aware control dispatcher rather than the raw player that
            // onPlayerInitialized attached first.
            mediaSessionConnector.setPlayer(foxPlayerControlDispatcher);
        }

        super.onResume();
    }

    @Override
    public void onDestroy() {
        // The session is released once, and the connector is dropped with it, so later lifecycle
        // calls skip the session steps.
        if (mediaSession != null) {
            mediaSession.setActive(false);
            mediaSession.release();
            mediaSession = null;
            mediaSessionConnector = null;
        }

        onKeyListener = null;
        onControlSelectedListener = null;
        liveOnKeyListener = null;

        // The glue is detached from its host before being dropped; the nulled references make
        // later callbacks fall through their null checks.
        mGlue = null;
        if (mMediaPlayerGlue != null) {
            mMediaPlayerGlue.setHost(null);
        }
        mMediaPlayerGlue = null;
        playbackView = null;
        playerSurfaceView = null;
        exitSlateTextView = null;
        mErrorMessage = null;
        foxTVPlayerAdUIDelegate = null;
        curtainRiserView = null;
        mAdLayout = null;
        mHandler = null;
        playerAdapter = null;
        recordEventButtonListener = null;

        shutterView = null;

        isLivePreview = null;

        super.onDestroy();
    }

    @Override
    public void onClosedCaptioningClicked() {
        // With enhanced captions the settings view takes focus and the controls are hidden;
        // otherwise the base class toggles captions.
        if (shouldEnableEnhancedClosedCaptions) {
            foxTVClosedCaptionSettingsView.setVisibility(View.VISIBLE);
            showControls(false);
            foxTVClosedCaptionSettingsView.setInitialFocus();
        } else {
            super.onClosedCaptioningClicked();
        }
    }

    @Override
    public void onStop() {
        // Clears ad text on stop; if a live ad break is showing, the device ad view is hidden and
        // the pod ended so ad state does not carry into the next start.
        if (mAdLayout != null) {
            mAdLayout.clearAdLayoutText();

            if (foxTVPlayerAdUIDelegate != null && foxTVPlayerAdUIDelegate.getIsLive()) {
                setIsDeviceAdPlayerViewVisible(false);
                adPodEndListener(null);
            }
        }
        releaseTVPlayer();
        if (mediaSession != null) {
            mediaSession.setActive(false);
        }
        // Cleared so a later resume does not restart playback stopped here.
        paused = false;
        super.onStop();
    }

    @Override
    public void onPlayerSeek() {

    }

    @Override
    public void onReleasePlayer() {
        // Stops the playback state collection started in onPlayerInitialized before releasing the
        // glue.
        PlaybackStateFlowProvider.stopCollecting();

        if (mMediaPlayerGlue != null) {
            mMediaPlayerGlue.releaseGlue();
        }
    }

    public void onTimerFinish() {
        if (exitSlateTextView != null)
            exitSlateTextView.setVisibility(View.VISIBLE);
    }

    public void onUpdateContentBufferedPosition(long bufferSecondaryProgressPositionMS) {

    }

    @Override
    public void onVisibilityChange(int visibility) {
        // Visibility changes reach the base class only while controls are meant to be shown.
        if (shouldShowControls) {
            super.onVisibilityChange(visibility);
        }
    }

    @Override
    public void onUpdateContentPosition(long currentPosition) {

        // Stored even when no glue exists, so getContentPosition stays current.
        contentPosition = currentPosition;

        if (mMediaPlayerGlue != null) {
            mMediaPlayerGlue.setContentPositionOnUpdate(currentPosition);
        }
    }

    @Override
    public void onProcessVodTimeline(long contentPosition) {
        // The value received is applied as the glue's content duration.
        if (mMediaPlayerGlue != null) {
            mMediaPlayerGlue.setContentDuration(contentPosition);
        }
    }

    @Override
    public void onSetAdGroupMarkers(long[] adBreakPositions, boolean[] adsPlayed) {
        if (mMediaPlayerGlue != null) {
            mMediaPlayerGlue.setAdMarkers(adBreakPositions, adsPlayed);
        }
    }

    @Override
    public void onToggleAudioOnlySwitch(boolean isEnabled) {
    }

    // FoxPlayer's VOD ad and control callbacks, passed on to the TV ad overlay and glue controls.

    /**
     * A VOD ad tick: the break under the playhead drives the overlay's progress (seconds into the
     * break) and its time left.
     */
    @Override
    public void onGetAdTick(long minutes, long seconds, int adIndex) {
        // The minute, second and index arguments are not used; timing comes from the playhead.
        // Break start 200000 ms, duration 30 s and playhead 210000 ms give 10000 ms elapsed, so
        // onVodAdTick receives 20000 ms left for the duration text and 10 for the progress.
        StreamBreak adBreak = getAds() != null ? FoxTVPlayerUtils.getCurrentAdBreak(getCurrentPosition(), getAds().getBreaks()) : null;
        if (adBreak != null) {
            long elapsedMs = getCurrentPosition() - adBreak.getStartPosition();
            onVodAdTick((long) (adBreak.getDuration() * 1000) - elapsedMs, (int) (elapsedMs / 1000), adBreak);
        }
    }

    /** A VOD ad pod starts: the break under the playhead (no ad title, it is not live). */
    @Override
    public void adPodStartListener(Integer adPodSize) {
        // The pod size is not used; if no break lies under the playhead, the null break makes the
        // overload return at once.
        adPodStartListener(getAds() != null ? FoxTVPlayerUtils.getCurrentAdBreak(getCurrentPosition(), getAds().getBreaks()) : null, false);
    }

    @Override
    public void adPodEndListener() {
        adPodEndListener(null);
    }

    @Override
    public void showLive(boolean show) {
        // True maps to the enabled state and false to hidden; the restart variant below uses the
        // same mapping.
        showLive(show ? FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState.STATE_ENABLED : FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState.STATE_HIDDEN);
    }

    @Override
    public void showRestart(boolean show) {
        showRestart(show ? FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState.STATE_ENABLED : FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState.STATE_HIDDEN);
    }

    private void showCurtainRiser(boolean shouldShow) {
        if (curtainRiserView == null) {
            return;
        }

        // Showing raises the curtain with key art and shutter; hiding removes the key art and then
        // the whole curtain.
        if (shouldShow) {
            curtainRiserView.setVisibility(View.VISIBLE);
            curtainRiserView.showKeyArtImage(true, true);
            curtainRiserView.showShutter(true);
        } else {
            curtainRiserView.showKeyArtImage(false, true);
            curtainRiserView.setVisibility(View.GONE);
        }
    }

    private void showFilmStrip(boolean shouldShow) {
        if (mMediaPlayerGlue != null) {
            mMediaPlayerGlue.showFilmStrip(shouldShow);
        }
    }

    /**
     * Removing any pending message first restarts the countdown, so the strip hides 2000 ms after
     * the last call rather than the first.
     */
    private void startFilmStripFadeTimer() {
        if (mHandler != null) {
            mHandler.removeMessages(START_FADE_OUT);
            mHandler.sendEmptyMessageDelayed(START_FADE_OUT, FILM_STRIP_TIMER);
        }
    }

    @Override
    public void setCustomErrorMessage(String message) {
        // The message is shown only if the error view exists; onDestroy nulls it.
        if (mErrorMessage != null) {
            mErrorMessage.setVisibility(View.VISIBLE);
            mErrorMessage.setText(message);
        }
    }

    @Override
    public void reloadUI(boolean shouldShowPreviewPass) {
        ((Activity) context).runOnUiThread(() -> showControls(shouldShowPreviewPass));
    }

    /**
     * When the playback view is set, its layout must contain the debug view, which is registered
     * for both playback and ad debugging.
     */
    private void setDebugViews() {
        if (playbackView != null) {
            FoxPlayerDebugView view = playbackView.findViewById(R.id.debug_view);
            view.setPlayer(this);
            setDebugView(view);
            setDebugAdView(view);
        }
    }

    @Override
    public void onStreamMediaSet(StreamMedia streamMedia) {
        // Stored before the delegate refresh so the preview pass and control updates use the new
        // media.
        this.streamMedia = streamMedia;
        foxTVPlayerUiDelegate.setUIInformation(mMediaPlayerGlue, null, context, streamMedia, fromRestart, isClosedCaptioning());
        // Preview-pass ticks and expiry from the delegate are forwarded to the base dispatch
        // methods.
        foxTVPlayerUiDelegate.setPreviewPass(isPreviewPass(), streamMedia, getCurrentPosition(), mMediaPlayerGlue, getExoPlayer(), (assetPosition, lastTick) -> {
            dispatchPreviewPassTick(assetPosition, lastTick);
            return Unit.INSTANCE;
        }, lastTick -> {
            dispatchPreviewPassExpired(lastTick);
            return Unit.INSTANCE;
        });
        // Controls are refreshed for the new media only outside ads, so ad playback does not bring
        // back content controls.
        if (mMediaPlayerGlue != null && !isInAd && !isInYoSpaceAd) {
            mMediaPlayerGlue.updateControls(streamMedia);
        }
    }

    @Override
    public void setShowPreviewPassView(boolean shouldShowPreviewPass) {
        // The glue is updated before the base class so both reflect the preview-pass setting.
        if (mMediaPlayerGlue != null) {
            mMediaPlayerGlue.setUsePreviewPass(shouldShowPreviewPass);
        }
        super.setShowPreviewPassView(shouldShowPreviewPass);
    }

    public boolean shouldHideControlsOverlay() {
        if (mMediaPlayerGlue != null) {
            // The overlay may hide only while no one is using the player controls; with no glue it
            // can always hide.
            return !mMediaPlayerGlue.isPlayerControlBeingUsed();
        } else {
            return true;
        }
    }

    @Override
    public void onPlayerInitialized(FoxExoPlayer exoPlayer) {
        // Subtitles are drawn by forwarding every cue group from the player to the layout's
        // subtitle view, when that view exists.
        if (playbackView != null) {
            View subtitleView = playbackView.findViewById(R.id.leanback_subtitles);

            if (subtitleView != null) {
                SubtitleView mSubtitles = (SubtitleView) subtitleView;
                exoPlayer.addListener(new Player.Listener() {
                    @Override
                    public void onCues(CueGroup cueGroup) {
                        mSubtitles.setCues(cueGroup.cues);
                    }
                });
            }
        }

        // The context must be an Activity for the glue; the glue starts playback once prepared,
        // and controls stay hidden until requested.
        playerAdapter = new LeanbackPlayerAdapter(context, exoPlayer);
        mMediaPlayerGlue = new VideoMediaPlayerGlue<>((Activity) context, playerAdapter, streamMedia, shouldShowControls, this);

        if (uiConfig != null) {
            mMediaPlayerGlue.setSeekControlConfig(uiConfig.getSeekControlConfig());
        }

        // The controls listener, if already set, is told to call back into this player.
        if (showPlayerControlsListener != null) {
            showPlayerControlsListener.setShowControlsCallback(this);
        }

        mMediaPlayerGlue.setUsePreviewPass(isPreviewPass());
        mMediaPlayerGlue.playWhenPrepared();
        showPlaybackControls(false);

        // The same surface view is passed for both surface arguments.
        setVideoSurfaceView(playerSurfaceView, playerSurfaceView);

        // Media session wiring happens only if setMediaSession was called before this point; the
        // connector first gets the raw player, then the dispatcher built below.
        if (mediaSession != null) {
            mediaSession.setActive(true);
            mediaSessionConnector = new MediaSessionConnector(mediaSession);
            mediaSessionConnector.setPlayer(exoPlayer);
            // The navigator gives every window an empty description and reports a fixed action
            // mask.
            TimelineQueueNavigator queueNavigator = new TimelineQueueNavigator(mediaSession) {
                @Override
                public MediaDescriptionCompat getMediaDescription(Player player, int windowIndex) {
                    return new MediaDescriptionCompat.Builder().build();
                }

                @Override
                public long getSupportedQueueNavigatorActions(Player player) {
                    return 48L;
                }
            };

            // replace the current queue navigator, keeping the command receivers in sync
            // The connector swaps its navigator and keeps its command receiver list in step: the
            // old navigator is removed and the new one is added once.
            mediaSessionConnector.setQueueNavigator(queueNavigator);

            // Remote play/pause and seeks are refused for live media by returning false; for other
            // media they keep the glue, the ad layout and the player in step.
            foxPlayerControlDispatcher = new FoxPlayerControlDispatcher(mediaSession, exoPlayer) {

                @Override
                public boolean onPauseOrUnpause(Player player, boolean playWhenReady) {
                    if (streamMedia.getMediaType().equals(StreamMedia.MediaType.Live)) {
                        return false;
                    }

                    androidx.leanback.media.PlaybackBaseControlGlue<?> glue = mMediaPlayerGlue;
                    if (playWhenReady) {
                        if (glue != null) {
                            mMediaPlayerGlue.play();
                        }
                        if (mAdLayout != null) {
                            mAdLayout.playClicked();
                        }
                    } else {
                        if (glue != null) {
                            mMediaPlayerGlue.pause();
                        }
                        if (mAdLayout != null) {
                            mAdLayout.pauseClicked();
                        }
                    }

                    // Applied after the glue and ad layout are updated so all three agree on the
                    // play state.
                    player.setPlayWhenReady(playWhenReady);
                    return true;
                }

                @Override
                public boolean onSeekTo(Player player, int windowIndex, long positionMs) {

                    if (streamMedia.getMediaType().equals(StreamMedia.MediaType.Live)) {
                        return false;
                    }
                    // Seeking is refused while an ad pod plays, so remote controls cannot skip
                    // ads.
                    if (isInAdPod) return false;

                    // Playback is halted while the target is worked out; getPlayerSeek turns it
                    // back on after seeking.
                    player.setPlayWhenReady(false);

                    // convert position to what is expected without breaks
                    long currentTimelineSeekMs = FoxTVPlayerUtils.convertSeekToTimeLineSeek(positionMs, getAds() != null ? getAds().getBreaks() : null);

                    dispatchPlayerSeekEvents(getCurrentPosition());

                    // The first value is where playback should land once ads are considered; the
                    // second is true when that lands in a break, in which case the requested
                    // position is saved as the scrub end for the break's end.
                    Pair<Long, Boolean> epsMSPair = FoxTVPlayerUtils.getAdAwareSeekPosition(
                            currentTimelineSeekMs,
                            player.getContentPosition(),
                            getAds() != null ? getAds().getBreaks() : null,
                            getPlayedAdGroups(),
                            isAdGracePeriodActive());

                    long expectedPositionOnSeekFinished = epsMSPair.getFirst();
                    boolean isEnteringAdBreak = epsMSPair.getSecond();

                    getPlayerSeek(expectedPositionOnSeekFinished);

                    if (isEnteringAdBreak) {
                        setScrubEndPosition(currentTimelineSeekMs);
                    }

                    return true;
                }

                @Override
                public void seekForward() {
                    dispatchSeekTo(exoPlayer, exoPlayer.getCurrentWindowIndex(), exoPlayer.getContentPosition() + DEFAULT_SEEK_MS);
                }

                @Override
                public void seekBack() {
                    dispatchSeekTo(exoPlayer, exoPlayer.getCurrentWindowIndex(), exoPlayer.getContentPosition() - DEFAULT_SEEK_MS);
                }

                @Override
                public void prepare() {
                    preparePlayback();
                }
            };
            // Replaces the raw player given to the connector earlier, so session commands go
            // through the overrides above.
            mediaSessionConnector.setPlayer(foxPlayerControlDispatcher);
        }

        // Starts delivering playback states to onPlaybackStateChanged; onReleasePlayer stops it.
        PlaybackStateFlowProvider.collectStateFlow(this);
    }

    /**
     * Unlike showControls, this ignores the ad flags and the stored request, so ad handlers use it
     * to hide controls directly.
     */
    public void showPlaybackControls(boolean shouldShowControls) {
        if (mMediaPlayerGlue != null) {
            mMediaPlayerGlue.showControls(shouldShowControls);

            if (streamMedia != null) {
                mMediaPlayerGlue.updateControls(streamMedia);
            }
        }
    }

    @Override
    public void showControls(boolean shouldShowControls) {
        // The request is stored even during ads, so adPodEndListener can restore it when the pod
        // ends.
        this.shouldShowControls = shouldShowControls;
        if (isInAd) {
            return;
        }
        if (isInYoSpaceAd) {
            return;
        }
        showPlaybackControls(shouldShowControls);
    }

    @Override
    public void showClosedCaptionsButton(boolean hasClosedCaptions) {
        if (mMediaPlayerGlue != null) {
            mMediaPlayerGlue.setShowClosedCaptioningButton(hasClosedCaptions);
        }
    }

    public void setShowPlayerControlsListener(FoxPlayerBaseViewUI.ShowControlsListener showPlayerControlsListener) {
        this.showPlayerControlsListener = showPlayerControlsListener;
    }

    public void showRewind(FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState stateEvent) {
        if (mMediaPlayerGlue != null) {
            mMediaPlayerGlue.changeRewindButtonState(stateEvent);
        }
    }

    public void showFastForward(FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState stateEvent) {
        if (mMediaPlayerGlue != null) {
            mMediaPlayerGlue.changeFastForwardButtonState(stateEvent);
        }
    }

    public void showLiveText(FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState stateEvent) {
        if (mMediaPlayerGlue != null) {
            mMediaPlayerGlue.changeLiveTextState(stateEvent);
        }
    }

    public void showLiveBadge(FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState stateEvent) {
        if (mMediaPlayerGlue != null) {
            mMediaPlayerGlue.changeLiveBadgeState(stateEvent);
        }
    }

    public void showLive(FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState stateEvent) {
        if (mMediaPlayerGlue != null) {
            mMediaPlayerGlue.changeLiveButtonState(stateEvent);
        }
    }

    public void showRestart(FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState stateEvent) {
        if (mMediaPlayerGlue != null) {
            mMediaPlayerGlue.changeRestartButtonState(stateEvent);
        }
    }

    public void showPlayPause(FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState stateEvent) {
        if (mMediaPlayerGlue != null) {
            mMediaPlayerGlue.changePlayPauseButtonState(stateEvent);
        }
    }

    @Override
    public void showMpaaRatings(StreamMedia streamMedia) {
        if (streamMedia != null && mMediaPlayerGlue != null) {
            // The rating view is updated only when both the media and the glue exist.
            mMediaPlayerGlue.displayMpaaRatingView(streamMedia.getMpaaRating(), streamMedia.getMpaaRatingReason());
        }
    }

    @Override
    public void setFullScreenClickedListener(OnFullScreenClickedListener fullScreenClickedListener) {
        super.setFullScreenClickedListener(fullScreenClickedListener);
    }

    @Override
    public void setKeepScreenOn(boolean shouldKeepScreenOn) {
        // Keeping the screen on is tied to the surface view; after onDestroy this does nothing.
        if (playerSurfaceView != null)
            playerSurfaceView.setKeepScreenOn(shouldKeepScreenOn);
    }

    /**
     * Must be called before onPlayerInitialized for the session to be wired to the player.
     */
    public void setMediaSession(FoxPlayerMediaSession mediaSession) {
        this.mediaSession = mediaSession;
    }

    public void setShowAdSkipButton(boolean shouldShowAdSkipButton) {
        this.shouldShowAdSkipButton = shouldShowAdSkipButton;
    }

    public void setInAd(boolean isInAd) {
        // Sets the third ad flag, not isInAd; it blocks controls and refreshes the same way.
        this.isInYoSpaceAd = isInAd;
    }

    public void setImageViewFromUrl(Context context, String url, ImageView imageView) {
        // A missing URL or image view skips the load.
        if (url == null || imageView == null) {
            return;
        }

        // Glide loads the image with every disk cache strategy enabled so repeated loads can come
        // from cache.
        RequestBuilder<Drawable> requestBuilder = Glide.with(context)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        // Both callbacks return false, so Glide still sets the image or its error handling after
        // logging.
        requestBuilder.listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        Log.w("FoxPlayerView", url + " loading logo image failed to load");
                        Log.w("FoxPlayerView", "Glide Load failed", e);
                        e.logRootCauses("FoxPlayerView");

                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        Log.d("FoxPlayerView", url + " logo image loaded successfully");
                        return false;
                    }
                })
                .into(imageView);
    }

}
