/*
 * Drives one shared ExoPlayer through two Android views, one for content and one for ads, on top
 * of the FoxPlayer core. The constructor checks the views and wires time-bar scrubbing so that a
 * seek does not silently pass an unplayed ad break. It then restores any saved state. Button
 * listeners are registered on resume, or at construction when the lifecycle is already resumed,
 * and removed on stop. Ad pod start and end move the player's output between the two views.
 * onStreamMediaSet stores the current media that restart, media-period and scrub handlers later
 * read, configures the controls, and starts any preview-pass countdown.
 */
package com.valroto.android.video.playback.player.ext.mobile;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import com.valroto.android.video.playback.player.ext.mobile.utils.FoxMobilePlayerUtils;
import com.valroto.android.video.player.FoxExoPlayer;
import com.valroto.android.video.player.FoxPlayer;
import com.valroto.android.video.player.FoxPlayerSaveState;
import com.valroto.android.video.player.analytics.FoxClientProperties;
import com.valroto.android.video.player.analytics.FoxVideoAnalyticsListener;
import com.valroto.android.video.player.analytics.InterruptionType;
import com.valroto.android.video.player.args.BookmarkEvent;
import com.valroto.android.video.player.args.StreamAd;
import com.valroto.android.video.player.args.StreamAds;
import com.valroto.android.video.player.args.StreamBreak;
import com.valroto.android.video.player.args.StreamEvents;
import com.valroto.android.video.player.args.StreamFilmStrip;
import com.valroto.android.video.player.args.StreamMedia;
import com.valroto.android.video.player.args.StreamProperties;
import com.valroto.android.video.player.args.StreamTrackingData;
import com.valroto.android.video.player.loaders.ConcurrencyMonitor;
import com.valroto.android.video.player.views.FoxDeviceAdPlayerView;
import com.valroto.android.video.player.views.FoxDevicePlayerView;
import com.valroto.android.video.player.views.FoxPlayerDebugView;
import com.valroto.android.video.player.views.FoxPreviewPassView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.ui.TimeBar;

import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.Formatter;
import java.util.List;
import java.util.Locale;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ForwardingPlayer;
import com.google.android.exoplayer2.Player;

import com.google.android.exoplayer2.util.Util;

import okhttp3.Interceptor;

public final class FoxMobilePlayer extends FoxPlayer {
    private FoxDevicePlayerView devicePlayerView;
    private FoxDeviceAdPlayerView deviceAdPlayerView;
    /**
     * Filled by the constructor with the ad view's learn-more view.
     */
    private final List<View> devicePlayerViewFriendlyObstructions = new ArrayList<>();
    // menu option show state
    private boolean shouldShowMuteButton;
    /**
     * Set through setShowAdSkipButton. onAdStart reads it to decide whether to install the skip
     * handler, and the learn-more return handler reads it to decide whether to show the skip
     * button again.
     */
    private boolean shouldShowAdSkipButton;
    /**
     * Updated in onVisibilityChange. setMuteButton shows the mute button only while this is false.
     */
    private boolean isControlsVisible;
    /**
     * One-shot flag armed by onAdStart with the ad's skippable value. The next onGetAdTick
     * consumes it through skipAdIfNeeded, so the skip button appears once per ad rather than on
     * every tick.
     */
    private boolean adSkipSetup = false;
    /**
     * Content position captured when a scrub begins, or -1 when none is recorded. It is compared
     * with the drop position to find ad breaks jumped over. Only a canceled scrub resets it.
     */
    private long scrubStartPosition = -1;
    private final ArrayList<FoxPlayerDebugView> debugViews = new ArrayList<>();
    /**
     * Offset added to an ad break's start so a redirect seek lands just before the break. For
     * example, a break starting at 600000 ms gives a seek to 598950 ms, and playback then runs
     * into the break.
     */
    private final long positionBuffer = -1050L;
    /**
     * Current preview-pass timer. It is canceled before a replacement is created when new media
     * arrives.
     */
    private CountDownTimer previewPassCountDown;
    /**
     * Last value passed to setFullScreen. onFullScreenClicked inverts it to toggle the mode.
     */
    private boolean isFullScreen;
    /**
     * Used for the full-screen and closed-captioning view updates, and its application context is
     * used for image loading.
     */
    private Context context;
    private boolean shouldDisplayCurtainRiser;
    /**
     * Media stored by onStreamMediaSet. onMediaPeriodCreatedListener and onRestartClicked
     * dereference it without a null check, so media must be set before either runs.
     */
    private StreamMedia streamMedia;

