package com.valroto.android.video.player;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import com.valroto.android.video.player.args.AdEvent;
import com.valroto.android.video.player.args.StreamAd;
import com.valroto.android.video.player.args.StreamAds;
import com.valroto.android.video.player.args.StreamBreak;
import com.valroto.android.video.player.args.StreamDocumentRelease;
import com.valroto.android.video.player.args.StreamFilmStrip;
import com.valroto.android.video.player.args.StreamMedia;
import com.valroto.android.video.player.args.StreamTrackingData;
import com.valroto.android.video.player.loaders.BookMarkLoader;
import com.valroto.android.video.player.loaders.ConcurrencyMonitor;
import com.valroto.android.video.player.loaders.FilmStripLoader;
import com.valroto.android.video.player.loaders.MediaPlaybackLoader;
import com.valroto.android.video.player.loaders.NielsenDarLoader;
import com.valroto.android.video.player.views.FoxPlayerBaseViewUI;
import com.valroto.android.video.player.views.FoxPlayerDeviceViewUI;
import com.google.android.exoplayer2.ui.c_2;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jd.f_2;
import lb.n_2;

import oc.v_2;
import oc.y0_2;

import static java.lang.Boolean.FALSE;
import static java.lang.Boolean.TRUE;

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

    private final FoxPlayerErrorMessageProvider errorMessageProvider;
    private final Context context;

    @Nullable
    private FoxExoPlayer exoPlayer;
    @Nullable
    private Handler contentPositionHandler;
    @Nullable
    private Handler vodHandler;
    @Nullable
    private v_2 mediaSource;
    @Nullable
    private f_2 trackSelector;
    @Nullable
    private StreamFilmStrip filmStrip;
    @Nullable
    private OnExoPlayerInitializedListener exoPlayerInitializedListener;
    @Nullable
    private FilmStripLoader filmStripLoader;
    @Nullable
    private BookMarkLoader bookmarkLoader;

    private String TAG_VOD_BACKGROUND;

    private int contentTickIntervalMs;
    private int bookMarkIntervalMs;

    private long startPosition;

    private float lastFrameRate;
    private int lastBitRate;

    private long[] vodAdMarkers;
    private boolean[] vodPlayedAdGroups;

    private boolean isExoPlayerInitialized;

    private StreamMedia streamMedia;
    private String manifestUrl;
    private StreamTrackingData streamTrackingData;
    private Boolean fromRestart;

    public FoxPlayerServiceConnection playerService;

    @Nullable private StreamAds vodAds;
    @Nullable private CountDownTimer vodAdGracePeriodCountDown;

    private boolean vodAdGracePeriodActive;

    //// OnMuteButtonClickedListener ////
    public interface OnMuteButtonClickedListener {
        void onMuteButtonClicked();
    }

    //// OnBackButtonClickedListener ////
    public interface OnBackButtonClickedListener {
        /**
         * Called when the back button is clicked
         */
        void onBackButtonClicked();
    }

    //// OnFullScreenClickedListener ////
    public interface OnFullScreenClickedListener {
        /**
         * Called when player full screen button is clicked
         *
         * @param isFullScreen True if the player is currently being displayed fullscreen; false otherwise.
         */
        void onFullScreenClicked(boolean isFullScreen);
    }

    //// Methods ////

    // showErrorView is not used here; the error is only logged
    private void logError(String error, boolean showErrorView) {
        Log.e("logError", error == null ? "" : error);
    }

    //// Runnable Methods ////
    private void runVideoOnDemandContentEnd(long position, long contentPosition, StreamMedia streamMedia) {
        dispatchVideoOnDemandContentEnd(position, contentPosition, streamMedia);
    }

    private void runVideoOnDemandContentStart(long position, long contentPosition, StreamMedia streamMedia, boolean isResume) {
        dispatchVideoOnDemandContentStart(position, contentPosition, streamMedia, isResume);
    }

    private void runVideoOnDemandCreditCuePoint(long position, long contentPosition, StreamMedia streamMedia) {
        dispatchVideoOnDemandContentCreditCuePoint(position, contentPosition, streamMedia);
    }

    private void runSetFilmStrip(StreamFilmStrip filmStrip) {
        setFilmStrip(filmStrip);
    }

    private void runMediaPlaybackLoadFailure(String message) {
        clearVideo();
        showBuffering(false);
        // The failure message is mapped through the error provider, and only the message text
        // (second) is shown.
        setCustomErrorMessage(errorMessageProvider.getErrorMessage(n_2.b(message)).second);

        if (exoPlayer != null)
            exoPlayer.release();
    }

    private void runUpdateContentPosition(long contentPosition) {
        onUpdateContentPosition(contentPosition);
    }

    //// FilmStripLoader ////

    private void loadFilmStrip() {
        // Filmstrips load only for scrubbable VOD media, and only when a loader is set. The
        // loading dispatch happens only when at least one Filmstrip-format release exists.
        if (streamMedia.getMediaType().equals(StreamMedia.MediaType.VideoOnDemand)
                && streamMedia.getIsScrubbingEnabled()
                && filmStripLoader != null) {
            List<StreamDocumentRelease> documentReleases = streamMedia.getDocumentReleases();
            if (documentReleases != null) {
                List<StreamDocumentRelease> requestedFilmstrips = new ArrayList<>();
                for (StreamDocumentRelease release : documentReleases) {
                    if (release.getFormat() == StreamDocumentRelease.FormatType.Filmstrip) {
                        requestedFilmstrips.add(release);
                    }
                }
                if (requestedFilmstrips.size() > 0) {
                    dispatchFilmStripLoading(getCurrentPosition());
                    filmStripLoader.maybeLoadFilmStrip(context, requestedFilmstrips, this);
                }
            }
        }
    }

    //// Ad Marker Methods ////

    private void markVideoOnDemandAdPodPlayed(int index) {
        // Marks the pod as played and pushes the updated markers at once. The index must be within
        // the breaks array built in prepareVODTimeline.
        vodPlayedAdGroups[index] = true;
        onSetAdGroupMarkers(vodAdMarkers, vodPlayedAdGroups);
    }

    //// Utility Methods ////

    private void overRideTextCaptionTrack(f_2.f_3 trackSelectionOverride,
                                          y0_2 trackGroups,
                                          Integer rendererIndex,
                                          boolean shouldDisableTrack) {
        f_2.e_2 parametersBuilder = trackSelector.o();
        // The renderer is enabled or disabled first. An override is then applied only when one is
        // given, and the parameters are committed together at the end.
        parametersBuilder.h(rendererIndex, !shouldDisableTrack);

        if (trackSelectionOverride != null) {
            parametersBuilder.i(rendererIndex, trackGroups, trackSelectionOverride);
        }

        trackSelector.N(parametersBuilder);
    }

    //// Video on demand methods ////
    private void prepareVODTimeline() {
        dispatchPlaybackTimelineLoading(streamMedia, streamTrackingData, manifestUrl, vodAds, fromRestart);

        long duration = getCurrentDuration();
        long seekPosition = 0;
        long adDuration = 0;
        boolean showGracePeriod = false;
        Log.d(TAG_VOD_BACKGROUND, "processVODTimeline() fromRestart: "+fromRestart);
        if (!fromRestart) {
            Log.d(TAG_VOD_BACKGROUND, String.format("processVODTimeline() bookmarkSeconds:%s : contentPosition: %s  ", streamMedia.getBookmarkSeconds(), streamMedia.getContentPosition() ));
            if (streamMedia.getContentPosition() > 0) {
                // Rounds the content position down to a whole second so it can match the
                // second-aligned positions tested in processVODPositions. Example: 65432 becomes
                // 65000.
                seekPosition = streamMedia.getContentPosition() - (streamMedia.getContentPosition() % 1000);
                Log.d(TAG_VOD_BACKGROUND, "processVODTimeline() contentPosition > 0 - seekPosition:  " + seekPosition);
                showGracePeriod = true;
            }

            else if (streamMedia.getBookmarkSeconds() > 0) {
                seekPosition = streamMedia.getBookmarkSeconds() * 1000L;
                Log.d(TAG_VOD_BACKGROUND, "processVODTimeline() bookmarks > 0 -  seekPosition:  " + seekPosition);
                showGracePeriod = true;
            }
        }

        // Watch For Ads
        if (vodAds != null) {
            List<StreamBreak> breaks = vodAds.getBreaks();
            if (breaks != null && breaks.size() > 0) {

                vodAdMarkers = new long[breaks.size()];
                vodPlayedAdGroups = new boolean[breaks.size()];
                Arrays.fill(vodPlayedAdGroups, false);

                if (showGracePeriod) {
                    // When playback resumes from a saved position, the first ad break is marked as
                    // played, so it is not treated as pending.
                    vodPlayedAdGroups[0] = true;
                }

                long previousEndPosition = 0;
                for (int i = 0; i < breaks.size(); i++) {
                    StreamBreak sb = breaks.get(i);
                    if (sb == null) continue;

                    long startPosition = sb.getStartPosition();
                    long endPosition = sb.getEndPosition();

                    processVODAdPod(sb, i, adDuration);

                    // Sends the content events for the stretch between the previous break's end
                    // and this break's start. adDuration holds only the ads before this break,
                    // because it is added to after this call.
                    processVODPositions(previousEndPosition, startPosition, adDuration, contentTickIntervalMs, seekPosition, showGracePeriod);

                    // Ad durations are in seconds and are changed to milliseconds here. From this
                    // point adDuration also includes this break, so it is ready for the next
                    // stretch and for the final content segment.
                    adDuration += Double.valueOf(sb.getDuration() * 1000).longValue();

                    // LAST AD?
                    if (i == breaks.size() - 1) {
                        long lastEndPosition = endPosition;
                        long lastAdDuration = adDuration;

                        processVODPositions(lastEndPosition, duration, lastAdDuration, contentTickIntervalMs, seekPosition, showGracePeriod);

                        // --- END ---
                        long newPosition = duration - lastAdDuration;
                        createMessage(getVideoOnDemandContentEnd(duration, newPosition, streamMedia), duration, FALSE);

                        // --- COMPLETE ---
                        createMessage(getVideoOnDemandContentComplete(duration, newPosition, streamMedia), duration, FALSE);

                        // --- UI ---
                        createMessage(updateContentPosition(newPosition), duration, FALSE);
                    }

                    previousEndPosition = endPosition;
                }

                onSetAdGroupMarkers(vodAdMarkers, vodPlayedAdGroups);

            } else {
                processVODPositionsNoAds(duration, seekPosition, contentTickIntervalMs);
            }
        } else {
            processVODPositionsNoAds(duration, seekPosition, contentTickIntervalMs);
        }

        // Reports the content duration without ads. adDuration stays 0 when there are no breaks.
        onProcessVodTimeline(duration - adDuration);

        dispatchPlaybackTimelineLoaded(streamMedia, streamTrackingData, manifestUrl, fromRestart);
    }

    private void processBookmarks() {
        if (bookmarkLoader == null) return;

        long duration = getCurrentDuration();

        // Duration not known yet
        if (duration == -9223372036854775807L) return;

        int bookmarksCount = 0;
        // Interval bookmarks, only when ad breaks are known; positions inside an ad break are skipped
        for (long position = 0; position <= duration; position += bookMarkIntervalMs) {
            if (vodAds != null && vodAds.getBreaks() != null) {
                boolean isWithinAdBreak = false;
                long adDuration = 0;
                for (StreamBreak sb : vodAds.getBreaks()) {
                    if (position >= sb.getStartPosition() && position <= sb.getEndPosition()) {
                        isWithinAdBreak = true;
                        break;
                    }

                    if (position >= sb.getStartPosition()) {
                        adDuration += Double.valueOf(sb.getDuration() * 1000).longValue();
                    } else {
                        break;
                    }
                }

                if (!isWithinAdBreak) {
                    createMessage(getBookMark(position, position - adDuration, streamMedia), position, FALSE);
                    bookmarksCount++;
                }
            }
        }

        // Add Final Bookmark (Based on Video Duration)
        if (streamMedia != null && streamMedia.getDurationInSeconds() != null) {
            // The final bookmark uses the declared content duration in seconds, not a value from
            // the loop. Its message fires at the stream duration.
            createMessage(getBookMark(duration, streamMedia.getDurationInSeconds() * 1000L, streamMedia), duration, FALSE);
        }

        String debugMessage = String.format("# of Bookmarks: %s | IntervalMs: %s", bookmarksCount, bookMarkIntervalMs);
        Log.d("processBookmarks", debugMessage);
    }

    private void processVODAdPod(StreamBreak adBreak, int adBreakIndex, long adProgress) {
        long adBreakPositionStart = adBreak.getStartPosition();
        long adBreakPositionEnd = adBreak.getEndPosition();
        List<StreamAd> ads = adBreak.getAds();

        // AD POD
        if (ads != null) {
            // Maps the break start onto content time by taking away the earlier ads. The result is
            // clamped at 0 so it never goes negative.
            long newPosition = adBreakPositionStart - adProgress;
            if (newPosition < 0)
                newPosition = 0;

            createMessage(getAdPodStart(adBreakPositionStart, newPosition, adBreak, adBreakIndex, ads.size()), adBreakPositionStart, FALSE);
            vodAdMarkers[adBreakIndex] = adBreakPositionStart;

            for (int i = 0; i < ads.size(); i++) {
                StreamAd ad = ads.get(i);
                calculateAdPositions(ad, adBreakPositionStart);
                // ::AD POD:: FIRST QUARTILE
                createMessage(getAdProgressQuartile(ad.getFirstQuartilePosition(), newPosition, 25, AdEvent.AdQuartileType.FirstQuartile, adBreak, ad), ad.getFirstQuartilePosition(), FALSE);
                // ::AD POD:: MIDPOINT QUARTILE
                createMessage(getAdProgressQuartile(ad.getMidPointPosition(), newPosition, 50, AdEvent.AdQuartileType.MidPoint, adBreak, ad), ad.getMidPointPosition(), FALSE);
                // ::AD POD:: THIRD QUARTILE
                createMessage(getAdProgressQuartile(ad.getThirdQuartilePosition(), newPosition, 75, AdEvent.AdQuartileType.ThirdQuartile, adBreak, ad), ad.getThirdQuartilePosition(), FALSE);
                long adDurationMs = Double.valueOf(ad.getDuration() * 1000).longValue();
                long adSegmentsLeftInSeconds = adDurationMs;
                long startPosition = ad.getStartPosition();
                long endPosition = ad.getEndPosition();
                // Walks the ad one second at a time from its start to its end. Step 0 sends the ad
                // start, the step equal to the ad length in whole seconds sends the complete, and
                // every other step sends a tick. Example: an ad from 10000 to 15000 gives a start
                // at step 0, ticks at steps 1 to 4, and no complete, because the loop stops once
                // the position reaches 15000, before step 5.
                for (int adProgressInSeconds = 0; startPosition < endPosition; adProgressInSeconds++, startPosition += 1000) {
                    if ((adProgressInSeconds * 1000) == 0) {
                        // ::AD:: START
                        createMessage(getAdStart(ad.getStartPosition(), (adProgressInSeconds * 1000), adBreak, ad, i + 1, ads.size()), ad.getStartPosition(), FALSE);
                    } else if (((ad.getEndPosition() - ad.getStartPosition()) / 1000) == adProgressInSeconds) {
                        // ::AD:: COMPLETE
                        createMessage(getAdEnd(ad.getEndPosition(), (adProgressInSeconds * 1000), adBreak, ad), ad.getEndPosition(), FALSE);
                    } else {
                        // ::AD:: PROGRESS
                        createMessage(getAdTick(adSegmentsLeftInSeconds, startPosition, (adProgressInSeconds * 1000), adProgressInSeconds, adBreak, ad), startPosition, FALSE);
                    }
                    adSegmentsLeftInSeconds -= 1000;
                }
                // Moves on to where the next ad in the pod begins. This assumes ads play back to
                // back with no gap.
                adBreakPositionStart += adDurationMs;
            }
            // ::AD POD:: COMPLETE
            createMessage(getAdPodEnd(adBreakPositionEnd, newPosition, adBreak, adBreakIndex), adBreakPositionEnd, FALSE);
        }
    }

    private void processVODPositions(long startPosition, long endPosition, long adDuration, long contentTickInterval, long seekPosition, boolean showGracePeriod) {
        for (long i = startPosition; i < endPosition; i += 1000) {
            long newPosition = i - adDuration;
            if (newPosition < 0)
                newPosition = 0;

            if (showGracePeriod) {
                // The seek is matched against content time, that is, stream time minus the ad time
                // that came before. The seek goes to the stream position i, so the resume lands
                // after any ads that come earlier.
                if (newPosition - (newPosition % 1000) == seekPosition) {
                    showGracePeriod = false;
                    exoPlayer.seekTo(i);
                    createMessage(getVideoOnDemandContentStart(i, newPosition, streamMedia, true), i, TRUE);
                } else if (i == startPosition) {
                    createMessage(getVideoOnDemandContentStart(i, newPosition, streamMedia, false), i, FALSE);
                }

            } else if (i == startPosition) {
                // A message at position 0 is scheduled at 1 instead, so the content start from the
                // beginning is still delivered.
                long start = i == 0 ? 1 : startPosition;
                createMessage(getVideoOnDemandContentStart(i, newPosition, streamMedia, false), start, FALSE);
            }
            // Sends the content end on the last whole second before endPosition, then leaves the
            // loop.
            if ((i + 1000) >= endPosition) {
                createMessage(getVideoOnDemandContentEnd(i, newPosition, streamMedia), i, FALSE);
                break;
            }
        }

        // --- TICKS ---
        for (long i = startPosition; i < (endPosition - 1000); i += contentTickInterval) {
            long newPosition = i - adDuration;
            if (newPosition < 0)
                newPosition = 0;
            createMessage(getVideoOnDemandContentTick(i, newPosition, streamMedia), i, FALSE);
        }

        // --- CREDIT CUE POINT ---
        if (streamMedia.getCreditCuePoint() > 0) {
            long creditCuePoint = streamMedia.getCreditCuePoint() * 1000L;
            for (long i = startPosition; i < (endPosition - 1000); i += 1000) {
                long newPosition = i - adDuration;
                if (newPosition < 0)
                    newPosition = 0;
                // The cue point is in seconds. From the cue point onward it fires on every second
                // of content that remains, not just once.
                if (newPosition - (newPosition % 1000) >= creditCuePoint) {
                    createMessage(getVideoOnDemandCreditCuePoint(i, newPosition, streamMedia), i, FALSE);
                }
            }
        }
    }

    private void processVODPositionsNoAds(long duration, long seekPosition, long contentTickInterval) {
        // --- ::NO ADS:: ---
        String debugMessage = String.format("processVODPositionsNoAds() duration: %s | seekPosition: %s | contentTickInterval: %s", duration, seekPosition, contentTickInterval);
        Log.d(TAG_VOD_BACKGROUND, debugMessage);

        // Duration not known yet
        if (duration == -9223372036854775807L) return;

        createMessage(getVideoOnDemandContentStart(0, 0, streamMedia, false), 0, FALSE);
        createMessage(updateContentPosition(duration), duration, FALSE);

        // A seek only happens when a resume position was found. Without ads, stream time and
        // content time are the same.
        if (seekPosition != 0)
            exoPlayer.seekTo(seekPosition);

        // --- TICKS ---
        for (long i = 0; i <= duration; i += contentTickInterval) {
            createMessage(getVideoOnDemandContentTick(i, i, streamMedia), i, FALSE);
        }
        // --- END ---
        createMessage(getVideoOnDemandContentEnd(duration, duration, streamMedia), duration, FALSE);

        // --- COMPLETE ---
        createMessage(getVideoOnDemandContentComplete(duration, duration, streamMedia), duration, FALSE);

        // --- CREDIT CUE POINT ---
        if (streamMedia.getCreditCuePoint() > 0) {
            long creditCuePoint = streamMedia.getCreditCuePoint() * 1000L;
            for (long i = 0; i <= duration; i += 1000) {
                // As in the ad path, the credit cue point repeats on every second from the cue
                // point to the end.
                if (i >= creditCuePoint) {
                    createMessage(getVideoOnDemandCreditCuePoint(i, i, streamMedia), i, FALSE);
                }
            }
        }
    }

    private void releaseConcurrencyMonitoring(ConcurrencyMonitor concurrencyMonitor, StreamMedia streamMedia, Lifecycle lifecycle) {
        // The heartbeat stop is sent only for live media, and only when the monitor, the lifecycle
        // and the media are all present.
        if (concurrencyMonitor == null || lifecycle == null || streamMedia == null || !streamMedia.getMediaType().equals(StreamMedia.MediaType.Live))
            return;

        concurrencyMonitor.maybeHeartbeatRequest(ConcurrencyMonitor.HeartbeatRequestType.Stop,
                lifecycle,
                streamMedia,
                this);
    }


    // --- PLAYER RE-USE ---
    private void releasePlayer(boolean clearPlaybackPosition) {
        if (exoPlayer != null) {
            if (clearPlaybackPosition) {
                clearStartPosition();

            } else if (!clearPlaybackPosition) {
                // Keeping the position turns off the ad grace period, so re-preparing does not
                // carry it over.
                vodAdGracePeriodActive = false;

                long contentPos = calculateContentPosition(exoPlayer.getCurrentPosition());
                Log.d(TAG_VOD_BACKGROUND, "KEEP_START_POSITION: contentPos: " + contentPos);
                if (contentPos > 0) {
                    // When the player is inside an ad, the saved start position is moved 1500 ms
                    // earlier.
                    long adOffSet = isPositionInAd(exoPlayer.getCurrentPosition()) ? 1500 : 0;
                    updateStartPosition();
                    // Set after updateStartPosition() so that this content-based value is the one
                    // kept for re-use.
                    startPosition = contentPos - adOffSet;
                    Log.d(TAG_VOD_BACKGROUND, "KEEP_START_POSITION: startPosition: " + startPosition);
                }

            }
            exoPlayer.release();
        }

        // Reset whether or not a player existed, so a later init always starts from a clean state.
        exoPlayer = null;
        mediaSource = null;
        trackSelector = null;
        lastBitRate = -1;
        lastFrameRate = -1f;
        filmStrip = null;
        isExoPlayerInitialized = false;
        exoPlayerInitializedListener = null;

        // Drops every pending timed message, so events from the old timeline never fire against a
        // new player.
        if (contentPositionHandler != null) {
            contentPositionHandler.removeCallbacksAndMessages(null);
        }

        if (vodHandler != null) {
            vodHandler.removeCallbacksAndMessages(null);
        }

        if (vodAdGracePeriodCountDown != null) {
            vodAdGracePeriodCountDown.cancel();
        }

        onReleasePlayer();
    }

    private void releasePlayerService() {
        if (playerService != null) {
            // Unbinds only while connected, so a second release does not unbind twice. The
            // foreground service is still stopped every time.
            if (playerService.isConnected) {
                context.unbindService(playerService);
                playerService.isConnected = false;
            }

            if (playerService.playerNotificationManager != null) {
                playerService.playerNotificationManager.x(null);
            }

            Intent intent = new Intent(context, FoxPlayerForegroundService.class);
            context.stopService(intent);
            playerService = null;
        }
    }
}
