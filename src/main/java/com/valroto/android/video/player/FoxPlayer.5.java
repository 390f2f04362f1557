package com.valroto.android.video.player;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import com.valroto.android.video.player.args.AdEvent;
import com.valroto.android.video.player.args.AssetEvent;
import com.valroto.android.video.player.args.ErrorEvent;
import com.valroto.android.video.player.args.StreamAd;
import com.valroto.android.video.player.args.StreamAds;
import com.valroto.android.video.player.args.StreamAssetInfo;
import com.valroto.android.video.player.args.StreamBreak;
import com.valroto.android.video.player.args.StreamFilmStrip;
import com.valroto.android.video.player.args.StreamMedia;
import com.valroto.android.video.player.args.StreamProperties;
import com.valroto.android.video.player.args.StreamTrackingData;
import com.valroto.android.video.player.loaders.BookMarkLoader;
import com.valroto.android.video.player.loaders.ConcurrencyMonitor;
import com.valroto.android.video.player.loaders.FilmStripLoader;
import com.valroto.android.video.player.loaders.MediaPlaybackLoader;
import com.valroto.android.video.player.loaders.NielsenDarLoader;
import com.valroto.android.video.player.views.FoxPlayerBaseViewUI;
import com.valroto.android.video.player.views.FoxPlayerDeviceViewUI;
import com.google.android.exoplayer2.ui.c_2;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import jd.f_2;
import jd.j_2;

/**
 * Base player that wraps a {@link FoxExoPlayer} and dispatches stream, ad and asset events to registered listeners.
 */
public abstract class FoxPlayer implements LifecycleObserver, FoxPlayerDeviceViewUI.OnFullScreenClickedListener, FoxPlayerDeviceViewUI.OnBackButtonClickedListener, FoxPlayerBaseViewUI.OnClosedCaptioningClickedListener, FoxPlayerDeviceViewUI.OnMuteButtonClickedListener, FoxPlayerBaseViewUI.LivePlaybackUI.OnGoToLiveClickedListener, FoxPlayerBaseViewUI.LivePlaybackUI.OnRestartClickedListener, FoxPlayerDeviceViewUI.ControllerViewUI.PreviewPassUI.OnSignInMvpdClickedListener, FoxPlayerDeviceViewUI.BackButtonListener.ShowBackButtonCallback, FoxPlayerDeviceViewUI.ShowMuteButtonListener.MuteButtonCallback, FoxPlayerDeviceViewUI.MuteListener.MuteCallback, c_2.d_2, MediaPlaybackLoader.OnMediaPlaybackLoadCompleteListener, FilmStripLoader.OnLoadCompleteListener, BookMarkLoader.OnLoadCompleteListener, ConcurrencyMonitor.OnMonitorCompleteListener, FoxPlayerDeviceViewUI.OnAudioSwitchToggledListener, NielsenDarLoader.NielsenDarTagListener {
    private final List<View> devicePlayerViewFriendlyObstructions;
    private final Lifecycle lifecycle;
    private final Set<EventListener> eventListeners;
    private final Context context;
    private FoxExoPlayer exoPlayer;
    private boolean isDebugMode;
    private StreamTrackingData streamTrackingData;
    private StreamMedia streamMedia;
    private StreamAds vodAds;
    private StreamFilmStrip filmStrip;
    private Handler contentPositionHandler;
    private String TAG_VOD_BACKGROUND;
    private Handler vodHandler;
    private boolean backgroundAudio;
    private f_2 trackSelector;
    private f_2.d_2 trackSelectorParameters;

    private boolean startAutoPlay;
    private int startWindow;
    private long startPosition;

    public interface OnMuteButtonClickedListener {
        void onMuteButtonClicked();
    }

    public interface OnBackButtonClickedListener {
        void onBackButtonClicked();
    }

    public interface OnFullScreenClickedListener {
        void onFullScreenClicked(boolean fullScreen);
    }

    /**
     * @param streamTrackingData an instance of {@link StreamTrackingData}
     */
    private void setStreamTrackingData(final StreamTrackingData streamTrackingData) {
        // Equal tracking data, including null over null, is ignored. Any other value, null
        // included, replaces the stored one without a callback.
        if (Objects.equals(this.streamTrackingData, streamTrackingData)) return;

        this.streamTrackingData = streamTrackingData;
    }