    /**
     * Passes everything to the core first, then rejects a null context or either null view with
     * InvalidParameterException. It then binds error messaging, listeners and scrub handling to
     * the views, restores state when a Parcelable is supplied, and finally applies the
     * closed-captioning flag to the content view.
     */
    public FoxMobilePlayer(final Context context, final Lifecycle lifecycle,
                           FoxVideoAnalyticsListener videoAnalyticsListener, FoxClientProperties foxClientProperties,
                           Interceptor manifestOkHttpInterceptor, int minLoadableRetryCountMedia, int minLoadableRetryCountThumbnails,
                           int minLoadableRetryCountKey, FoxDevicePlayerView devicePlayerView,
                           FoxDeviceAdPlayerView deviceAdPlayerView, boolean isClosedCaptioning, String playbackUrl,
                           Parcelable parcelable) throws InvalidParameterException {
        super(context, lifecycle, videoAnalyticsListener, foxClientProperties, manifestOkHttpInterceptor, minLoadableRetryCountMedia,
                minLoadableRetryCountThumbnails, minLoadableRetryCountKey, isClosedCaptioning, playbackUrl, parcelable);

        if (context == null) {
            throw new InvalidParameterException("context argument cannot be NULL");
        }

        if (devicePlayerView == null) {
            throw new InvalidParameterException("FoxDevicePlayerView argument cannot be NULL");
        }

        if (deviceAdPlayerView == null) {
            throw new InvalidParameterException("FoxDeviceAdPlayerView argument cannot be NULL");
        }

        // With this false, each view clears its last frame when the player is reset or moved away.
        // That matters because the ad pod handlers swap the player between the two views.
        devicePlayerView.setKeepContentOnPlayerReset(false);
        deviceAdPlayerView.setKeepContentOnPlayerReset(false);

        // if the lifecycle is in the resumed state - set as listener immediately - if it isn't - the
        // player will have to manually set when the app is resumed
        if(lifecycle.getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            addAsListener();
        }

        this.devicePlayerView = devicePlayerView;
        // Both views render playback errors through the same provider that the core supplies.
        this.devicePlayerView.setErrorMessageProvider(getErrorMessageProvider());
        this.deviceAdPlayerView = deviceAdPlayerView;
        this.deviceAdPlayerView.setErrorMessageProvider(getErrorMessageProvider());
        // Add ad learn more as a friendly obstruction.
        devicePlayerViewFriendlyObstructions.add(deviceAdPlayerView.getAdLearnMoreView());

        // Registers this object on the views' buttons only when the host is already resumed.
        // Otherwise onResume performs the registration.
        if(lifecycle.getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            addAsListener();
        }

        this.context = context;

        // Controller show and hide events reach onVisibilityChange, which decides whether the mute
        // button is shown.
        devicePlayerView.setControllerVisibilityListener(this);

        // Scrubbing updates a film-strip thumbnail while the thumb moves. On release it may
        // redirect the seek into or past an ad break before reporting the seek.
        devicePlayerView.getTimeBar().addListener(new TimeBar.OnScrubListener() {

            @Override
            public void onScrubMove(TimeBar timeBar, long position) {
                // Refreshes the thumbnail for the thumb position, scaled against the player's full
                // duration.
                updateFilmStrip(devicePlayerView, getExoPlayer().getDuration(), position);
            }

            @Override
            public void onScrubStart(TimeBar timeBar, long position) {

                scrubStartPosition = calculateContentPosition(position); // calculate the positionMs of the contentPlayerPosition
                updateFilmStrip(devicePlayerView, getExoPlayer().getDuration(), position);
            }

            @Override
            public void onScrubStop(TimeBar timeBar, long position, boolean canceled) {
                StreamBreak streamBreak;

                // The thumbnail strip is hidden on every release, including canceled ones.
                devicePlayerView.getFilmStripLayout().setVisibility(View.GONE);

                // if the movie is scrubbed but not moved - it is canceled.
                // so don't seek
                if (canceled) {
                    // A canceled scrub clears the start position and returns before any seek
                    // events are dispatched.
                    scrubStartPosition = -1;
                    return;

                } else if (getAds() != null && getAds().getBreaks() != null) {

                    // A non-null result means the drop position is inside that ad break.
                    // Redirection is only attempted when ad break data exists.
                    streamBreak = FoxMobilePlayerUtils.getCurrentAdBreak(position, getAds().getBreaks());

                    // -- 1.0 - during the ad grace period, skip past any ad break -- //
                    if (isAdGracePeriodActive()) {

                        // During the grace period, any break the drop position lands in is skipped
                        // by jumping to its end, whether it was played or not.
                        if (streamBreak != null) {
                            // update the position to the end of the break
                            getPlayerSeek(streamBreak.getEndPosition()).run();

                        }
                    } else {
                        // -- check to see if the position is currently in a remaining ad break -- //
                        if (streamBreak != null) {

                            // The index selects this break's flag in the played-groups array, so
                            // both lookups must use the same break list.
                            int adGroupIndex = FoxMobilePlayerUtils.getAdBreakIndex(position, getAds().getBreaks());

                            // Example: the drop lands in break 2, which starts at 600000 ms and is
                            // unplayed, so the seek goes to 598950 ms and the ad will play. If
                            // break 2 was already played, the seek goes to the break's end
                            // instead.
                            if (!getPlayedAdGroups()[adGroupIndex]) { // if it's in an ad break that was remaining
                                // seek to just before the start of the ad break
                                getPlayerSeek(streamBreak.getStartPosition() + -1050L).run();
                            } else {
                                getPlayerSeek(streamBreak.getEndPosition()).run();
                            }

                        } else {
                            // -- 1.1 - check to see if the position has fast forwarded or rewound past a not-seen ad break
                            // if fast forwarded then get the start time
                            long unseenSkippedAdBreakPositionFastForward = FoxMobilePlayerUtils.getUnseenSkippedAdBreakStartTimeInFastForward(position, scrubStartPosition, getAds().getBreaks(), getPlayedAdGroups(), positionBuffer);

                            // if rewound, then get the start time
                            long unseenSkippedAdBreakPositionRewind =
                                    FoxMobilePlayerUtils.getUnseenSkippedAdBreakStartTimeInRewind(position, scrubStartPosition, getAds().getBreaks(), getPlayedAdGroups(), positionBuffer);

                            // if fast forwarded, then rewind to the start of the first ad break (that was skipped)
                            if (unseenSkippedAdBreakPositionFastForward > 0) {
                                // A positive value means the forward scrub jumped over an unplayed
                                // break, so playback is sent back to that break's start. The
                                // forward case wins when both checks report a position, and zero
                                // or negative means none was found.
                                getPlayerSeek(unseenSkippedAdBreakPositionFastForward).run();
                            }

                            // if rewound, then rewind to the start of the first ad break (that was skipped in fast forward)
                            else if (unseenSkippedAdBreakPositionRewind > 0) {
                                // Only reached when no forward skip was found. It sends playback
                                // to the unplayed break identified for a rewind.
                                getPlayerSeek(unseenSkippedAdBreakPositionRewind).run();
                            }

                        }
                    }

                }

                // Runs for every non-canceled scrub, with or without ads. It reports the dropped
                // time-bar position, not any redirect target issued above. scrubStartPosition
                // keeps its value afterwards.
                dispatchSeekStart(position, scrubStartPosition, streamMedia);
                long newPosition = calculateContentPosition(position);
                // Converts the time-bar position to a content position before updating the display
                // and the seek-end event.
                updateContentPosition(newPosition);
                dispatchSeekEnd(position, newPosition, streamMedia);
            }
        });

        // Restoring runs after the views and listeners exist, because restoreSavedState pushes
        // preview-pass and captioning flags into the views.
        if (parcelable != null) {
            restoreSavedState(parcelable);
        }
        setClosedCaptioning(isClosedCaptioning);
    }

