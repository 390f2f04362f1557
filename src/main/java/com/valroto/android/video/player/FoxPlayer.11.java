package com.valroto.android.video.player;
import android.content.Context;
import android.util.Log;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleObserver;
import com.valroto.android.video.player.args.AdEvent;
import com.valroto.android.video.player.args.AssetEvent;
import com.valroto.android.video.player.args.ErrorEvent;
import com.valroto.android.video.player.args.StreamAds;
import com.valroto.android.video.player.args.StreamFilmStrip;
import com.valroto.android.video.player.args.StreamMedia;
import com.valroto.android.video.player.loaders.BookMarkLoader;
import com.valroto.android.video.player.loaders.ConcurrencyMonitor;
import com.valroto.android.video.player.loaders.FilmStripLoader;
import com.valroto.android.video.player.loaders.MediaPlaybackLoader;
import com.valroto.android.video.player.loaders.NielsenDarLoader;
import com.valroto.android.video.player.views.FoxPlayerBaseViewUI;
import com.valroto.android.video.player.views.FoxPlayerDeviceViewUI;
import com.google.android.exoplayer2.ui.c_2;
import playback.PlaybackPlayer;

/**
 * Player facade that receives callbacks from the view UI, the playback engine and several loaders.
 * Subclasses supply the view-specific behaviour, since the class is abstract.
 */