    /**
     * @param streamMedia an instance of {@link StreamMedia}
     */
    private void setStreamMedia(final StreamMedia streamMedia) throws IllegalArgumentException {
        // Null is rejected before the equality check, so the stored stream media is never cleared
        // through this setter.
        if (Objects.equals(streamMedia, null))
            throw new IllegalArgumentException("streamMedia argument must not be null");
        // onStreamMediaSet fires only when the media really changes. Setting equal media again has
        // no effect.
        if (Objects.equals(this.streamMedia, streamMedia)) return;

        this.streamMedia = streamMedia;

        onStreamMediaSet(streamMedia);
    }

    /**
     * @param vodAds an instance of {@link StreamAds}
     */
    private void setVodAds(final StreamAds vodAds) {
        if (vodAds != null) {
            // An equal StreamAds is ignored, so the pruning runs only when the ads actually
            // change. A null argument skips pruning and clears the stored ads.
            if (vodAds.equals(this.vodAds)) return;
            // The break size check skips the loop for an empty break list. A null list is guarded
            // separately before getBreakSize is relied on.
            if (vodAds.getBreaks() != null && vodAds.getBreakSize() > 0) {
                for (Iterator<StreamBreak> i = vodAds.getBreaks().iterator(); i.hasNext(); ) {
                    List<StreamAd> ads = i.next().getAds();
                    if (ads == null) {
                        i.remove();
                        continue;
                    }
                    if (ads.size() == 0) i.remove();
                }
            }
        }

        this.vodAds = vodAds;
    }

    /**
     * @param filmStrip an instance of {@link StreamFilmStrip}
     */
    private void setFilmStrip(final @NonNull StreamFilmStrip filmStrip) {
        this.filmStrip = filmStrip;

        dispatchFilmStripLoaded(getCurrentPosition(), this.filmStrip);
    }

    /**
     * @param backgroundAudio the backgroundAudio state
     */
    private void setShouldBackgroundAudio(boolean backgroundAudio) {
        this.backgroundAudio = backgroundAudio;
    }

    /**
     * @param audioOnly the audio only state
     */
    private void setAudioOnlyState(boolean audioOnly) {
        setShouldBackgroundAudio(audioOnly);
        toggleVideoRenderer(!audioOnly);
        onToggleAudioOnlySwitch(audioOnly);

        StreamTrackingData streamTrackingData = streamMedia.getTrackingData();
        if (streamTrackingData != null) {
            StreamProperties streamProperties = streamTrackingData.getProperties();
            // The audio only flag is written into the media's own tracking properties, so later
            // events built from streamMedia carry it.
            if (streamProperties != null) streamProperties.setAudioOnly(audioOnly);
        }

        if (audioOnly) dispatchAudioOnlyEnabled(getCurrentPosition(), streamMedia);
        else dispatchAudioOnlyDisabled(getCurrentPosition(), streamMedia);
    }

    /**
     * @return true if initializePlayer
     */
    private boolean shouldInitializePlayer() {
        Lifecycle.State currentState = lifecycle.getCurrentState();
        final boolean isStarted = currentState.isAtLeast(Lifecycle.State.STARTED);
        final boolean isResumed = currentState.isAtLeast(Lifecycle.State.RESUMED);

        return isStarted || isResumed;
    }

    /**
     * Calculate the VOD content position by excluding the time spent in ad breaks
     *
     * @param position player position in milliseconds
     * @return long content position in milliseconds
     */
    public long calculateContentPosition(long position) {
        if (vodAds != null) {
            List<StreamBreak> streamBreaks = vodAds.getBreaks();
            if (streamBreaks != null) {
                long contentPosition = position;
                for (StreamBreak streamBreak : streamBreaks) {
                    long breakEndPosition = streamBreak.getEndPosition();
                    long breakStartPosition = streamBreak.getStartPosition();
                    // A break fully behind the playhead removes its whole length. A break the
                    // playhead is inside removes only the part already played, so content position
                    // holds still while the ad plays. Breaks still ahead remove nothing.
                    if (position > breakEndPosition)
                        contentPosition -= (breakEndPosition - breakStartPosition);
                    else if (position <= breakEndPosition && position >= breakStartPosition)
                        contentPosition -= (position - breakStartPosition);
                }
                // Each subtraction is taken from the original position, not the running total, so
                // the order of breaks in the list does not change the result.
                position = contentPosition;
            }
        }

        return position;
    }