    /**
     * Installs both views' debug overlays before the core starts playback, so the core has them
     * from the first frame.
     */
    @Override
    public void play(final StreamMedia streamMedia) {

        // Set the debug views
        setDebugView(devicePlayerView.getDebugView());
        setDebugAdView(deviceAdPlayerView.getDebugView());

        super.play(streamMedia);
    }

    /**
     * Registers this object for the content view's controller visibility and its full-screen,
     * back, captioning, mute, audio-only, restart and go-live buttons. On the ad view it registers
     * full-screen and back. It also registers for the sign-in button on each view's preview-pass
     * panel. Null views are skipped. onResume calls this again, so it can run several times over
     * the object's life.
     */
    private void addAsListener() {

        if(devicePlayerView != null) {

            devicePlayerView.setControllerVisibilityListener(this);

            // add listeners for fullscreen, mute, back etc
            devicePlayerView.setControllerVisibilityListener(this);
            devicePlayerView.addFullScreenClickedListener(this);
            devicePlayerView.addBackButtonClickedListener(this);
            devicePlayerView.addClosedCaptioningClickedListener(this);
            devicePlayerView.addMuteClickedListener(this);
            devicePlayerView.addAudioOnlyToggledListener(this);
            devicePlayerView.addRestartClickedListener(this);
            devicePlayerView.addGoToLiveClickedListener(this);

            // add signin button listener
            final FoxPreviewPassView previewPassView = devicePlayerView.getController().getPreviewPassView();
            // A controller may have no preview-pass panel, in which case there is no sign-in
            // button to listen to.
            if(previewPassView != null) {
                previewPassView.addSignInMvpdClickedListener(this);
            }
        }

        if(deviceAdPlayerView != null) {
            deviceAdPlayerView.addFullScreenClickedListener(this);
            deviceAdPlayerView.addBackButtonClickedListener(this);

            // add signin button listener
            final FoxPreviewPassView previewPassView = deviceAdPlayerView.getController().getPreviewPassView();
            if(previewPassView != null) {
                previewPassView.addSignInMvpdClickedListener(this);
            }
        }
    }

    /**
     * Mirrors addAsListener for the button listeners after the core removes its own. onStop calls
     * this so a stopped host no longer receives button callbacks.
     */
    @Override
    public void removeAsListener() {
        super.removeAsListener();
        if(devicePlayerView != null) {
            devicePlayerView.removeFullScreenClickedListener(this);
            devicePlayerView.removeBackButtonClickedListener(this);
            devicePlayerView.removeClosedCaptioningClickedListener(this);
            devicePlayerView.removeMuteClickedListener(this);
            devicePlayerView.removeRestartClickedListener(this);
            devicePlayerView.removeGoToLiveClickedListener(this);
            devicePlayerView.removeAudioOnlyToggledListener(this);

            FoxPreviewPassView previewPassView = devicePlayerView.getController().getPreviewPassView();
            if(previewPassView != null) {
                previewPassView.removeSignInMvpdClickedListener(this);
            }
        }

        if(deviceAdPlayerView != null) {
            deviceAdPlayerView.removeFullScreenClickedListener(this);
            deviceAdPlayerView.removeBackButtonClickedListener(this);

            FoxPreviewPassView previewPassView = deviceAdPlayerView.getController().getPreviewPassView();
            if(previewPassView != null) {
                previewPassView.removeSignInMvpdClickedListener(this);
            }
        }
    }

    @Override
    public void addEventListener(FoxPlayer.EventListener listener) {
        super.addEventListener(listener);
    }

    @Override
    public void removeEventListener(FoxPlayer.EventListener listener) {
        super.removeEventListener(listener);
    }

    /**
     * The show argument is honored only when the mute option is on and the controls are hidden;
     * every other case hides the button. Example: with the option on and controls visible,
     * show=true still hides it.
     */
    private void setMuteButton(boolean show){

        if (shouldShowMuteButton && !isControlsVisible) {
            if (devicePlayerView != null) {
                devicePlayerView.setShowMuteButton(show);
            }
        } else {
            if (devicePlayerView != null) {
                devicePlayerView.setShowMuteButton(false);
            }
        }

    }

    /**
     * Reveals the skip button once after onAdStart armed the flag, then clears the flag. Later
     * ticks of the same ad do nothing.
     */
    private void skipAdIfNeeded() {
        if (adSkipSetup) {
            deviceAdPlayerView.showAdSkip(true);
            adSkipSetup = false;
        }
    }

    @Override
    public ArrayList<FoxPlayerDebugView> getDebugViews() {
        return super.getDebugViews();
    }

    @Override
    public int getBitRate() {
        return super.getBitRate();
    }

    @Override
    public float getFrameRate() {
        return super.getFrameRate();
    }

    @Override
    public long getCurrentDuration() {
        return super.getCurrentDuration();
    }

