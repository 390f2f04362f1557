package com.valroto.android.video.player;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;

import com.valroto.android.video.player.analytics.FoxClientProperties;
import com.valroto.android.video.player.analytics.FoxVideoAnalyticsListener;
import com.valroto.android.video.player.args.StreamAd;
import com.valroto.android.video.player.args.StreamBreak;
import com.valroto.android.video.player.args.StreamFilmStrip;
import com.valroto.android.video.player.args.StreamFwParameters;
import com.valroto.android.video.player.args.StreamMedia;
import com.valroto.android.video.player.loaders.BookMarkLoader;
import com.valroto.android.video.player.loaders.ConcurrencyMonitor;
import com.valroto.android.video.player.loaders.FilmStripLoader;
import com.valroto.android.video.player.loaders.MediaPlaybackLoader;
import com.valroto.android.video.player.loaders.NielsenDarLoader;
import com.valroto.android.video.player.views.FoxPlayerBaseViewUI;
import com.valroto.android.video.player.views.FoxPlayerDebugView;
import com.valroto.android.video.player.views.FoxPlayerDeviceViewUI;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.ui.c_2;

import java.util.ArrayList;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import okhttp3.Interceptor;

public abstract class FoxPlayer
        implements
        LifecycleObserver,
        // Video view listeners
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
        // Loaders
        MediaPlaybackLoader.OnMediaPlaybackLoadCompleteListener,
        FilmStripLoader.OnLoadCompleteListener,
        BookMarkLoader.OnLoadCompleteListener,
        // Concurrency
        ConcurrencyMonitor.OnMonitorCompleteListener,
        // Audio-only
        FoxPlayerDeviceViewUI.OnAudioSwitchToggledListener,
        // Nielsen DAR tags
        NielsenDarLoader.NielsenDarTagListener
{


    private final Context context;
    private final ArrayList<FoxPlayerDebugView> debugViews;
    private StreamFilmStrip filmStrip;
    private String lastResolution;
    private boolean hasFirstFrameRendered;
    private int lastBitRate;
    private float lastFrameRate;

    /**
     * Enables or disables closed captions. Does nothing by default.
     *
     * @param showCaptions - Flag to set if closed captions should be displayed or not.
     */
    public void enableClosedCaptions(boolean showCaptions) {
    }

    public abstract void adPodEndListener();

    public abstract void adPodStartListener(Integer placeholder);

    public abstract void clearVideo();

    public abstract void onAdStart(Long breakPosition, long adPosition, StreamBreak streamBreak, StreamAd streamAd, Integer adIndex, Integer adCount);

    public abstract void onDispatchFirstFrameRendered();

    public abstract void onGetAdTick(long timeMs, long placeholder, int count);

    public abstract void onMediaPeriodCreatedListener();

    public abstract void onPlaybackLoadingListener();

    public abstract void onPlayerErrorListener();

    public abstract void onPlayerInitialized(FoxExoPlayer player);

    public abstract void onPlayerSeek();

    public abstract void onProcessVodTimeline(long timelineDuration);

    public abstract void onReleasePlayer();

    public abstract void onSetAdGroupMarkers(long[] adGroupTimesMs, boolean[] playedAdGroups);

    public abstract void onStreamMediaSet(StreamMedia streamMedia);

    public abstract void onToggleAudioOnlySwitch(boolean show);

    public abstract void onUpdateContentPosition(long containerWidth);

    public abstract void reloadUI(boolean mvpdPreviewPass);

    public abstract void setCustomErrorMessage(String errorString);

    public abstract void setKeepScreenOn(boolean b);

    public abstract void showBuffering(boolean show);

    public abstract void showClosedCaptionsButton(boolean show);

    public abstract void showLive(boolean show);

    public abstract void showMpaaRatings(StreamMedia streamMedia);


    @Override
    public void showMuteButton(boolean show) {
    }

    public abstract void showRestart(boolean show);

    @Override
    public void showBackButton(boolean show) {
    }

    public FoxPlayer(Context context, Lifecycle lifecycle, FoxClientProperties clientProperties, boolean muteOnMvpdPreviewPass, String playerViewId) {
        this(context, lifecycle, clientProperties, muteOnMvpdPreviewPass, playerViewId, null);
    }

    public FoxPlayer(Context context, Lifecycle lifecycle, FoxClientProperties clientProperties, boolean muteOnMvpdPreviewPass, String playerViewId, String userGuid) {
        // Defaults to no analytics listener, no interceptor, zero retries and 10000 connect and
        // read timeouts.
        this(context, lifecycle, null, clientProperties, null, 0, 10000, 10000, muteOnMvpdPreviewPass, playerViewId, null, userGuid);
    }



    public FoxPlayer(Context context, Lifecycle lifecycle, FoxVideoAnalyticsListener analyticsListener, FoxClientProperties clientProperties, Interceptor networkInterceptor, int httpConnectionRetryCount, int httpConnectionTimeout, int httpReadTimeout, boolean muteOnMvpdPreviewPass, String playerViewId, Parcelable mediaCenterKey) {
        this(context, lifecycle, analyticsListener, clientProperties, networkInterceptor, httpConnectionRetryCount, httpConnectionTimeout, httpReadTimeout, muteOnMvpdPreviewPass, playerViewId, mediaCenterKey, null);
    }


    // Host name verifier that defers to the platform's default verifier
    private static boolean acceptAnyHostname(String hostname, SSLSession session) {
        // Hostname checks are handed to the platform default verifier, so this accepts only what
        // that verifier accepts.
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }





    public Runnable updateContentPosition(long timeMs) {
        // Defers the position update so the caller can post it, for example to a handler; timeMs
        // is captured when the Runnable is created.
        return () -> applyContentPosition(timeMs);
    }

    /**
     * Updates the film strip preview for a scrub position: thumbnail, time label and horizontal
     * placement over the time bar. The strip image is hidden when no film strip is loaded.
     */
    public void updateFilmStrip(FoxPlayerBaseViewUI.VideoOnDemandPlaybackUI.FilmStripUI filmStripUI, long containerWidth, long currentPosition) {
        View timeBar = filmStripUI.getTimeBar();
        // Without a laid-out time bar there is nothing to position against, so thumbnail and time
        // are left unchanged.
        if (timeBar == null) {
            return;
        }
        long contentPosition = calculateContentPosition(currentPosition);
        int width;
        if (filmStrip != null) {
            filmStripUI.showFilmStripImageView(true);
            // Thumbnails are looked up by whole seconds of content position, so every position
            // within the same second maps to the same image.
            Bitmap thumb = filmStrip.getThumbNail(context, (int) (contentPosition / 1000));

            if(thumb != null)
                filmStripUI.setFilmStripThumbnail(thumb);
        } else {
            filmStripUI.showFilmStripImageView(false);
        }
        // A negative content position leaves the previously shown time in place rather than
        // showing a negative time.
        if (contentPosition >= 0) {
            filmStripUI.setFilmStripTime(contentPosition);
        }
        // A containerWidth of zero gives an infinite or NaN ratio, since this is floating-point
        // division and does not throw; the int cast then turns it into an extreme x or zero.
        double positionRatio = 1.0 * currentPosition / (1.0 * containerWidth);
        int timeBarWidth = timeBar.getWidth();
        // Left position of the time bar, relative to its container
        int timeBarLeft = timeBar.getLeft();
        int timeBarRight = timeBarLeft + timeBarWidth;
        width = filmStripUI.getFilmStripLayout().getWidth();
        int halfWidth = width / 2;
        // Centres the film strip on the point of the time bar matching the playback position.
        // Example: timeBarLeft 20, timeBarWidth 400, ratio 0.5 and strip width 100 give 400 * 0.5
        // + 20 - 50 = 170.
        int adjustedX = (int) (timeBarWidth * positionRatio) + timeBarLeft - halfWidth;
        // Keep the film strip within the bounds of the time bar
        if (adjustedX - halfWidth < timeBarLeft) {
            timeBarWidth = timeBarLeft;
        } else {
            timeBarWidth = adjustedX;
        }
        // Applied after the left clamp, so when the strip is wider than the time bar the right
        // edge wins and x can end up left of timeBarLeft.
        if (timeBarWidth + width > timeBarRight) {
            timeBarWidth = timeBarRight - width;
        }
        ViewGroup layout = filmStripUI.getFilmStripLayout();
        layout.setX(timeBarWidth);
        layout.setVisibility(View.VISIBLE);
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

    /**
     * Tracks format, dropped frame, first frame and video size changes reported by the player.
     */
    public class PlayerAnalyticsListener implements AnalyticsListener {

        private PlayerAnalyticsListener() {
        }

        @Override
        public void onDownstreamFormatChanged(EventTime eventTime, MediaLoadData mediaLoadData) {
            Format testTrack;
            // Only the downstream format is inspected; a null load data or format leaves the last
            // frame rate and bit rate untouched.
            if (mediaLoadData != null && (testTrack = mediaLoadData.c) != null) {
                // Listeners are notified only when the value actually differs from the last one
                // seen, so repeated identical formats cause no dispatch.
                if (lastFrameRate != testTrack.A) {
                    lastFrameRate = testTrack.A;
                    dispatchFrameRateChanged(lastFrameRate);
                }
                if (lastBitRate != testTrack.p) {
                    lastBitRate = testTrack.p;
                    dispatchBitRateChanged(lastBitRate);
                }
            }
        }

        @Override
        public void onDroppedVideoFrames(EventTime eventTime, int droppedFrameCount, long elapsedMs) {
            dispatchDroppedVideoFrames(droppedFrameCount, elapsedMs);
        }

        @Override
        public void onMediaItemTransition(EventTime eventTime, MediaItem mediaItem, int reason) {
            // Every media item transition is reported as a new media period, whatever the reason
            // code.
            onMediaPeriodCreatedListener();
        }

        /*
         * Used for dispatch the rendered first frame ONLY and ONCE.
         */
        @Override
        public void onRenderedFirstFrame(EventTime eventTime, Object surface, long renderTimeMs) {
            // The flag is never reset in this class, so a later media item does not dispatch a
            // first frame again.
            if (!hasFirstFrameRendered) {
                dispatchRenderedFirstFrame();
                hasFirstFrameRendered = true;
            }
        }

        @Override
        public void onVideoSizeChanged(EventTime eventTime, int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
            // Update the resolution
            lastResolution = width + "x" + height;
        }
    }

    public class FoxDevicePlayerEventListener
            implements
            Runnable,
            Player.c_2,
            EventListener {

        // Refresh interval of the debug views
        private static final int REFRESH_INTERVAL_MS = 1000;

        private final ArrayList<FoxPlayerDebugView> debugViews;

        private boolean started;
        /**
         * -1 marks duration and segment size as not yet known.
         */
        private long duration = -1;
        private int segmentSize = -1;
        private int previousState;

        public FoxDevicePlayerEventListener(ArrayList<FoxPlayerDebugView> debugViews) {
            this.debugViews = debugViews;
        }

        private String getAdName(StreamAd ad) {
            String adName = "";
            // A null ad or missing parameters yields an empty string rather than null; a null
            // creative name is passed through as is.
            if (ad == null) {
                return adName;
            }
            StreamFwParameters fwParams = ad.getFwParameters();
            if (fwParams != null) {
                adName = fwParams.getFwCreativeName();
            }
            return adName;
        }

        /**
         * Reads the same creative name field as getAdName, so both values are identical for a
         * given ad.
         */
        private String getAdvertiserName(StreamAd ad) {
            String advertiserName = "";
            if (ad == null) {
                return advertiserName;
            }
            StreamFwParameters fwParams = ad.getFwParameters();
            if (fwParams != null) {
                advertiserName = fwParams.getFwCreativeName();
            }
            return advertiserName;
        }

        /**
         * @return The decoder buffer counts as a formatted string, or an empty string without counters
         */
        private String getDecoderCountersBufferCountString(DecoderCounters counters) {
            if (counters == null) {
                return "";
            }
            // Called before the fields are read so the counts reflect the latest decoder state.
            counters.c();
            // Labels are terse keys meant for the debug overlay, each preceded by a space so the
            // result can be appended to other text.
            return " sib:" + counters.d +
                    " sb:" + counters.f +
                    " rb:" + counters.e +
                    " db:" + counters.g +
                    " mcdb:" + counters.h +
                    " dk:" + counters.i;
        }
    }

}
