package com.valroto.android.video.player;
import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;

import com.valroto.android.video.player.analytics.FoxClientProperties;
import com.valroto.android.video.player.analytics.FoxVideoAnalyticsListener;
import com.valroto.android.video.player.args.BookmarkEvent;
import com.valroto.android.video.player.args.ErrorEvent;
import com.valroto.android.video.player.args.FoxPlayerEventState;
import com.valroto.android.video.player.args.PlayerEvent;
import com.valroto.android.video.player.args.StreamAd;
import com.valroto.android.video.player.args.StreamAds;
import com.valroto.android.video.player.args.StreamFilmStrip;
import com.valroto.android.video.player.args.StreamMedia;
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
import com.google.android.exoplayer2.ui.c_2;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import jd.AdaptiveTrackSelection;
import jd.DefaultTrackSelector;

import ld.DefaultBandwidthMeter;
import md.Util;

import oc.TrackGroupArray;
import oc.v_2;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import rb.OkHttpDataSource;

/**
 * The base FoxPlayer.<br><br>
 *
 * This class manages the ExoPlayer instance and video playback.
 */
public abstract class FoxPlayer implements LifecycleObserver, FoxPlayerDeviceViewUI .OnFullScreenClickedListener, FoxPlayerDeviceViewUI.OnBackButtonClickedListener, FoxPlayerBaseViewUI.OnClosedCaptioningClickedListener, FoxPlayerDeviceViewUI.OnMuteButtonClickedListener, FoxPlayerBaseViewUI.LivePlaybackUI.OnGoToLiveClickedListener, FoxPlayerBaseViewUI.LivePlaybackUI.OnRestartClickedListener, FoxPlayerDeviceViewUI.ControllerViewUI.PreviewPassUI.OnSignInMvpdClickedListener, FoxPlayerDeviceViewUI.BackButtonListener.ShowBackButtonCallback, FoxPlayerDeviceViewUI.ShowMuteButtonListener.MuteButtonCallback, FoxPlayerDeviceViewUI.MuteListener.MuteCallback, c_2.d_2, MediaPlaybackLoader.OnMediaPlaybackLoadCompleteListener, FilmStripLoader.OnLoadCompleteListener, BookMarkLoader.OnLoadCompleteListener, ConcurrencyMonitor.OnMonitorCompleteListener, FoxPlayerDeviceViewUI.OnAudioSwitchToggledListener, NielsenDarLoader.NielsenDarTagListener {

  public interface OnFullScreenClickedListener {
    void onFullScreenClicked(final boolean isFullScreen);
  }

  public interface OnControlsVisibilityChangedListener {
    void onControlsVisibilityChanged(final boolean shouldShowControls);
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

  public static final boolean CLEAR_START_POSITION = true;
  public static final boolean KEEP_START_POSITION = false;
  private static final boolean NOT_A_RETRY = false;
  private static final boolean RETRY_AFTER_ERROR = true;
  public static final int defaultBufferForPlaybackAfterRebufferMs = 5000;
  public static final int defaultBufferForPlaybackMs = 2500;
  public static final int defaultCallTimeOutMs = 0;
  public static final int defaultConnectTimeOutMs = 10000;
  public static final int defaultContentTickIntervalMs = 10000;
  public static final int defaultMaxBufferMs = 50000;
  public static final int defaultMinBufferMs = 50000;
  public static final int defaultReadTimeOutMs = 10000;
  public static final int maxContentTickIntervalMs = 10000;
  public static final int minContentTickIntervalMs = 1000;
  public static final long rewindDuration = 1500L;
  /**
   * One cookie manager is shared by every player in the process, so cookies set by one stream
   * request are sent on later ones.
   */
  private static final CookieManager DEFAULT_COOKIE_MANAGER = new CookieManager();

  static {
    // Cookies are accepted only from the server that sent the response. Third-party cookies are
    // dropped.
    DEFAULT_COOKIE_MANAGER.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
  }