    @Override
    public FoxClientProperties getFoxClientProperties() {
        return super.getFoxClientProperties();
    }

    @Override
    public FoxVideoAnalyticsListener getFoxVideoAnalyticsListener() {
        return super.getFoxVideoAnalyticsListener();
    }


    /**
     * Both surfaces are cleared because either view may have been showing the shared player.
     */
    @Override
    public void clearVideo() {
        devicePlayerView.clearVideo();
        deviceAdPlayerView.clearVideo();
    }

    /**
     * Buffering state is mirrored on both views so it is visible whichever one is on screen.
     */
    @Override
    public void showBuffering(boolean show) {
        if (show) {
            devicePlayerView.showBuffering(true);
            deviceAdPlayerView.showBuffering(true);
        } else {
            devicePlayerView.showBuffering(false);
            deviceAdPlayerView.showBuffering(false);
        }
    }

    /**
     * Null media leaves the rating overlay untouched.
     */
    @Override
    public void showMpaaRatings(StreamMedia streamMedia) {
        if (streamMedia != null) {
            devicePlayerView.displayMpaaRatingView(streamMedia.getMpaaRating(), streamMedia.getMpaaRatingReason());
        }
    }

    @Override
    public void setShowAudioOnlySwitch(boolean on) {
        if (devicePlayerView != null) {
            devicePlayerView.setShowAudioSwitch(on);
        }
    }

    /**
     * Fades the shutter image out over 1000 ms for live media and 2000 ms for all other media
     * types.
     */
    @Override
    public void onMediaPeriodCreatedListener() {
        long shutterFadeOutTimeMs = streamMedia.getMediaType().equals(StreamMedia.MediaType.Live) ? 1000 : 2000;
        devicePlayerView.fadeOutShutterImage(shutterFadeOutTimeMs);
    }

    /**
     * After the core processes the load, the content view, its controls and its surface are made
     * visible again. This undoes onPlayerInitialized, which disabled the controls, and restart or
     * go-live, which hid the surface.
     */
    @Override
    public void onMediaPlaybackLoadSuccess(StreamMedia streamMedia, StreamTrackingData streamTrackingData, String dnParam, String mnParam, String remoteId, StreamAds ads, String adTechCsaiAdTagUrl, boolean isGoogleDaiEnabled) {
        super.onMediaPlaybackLoadSuccess(streamMedia, streamTrackingData, dnParam, mnParam, remoteId, ads, adTechCsaiAdTagUrl, isGoogleDaiEnabled);
        devicePlayerView.setVisibility(View.VISIBLE);
        devicePlayerView.setUseController(true);
        devicePlayerView.getVideoSurfaceView().setVisibility(View.VISIBLE);
        if(deviceAdPlayerView != null) {
            deviceAdPlayerView.setUseController(true);
        }

        // if audio only switch is visible, enable/disable according to the value of streamMedia.getIsAudioOnly()
        if (isAudioOnlySwitchVisible()) {
            // Sets the switch to the media's audio-only flag, only when the switch is shown.
            devicePlayerView.toggleAudioSwitch(streamMedia.getIsAudioOnly());
        }
    }

    @Override
    public void preparePlayback() {
        super.preparePlayback();
    }

    /**
     * Delegates to setShowBackButton, which only affects the content view.
     */
    @Override
    public void showBackButton(boolean show) {
        setShowBackButton(show);
    }

    @Override
    public void showLive(boolean show) {
        devicePlayerView.showLiveButton(show);
    }

    /**
     * The captions button state is kept the same on both views.
     */
    @Override
    public void showClosedCaptionsButton(boolean show) {
        if (show) {
            devicePlayerView.setShowClosedCaptioningButton(true);
            deviceAdPlayerView.setShowClosedCaptioningButton(true);
        } else {
            devicePlayerView.setShowClosedCaptioningButton(false);
            deviceAdPlayerView.setShowClosedCaptioningButton(false);
        }
    }

    /**
     * Records the mute option and immediately re-evaluates visibility against the current
     * controller state.
     */
    @Override
    public void showMuteButton(boolean show) {
        setShowMuteButton(show);
        setMuteButton(show);
    }

    @Override
    public void showRestart(boolean show) {
        devicePlayerView.showRestartButton(show);
    }

    /**
     * The cast throws ClassCastException for any Parcelable that is not a FoxPlayerSaveState. The
     * preview-pass and captioning values are pushed into the views from what the core reports
     * before super restores its state.
     */
    @Override
    public void restoreSavedState(Parcelable parcelable) {
        FoxPlayerSaveState savableState = (FoxPlayerSaveState) parcelable;

        setShowPreviewPassView(isPreviewPass());
        setClosedCaptioning(isClosedCaptioning());

        super.restoreSavedState(parcelable);
    }

    /**
     * Leaves full-screen mode before the core handles the back action.
     */
    @Override
    public void onBackButtonClicked() {
        setFullScreen(false);
        super.onBackButtonClicked();
    }

    @Override
    public void onBookMarkSaved(BookmarkEvent bookmarkEvent) throws IllegalArgumentException {
        super.onBookMarkSaved(bookmarkEvent);
    }

    @Override
    public void onFilmStripLoaded(StreamFilmStrip streamFilmStrip) {
        super.onFilmStripLoaded(streamFilmStrip);
    }

    @Override
    public void onHeartbeatStatus(ConcurrencyMonitor.HeartbeatStatusType statusType,
                                  ConcurrencyMonitor.HeartbeatStatusResultType resultType) {
        super.onHeartbeatStatus(statusType, resultType);
    }

    @Override
    public void onHeartbeatWarning(String warning) {
        super.onHeartbeatWarning(warning);
    }

    @Override
    public void onSignInMvpdClicked() {
        super.onSignInMvpdClicked();
    }