public abstract class FoxPlayer implements LifecycleObserver, FoxPlayerDeviceViewUI.OnFullScreenClickedListener,
        FoxPlayerDeviceViewUI.OnBackButtonClickedListener,
        FoxPlayerBaseViewUI.OnClosedCaptioningClickedListener,
        FoxPlayerDeviceViewUI.OnMuteButtonClickedListener,
        FoxPlayerBaseViewUI.LivePlaybackUI.OnGoToLiveClickedListener,
        FoxPlayerBaseViewUI.LivePlaybackUI.OnRestartClickedListener,
        FoxPlayerDeviceViewUI.ControllerViewUI.PreviewPassUI.OnSignInMvpdClickedListener,
        FoxPlayerDeviceViewUI.BackButtonListener.ShowBackButtonCallback, FoxPlayerDeviceViewUI.ShowMuteButtonListener.MuteButtonCallback,
        FoxPlayerDeviceViewUI.MuteListener.MuteCallback, c_2.d_2, MediaPlaybackLoader.OnMediaPlaybackLoadCompleteListener,
        FilmStripLoader.OnLoadCompleteListener, BookMarkLoader.OnLoadCompleteListener,
        ConcurrencyMonitor.OnMonitorCompleteListener, FoxPlayerDeviceViewUI.OnAudioSwitchToggledListener,
        NielsenDarLoader.NielsenDarTagListener {

    public interface OnBackButtonClickedListener {
        void onBackButtonClicked();
    }

    public interface OnFullScreenClickedListener {
        void onFullScreenClicked(boolean fullScreen);
    }

    public interface OnMuteButtonClickedListener {
        void onMuteButtonClicked();
    }

    private final Context context;

    private StreamMedia streamMedia;

    /**
     * Bridges playback and loader events to the on-screen debug text views. Every debug callback
     * is a no-op until started is true, so nothing is drawn before the listener is active.
     */
    public class FoxDevicePlayerEventListener implements Runnable, PlaybackPlayer.Listener, EventListener {

        /**
         * Gates all debug overlay output. While false, ad, slate, film strip, heartbeat and live
         * metadata events are dropped silently rather than queued.
         */
        private boolean started;

        /**
         * Last player state seen by this listener. onIsPlayingChanged reads it to decide whether a
         * stop in playback counts as a user pause.
         */
        private int previousState;

        @Override
        public void onAdPodStart(final AdEvent adEvent) {
            if (started) {
                int resId = R.drawable.player_vector_debug_asset_ad;
                setDebugTextViewDrawableRight(resId);
                setContentTextView(
                        ContextCompat.getDrawable(context, R.drawable.player_vector_debug_api),
                        ContextCompat.getDrawable(context, resId),
                        String.format("Ad Pod Start | Position: %s", adEvent.getPosition()),
                        R.color.limeGreen);
            }
        }

        @Override
        public void onAdQuartile(final AdEvent adEvent) {
            if (started) {
                int resId = R.drawable.player_vector_debug_asset_ad;
                setDebugTextViewDrawableRight(resId);
                setContentTextView(
                        ContextCompat.getDrawable(context, R.drawable.player_vector_debug_api),
                        ContextCompat.getDrawable(context, resId),
                        String.format("Ad Quartile | %s | Position: %s | %s | %s",
                                adEvent.getQuartile().toString().toUpperCase(),
                                adEvent.getPosition(),
                                getAdvertiserName(adEvent.getAd()),
                                getAdName(adEvent.getAd())),
                        R.color.limeGreen);
            }
        }

        @Override
        public void onAdStart(final AdEvent adEvent) {
            if (started) {
                int resId = R.drawable.player_vector_debug_asset_ad;
                setDebugTextViewDrawableRight(resId);
                setContentTextView(
                        ContextCompat.getDrawable(context, R.drawable.player_vector_debug_api),
                        ContextCompat.getDrawable(context, resId),
                        String.format("Ad Start | Position: %s | %s | %s",
                                adEvent.getPosition(), getAdvertiserName(adEvent.getAd()),
                                getAdName(adEvent.getAd())),
                        R.color.limeGreen);
            }
        }

        @Override
        public void onAdTick(final AdEvent adEvent) {
            if (started) {
                int resId = R.drawable.player_vector_debug_asset_ad;
                setDebugTextViewDrawableRight(resId);
                setContentTextView(
                        ContextCompat.getDrawable(context, R.drawable.player_vector_debug_api),
                        ContextCompat.getDrawable(context, resId),
                        String.format("Ad Tick | Progress: %s | Position: %s | %s | %s",
                                adEvent.getProgress(),
                                adEvent.getPosition(),
                                getAdvertiserName(adEvent.getAd()),
                                getAdName(adEvent.getAd())),
                        R.color.limeGreen);
            }
        }

        @Override
        public void onBlackoutSlateEnd(final AssetEvent assetEvent) {
            if (started) {
                setContentTextView(
                        ContextCompat.getDrawable(context, R.drawable.player_vector_debug_api),
                        ContextCompat.getDrawable(context,
                                R.drawable.player_vector_debug_asset_slate_blackout),
                        String.format("Black Out Slate End | Position: %s", assetEvent.getPosition()),
                        R.color.limeGreen);
            }
        }

        @Override
        public void onBlackoutSlateStart(final AssetEvent assetEvent) {
            if (started) {
                int resId = R.drawable.player_vector_debug_asset_slate_blackout;
                setDebugTextViewDrawableRight(resId);
                setContentTextView(
                        ContextCompat.getDrawable(context, R.drawable.player_vector_debug_api),
                        ContextCompat.getDrawable(context, resId),
                        String.format("Black Out Slate Start | Position: %s", assetEvent.getPosition()),
                        R.color.limeGreen);
            }
        }

        @Override
        public void onCommercialBreakSlateEnd(final AssetEvent assetEvent) {
            if (started) {
                setContentTextView(
                        ContextCompat.getDrawable(context, R.drawable.player_vector_debug_api),
                        ContextCompat.getDrawable(context,
                                R.drawable.player_vector_debug_asset_slate),
                        String.format("Commercial Break Slate End | Position: %s", assetEvent.getPosition()),
                        R.color.limeGreen);
            }
        }

        @Override
        public void onCommercialBreakSlateStart(final AssetEvent assetEvent) {
            if (started) {
                int resId = R.drawable.player_vector_debug_asset_slate;
                setDebugTextViewDrawableRight(resId);
                setContentTextView(
                        ContextCompat.getDrawable(context, R.drawable.player_vector_debug_api),
                        ContextCompat.getDrawable(context, resId),
                        String.format("Commercial Break Slate Start | Position: %s", assetEvent.getPosition()),
                        R.color.limeGreen);
            }
        }

        @Override
        public void onEventEndSlateEnd(final AssetEvent assetEvent) {
            if (started) {
                setContentTextView(
                        ContextCompat.getDrawable(context, R.drawable.player_vector_debug_api),
                        ContextCompat.getDrawable(context,
                                R.drawable.player_vector_debug_asset_slate_end),
                        String.format("Event End Slate End | Position: %s", assetEvent.getPosition()),
                        R.color.limeGreen);
            }
        }

        @Override
        public void onEventEndSlateStart(final AssetEvent assetEvent) {
            if (started) {
                int resId = R.drawable.player_vector_debug_asset_slate_end;
                setDebugTextViewDrawableRight(resId);
                setContentTextView(
                        ContextCompat.getDrawable(context, R.drawable.player_vector_debug_api),
                        ContextCompat.getDrawable(context, resId),
                        String.format("Event End Slate Start | Position: %s", assetEvent.getPosition()),
                        R.color.limeGreen);
            }
        }

        @Override
        public void onEventExitSlateEnd(final AssetEvent assetEvent) {
            if (started) {
                setContentTextView(
                        ContextCompat.getDrawable(context, R.drawable.player_vector_debug_api),
                        ContextCompat.getDrawable(context,
                                R.drawable.player_vector_debug_asset_slate_end),
                        String.format("Event Exit Slate End | Position: %s", assetEvent.getPosition()),
                        R.color.limeGreen);
            }
        }

        @Override
        public void onEventExitSlateStart(final AssetEvent assetEvent) {
            if (started) {
                int resId = R.drawable.player_vector_debug_asset_slate_end;
                setDebugTextViewDrawableRight(resId);
                setContentTextView(
                        ContextCompat.getDrawable(context, R.drawable.player_vector_debug_api),
                        ContextCompat.getDrawable(context, resId),
                        String.format("Event Exit Slate Start | Position: %s", assetEvent.getPosition()),
                        R.color.limeGreen);
            }
        }

        /**
         * Unlike the blackout, commercial break, event-end and event-exit slates, the end callback
         * here also sets the right-hand debug drawable. Both start and end of the off-air slate
         * update it.
         */
        @Override
        public void onEventOffAirSlateEnd(final AssetEvent assetEvent) {
            if (started) {
                int resId = R.drawable.player_vector_debug_asset_slate;
                setDebugTextViewDrawableRight(resId);
                setContentTextView(
                        ContextCompat.getDrawable(context, R.drawable.player_vector_debug_api),
                        ContextCompat.getDrawable(context, resId),
                        String.format("Event Off Air Slate End | Position: %s", assetEvent.getPosition()),
                        R.color.limeGreen);
            }
        }

        @Override
        public void onEventOffAirSlateStart(final AssetEvent assetEvent) {
            if (started) {
                int resId = R.drawable.player_vector_debug_asset_slate;
                setDebugTextViewDrawableRight(resId);
                setContentTextView(
                        ContextCompat.getDrawable(context, R.drawable.player_vector_debug_api),
                        ContextCompat.getDrawable(context, resId),
                        String.format("Event Off Air Slate Start | Position: %s", assetEvent.getPosition()),
                        R.color.limeGreen);
            }
        }

        /**
         * Like the off-air slate, the end of the soon slate also updates the right-hand drawable.
         */
        @Override
        public void onEventSoonSlateEnd(final AssetEvent assetEvent) {
            if (started) {
                int resId = R.drawable.player_vector_debug_asset_slate;
                setDebugTextViewDrawableRight(resId);
                setContentTextView(
                        ContextCompat.getDrawable(context, R.drawable.player_vector_debug_api),
                        ContextCompat.getDrawable(context, resId),
                        String.format("Event Soon Slate End | Position: %s", assetEvent.getPosition()),
                        R.color.limeGreen);
            }
        }

        @Override
        public void onEventSoonSlateStart(final AssetEvent assetEvent) {
            if (started) {
                int resId = R.drawable.player_vector_debug_asset_slate;
                setDebugTextViewDrawableRight(resId);
                setContentTextView(
                        ContextCompat.getDrawable(context, R.drawable.player_vector_debug_api),
                        ContextCompat.getDrawable(context, resId),
                        String.format("Event Soon Slate Start | Position: %s", assetEvent.getPosition()),
                        R.color.limeGreen);
            }
        }

        @Override
        public void onFilmStripLoadError(final ErrorEvent errorEvent) {
            if (started) {
                setFilmStripTextView(
                        ContextCompat.getDrawable(context, R.drawable.player_vector_debug_api_error),
                        ContextCompat.getDrawable(context,
                                R.drawable.player_vector_debug_filmstrip_loading_error),
                        String.format("Error: %s | Position: %s", errorEvent.getError(),
                                errorEvent.getPosition()),
                        R.color.red);
            }
        }

        @Override
        public void onFilmStripLoaded(final long position, final StreamFilmStrip streamFilmStrip) {
            // A null film strip is ignored even when started, so a load that yields no strip
            // leaves the previous film strip text in place.
            if (started && streamFilmStrip != null) {
                setFilmStripTextView(
                        ContextCompat.getDrawable(context, R.drawable.player_vector_debug_api),
                        ContextCompat.getDrawable(context,
                                R.drawable.player_vector_debug_filmstrip_loaded),
                        String.format("# of Images: %s | Width: %s | Height: %s | Start Time: %s" +
                                        " | End Time: %s | Position: %s", streamFilmStrip.getImageCount(),
                                streamFilmStrip.getWidth(), streamFilmStrip.getHeight(),
                                streamFilmStrip.getStartTime(), streamFilmStrip.getEndTime(),
                                position),
                        R.color.limeGreen);
            }
        }

        @Override
        public void onFilmStripLoading(final long position) {
            if (started) {
                setFilmStripTextView(
                        ContextCompat.getDrawable(context, R.drawable.player_vector_debug_api),
                        ContextCompat.getDrawable(context, R.drawable.player_vector_debug_filmstrip_loading),
                        String.format("Film Strip Loading....Position: %s", position),
                        R.color.limeGreen);
            }
        }

        @Override
        public void onHeartbeatError(final long position, final long errorCode,
                                     final String message, final boolean fatal) {
            if (started) {
                setConcurrencyMonitorTextView(
                        ContextCompat.getDrawable(context, R.drawable.player_vector_debug_api_error),
                        ContextCompat.getDrawable(context,
                                R.drawable.player_vector_debug_api_concurrency_heart_red),
                        String.format("Concurrency Monitoring ERROR... Position: %s | Error: %s | " +
                                        "Fatal: %s",
                                position,
                                message,
                                fatal),
                        R.color.red);
            }
        }

        @Override
        public void onHeartbeatStatus(final long position,
                                      final ConcurrencyMonitor.HeartbeatStatusType statusType,
                                      final ConcurrencyMonitor.HeartbeatStatusResultType resultType) {
            if (started) {
                // Only Success draws the green heart. Every other result type, including any added
                // later, falls through to the red error styling.
                if (resultType
                        .equals(ConcurrencyMonitor.HeartbeatStatusResultType.Success)) {
                    setConcurrencyMonitorTextView(
                            ContextCompat.getDrawable(context,
                                    R.drawable.player_vector_debug_api),
                            ContextCompat.getDrawable(context,
                                    R.drawable.player_vector_debug_api_concurrency_heart_green),
                            String.format("Concurrency Monitoring... Position: %s | Status: %s | Result: %s",
                                    position,
                                    statusType.name(),
                                    resultType.name()),
                            R.color.limeGreen);
                } else {
                    setConcurrencyMonitorTextView(
                            ContextCompat.getDrawable(context,
                                    R.drawable.player_vector_debug_api_error),
                            ContextCompat.getDrawable(context,
                                    R.drawable.player_vector_debug_api_concurrency_heart_red),
                            String.format("Concurrency Monitoring... Position: %s | Status: %s | " +
                                            "Result: %s",
                                    position,
                                    statusType.name(),
                                    resultType.name()),
                            R.color.red);
                }
            }
        }

        @Override
        public void onHeartbeatWarning(final long position, final String warning) {
            if (started) {
                setConcurrencyMonitorTextView(
                        ContextCompat.getDrawable(context,
                                R.drawable.player_vector_debug_api_warning),
                        ContextCompat.getDrawable(context,
                                R.drawable.player_vector_debug_api_concurrency_heart_yellow),
                        String.format("Concurrency Monitoring WARNING... Position: %s | Warning: " +
                                        "%s",
                                position,
                                warning),
                        R.color.yellow);
            }
        }

        @Override
        public void onIsPlayingChanged(boolean isPlaying) {
            // Play and pause dispatch is skipped entirely for live streams and runs only for other
            // media types. This check does not depend on started, and it needs streamMedia to be
            // non-null when playback state changes.
            if (streamMedia.getMediaType() != StreamMedia.MediaType.Live) {
                Log.d("onIsPlayingChanged", String.format("%s", isPlaying));
                if (isPlaying) {
                    // On play, the raw player position is dispatched. The pause branch instead
                    // converts the position with calculateContentPosition, so the two dispatches
                    // may report positions on different scales.
                    dispatchPlayClicked(getCurrentPosition(), streamMedia);
                } else {
                    // A pause is reported only when the previous player state is neither 4 nor 2
                    if (previousState != 4 &&
                            previousState != 2) {
                        // The content-adjusted position is reported here, not the raw player
                        // position.
                        dispatchPauseClicked(calculateContentPosition(getCurrentPosition()), streamMedia);
                    }
                }
            }
        }

        @Override
        public void onLiveAdMetadataLoaded(final long position, final double nextTime,
                                           final double currentBreakEnd, final StreamAds streamAds) {
            if (started) {
                // These default to zero, so the ping line still renders when no ad metadata
                // arrived. A null streamAds shows "# of Breaks: 0 | # of Ads Received: 0".
                int breakSize = 0;
                int adSize = 0;
                if (streamAds != null) {
                    breakSize = streamAds.getBreakSize();
                    adSize = streamAds.getAdSize();
                }
                setPingTextView(
                        ContextCompat.getDrawable(context, R.drawable.player_vector_debug_api),
                        ContextCompat.getDrawable(context,
                                R.drawable.player_vector_debug_api_ping_on),
                        String.format("# of Breaks: %s | # of Ads Received: %s | Next Time: %s | Current" +
                                        " Break End: %s | Position: %s", breakSize, adSize, nextTime,
                                currentBreakEnd, position),
                        R.color.limeGreen);
            }
        }

        @Override
        public void onLiveAdMetadataLoading(Double contentPositionInSeconds,
                                            String freeWheelPrefix, String freeWheelSessionId) {
            if (started) {
                setPingTextView(
                        ContextCompat.getDrawable(context, R.drawable.player_vector_debug_api),
                        ContextCompat.getDrawable(context,
                                R.drawable.player_vector_debug_api_ping_on),
                        String.format("Prefix: %s | Session ID: %s | Player Position: %s",
                                freeWheelPrefix,
                                freeWheelSessionId,
                                contentPositionInSeconds),
                        R.color.limeGreen);
            }
        }
    }
}