  private final FoxPlayerLoadingCoordinator foxPlayerLoadingCoordinator = new FoxPlayerLoadingCoordinator(this);
  private final Context context;
  private final Lifecycle lifecycle;
  private FoxExoPlayer exoPlayer = null;
  private DefaultTrackSelector.Parameters trackSelectorParameters;
  private DefaultTrackSelector trackSelector;
  private TrackGroupArray lastSeenTrackGroupArray;
  private boolean startAutoPlay;
  private int startWindow;
  private long startPosition;
  private final OkHttpDataSource.Factory dataSourceFactory;
  private final AdaptiveTrackSelection.Factory trackSelectionFactory;
  private final FoxVideoAnalyticsListener foxVideoAnalyticsListener;
  private final FoxClientProperties foxClientProperties;
  private final FoxPlayerErrorMessageProvider errorMessageProvider;
  private final String userAgent;
  private String manifestUrl;
  private v_2 mediaSource;
  private StreamTrackingData streamTrackingData;
  private StreamAds vodAds;
  private StreamFilmStrip filmStrip;
  private StreamMedia streamMedia;
  public DefaultBandwidthMeter defaultBandwidthMeter;
  private MediaPlaybackLoader mediaPlaybackLoader;
  private MediaMetadataLoader mediaMetadataLoader;
  private FilmStripLoader filmStripLoader;
  private BookMarkLoader bookmarkLoader;
  private NielsenDarLoader nielsenDarEventLoader;
  private ConcurrencyMonitor concurrencyMonitor;
  private boolean isPreviewPass;
  private CountDownTimer previewPassCountDown;

  private long[] vodAdMarkers;
  private boolean[] vodPlayedAdGroups;
  private final List<View> devicePlayerViewFriendlyObstructions = new ArrayList<>();
  private final List<String> slateEventExitIds = new ArrayList<>();
  private View devicePlayerSurfaceView;
  private View devicePlayerAdSurfaceView;
  private FoxDevicePlayerEventListener devicePlayerEventListener;
  private OnBackButtonClickedListener backButtonClickedListener;
  private OnControlsVisibilityChangedListener controlsVisibilityChangedListener;
  private OnFullScreenClickedListener fullScreenClickedListener;
  private OnMuteButtonClickedListener muteButtonClickedListener;
  private FoxPlayerDeviceViewUI.BackButtonListener backButtonListener;
  private FoxPlayerDeviceViewUI.ShowMuteButtonListener showMuteButtonListener;
  private FoxPlayerDeviceViewUI.MuteListener muteListener;
  private boolean isClosedCaptioning;
  private boolean isDebugMode;
  private boolean shouldShowMuteButton;
  private boolean shouldShowAdSkipButton;
  private boolean backgroundAudio;
  private boolean isAudioOnlySwitchVisible;
  public boolean shouldPipOnHome;

  private boolean shouldDisplayCurtainRiser = true;
  private boolean shouldBlurCurtainRiser = true;
  private boolean isControlsVisible = false;
  
  private boolean isFullScreen;
  /**
   * Ad callbacks are posted to the main looper, so they run on the UI thread together with player
   * calls.
   */
  private Handler vodHandler = new Handler(Looper.getMainLooper());
  private final Set<EventListener> eventListeners = new HashSet<>();
  private final ArrayList<FoxPlayerDebugView> debugViews = new ArrayList<>();
  private CloudConfigBody cloudConfigBody = null;
  private CountDownTimer vodAdGracePeriodCountDown;
  private Boolean fromRestart = false;
  /**
   * The bookmark interval is one minute, 60000 ms.
   */
  private int bookMarkIntervalMs = 1000 * 60 * 1;
  /**
   * The content tick starts at 10000 ms, which is the upper bound of the min/max tick range
   * declared above (1000 to 10000).
   */
  private int contentTickIntervalMs = 1000 * 10;
  private int lastBitRate = -1;
  private float lastFrameRate = -1;
  private String lastResolution = "";
  private float lastPlaybackSpeedRate = 1f;
  private boolean isInAdView;
  /**
   * -1 means no scrub is in progress.
   */
  private long scrubStartPosition = -1;
  private long lastSeekPosition = 0;
  private FoxPlayerEventState lastVideoEvent = FoxPlayerEventState.UNKNOWN;
  private boolean vodAdGracePeriodActive = false;
  private boolean hasFirstFrameRendered = false;
  private String TAG_VOD_BACKGROUND = "VOD-POS";

  private boolean isExoPlayerInitialized = false;
  private OnExoPlayerInitializedListener exoPlayerInitializedListener = null;

  private boolean shouldPauseAfterLoading = false;

  private int minBufferMs = 50000;
  private int maxBufferMs = 50000;
  private int bufferForPlaybackMs = 2500;
  private int bufferForPlaybackAfterRebufferMs = 5000;
  /**
   * This handler binds to the looper of the thread that builds the player, so the constructor must
   * run on a looper thread.
   */
  private Handler contentPositionHandler = new Handler();
  public FoxPlayerServiceConnection playerService = new FoxPlayerServiceConnection();
  private boolean releaseTVPlayerOnStop = false;