    /**
     * Does nothing without a player. For live media it also does nothing when no restart URL
     * exists, and the core is not called. For live media with a restart URL, it stops and clears
     * playback, disables the controls, and covers the view with key art and the shutter; the
     * controls return on load success. Non-live media goes straight to the core.
     */
    @Override
    public void onRestartClicked() {
        if (getExoPlayer() == null) {
            return;
        }

        if (streamMedia.getMediaType().equals(StreamMedia.MediaType.Live)) {
            if (!hasRestartUrl()) {
                return;
            }

            devicePlayerView.setUseController(false);
            getExoPlayer().stop(); getExoPlayer().clearMediaItems();
            devicePlayerView.showBuffering(true);

            // hide the player, key art and show the shutter
            // so that you dont see the jump when restarting
            devicePlayerView.getVideoSurfaceView().setVisibility(View.GONE);
            devicePlayerView.showKeyArtImage(true,true);
            devicePlayerView.showShutterImage(true);
        }

        super.onRestartClicked();
    }

    /**
     * Does nothing without a player. Otherwise it stops and clears playback, then shows buffering
     * with the surface hidden behind key art and the shutter. The controls stay disabled until
     * onMediaPlaybackLoadSuccess re-enables them.
     */
    @Override
    public void onGoToLiveClicked(boolean isStartOver){
        if (getExoPlayer() == null) {
            return;
        }

        devicePlayerView.setUseController(false);
        getExoPlayer().stop(); getExoPlayer().clearMediaItems();

        devicePlayerView.showBuffering(true);

        // hide the player, key art and show the shutter
        // so that you dont see the jump when switching to live
        devicePlayerView.getVideoSurfaceView().setVisibility(View.GONE);
        devicePlayerView.showKeyArtImage(true,true);
        devicePlayerView.showShutterImage(true);

        super.onGoToLiveClicked(true);
    }

    @Override
    public void reloadUI(boolean isPIP) {
    }

    /**
     * When shouldPipOnHome is set, the core's pause handling is skipped entirely.
     */
    @Override
    public void onPause() {
        if (!shouldPipOnHome) {
            super.onPause();
        }
    }

    /**
     * Listener removal pairs with the addAsListener call in onResume.
     */
    @Override
    public void onStop() {
        super.onStop();
        removeAsListener();

    }

    /**
     * The core changes the volume first, so the drawable reflects the new getVolume value.
     */
    @Override
    public void onMuteButtonClicked() {
        super.onMuteButtonClicked();
        devicePlayerView.setMuteButtonDrawable(getVolume());

    }

    /**
     * Refreshes the mute icon from the volume after the core applies the mute.
     */
    @Override
    public void setMute(boolean mute) {
        super.setMute(mute);

        devicePlayerView.setMuteButtonDrawable(getVolume());
    }

    /**
     * Audio-only mode shows key art instead of the shutter and hides the captions button. Leaving
     * audio-only reverses both.
     */
    @Override
    public void onToggleAudioOnlySwitch(boolean isChecked) {
        devicePlayerView.showShutterImage(false);
        devicePlayerView.showKeyArtImage(isChecked, true);
        devicePlayerView.setShowClosedCaptioningButton(!isChecked);
    }