    /**
     * start a timer for position updates
     */
    private void startContentPositionTimer() {
        if (contentPositionHandler != null) {
            contentPositionHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // An offset of 0 keeps a plain one second delay whenever the player is gone.
                    long offset = 0;
                    if (exoPlayer != null) {
                        long position = calculateContentPosition(exoPlayer.getCurrentPosition());

                        // Round to the nearest second, e.g. 40700 => 41000
                        offset = position - (Math.round((double) position / 1000) * 1000);
                        long rounded = (Math.round((double) position / 1000)) * 1000;
                        onUpdateContentPosition(rounded);
                    }
                    // Reposts on the same handler. The delay uses the offset so drift does not
                    // build up from tick to tick.
                    contentPositionHandler.postDelayed(this, 1000 - offset);
                }
            }, 1000);
        }
    }

    /**
     * Applies the closed caption state to every renderer that has text track groups
     *
     * @param shouldToggle the closed caption state
     */
    private void toggleClosedCaptions(boolean shouldToggle) {
        if (trackSelector != null) {
            j_2.a_2 mappedTrackInfo = trackSelector.g();
            if (mappedTrackInfo != null) {
                for (int i = 0; i < mappedTrackInfo.c(); i++) {
                    if (mappedTrackInfo.g(i).a > 0) {
                        int rendererType = exoPlayer.getRendererType(i);
                        // 3 is the text renderer type
                        if (rendererType == 3) {
                            getTextTrackGroups(mappedTrackInfo, i, shouldToggle);
                        } else Log.d("setTextTrackOverride", "Not a text track group");
                    } else Log.d("setTextTrackOverride", "No track groups");
                }
            } else Log.d("setTextTrackOverride", "No track information");
        } else Log.d("setTextTrackOverride", "No track selector");
    }

    /**
     * @param shouldToggle true to enable the video renderer, false to disable it
     */
    private void toggleVideoRenderer(boolean shouldToggle) {
        Log.e("toggleRenderer", String.valueOf(shouldToggle));
        // Stays -1 when no renderer of type 2 exists.
        int videoRendererIndex = -1;
        for (int i = 0; i < exoPlayer.getRendererCount(); i++) {
            int rendererType = exoPlayer.getRendererType(i);
            // 2 is the video renderer type
            if (rendererType == 2) {
                videoRendererIndex = i;
                break;
            }
        }

        f_2.e_2 parametersBuilder = trackSelector.o();
        parametersBuilder.h(videoRendererIndex, !shouldToggle);
        trackSelector.N(parametersBuilder);

    }

    /**
     * update starting position params for player re-initialization
     */
    private void updateStartPosition() {
        if (exoPlayer != null) {
            startAutoPlay = exoPlayer.getPlayWhenReady();
            startWindow = exoPlayer.getCurrentWindowIndex();
            startPosition = Math.max(0, getCurrentPosition());
        }
    }

    /**
     * update a VOD stream media content position from the saved start position
     *
     * @param streamMedia an instance of {@link StreamMedia}
     */
    private void updateToReleasedPlayerVODContentPosition(StreamMedia streamMedia) {
        // Only VOD media with a saved position above 0 gets it as the content position. Live media
        // and a position of 0 keep their own.
        if (streamMedia.getMediaType().equals(StreamMedia.MediaType.VideoOnDemand) && startPosition > 0) {
            Log.d(TAG_VOD_BACKGROUND, "updateToReleasedPlayerVODContentPosition() startPosition: " + startPosition);
            streamMedia.setContentPosition(startPosition);
        }
        // The saved position is cleared in every case, so it is applied at most once.
        clearStartPosition();
    }

    /**
     * Update the track selector params
     */
    private void updateTrackSelectorParameters() {
        // Caches the selector parameters for reuse after re-initialization. The cached value is
        // left untouched when there is no selector.
        if (trackSelector != null) {
            trackSelectorParameters = trackSelector.v();
        }
    }

    /**
     * Adds a listener to receive events from the player.
     *
     * @param listener The listener to register.
     */
    public void addEventListener(@Nullable EventListener listener) {
        // Null listeners are dropped. Since eventListeners is a Set, adding the same listener
        // twice keeps one entry.
        if (eventListeners != null && listener != null) eventListeners.add(listener);
    }

    /**
     * Create an event message.
     */
    public void createMessage(
            final @NonNull Runnable runnable,
            long positionMs,
            Boolean payload) {
        // Without a player there is nothing to schedule the message on, so the call is silently
        // dropped.
        if (exoPlayer == null) return;

        // The message is tied to the current window and to positionMs, and runs on vodHandler's
        // looper. vodHandler must therefore be set before this is called.
        exoPlayer.createMessage((messageType, payload1) -> handleMessage(messageType, payload1))
                .o(runnable).n(vodHandler.getLooper()).m(payload)
                .p(exoPlayer.getCurrentWindowIndex(), positionMs).l();
    }

    /**
     * Dispatch adPodStart
     *
     * @param position        player position
     * @param contentPosition player content position
     * @param streamBreak     an instance of {@link StreamBreak}
     */
    public void dispatchAdPodStart(long position, long contentPosition, StreamBreak streamBreak) {
        Log.d("dispatchAdPodStart", String.format("Break Id: %s | Position: %s | Content Position: %s", streamBreak != null ? streamBreak.getBreakId() : "null", position, contentPosition));
        if (eventListeners != null) {
            AdEvent event = new AdEvent.Builder(context, this, position, streamMedia, isDebugMode)
                    .setAdBreak(streamBreak)
                    .setContentPosition_3(contentPosition)
                    .setVideoSurfaceView_3(null)
                    .build();
            for (EventListener listener : eventListeners) listener.onAdPodStart(event);
        }
    }

    /**
     * Dispatch adStart
     *
     * @param position             player position
     * @param contentPosition      player content position
     * @param streamBreak          an instance of {@link StreamBreak}
     * @param streamAd             an instance of {@link StreamAd}
     * @param adStreamTrackingData an instance of {@link StreamTrackingData}
     */
    public void dispatchAdStart(long position, long contentPosition, StreamBreak streamBreak, StreamAd streamAd, StreamTrackingData adStreamTrackingData) {
        // streamAd is read here without a null check, so it must not be null even though only the
        // break is guarded.
        Log.d("dispatchAdStart", String.format("Break Id: %s | Ad Id: %s | Position: %s | Content Position: %s", streamBreak != null ? streamBreak.getBreakId() : "null", streamAd.getAdId() != null ? streamAd.getAdId() : "null", position, contentPosition));
        if (eventListeners != null) {
            AdEvent event = new AdEvent.Builder(context, this, position, streamMedia, isDebugMode)
                    .setAdBreak(streamBreak)
                    .setAssetTrackingData(adStreamTrackingData)
                    .setAd(streamAd)
                    .setContentPosition_3(contentPosition)
                    .setVideoSurfaceView_3(getVideoSurfaceView())
                    .build();
            for (EventListener listener : eventListeners) listener.onAdStart(event);
        }
    }

    /**
     * Dispatch adEnd callback
     *
     * @param position        player position
     * @param contentPosition player content position
     * @param streamBreak     an instance of {@link StreamBreak}
     * @param streamAd        an instance of {@link StreamAd}
     */
    public void dispatchAdEnd(final long position, final long contentPosition, @Nullable StreamBreak streamBreak, @Nullable StreamAd streamAd) {
        // Both break and ad may be null here; the log prints "null" for each.
        Log.d("dispatchAdEnd", String.format("Break Id: %s | Ad Id: %s | Position: %s | Content Position: %s", streamBreak != null ? streamBreak.getBreakId() : "null", streamAd != null ? streamAd.getAdId() : "null", position, contentPosition));
        if (eventListeners != null) {
            AdEvent event = new AdEvent.Builder(context, this, position, streamMedia, isDebugMode)
                    .setAdBreak(streamBreak)
                    .setAd(streamAd)
                    .setContentPosition_3(contentPosition)
                    .setVideoSurfaceView_3(getVideoSurfaceView())
                    .build();
            for (EventListener listener : eventListeners) listener.onAdEnd(event);
        }
    }

    /**
     * Dispatch adPodEnd
     *
     * @param position        player position
     * @param contentPosition player content position
     * @param streamBreak     an instance of {@link StreamBreak}
     */
    public void dispatchAdPodEnd(long position, long contentPosition, StreamBreak streamBreak) {
        Log.d("dispatchAdPodEnd", String.format("Break Id: %s | Position: %s | Content Position: %s", streamBreak != null ? streamBreak.getBreakId() : "null", position, contentPosition));
        if (eventListeners != null) {
            AdEvent event = new AdEvent.Builder(context, this, position, streamMedia, isDebugMode)
                    .setAdBreak(streamBreak)
                    .setContentPosition_3(contentPosition)
                    .setVideoSurfaceView_3(getVideoSurfaceView())
                    .build();
            for (EventListener listener : eventListeners) listener.onAdPodEnd(event);
        }
    }

    /**
     * Dispatch ad clicked event
     *
     * @param position        player position
     * @param contentPosition player content position
     * @param streamMedia     an instance of {@link StreamMedia}
     * @param streamBreak     an instance of {@link StreamBreak}
     * @param streamAd        an instance of {@link StreamAd}
     * @param clickedUrl      a trackable url
     */
    public void dispatchAdClicked(final long position, final long contentPosition, @NonNull StreamMedia streamMedia, @NonNull StreamBreak streamBreak, @NonNull StreamAd streamAd, String clickedUrl) {
        // streamAd must not be null, since its id is read before any check.
        Log.d("dispatchAdClicked", streamAd.getAdId());
        if (eventListeners != null) {
            AdEvent event = new AdEvent.Builder(context, this, position, streamMedia, isDebugMode)
                    .setAdBreak(streamBreak)
                    .setAd(streamAd)
                    .setContentPosition_3(contentPosition)
                    .setClickedUrl(clickedUrl)
                    .build();
            for (EventListener listener : eventListeners) listener.onAdClicked(event);
        }
    }

    /**
     * Dispatch adSkipped event
     *
     * @param position        player position
     * @param contentPosition player content position
     * @param streamMedia     an instance of {@link StreamMedia}
     * @param streamBreak     an instance of {@link StreamBreak}
     * @param streamAd        an instance of {@link StreamAd}
     */
    public void dispatchAdSkipped(final long position, final long contentPosition, @NonNull StreamMedia streamMedia, @NonNull StreamBreak streamBreak, @NonNull StreamAd streamAd) {
        Log.d("dispatchAdSkipped", String.format("Break Id: %s | Ad Id: %s | Position: %s | Content Position: %s", streamBreak != null ? streamBreak.getBreakId() : "null", streamAd.getAdId(), position, contentPosition));
        if (eventListeners != null) {
            AdEvent event = new AdEvent.Builder(context, this, position, streamMedia, isDebugMode)
                    .setAdBreak(streamBreak)
                    .setAd(streamAd)
                    .setContentPosition_3(contentPosition)
                    .setVideoSurfaceView_3(getVideoSurfaceView())
                    .build();
            for (EventListener listener : eventListeners) listener.onAdSkipped(event);
        }
    }

    /**
     * Dispatch adTick event
     *
     * @param playerPosition  player position
     * @param contentPosition player content position
     * @param progress        progress in percent
     * @param streamBreak     an instance of {@link StreamBreak}
     * @param streamAd        an instance of {@link StreamAd}
     */
    public void dispatchAdTick(final long playerPosition, final long contentPosition, int progress, @Nullable StreamBreak streamBreak, @NonNull StreamAd streamAd) {
        Log.d("dispatchAdTick", String.format("Break Id: %s | Ad Id: %s | %s percent | Position: %s | Content Position: %s", streamBreak != null ? streamBreak.getBreakId() : "null", streamAd.getAdId(), progress, playerPosition, contentPosition));
        if (eventListeners != null) {
            // Tick and quartile events are the only ones that carry player volume and friendly
            // obstructions.
            AdEvent event = new AdEvent.Builder(context, this, playerPosition, streamMedia, isDebugMode)
                    .setAdBreak(streamBreak)
                    .setAd(streamAd)
                    .setContentPosition_3(contentPosition)
                    .setProgress(progress)
                    .setPlayerVolume(getVolume())
                    .setFriendlyObstructions(devicePlayerViewFriendlyObstructions)
                    .setVideoSurfaceView_3(getVideoSurfaceView())
                    .build();
            for (EventListener listener : eventListeners) listener.onAdTick(event);
        }
    }

    /**
     * Dispatch adQuartile event
     *
     * @param position        player position
     * @param contentPosition player content position
     * @param progress        progress in percent
     * @param quartile        the quartile type
     * @param streamBreak     an instance of {@link StreamBreak}
     * @param streamAd        an instance of {@link StreamAd}
     */
    public void dispatchAdQuartile(final long position, long contentPosition, int progress, AdEvent.AdQuartileType quartile, @Nullable StreamBreak streamBreak, @NonNull StreamAd streamAd) {
        Log.d("dispatchAdQuartile", String.format("Break Id: %s | Ad Id: %s | %s percent | %s Quartile | Position: %s | Content Position: %s", streamBreak != null ? streamBreak.getBreakId() : "null", streamAd.getAdId(), progress, quartile.toString().toUpperCase(), position, contentPosition));
        if (eventListeners != null) {
            AdEvent event = new AdEvent.Builder(context, this, position, streamMedia, isDebugMode)
                    .setAdBreak(streamBreak)
                    .setAd(streamAd)
                    .setAdQuartile(quartile)
                    .setContentPosition_3(contentPosition)
                    .setProgress(progress)
                    .setPlayerVolume(getVolume())
                    .setVideoSurfaceView_3(getVideoSurfaceView())
                    .setFriendlyObstructions(devicePlayerViewFriendlyObstructions)
                    .build();
            for (EventListener listener : eventListeners) listener.onAdQuartile(event);
        }
    }

    /**
     * Dispatch adResumeFromClick event
     *
     * @param position        player position
     * @param contentPosition player content position
     * @param streamMedia     an instance of {@link StreamMedia}
     * @param streamBreak     an instance of {@link StreamBreak}
     * @param streamAd        an instance of {@link StreamAd}
     * @param clickedUrl      a trackable url
     */
    public void dispatchAdResumeFromClick(final long position, final long contentPosition, @NonNull StreamMedia streamMedia, @NonNull StreamBreak streamBreak, @NonNull StreamAd streamAd, String clickedUrl) {
        Log.d("dispAdResumeFromClick", streamAd.getAdId());
        if (eventListeners != null) {
            AdEvent event = new AdEvent.Builder(context, this, position, streamMedia, isDebugMode)
                    .setAdBreak(streamBreak)
                    .setAd(streamAd)
                    .setContentPosition_3(contentPosition)
                    .setClickedUrl(clickedUrl)
                    .build();
            for (EventListener listener : eventListeners) listener.onAdResumeFromClick(event);
        }
    }

    /**
     * Dispatch ad grace period started event
     *
     * @param position        player position
     * @param contentPosition player content position
     * @param durationMs      duration
     */
    public void dispatchAdGracePeriodStart(long position, long contentPosition, long durationMs) {
        // durationMs is passed to the event as its tick value.
        Log.d("dispAdGracePeriodStart", String.valueOf(position));
        if (eventListeners != null) {
            AdEvent event = new AdEvent.Builder(context, this, position, streamMedia, isDebugMode)
                    .setContentPosition_3(contentPosition)
                    .setTickMs(durationMs)
                    .build();
            for (EventListener listener : eventListeners) listener.onAdGracePeriodStart(event);
        }
    }

    /**
     * Dispatch ad grace period expired event
     *
     * @param position        player position
     * @param contentPosition player content position
     */
    public void dispatchAdGracePeriodExpired(long position, long contentPosition) {
        Log.d("dispAdGracePerExpired", String.valueOf(position));
        if (eventListeners != null) {
            AdEvent event = new AdEvent.Builder(context, this, position, streamMedia, isDebugMode)
                    .setContentPosition_3(contentPosition)
                    .build();
            for (EventListener listener : eventListeners) listener.onAdGracePeriodExpired(event);
        }
    }

    /**
     * Dispatch ad grace period tick event
     *
     * @param position        player position
     * @param contentPosition player content position
     * @param durationMs      duration
     */
    public void dispatchAdGracePeriodTick(long position, long contentPosition, long durationMs) {
        Log.d("dispAdGracePeriodTick", String.valueOf(position));
        if (eventListeners != null) {
            AdEvent event = new AdEvent.Builder(context, this, position, streamMedia, isDebugMode)
                    .setContentPosition_3(contentPosition)
                    .setTickMs(durationMs)
                    .build();
            for (EventListener listener : eventListeners) listener.onAdGracePeriodTick(event);
        }
    }

    /**
     * Dispatch ad monitor start event
     *
     * @param position player position
     */
    public void dispatchAdMonitorStart(long position) {
        Log.d("dispatchAdMonitorStart", String.valueOf(position));
        if (eventListeners != null) {
            AdEvent event = new AdEvent.Builder(context, this, position, streamMedia, isDebugMode).build();
            for (EventListener listener : eventListeners) listener.onLiveAdMonitorStart(event);
        }
    }

    /**
     * Dispatch ad monitor end event
     *
     * @param position  player position
     * @param errorCode error code
     * @param error     error description
     */
    public void dispatchAdMonitorEnd(long position, long errorCode, String error) {
        // Logged as an error and always reported as non fatal.
        Log.e("dispatchAdMonitorEnd", String.format("Error Code: %s | Error Message: %s | Fatal: %s", errorCode, error, false));
        if (eventListeners != null) {
            ErrorEvent event = new ErrorEvent.Builder(context, this, position, streamMedia, isDebugMode)
                    .setErrorCode(errorCode)
                    .setError(error)
                    .setIsFatal(false)
                    .build();
            for (EventListener listener : eventListeners) listener.onLiveAdMonitorEnd(event);
        }
    }

    /**
     * Dispatch blackout slate start event
     *
     * @param position player position
     * @param streamMedia an instance of {@link StreamMedia}
     * @param streamTrackingData an instance of {@link StreamTrackingData}
     * @param streamAssetInfo an instance of {@link StreamAssetInfo}
     */
    @SuppressWarnings("SameParameterValue")
    public void dispatchBlackoutSlateStart(long position, StreamMedia streamMedia, StreamTrackingData streamTrackingData, StreamAssetInfo streamAssetInfo) {
        // The tracking data is stored before dispatch, so the matching slate end event reuses it.
        Log.d("dispBlackoutSlateStart", String.valueOf(position));
        setStreamTrackingData(streamTrackingData);
        if (eventListeners != null) {
            // The content position comes from the player's last live content position, so
            // exoPlayer must be non null here.
            AssetEvent event = new AssetEvent.Builder(context, this, position, streamMedia, isDebugMode)
                    .setContentPosition_3(exoPlayer.getLastLiveContentPosition())
                    .setStreamAssetInfo(streamAssetInfo)
                    .setStreamTrackingData(streamTrackingData)
                    .build();
            for (EventListener listener : eventListeners) listener.onBlackoutSlateStart(event);
        }
    }

    /**
     * Dispatch blackout slate end event
     *
     * @param position player position
     * @param streamMedia an instance of {@link StreamMedia}
     * @param streamAssetInfo an instance of {@link StreamAssetInfo}
     */
    @SuppressWarnings("SameParameterValue")
    public void dispatchBlackoutSlateEnd(long position, StreamMedia streamMedia, StreamAssetInfo streamAssetInfo) {
        Log.d("dispBlackoutSlateEnd", String.valueOf(position));
        if (eventListeners != null) {
            // No tracking data is passed in, so this uses whatever the last slate start or setter
            // stored.
            AssetEvent event = new AssetEvent.Builder(context, this, position, streamMedia, isDebugMode)
                    .setContentPosition_3(exoPlayer.getLastLiveContentPosition())
                    .setStreamAssetInfo(streamAssetInfo)
                    .setStreamTrackingData(streamTrackingData)
                    .build();
            for (EventListener listener : eventListeners) listener.onBlackoutSlateEnd(event);
        }
    }
}