  // Function: Computes the start, quartile and end positions of an ad from its start position.
  private void calculateAdPositions(StreamAd ad, long previousDuration) {
    // The ad's start equals the summed duration of the ads before it, so callers must pass a
    // running total in milliseconds. The ad duration is read as seconds and scaled by 1000.
    // Example: with previousDuration 30000 and a 20.0 s ad, the end is 50000, the midpoint 40000,
    // the first quartile 35000 and the third quartile 45000.
    final long startPosition = previousDuration;
    final long endPosition = startPosition + (new Double(ad.getDuration() * 1000).longValue());
    // The first quartile is the midpoint of start and midpoint, and the third quartile is the
    // midpoint of midpoint and end. Integer division floors each step, so odd sums lose up to a
    // millisecond.
    final long firstQuartile = (startPosition + ((startPosition + endPosition) / 2)) / 2;
    final long midPoint = (startPosition + endPosition) / 2;
    final long thirdQuartile = (((startPosition + endPosition) / 2) + endPosition) / 2;

    ad.setStartPosition(startPosition);
    ad.setFirstQuartilePosition(firstQuartile);
    ad.setMidPointPosition(midPoint);
    ad.setThirdQuartilePosition(thirdQuartile);
    ad.setEndPosition(endPosition);
  }

  /**
   * Resets resume state so the next prepare starts at the stream default with autoplay on. It is
   * used when no saved state is restored.
   */
  private void clearStartPosition() {
    startAutoPlay = true;
    // Unset window index and unset time
    startWindow = -1;
    // This value pairs with window -1 as the "no position" marker, so a seek is not forced on the
    // next prepare.
    startPosition = -9223372036854775807L;
  }

  /**
   * Nulls the ad list, the marker array and the played-group array together, so no caller sees
   * markers without their ads.
   */
  private void clearVodAds() {
    vodAds = null;
    vodAdMarkers = null;
    vodPlayedAdGroups = null;

    // Drop pending callbacks
    if (vodHandler != null) {
      // A null token removes every pending runnable and message on this handler. Without it,
      // queued ad callbacks could run after the arrays above are null.
      vodHandler.removeCallbacksAndMessages(null);
    }
  }

  private void dispatchAudioOnlyDisabled(long timestamp, StreamMedia streamMedia) {
    Log.d("dispAudioOnlyDisabled", "position: " + timestamp);
    if (eventListeners != null) {
      PlayerEvent playerEvent = new PlayerEvent.Builder(context, this, timestamp, streamMedia, isDebugMode).build();
      for (EventListener eventListener : eventListeners) {
        eventListener.onAudioOnlyDisabled(playerEvent);
      }
    }
  }

  private void dispatchAudioOnlyEnabled(long timestamp, StreamMedia streamMedia) {
    Log.d("dispAudioOnlyEnabled", "" + timestamp);
    if (eventListeners != null) {
      PlayerEvent playerEvent = new PlayerEvent.Builder(context, this, timestamp, streamMedia, isDebugMode).build();
      for (EventListener eventListener : eventListeners) {
        eventListener.onAudioOnlyEnabled(playerEvent);
      }
    }
  }

  private void dispatchBitRateChanged(int newBitrate) {
    Log.d("dispatchBitRateChanged", "" + newBitrate);
    if (eventListeners != null) {
      for (EventListener eventListener : eventListeners) {
        eventListener.onBitRateChanged(newBitrate);
      }
    }
  }

  private void dispatchBookMarkSaveError(long timestamp, long errorCode, String errorMessage) {
    Log.e("onBookMarkSaveError", String.format("Error Code: %s | Error Message: %s | Fatal: %s", errorCode, errorMessage, false));
    if (eventListeners != null) {
      // The error event uses the live player position rather than the timestamp argument. It is
      // always non-fatal.
      ErrorEvent errorEvent = new ErrorEvent.Builder(context, this, getCurrentPosition(), streamMedia, isDebugMode).setErrorCode(errorCode).setError(errorMessage).setIsFatal(false).build();
      for (EventListener eventListener : eventListeners) {
        eventListener.onBookMarkSaveError(errorEvent);
      }
    }
  }