    /**
     * The media is stored before the null-view early returns, so later handlers can read it even
     * when views are missing. Title and subtitle go to both views, followed by content-view
     * controls, images, the live button, and the preview-pass countdown. For live media the
     * restart button ends up following hasRestartUrl. VOD media with a live URL always shows
     * restart.
     */
    @Override
    public void onStreamMediaSet(StreamMedia streamMedia) {
        this.streamMedia = streamMedia;

        if(devicePlayerView == null) {
            return;
        }

        devicePlayerView.setTitle(streamMedia.getTitle());
        devicePlayerView.setSubTitle(streamMedia.getSubTitle());

        if(deviceAdPlayerView == null) {
            return;
        }

        deviceAdPlayerView.setTitle(streamMedia.getTitle());
        deviceAdPlayerView.setSubTitle(streamMedia.getSubTitle());

        // if this is a VOD player and it has a live stream URL
        if(streamMedia.getMediaType().equals(StreamMedia.MediaType.VideoOnDemand) && hasLiveUrl()) {
            // VOD media that also has a live URL gets the combined live/VOD control set instead of
            // the per-type controls.
            devicePlayerView.useLiveVodControls();
            devicePlayerView.showRestartButton(true);
        } else {
            devicePlayerView.useControls(streamMedia.getMediaType());
            devicePlayerView.showRestartButton(hasRestartUrl());
        }

        // disable scrubbing unless the media allows it
        devicePlayerView.getTimeBar().setForceDisabled(!streamMedia.getIsScrubbingEnabled());

        // The go-live button is shown only when a live URL exists.
        devicePlayerView.showLiveButton(hasLiveUrl());

        // the key art and network logo image urls come from the stream media.
        // either way, it may be null
        final String keyArtImageUrl = streamMedia.getKeyArtImageUrl();
        final String logoImageUrl = streamMedia.getNetworkLogoImageUrl();

        if (keyArtImageUrl != null) {
            devicePlayerView.initKeyArtImage(keyArtImageUrl, true);
        }

        // use the network logo as the shutter image
        if (logoImageUrl != null) {
            // The network logo doubles as the shutter shown during loading and restarts.
            devicePlayerView.setShutterImage(context.getApplicationContext(), logoImageUrl);
        }else{
            Log.d("setStreamMedia", "no affiliate/network logo image url provided");
        }

        // if we are live, also show the network logo
        if(streamMedia.getMediaType().equals(StreamMedia.MediaType.Live)) {
            if (logoImageUrl != null) {
                // Live media also shows the logo as an on-screen network badge.
                devicePlayerView.setNetworkLogoImage(context.getApplicationContext(), logoImageUrl);
            }

            devicePlayerView.showRestartButton(hasRestartUrl());

        }

        // if preview pass is enabled, setup the countdown for the pass until the video needs to stop
        if(isPreviewPass()) {
            // The countdown needs tracking data, properties and a positive expiration time. If any
            // is missing, no timer is started and an existing timer keeps running.
            Log.d("setStreamMedia", "Preview Pass is enabled");

            StreamTrackingData streamTrackingData =  streamMedia.getTrackingData();
            if(streamTrackingData != null) {

                StreamProperties streamProperties = streamTrackingData.getProperties();
                if(streamProperties != null) {

                    long previewPassExpirationTime = streamProperties.getPreviewPassExpirationTime();

                    if(previewPassExpirationTime > 0) {
                        // The expiration is treated as wall-clock milliseconds. Example: an
                        // expiration 90000 ms after now gives a 90000 ms countdown with roughly 90
                        // one-second ticks.
                        long countDownInMilliseconds = previewPassExpirationTime - System.currentTimeMillis();

                        // if we are counting down now - stop it, and create a new timer
                        if(previewPassCountDown != null) {
                            // A positive expiration cancels the old timer even when the new
                            // countdown is already zero or less. In that case no timer starts and
                            // no expiry is dispatched from here.
                            previewPassCountDown.cancel();
                        }

                        // start a countdown that stops the video and notifies listeners
                        // when the preview pass expires
                        if(countDownInMilliseconds > 0) {
                            previewPassCountDown = new CountDownTimer(countDownInMilliseconds, 1000) {
                                @Override
                                public void onTick(long millisUntilFinished) {
                                    // notify on tick
                                    dispatchPreviewPassTick(getCurrentPosition(), millisUntilFinished);
                                    // Both views' preview-pass panels are updated each tick, since
                                    // either view may be on screen.
                                    final FoxPreviewPassView previewPassView = devicePlayerView.getController().getPreviewPassView();
                                    if(previewPassView != null) {
                                        previewPassView.setExpirationTime(millisUntilFinished);
                                    }
                                    final FoxPreviewPassView previewPassViewAd = deviceAdPlayerView.getController().getPreviewPassView();
                                    if(previewPassViewAd != null) {
                                        previewPassViewAd.setExpirationTime(millisUntilFinished);
                                    }
                                }

                                @Override
                                public void onFinish() {

                                    // send the end of stream
                                    if(getExoPlayer() != null) {
                                        // Stopping and clearing the media ends playback once the
                                        // pass runs out.
                                        getExoPlayer().stop(); getExoPlayer().clearMediaItems();
                                    }

                                    cancel();

                                    // notify the core player the preview pass has expired
                                    dispatchPreviewPassExpired(getCurrentPosition());
                                }
                            }.start();
                        }
                    }
                }
            }
        }else{
            Log.d("setStreamMedia", "Preview Pass is disabled");
        }

        if(streamMedia.getMediaType().equals(StreamMedia.MediaType.Live)) {
            devicePlayerView.showRestartButton(hasRestartUrl());
        }
    }

    /**
     * The flag is stored for onFullScreenClicked, and each non-null view adjusts its layout and
     * button.
     */
    @Override
    public void setFullScreen(boolean isFullScreen) {
        super.setFullScreen(isFullScreen);

        this.isFullScreen = isFullScreen;

        // update the full-screen UI metrics and button on the controller
        if(devicePlayerView != null) {
            devicePlayerView.setFullScreen(context, isFullScreen);
        }
        if(deviceAdPlayerView != null) {
            deviceAdPlayerView.setFullScreen(context,isFullScreen);
        }
    }

    @Override
    public void onClosedCaptioningClicked() {
        super.onClosedCaptioningClicked();
    }

    /**
     * Detaches the shared player from both views.
     */
    @Override
    public void onReleasePlayer() {
        devicePlayerView.setPlayer(null);
        deviceAdPlayerView.setPlayer(null);
    }

    /**
     * Re-registers the button listeners that onStop removed.
     */
    @Override
    public void onResume() {
        super.onResume();
        addAsListener();
    }


    /**
     * Moves the player's output from the content view to the ad view, then shows only the ad view.
     * The counter starts at the first ad: a pod of 3 shows "Ad 1 of 3".
     */
    @Override
    public void adPodStartListener(Integer totalAdCount) {
        PlayerView.switchTargetView(getExoPlayer(), devicePlayerView, deviceAdPlayerView);
        deviceAdPlayerView.setVisibility(View.VISIBLE);
        devicePlayerView.setVisibility(View.GONE);
        setIsDeviceAdPlayerViewVisible(true);
        deviceAdPlayerView.setAdCounterText(String.format("Ad %s of %s", 1, totalAdCount));
    }

    /**
     * Reverses the pod-start swap, so content renders in the content view again and the ad view is
     * hidden.
     */
    @Override
    public void adPodEndListener() {
        PlayerView.switchTargetView(getExoPlayer(), deviceAdPlayerView, devicePlayerView);
        devicePlayerView.setVisibility(View.VISIBLE);
        deviceAdPlayerView.setVisibility(View.GONE);
        setIsDeviceAdPlayerViewVisible(false);
    }

    /**
     * Read by onPause to decide whether the core's pause handling runs.
     */
    public void setShouldPipOnHome(boolean shouldPipOnHome) {
        this.shouldPipOnHome = shouldPipOnHome;
    }


    /**
     * Updates the ad counter, for example adNum 2 and adCount 4 show "Ad 2 of 4", and sizes the
     * progress bar from the ad duration truncated to int. With a click-through, the first URL
     * drives learn-more: tapping pauses playback, opens the URL and reports the click. The return
     * listener shows learn-more, offers skip again, resumes playback and reports the resume. With
     * skipping enabled, a skip handler is installed and the one-shot skip flag is armed.
     */
    @Override
    public void onAdStart(
            Long breakNum,
            long breakPositionMS,
            StreamBreak streamBreak,
            StreamAd adInfo,
            Integer adNum,
            Integer adCount
    ) {
        /*set ad counter*/
        deviceAdPlayerView.setAdCounterText(String.format("Ad %s of %s", adNum, adCount));

        /*update adplayer's progress*/
        deviceAdPlayerView.setAdProgressMax(adInfo.getDuration().intValue());

        // Set ad learn more
        StreamEvents streamEvents = adInfo.getEvents();
        if(streamEvents != null) {
            List<String> clickThroughs = streamEvents.getClickthroughs();
            if(clickThroughs != null && clickThroughs.size() > 0) {
                String clickThroughUrl = clickThroughs.get(0);

                TextView adLearnMoreTextView = deviceAdPlayerView.getAdLearnMoreTextView();
                if(adLearnMoreTextView != null) {
                    adLearnMoreTextView.setOnClickListener(view -> {

                        getExoPlayer().setPlayWhenReady(false);
                        deviceAdPlayerView.clickAd(clickThroughUrl);
                        dispatchAdClicked(getCurrentPosition(), breakPositionMS, streamMedia, streamBreak, adInfo, clickThroughUrl);
                    });
                }

                deviceAdPlayerView.setAdLearnMoreListener(() -> {
                    deviceAdPlayerView.showAdLearnMore(true);

                    if(shouldShowAdSkipButton) {
                        deviceAdPlayerView.showAdSkip(adInfo.getIsSkippable());
                    }

                    getExoPlayer().setPlayWhenReady(true);

                    dispatchAdResumeFromClick(getCurrentPosition(), breakPositionMS, streamMedia, streamBreak,adInfo, clickThroughUrl);
                });
            }
        }

        // Enable ad skipping
        if(shouldShowAdSkipButton) {
            deviceAdPlayerView.setAdSkipClickedListener(() -> {
                deviceAdPlayerView.showAdSkip(false);
                // Seeks to the ad's end position in window 0, then resumes playback.
                getExoPlayer().seekTo(0, adInfo.getEndPosition());
                getExoPlayer().setPlayWhenReady(true);
                dispatchAdSkipped(getCurrentPosition(), breakPositionMS, streamMedia, streamBreak, adInfo);
            });

            // Inform to skip ad
            adSkipSetup = adInfo.getIsSkippable();
        }
    }

    /**
     * Reports the interruption with both the raw player position and its content-position
     * equivalent.
     */
    public void setInterruptionTypeForPlayerStop(InterruptionType interruptionType) {
        dispatchSetInterruptionTypeForFragmentStop(getCurrentPosition(), calculateContentPosition(getCurrentPosition()), interruptionType);
    }

    /**
     * Applies the same view changes as onToggleAudioOnlySwitch after the core handles the toggle.
     */
    @Override
    public void onAudioSwitchToggled(boolean isChecked) {
        super.onAudioSwitchToggled(isChecked);
        devicePlayerView.showShutterImage(false);
        devicePlayerView.showKeyArtImage(isChecked, true);
        devicePlayerView.setShowClosedCaptioningButton(!isChecked);
    }

    /**
     * Both numbers go through "%d:%02d", so tick 1 and total 5 show "1:05". Each tick also gives
     * skipAdIfNeeded its chance to reveal the skip button once.
     */
    @Override
    public void onGetAdTick(long tick, long total, int progress) {
        deviceAdPlayerView.setAdDurationText(String.format("%d:%02d", tick, total));
        deviceAdPlayerView.setAdProgress(progress);
        skipAdIfNeeded();
    }

    /**
     * Example: with the mute option on, hiding the controls passes show=true and showing them
     * passes false. With the option off, the button stays hidden in both cases.
     */
    @Override
    public void onVisibilityChange(int visibility) {

        // show the mute button only while the controls are hidden
        isControlsVisible = visibility == View.VISIBLE;

        if (shouldShowMuteButton) {
            setMuteButton(!isControlsVisible);
        } else {
            setMuteButton(false);
        }

        super.onVisibilityChange(visibility);
    }

    /**
     * The content view's captioning is updated after the core's flag, using the stored context.
     */
    @Override
    public void setClosedCaptioning(boolean isClosedCaptioning) {
        super.setClosedCaptioning(isClosedCaptioning);

        if(devicePlayerView != null) {
            devicePlayerView.setClosedCaptioning(context, isClosedCaptioning);
        }
    }

    public void setShowBackButton(boolean show){

        if(devicePlayerView != null) {
            devicePlayerView.setShowBackButton(show);
        }

    }

    /**
     * Stores the option that setMuteButton checks, then applies it at once.
     */
    public void setShowMuteButton(boolean show){

        this.shouldShowMuteButton = show;

        // update mute button visibility
        setMuteButton(show);

    }

    public void setShouldDisplayCurtainRiser(boolean shouldDisplayCurtainRiser) {
        this.shouldDisplayCurtainRiser = shouldDisplayCurtainRiser;
    }

    /**
     * Only stored here. It takes effect at the next onAdStart.
     */
    public void setShowAdSkipButton(boolean show){
        this.shouldShowAdSkipButton = show;

    }

    public void setShowFullscreenButton(boolean show){

        if(devicePlayerView != null) {
            devicePlayerView.setShowFullScreenButton(show);
        }
    }

    /**
     * The cast button state is kept the same on whichever views exist.
     */
    public void setShowCastButton(boolean show) {

        if (devicePlayerView != null) {
            devicePlayerView.setShowCastButton(show);
        }

        if (deviceAdPlayerView != null) {
            deviceAdPlayerView.setShowCastButton(show);
        }
    }