  private void dispatchBookmarkReached(long timestamp, long duration, StreamMedia streamMedia) {
    // Ignore update while buffering.
    if (exoPlayer.getPlaybackState() == 2) return;

    Log.d("dispatchBookmarkReached", "" + timestamp);
    // The event carries both the current timestamp and the total duration, so listeners and the
    // loader can judge progress.
    BookmarkEvent bookmarkEvent = new BookmarkEvent.Builder(context, this, timestamp, streamMedia, isDebugMode)
        .setContentPosition_3(duration)
        .build();
    if (eventListeners != null) {
      for (EventListener eventListener : eventListeners) {
        eventListener.onBookMarkReached(bookmarkEvent);
      }
    }

    // Let the loader save the bookmark if needed
    if (bookmarkLoader != null) bookmarkLoader.maybeSaveBookMark(bookmarkEvent, this);
  }

  private void dispatchBookmarkSaved(BookmarkEvent bookmarkEvent) {
    Log.d("dispatchBookmarkSaved", "" + bookmarkEvent.getPosition());
    if (eventListeners != null) {
      for (EventListener eventListener : eventListeners) {
        eventListener.onBookMarkSaved(bookmarkEvent);
      }
    }
  }

  private void dispatchBufferingCompleted(long timestamp, StreamMedia streamMedia) {
    Log.d("dispBufferingCompleted", "position: " + timestamp);
    if (eventListeners != null) {
      PlayerEvent playerEvent = new PlayerEvent.Builder(context, this, timestamp, streamMedia, isDebugMode).setContentPosition_2(timestamp).build();
      for (EventListener eventListener : eventListeners) {
        eventListener.onBufferingCompleted(playerEvent);
      }
    }
  }

  private void dispatchBufferingStarted(long timestamp, StreamMedia streamMedia) {
    Log.d("dispBufferingStarted", "position: " + timestamp);
    if (eventListeners != null) {
      PlayerEvent playerEvent = new PlayerEvent.Builder(context, this, timestamp, streamMedia, isDebugMode).setContentPosition_2(timestamp).build();
      for (EventListener eventListener : eventListeners) {
        eventListener.onBufferingStarted(playerEvent);
      }
    }
  }

  private void dispatchClosedCaptioningDisabled(long timestamp, StreamMedia streamMedia) {
    Log.d("dispatchCCDisabled", "" + timestamp);
    if (eventListeners != null) {
      PlayerEvent playerEvent = new PlayerEvent.Builder(context, this, timestamp, streamMedia, isDebugMode).build();
      for (EventListener eventListener : eventListeners) {
        eventListener.onClosedCaptioningDisabled(playerEvent);
      }
    }
  }

  private void dispatchClosedCaptioningEnabled(long timestamp, StreamMedia streamMedia) {
    Log.d("dispatchCCEnabled", "" + timestamp);
    if (eventListeners != null) {
      PlayerEvent playerEvent = new PlayerEvent.Builder(context, this, timestamp, streamMedia, isDebugMode).build();
      for (EventListener eventListener : eventListeners) {
        eventListener.onClosedCaptioningEnabled(playerEvent);
      }
    }
  }

  private void dispatchDroppedVideoFrames(int droppedFrameCount, long elapsedMs) {
    Log.d("dispDroppedVideoFrames", String.format("droppedFrames: %s | elapsedMs: %s", droppedFrameCount, elapsedMs));
    if (eventListeners != null) {
      for (EventListener eventListener : eventListeners) {
        eventListener.onDroppedVideoFrames(droppedFrameCount, elapsedMs);
      }
    }
  }

  private void dispatchFilmStripLoadError(StreamMedia streamMedia, long errorCode, String errorMessage, boolean isFatal) {
    Log.e("dispFilmStripLoadError", String.format("Error Code: %s | Error Message: %s | Fatal: %s", errorCode, errorMessage, isFatal));
    if (eventListeners != null) {
      // The position comes from the player at dispatch time, not from the loader that failed.
      ErrorEvent errorEvent = new ErrorEvent.Builder(context, this, getCurrentPosition(), streamMedia, isDebugMode).setErrorCode(errorCode).setError(errorMessage).setIsFatal(isFatal).build();
      for (EventListener eventListener : eventListeners) {
        eventListener.onFilmStripLoadError(errorEvent);
      }
    }
  }

  private void dispatchFilmStripLoaded(long timestamp, StreamFilmStrip streamFilmStrip) {
    Log.d("dispatchFilmStripLoaded", "" + timestamp);
    if (eventListeners != null) {
      for (EventListener eventListener : eventListeners) {
        eventListener.onFilmStripLoaded(timestamp, streamFilmStrip);
      }
    }
  }

  private void dispatchFilmStripLoading(long timestamp) {
    Log.d("dispFilmStripLoading", "" + timestamp);
    if (eventListeners != null) {
      for (EventListener eventListener : eventListeners) {
        eventListener.onFilmStripLoading(timestamp);
      }
    }
  }

  private void dispatchFrameRateChanged(float frameRate) {
    Log.d("dispFrameRateChanged", "" + frameRate);
    if (eventListeners != null) {
      for (EventListener eventListener : eventListeners) {
        eventListener.onFrameRateChanged(context, frameRate);
      }
    }
  }

  private void dispatchFullScreenChanged(boolean isFullScreen) {
    Log.d("dispFullScreenChanged", "" + isFullScreen);
    if (eventListeners != null) {
      for (EventListener eventListener : eventListeners) {
        eventListener.onFullScreenChanged(isFullScreen);
      }
    }
  }

  private void dispatchFullScreenClicked(long timestamp, StreamMedia streamMedia) {
    Log.d("dispFullScreenClicked", "" + timestamp);
    if (eventListeners != null) {
      PlayerEvent playerEvent = new PlayerEvent.Builder(context, this, timestamp, streamMedia, isDebugMode).build();
      for (EventListener eventListener : eventListeners) {
        eventListener.onFullScreenClicked(playerEvent);
      }
    }
  }

  public FoxPlayer(
          Context context,
          Lifecycle lifecycle,
          FoxVideoAnalyticsListener foxVideoAnalyticsListener,
          FoxClientProperties foxClientProperties,
          Interceptor interceptor,
          int callTimeoutMs,
          int connectTimeoutMs,
          int readTimeoutMs,
          boolean isClosedCaptioning,
          String userAgent,
          Parcelable savedState,
          String userAgentOverride) throws InvalidParameterException {

    this.context = context;
    this.lifecycle = lifecycle;
    errorMessageProvider = new FoxPlayerErrorMessageProvider(context);
    // The default cookie handler is process-wide. It is replaced only when it differs by identity
    // from the shared manager, so building several players installs it once and never stacks
    // handlers.
    final CookieHandler cookieHandler = CookieHandler.getDefault();

    if (cookieHandler != DEFAULT_COOKIE_MANAGER) {
      CookieHandler.setDefault(DEFAULT_COOKIE_MANAGER);
    }

    // A non-null override is used verbatim. Otherwise the library helper builds the agent string
    // from the context and the given name.
    this.userAgent = userAgentOverride != null ? userAgentOverride : Util.getUserAgent(context, userAgent);
    // The bandwidth meter is also set as the transfer listener below, so every byte fetched
    // through the data source feeds its bitrate estimate.
    defaultBandwidthMeter = new DefaultBandwidthMeter.Builder(context).build();

    final OkHttpClient.Builder builder = new OkHttpClient.Builder();
    // The optional interceptor is added before the client is built, so it sees every manifest and
    // segment request.
    if (interceptor != null) builder.addInterceptor(interceptor);
    // Every TLS hostname check is routed to verifyHostname instead of the client's built-in
    // verifier.
    builder.hostnameVerifier((hostname, session) -> verifyHostname(hostname, session));
    // For OkHttp, 0 means no timeout, which is the default for the call timeout. Negative values
    // make OkHttp throw.
    builder.callTimeout(callTimeoutMs, TimeUnit.MILLISECONDS);
    builder.connectTimeout(connectTimeoutMs, TimeUnit.MILLISECONDS);
    builder.readTimeout(readTimeoutMs, TimeUnit.MILLISECONDS);

    // The client is built once here. Any later change to the builder does not affect the data
    // source.
    dataSourceFactory = new OkHttpDataSource.Factory(builder.build()).setUserAgent(userAgentOverride).setTransferListener(defaultBandwidthMeter);

    trackSelectionFactory = new AdaptiveTrackSelection.Factory();
    this.foxVideoAnalyticsListener = foxVideoAnalyticsListener;
    this.foxClientProperties = foxClientProperties;
    // Track selection starts from the library defaults for this context.
    trackSelectorParameters = new DefaultTrackSelector.ParametersBuilder(context).build();

    // Saved state restores the resume window, position and autoplay flag. Without it, the start
    // position is cleared.
    if (savedState != null) {
      restoreSavedState(savedState);
    } else {
      clearStartPosition();
      trackSelectorParameters = new DefaultTrackSelector.ParametersBuilder(context).build();
    }

    // Captioning is applied after the start state is settled, so it runs against fully initialised
    // fields.
    this.setClosedCaptioning(isClosedCaptioning);
    // The player registers as a lifecycle observer last, because adding an observer can deliver
    // lifecycle events right away, and those must see a fully built instance.
    this.lifecycle.addObserver(this);
  }
}