    @Override
    public void setFullScreenClickedListener(OnFullScreenClickedListener onFullScreenClickedListener) {
        super.setFullScreenClickedListener(onFullScreenClickedListener);
    }

    /**
     * Both views' preview-pass panels are toggled before the core records the setting.
     */
    @Override
    public void setShowPreviewPassView(boolean show) {
        if(devicePlayerView != null) {
            devicePlayerView.setUsePreviewPass(show);
        }
        if(deviceAdPlayerView != null) {
            deviceAdPlayerView.setUsePreviewPass(show);
        }

        super.setShowPreviewPassView(show);
    }

    /**
     * Toggles using the stored flag, then lets the core handle the click.
     */
    @Override
    public void onFullScreenClicked() {
        setFullScreen(!isFullScreen);
        super.onFullScreenClicked();
    }

    /**
     * Formats with ExoPlayer's time string in the default locale. For example, 65000 ms shows
     * "01:05" and 3723000 ms shows "1:02:03".
     */
    @Override
    public void onUpdateContentPosition(long position) {
        StringBuilder stringBuilder = new StringBuilder();
        Formatter formatter = new Formatter(stringBuilder, Locale.getDefault());

        devicePlayerView.getContentPositionTextView().setText(Util.getStringForTime(stringBuilder, formatter, position));
    }

    @Override
    public void setCustomErrorMessage(String errorString) {
        devicePlayerView.setCustomErrorMessage(errorString);
    }

    /**
     * Hides both controllers whenever the core reports a seek.
     */
    @Override
    public void onPlayerSeek() {
        devicePlayerView.hideController();
        deviceAdPlayerView.hideController();
    }

    /**
     * Covers the surface with the shutter image over 1000 ms while playback loads.
     */
    @Override
    public void onPlaybackLoadingListener() {
        devicePlayerView.fadeInShutterImage(1000);
    }

    /**
     * Removes the shutter and key art from both views so the error message is not covered.
     */
    @Override
    public void onPlayerErrorListener() {
        devicePlayerView.showShutterImage(false);
        devicePlayerView.showKeyArtImage(false,true);
        deviceAdPlayerView.showShutterImage(false);
        deviceAdPlayerView.showKeyArtImage(false,true);
    }

    @Override
    public void setKeepScreenOn(boolean isKeepScreenOn) {
        devicePlayerView.setKeepScreenOn(isKeepScreenOn);
        deviceAdPlayerView.setKeepScreenOn(isKeepScreenOn);
    }

    /**
     * Writes the formatted VOD duration, only when the content view has a duration text view.
     */
    @Override
    public void onProcessVodTimeline(long duration) {
        final TextView moviePositionTextView = devicePlayerView.getContentDurationTextView();
        if(moviePositionTextView != null) {
            StringBuilder stringBuilder = new StringBuilder();
            Formatter formatter = new Formatter(stringBuilder, Locale.getDefault());

            moviePositionTextView.setText(Util.getStringForTime(stringBuilder, formatter, duration));
        }
    }

    /**
     * Passes ad break times and played flags straight to the content time bar's markers.
     */
    @Override
    public void onSetAdGroupMarkers(long[] adGroupTimesMs, boolean[] playedAdGroups) {
        devicePlayerView.setExtraAdGroupMarkers(adGroupTimesMs, playedAdGroups);
    }


    /**
     * Returns a deferred seek instead of performing it. When run, it pauses playback, seeks window
     * 0 to the position, resumes and hides both controllers. With no player it does nothing. The
     * scrub handler runs it immediately.
     */
    @Override
    public Runnable getPlayerSeek(Long seekPosition) {
        return () -> {
            if (getExoPlayer() != null) {
                getExoPlayer().setPlayWhenReady(false);
                getExoPlayer().seekTo(0, seekPosition);
                getExoPlayer().setPlayWhenReady(true);
                devicePlayerView.hideController();
                deviceAdPlayerView.hideController();
            }
        };
    }

    /**
     * Attaches the shared player to the content view and both controllers, and disables both
     * controllers until load success. The content controller's player is then replaced by a
     * forwarding wrapper. Finally, both surfaces are handed to the core.
     */
    @Override
    public void onPlayerInitialized(FoxExoPlayer foxExoPlayer) {

        // prepare the content player
        devicePlayerView.setPlayer(foxExoPlayer);
        devicePlayerView.getController().setPlayer(foxExoPlayer);
        deviceAdPlayerView.getController().setPlayer(foxExoPlayer);

        deviceAdPlayerView.setUseController(false);

        // route the controller's prepare action to the playback preparation
        devicePlayerView.getController().setPlayer(new ForwardingPlayer(foxExoPlayer) {
            @Override
            public void prepare() {
                preparePlayback();
            }

            // the controls seek by the view's own fast-forward/rewind amounts (its former control dispatcher)
            @Override
            public void seekForward() {
                long position = getCurrentPosition() + devicePlayerView.getFastForwardMs();
                seekTo(getDuration() == C.TIME_UNSET ? position : Math.min(position, getDuration()));
            }

            @Override
            public void seekBack() {
                seekTo(Math.max(0, getCurrentPosition() - devicePlayerView.getRewindMs()));
            }
        });


        // Controls stay off and buffering shows until onMediaPlaybackLoadSuccess turns the
        // controller back on.
        devicePlayerView.setUseController(false);
        devicePlayerView.showBuffering(true);

        setVideoSurfaceView(devicePlayerView.getVideoSurfaceView(), deviceAdPlayerView.getVideoSurfaceView());
    }

    @Override
    public void onDispatchFirstFrameRendered() {
    }
}
