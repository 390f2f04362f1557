/*
 * Wraps an ExoPlayer for live and on-demand streams and turns its state into a large set of
 * listener events. Loaders, reached through a loading coordinator, fetch metadata and playback
 * URLs. Their success callback builds the media source and prepares the player, and it defers
 * itself until the player exists. For on-demand media, each source timeline update schedules
 * position-triggered player messages for content start, ticks, end, ad pods, ads, quartiles and
 * bookmarks, and each message runs a deferred runnable on the main looper. Lifecycle callbacks
 * build, pause, release and rebuild the player, carrying a restore point and a stale flag between
 * them, while abstract hooks let a subclass drive its UI.
 */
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
import com.google.android.exoplayer2.ui.PlayerControlView;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.MediaSource;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import com.google.android.exoplayer2.ext.okhttp.OkHttpDataSource;
import com.valroto.android.video.player.analytics.InterruptionType;
import com.valroto.android.video.player.args.AdEvent;
import com.valroto.android.video.player.args.MetadataEvent;
import com.valroto.android.video.player.args.PlaybackEvent;
import com.valroto.android.video.player.args.StreamBreak;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import kotlin.Unit;
import com.valroto.android.video.player.args.StreamProperties;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.source.BehindLiveWindowException;
import com.google.android.exoplayer2.util.EventLogger;

import android.content.Intent;
import androidx.annotation.Nullable;
import com.valroto.android.video.player.args.StreamDocumentRelease;
import java.util.Arrays;
import static java.lang.Boolean.FALSE;
import static java.lang.Boolean.TRUE;
import androidx.annotation.NonNull;
import com.valroto.android.video.player.args.AssetEvent;
import com.valroto.android.video.player.args.StreamAssetInfo;
import java.util.Iterator;
import java.util.Objects;
import androidx.lifecycle.OnLifecycleEvent;
import java.util.Date;
import android.app.Activity;


import android.graphics.Bitmap;
import android.view.ViewGroup;
import com.valroto.android.video.player.args.StreamFwParameters;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.source.MediaLoadData;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.provider.Settings;
import android.widget.TextView;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;
import java.util.Locale;
import android.annotation.SuppressLint;
import android.util.Pair;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.PlaybackParameters;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.google.android.exoplayer2.mediacodec.MediaCodecRenderer;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.google.android.exoplayer2.ui.PlayerNotificationManager;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.util.ErrorMessageProvider;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.metadata.Metadata;

/**
 * The base FoxPlayer.<br><br>
 *
 * This class manages the ExoPlayer instance and video playback.
 */
public abstract class FoxPlayer implements LifecycleObserver, FoxPlayerDeviceViewUI.OnFullScreenClickedListener, FoxPlayerDeviceViewUI.OnBackButtonClickedListener, FoxPlayerBaseViewUI.OnClosedCaptioningClickedListener, FoxPlayerDeviceViewUI.OnMuteButtonClickedListener, FoxPlayerBaseViewUI.LivePlaybackUI.OnGoToLiveClickedListener, FoxPlayerBaseViewUI.LivePlaybackUI.OnRestartClickedListener, FoxPlayerDeviceViewUI.ControllerViewUI.PreviewPassUI.OnSignInMvpdClickedListener, FoxPlayerDeviceViewUI.BackButtonListener.ShowBackButtonCallback, FoxPlayerDeviceViewUI.ShowMuteButtonListener.MuteButtonCallback, FoxPlayerDeviceViewUI.MuteListener.MuteCallback, PlayerControlView.VisibilityListener, MediaPlaybackLoader.OnMediaPlaybackLoadCompleteListener, FilmStripLoader.OnLoadCompleteListener, BookMarkLoader.OnLoadCompleteListener, ConcurrencyMonitor.OnMonitorCompleteListener, FoxPlayerDeviceViewUI.OnAudioSwitchToggledListener, NielsenDarLoader.NielsenDarTagListener {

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

    /** Listen for changes of the controls visibility. */
    public interface OnControlsVisibilityChangedListener {
        /**
         * Called from onVisibilityChange with true exactly when the controller view reports
         * View.VISIBLE, and false for both INVISIBLE and GONE.
         */
        void onControlsVisibilityChanged(boolean visible);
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

    /** Listen for when we can use the exo player. */
    public interface OnExoPlayerInitializedListener {
        /**
         * Fired once at the end of initializeDevicePlayer, after the player exists and a load has
         * been started; onMediaPlaybackLoadSuccess parks itself on this callback when it arrives
         * before that point.
         */
        void onExoPlayerInitialized();
    }

  /**
   * Values for the releasePlayer argument: true resets the restore point, false keeps the current
   * content position so the next player can resume there.
   */
  public static final boolean CLEAR_START_POSITION = true;
  public static final boolean KEEP_START_POSITION = false;
  private static final boolean NOT_A_RETRY = false;
  private static final boolean RETRY_AFTER_ERROR = true;
  /**
   * Buffer defaults in milliseconds, equal to the initial values of the buffer fields further
   * down; setBufferDurationsMs replaces those fields only with positive values.
   */
  public static final int defaultBufferForPlaybackAfterRebufferMs = 5000;
  public static final int defaultBufferForPlaybackMs = 2500;
  /**
   * OkHttp treats a timeout of 0 as no timeout, so by default a call has no overall limit while
   * connect and read each stop after 10 s.
   */
  public static final int defaultCallTimeOutMs = 0;
  public static final int defaultConnectTimeOutMs = 10000;
  /**
   * Bounds for the content tick interval; setContentTickIntervalMs itself only rejects values of
   * zero or less.
   */
  public static final int defaultContentTickIntervalMs = 10000;
  public static final int defaultMaxBufferMs = 50000;
  public static final int defaultMinBufferMs = 50000;
  public static final int defaultReadTimeOutMs = 10000;
  public static final int maxContentTickIntervalMs = 10000;
  public static final int minContentTickIntervalMs = 1000;
  public static final long rewindDuration = 1500L;
  /**
   * One cookie store shared by every instance; each constructor installs it as the process-wide
   * default CookieHandler, so code that reads CookieHandler.getDefault() gets this store.
   */
  private static final CookieManager DEFAULT_COOKIE_MANAGER = new CookieManager();

  static {
    DEFAULT_COOKIE_MANAGER.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
  }

  /**
   * Drives metadata and playback loads; it receives this player's Unit-returning dispatch methods
   * as function references and calls them as the loads progress.
   */
  private final FoxPlayerLoadingCoordinator foxPlayerLoadingCoordinator = new FoxPlayerLoadingCoordinator(this);
  private final Context context;
  private final Lifecycle lifecycle;
  /**
   * Null before initializeDevicePlayer and again after releasePlayer; many dispatch and scheduling
   * methods below dereference it and expect a live player.
   */
  private FoxExoPlayer exoPlayer = null;
  /**
   * Survives player rebuilds: updateTrackSelectorParameters copies the live selector's parameters
   * here, and initializeDevicePlayer applies them to each new selector.
   */
  private DefaultTrackSelector.Parameters trackSelectorParameters;
  private DefaultTrackSelector trackSelector;
  /**
   * Compared by reference in onTracksChanged so captions are re-applied only when the player
   * reports a new group array; reset to null with every new selector.
   */
  private TrackGroupArray lastSeenTrackGroupArray;
  /**
   * Restore point for a rebuilt player: whether it auto-plays, the window index (-1 when unset)
   * and the position (C.TIME_UNSET when unset).
   */
  private boolean startAutoPlay;
  private int startWindow;
  private long startPosition;
  /**
   * Built once in the constructor; the media source created in onMediaPlaybackLoadSuccess uses it,
   * so the configured timeouts, interceptor and hostname check apply to stream requests.
   */
  private final OkHttpDataSource.Factory dataSourceFactory;
  private final AdaptiveTrackSelection.Factory trackSelectionFactory;
  private final FoxVideoAnalyticsListener foxVideoAnalyticsListener;
  private final FoxClientProperties foxClientProperties;
  private final FoxPlayerErrorMessageProvider errorMessageProvider;
  private final String userAgent;
  /**
   * Last manifest URL accepted; setManifestUrl ignores null and onMediaPlaybackLoadSuccess throws
   * on null, so once set it stays non-null.
   */
  private String manifestUrl;
  /**
   * Non-null from a successful playback load until releasePlayer; onStart builds a player only
   * while it is null.
   */
  private MediaSource mediaSource;
  private StreamTrackingData streamTrackingData;
  /**
   * On-demand ad breaks, stored only after setVodAds has dropped breaks without ads. Break start
   * and end positions are player times that include ad time.
   */
  private StreamAds vodAds;
  private StreamFilmStrip filmStrip;
  private StreamMedia streamMedia;
  /**
   * Shared by the data source factory as transfer listener and by the player, so measured
   * throughput feeds adaptive track selection.
   */
  public DefaultBandwidthMeter defaultBandwidthMeter;
  private MediaPlaybackLoader mediaPlaybackLoader;
  private MediaMetadataLoader mediaMetadataLoader;
  private FilmStripLoader filmStripLoader;
  private BookMarkLoader bookmarkLoader;
  private NielsenDarLoader nielsenDarEventLoader;
  private ConcurrencyMonitor concurrencyMonitor;
  private boolean isPreviewPass;
  private CountDownTimer previewPassCountDown;

  /**
   * Parallel arrays indexed by break: the break start in player time and whether that pod has
   * played. Each change is handed to onSetAdGroupMarkers.
   */
  private long[] vodAdMarkers;
  private boolean[] vodPlayedAdGroups;
  /**
   * Passed as friendly obstructions with every ad tick and quartile event.
   */
  private final List<View> devicePlayerViewFriendlyObstructions = new ArrayList<>();
  /**
   * Asset ids of exit-event slates for the current stream; cleared when a playback load starts and
   * filled on load success. getSlateEventExitIds hands out this list itself.
   */
  private final List<String> slateEventExitIds = new ArrayList<>();
  /**
   * Content and ad surfaces; getVideoSurfaceView returns one of them only when both are set.
   */
  private View devicePlayerSurfaceView;
  private View devicePlayerAdSurfaceView;
  /**
   * Rebuilt with each player; registered both as a player listener and as an EventListener, so it
   * sees raw player callbacks as well as this class's own dispatches.
   */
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
  
  protected boolean isFullScreen;
  /**
   * Main-looper handler whose looper receives every position message from createMessage;
   * releasePlayer and clearVodAds empty its queue.
   */
  private Handler vodHandler = new Handler(Looper.getMainLooper());
  /**
   * A HashSet, so adding the same listener twice keeps one entry and callbacks run in no fixed
   * order. Dispatch methods iterate it directly, so adding or removing a listener from inside a
   * callback throws ConcurrentModificationException.
   */
  private final Set<EventListener> eventListeners = new HashSet<>();
  /**
   * Shared with FoxDevicePlayerEventListener, which writes to every view in it.
   */
  private final ArrayList<FoxPlayerDebugView> debugViews = new ArrayList<>();
  /**
   * Read from the metadata loader at each initializeDevicePlayer and reloadCloudConfig; null until
   * a loader is set.
   */
  private CloudConfigBody cloudConfigBody = null;
  /**
   * Started after a pod ends when the stream's tracking data gives a grace period; an older
   * countdown is cancelled before a new one starts, and releasePlayer cancels it.
   */
  private CountDownTimer vodAdGracePeriodCountDown;
  /**
   * When true prepareVODTimeline ignores resume points and schedules from position 0; the same
   * value is reported in loading and playback events.
   */
  private Boolean fromRestart = false;
  /**
   * Spacing of interval bookmarks in player time, 60000 ms unless setBookMarkIntervalMs sets a
   * positive value.
   */
  private int bookMarkIntervalMs = 1000 * 60 * 1;
  /**
   * Spacing of content tick messages, 10000 ms by default; read each time the timeline is built.
   */
  private int contentTickIntervalMs = 1000 * 10;
  /**
   * -1 equals Format.NO_VALUE, so a format that reports no bitrate or frame rate does not count as
   * a change from the reset state and sends no event.
   */
  private int lastBitRate = -1;
  private float lastFrameRate = -1;
  /**
   * Width x height text from the last video size report, for example 1920x1080.
   */
  private String lastResolution = "";
  private float lastPlaybackSpeedRate = 1f;
  /**
   * Set by the subclass while its ad player view shows; it makes getVideoSurfaceView return the ad
   * surface.
   */
  private boolean isInAdView;
  /**
   * -1 while no scrub is under way.
   */
  private long scrubStartPosition = -1;
  /**
   * Content position recorded by the last seek end. While positive, each content tick adds 10000
   * to it and reports that value instead of the tick's own scheduled position.
   */
  private long lastSeekPosition = 0;
  /**
   * State of the on-demand ad sequence. Each ad runnable checks it, so events reach listeners only
   * in the order pod start, ad start, ticks, ad end, pod end.
   */
  private FoxPlayerEventState lastVideoEvent = FoxPlayerEventState.UNKNOWN;
  /**
   * True from the first grace countdown tick until the countdown finishes; runAdPodStart skips the
   * pod-start UI hook while it is true.
   */
  private boolean vodAdGracePeriodActive = false;
  /**
   * Reset when a playback load starts or a live restart begins; PlayerAnalyticsListener dispatches
   * the first frame only while it is false.
   */
  private boolean hasFirstFrameRendered = false;
  private String TAG_VOD_BACKGROUND = "VOD-POS";

  /**
   * False while initializeDevicePlayer runs and after releasePlayer; onMediaPlaybackLoadSuccess
   * defers itself until it turns true.
   */
  private boolean isExoPlayerInitialized = false;
  /**
   * Single slot, so only the most recent deferred load success is kept; releasePlayer clears it.
   */
  private OnExoPlayerInitializedListener exoPlayerInitializedListener = null;

  /**
   * Set when the activity stops before the player was ever ready. The READY callback added in
   * initializeDevicePlayer then pauses once and clears it, and removeAsListener keeps listeners
   * while it is set.
   */
  private boolean shouldPauseAfterLoading = false;

  /**
   * Read only when a player is built; changing them affects the next player, not the current one.
   */
  private int minBufferMs = 50000;
  private int maxBufferMs = 50000;
  private int bufferForPlaybackMs = 2500;
  private int bufferForPlaybackAfterRebufferMs = 5000;
  /**
   * new Handler() binds to the looper of the thread that constructs the player, so construction
   * must happen on a thread with a looper.
   */
  private Handler contentPositionHandler = new Handler();
  /**
   * Set to null by releasePlayerService, which onDestroy calls; later lifecycle callbacks check
   * for null before using it.
   */
  public FoxPlayerServiceConnection playerService = new FoxPlayerServiceConnection();
  /**
   * Set by releaseTVPlayer and consumed by the next onStop, which then releases the player and
   * marks the media stale.
   */
  private boolean releaseTVPlayerOnStop = false;

  // Function: Computes the start, quartile and end positions of an ad from its start position.
  private void calculateAdPositions(StreamAd ad, long previousDuration) {
    final long startPosition = previousDuration;
    // Seconds become milliseconds through a Double, truncating any fraction; with start 10000 and
    // an 8-second ad the end is 18000 and the midpoint 14000.
    final long endPosition = startPosition + (new Double(ad.getDuration() * 1000).longValue());
    // Quartiles are midpoints of each half: first = (10000 + 14000) / 2 = 12000 and third = (14000
    // + 18000) / 2 = 16000, with integer division rounding down.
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
   * Resets the restore point so the next player auto-plays from its default position; used by
   * releasePlayer(true), error recovery and updateToReleasedPlayerVODContentPosition.
   */
  private void clearStartPosition() {
    startAutoPlay = true;
    // Unset window index and unset time
    startWindow = -1;
    // -9223372036854775807 is C.TIME_UNSET, ExoPlayer's marker for a time that is not set.
    startPosition = -9223372036854775807L;
  }

  /**
   * Forgets all ad data and drops every queued runnable and message on vodHandler, not only
   * ad-related ones.
   */
  private void clearVodAds() {
    vodAds = null;
    vodAdMarkers = null;
    vodPlayedAdGroups = null;

    // Drop pending callbacks
    if (vodHandler != null) {
      vodHandler.removeCallbacksAndMessages(null);
    }
  }

  /**
   * One PlayerEvent is built and the same instance goes to every listener; setAudioOnlyState is
   * the caller.
   */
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

  /**
   * PlayerAnalyticsListener calls this only when the downstream format's bitrate differs from the
   * last one seen.
   */
  private void dispatchBitRateChanged(int newBitrate) {
    Log.d("dispatchBitRateChanged", "" + newBitrate);
    if (eventListeners != null) {
      for (EventListener eventListener : eventListeners) {
        eventListener.onBitRateChanged(newBitrate);
      }
    }
  }

  /**
   * The event carries getCurrentPosition() rather than the timestamp argument and is always built
   * as non-fatal.
   */
  private void dispatchBookMarkSaveError(long timestamp, long errorCode, String errorMessage) {
    Log.e("onBookMarkSaveError", String.format("Error Code: %s | Error Message: %s | Fatal: %s", errorCode, errorMessage, false));
    if (eventListeners != null) {
      ErrorEvent errorEvent = new ErrorEvent.Builder(context, this, getCurrentPosition(), streamMedia, isDebugMode).setErrorCode(errorCode).setError(errorMessage).setIsFatal(false).build();
      for (EventListener eventListener : eventListeners) {
        eventListener.onBookMarkSaveError(errorEvent);
      }
    }
  }

  /**
   * Reached from position messages scheduled by processBookmarks and needs a player. A bookmark
   * that fires while the player is buffering is dropped, so stalls produce no bookmarks. After
   * listeners are told, the bookmark loader, if set, decides whether to persist, and it reports
   * back through onBookMarkSaved or onBookMarkSaveError.
   */
  private void dispatchBookmarkReached(long timestamp, long duration, StreamMedia streamMedia) {
    // Ignore update while buffering.
    if (exoPlayer.getPlaybackState() == Player.STATE_BUFFERING) return;

    Log.d("dispatchBookmarkReached", "" + timestamp);
    // The duration argument is the content position the bookmark was scheduled with, with ad time
    // already removed, and it becomes the event's content position.
    BookmarkEvent bookmarkEvent = new BookmarkEvent.Builder(context, this, timestamp, streamMedia, isDebugMode)
        .setContentPosition(duration)
        .build();
    if (eventListeners != null) {
      for (EventListener eventListener : eventListeners) {
        eventListener.onBookMarkReached(bookmarkEvent);
      }
    }

    // Let the loader save the bookmark if needed
    if (bookmarkLoader != null) bookmarkLoader.maybeSaveBookMark(bookmarkEvent, this);
  }

  /**
   * Reached from onBookMarkSaved, the bookmark loader's callback.
   */
  private void dispatchBookmarkSaved(BookmarkEvent bookmarkEvent) {
    Log.d("dispatchBookmarkSaved", "" + bookmarkEvent.getPosition());
    if (eventListeners != null) {
      for (EventListener eventListener : eventListeners) {
        eventListener.onBookMarkSaved(bookmarkEvent);
      }
    }
  }

  /**
   * Called by the device listener when the state goes from buffering straight to ready; the
   * event's position and content position are both the player position.
   */
  private void dispatchBufferingCompleted(long timestamp, StreamMedia streamMedia) {
    Log.d("dispBufferingCompleted", "position: " + timestamp);
    if (eventListeners != null) {
      PlayerEvent playerEvent = new PlayerEvent.Builder(context, this, timestamp, streamMedia, isDebugMode).setContentPosition(timestamp).build();
      for (EventListener eventListener : eventListeners) {
        eventListener.onBufferingCompleted(playerEvent);
      }
    }
  }

  /**
   * Called by the device listener on entering buffering from a different state, so repeated
   * buffering reports send one start.
   */
  private void dispatchBufferingStarted(long timestamp, StreamMedia streamMedia) {
    Log.d("dispBufferingStarted", "position: " + timestamp);
    if (eventListeners != null) {
      PlayerEvent playerEvent = new PlayerEvent.Builder(context, this, timestamp, streamMedia, isDebugMode).setContentPosition(timestamp).build();
      for (EventListener eventListener : eventListeners) {
        eventListener.onBufferingStarted(playerEvent);
      }
    }
  }

  /**
   * Sent by onClosedCaptioningClicked after the flag turned off.
   */
  private void dispatchClosedCaptioningDisabled(long timestamp, StreamMedia streamMedia) {
    Log.d("dispatchCCDisabled", "" + timestamp);
    if (eventListeners != null) {
      PlayerEvent playerEvent = new PlayerEvent.Builder(context, this, timestamp, streamMedia, isDebugMode).build();
      for (EventListener eventListener : eventListeners) {
        eventListener.onClosedCaptioningDisabled(playerEvent);
      }
    }
  }

  /**
   * Sent by onClosedCaptioningClicked after the flag turned on.
   */
  private void dispatchClosedCaptioningEnabled(long timestamp, StreamMedia streamMedia) {
    Log.d("dispatchCCEnabled", "" + timestamp);
    if (eventListeners != null) {
      PlayerEvent playerEvent = new PlayerEvent.Builder(context, this, timestamp, streamMedia, isDebugMode).build();
      for (EventListener eventListener : eventListeners) {
        eventListener.onClosedCaptioningEnabled(playerEvent);
      }
    }
  }

  /**
   * Forwarded from the analytics listener's dropped-frame report without filtering.
   */
  private void dispatchDroppedVideoFrames(int droppedFrameCount, long elapsedMs) {
    Log.d("dispDroppedVideoFrames", String.format("droppedFrames: %s | elapsedMs: %s", droppedFrameCount, elapsedMs));
    if (eventListeners != null) {
      for (EventListener eventListener : eventListeners) {
        eventListener.onDroppedVideoFrames(droppedFrameCount, elapsedMs);
      }
    }
  }

  /**
   * Reached through onFilmStripLoadError; the loader's postRequest flag becomes the event's fatal
   * flag.
   */
  private void dispatchFilmStripLoadError(StreamMedia streamMedia, long errorCode, String errorMessage, boolean isFatal) {
    Log.e("dispFilmStripLoadError", String.format("Error Code: %s | Error Message: %s | Fatal: %s", errorCode, errorMessage, isFatal));
    if (eventListeners != null) {
      ErrorEvent errorEvent = new ErrorEvent.Builder(context, this, getCurrentPosition(), streamMedia, isDebugMode).setErrorCode(errorCode).setError(errorMessage).setIsFatal(isFatal).build();
      for (EventListener eventListener : eventListeners) {
        eventListener.onFilmStripLoadError(errorEvent);
      }
    }
  }

  /**
   * Runs on the UI thread via setFilmStrip once the loader has delivered the strip.
   */
  private void dispatchFilmStripLoaded(long timestamp, StreamFilmStrip streamFilmStrip) {
    Log.d("dispatchFilmStripLoaded", "" + timestamp);
    if (eventListeners != null) {
      for (EventListener eventListener : eventListeners) {
        eventListener.onFilmStripLoaded(timestamp, streamFilmStrip);
      }
    }
  }

  /**
   * Sent by loadFilmStrip right before the request, and only when at least one film strip release
   * exists.
   */
  private void dispatchFilmStripLoading(long timestamp) {
    Log.d("dispFilmStripLoading", "" + timestamp);
    if (eventListeners != null) {
      for (EventListener eventListener : eventListeners) {
        eventListener.onFilmStripLoading(timestamp);
      }
    }
  }

  /**
   * Receives the frame rate only when it changed from the last downstream format.
   */
  private void dispatchFrameRateChanged(float frameRate) {
    Log.d("dispFrameRateChanged", "" + frameRate);
    if (eventListeners != null) {
      for (EventListener eventListener : eventListeners) {
        eventListener.onFrameRateChanged(context, frameRate);
      }
    }
  }

  /**
   * Called by setFullScreen before the field changes, and only when the value really differs.
   */
  private void dispatchFullScreenChanged(boolean isFullScreen) {
    Log.d("dispFullScreenChanged", "" + isFullScreen);
    if (eventListeners != null) {
      for (EventListener eventListener : eventListeners) {
        eventListener.onFullScreenChanged(isFullScreen);
      }
    }
  }

  /**
   * Called by onFullScreenClicked after the state has toggled and the host's direct listener has
   * run.
   */
  private void dispatchFullScreenClicked(long timestamp, StreamMedia streamMedia) {
    Log.d("dispFullScreenClicked", "" + timestamp);
    if (eventListeners != null) {
      PlayerEvent playerEvent = new PlayerEvent.Builder(context, this, timestamp, streamMedia, isDebugMode).build();
      for (EventListener eventListener : eventListeners) {
        eventListener.onFullScreenClicked(playerEvent);
      }
    }
  }

  /**
   * Sets up everything that does not need a player: cookies, user agent, the OkHttp data source
   * factory, the bandwidth meter and the track selector parameters. initializeDevicePlayer builds
   * the player itself later. Registering as lifecycle observer comes last; the registry replays
   * events up to the current state at once, so onStart, and with it initializeDevicePlayer and the
   * abstract hooks, can run before the subclass constructor body has run.
   */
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
    // Installs the shared cookie store as the process default, replacing any handler another part
    // of the app set.
    final CookieHandler cookieHandler = CookieHandler.getDefault();

    if (cookieHandler != DEFAULT_COOKIE_MANAGER) {
      CookieHandler.setDefault(DEFAULT_COOKIE_MANAGER);
    }

    // A non-null override is used as is; otherwise ExoPlayer's Util.getUserAgent combines the
    // given name with app version and platform details.
    this.userAgent = userAgentOverride != null ? userAgentOverride : Util.getUserAgent(context, userAgent);
    defaultBandwidthMeter = new DefaultBandwidthMeter.Builder(context).build();

    final OkHttpClient.Builder builder = new OkHttpClient.Builder();
    // The optional interceptor runs on every request made through the data source built below.
    if (interceptor != null) builder.addInterceptor(interceptor);
    // Every TLS hostname check is routed to acceptAnyHostname instead of the client's built-in
    // verifier.
    builder.hostnameVerifier((hostname, session) -> acceptAnyHostname(hostname, session));
    // OkHttp treats 0 as no limit, which is what defaultCallTimeOutMs gives.
    builder.callTimeout(callTimeoutMs, TimeUnit.MILLISECONDS);
    builder.connectTimeout(connectTimeoutMs, TimeUnit.MILLISECONDS);
    builder.readTimeout(readTimeoutMs, TimeUnit.MILLISECONDS);

    // The data source reports transfers to the bandwidth meter, whose estimates drive adaptive
    // track selection.
    dataSourceFactory = new OkHttpDataSource.Factory(builder.build()).setUserAgent(userAgentOverride).setTransferListener(defaultBandwidthMeter);

    trackSelectionFactory = new AdaptiveTrackSelection.Factory();
    this.foxVideoAnalyticsListener = foxVideoAnalyticsListener;
    this.foxClientProperties = foxClientProperties;
    trackSelectorParameters = new DefaultTrackSelector.ParametersBuilder(context).build();

    // restoreSavedState calls overridable methods such as onStreamMediaSet, so they run while the
    // subclass is still being constructed.
    if (savedState != null) {
      restoreSavedState(savedState);
    } else {
      clearStartPosition();
      trackSelectorParameters = new DefaultTrackSelector.ParametersBuilder(context).build();
    }

    // No track selector exists yet, so this only records the flag; the captions take effect when
    // onTracksChanged reports tracks.
    this.setClosedCaptioning(isClosedCaptioning);
    this.lifecycle.addObserver(this);
  }

    //
    // Listeners
    //

    // region GoToLive

    private void dispatchGoToLiveClicked(long contentPosition, StreamMedia streamMedia, boolean isFromRedirectLoader) {
        // Returns before any side effect when the media has no live player screen URL; with no
        // player nothing reloads and no event is sent.
        Log.d("dispatchGoToLiveClicked", String.valueOf(contentPosition));
        if (!hasLiveUrl()) {
            return;
        }
        final FoxExoPlayer exoPlayer = this.exoPlayer;
        if (exoPlayer != null) {
            // Stopping and clearing items leaves the player idle, so the reload's new source
            // starts from scratch.
            exoPlayer.stop(); exoPlayer.clearMediaItems();
            // The flag from onGoToLiveClicked picks a full metadata reload as Live media;
            // otherwise only the playback URL of the current media is fetched again.
            if (isFromRedirectLoader) {
                foxPlayerLoadingCoordinator.loadMediaMetadata(context, mediaMetadataLoader, mediaPlaybackLoader,
                        StreamMedia.MediaType.Live, false, false,
                        this::dispatchMetadataLoading,
                        this::dispatchMetadataLoaded,
                        this::dispatchMetadataError,
                        this::dispatchLiveAssetMetadataError,
                        this::dispatchPlaybackLoading);
            } else {
                foxPlayerLoadingCoordinator.loadMediaPlayback(context, mediaPlaybackLoader, streamMedia, false,
                        this::dispatchPlaybackLoading);
            }

            if (!eventListeners.isEmpty()) {
                final PlayerEvent eventArgs = new PlayerEvent.Builder(context, this, contentPosition, streamMedia, isDebugMode).build();

                for (final EventListener listener : eventListeners) {
                    listener.onGoToLiveClicked(eventArgs);
                }
            }
        }
    }

    // endregion

    // region Restart

    private void dispatchRestartClicked(long contentPosition, StreamMedia streamMedia) {
        // Listeners hear the click before any reload or seek starts.
        Log.d("dispatchRestartClicked", String.valueOf(contentPosition));

        if (!eventListeners.isEmpty()) {
            final PlayerEvent eventArgs = new PlayerEvent.Builder(context, this, contentPosition, streamMedia, isDebugMode).build();

            for (final EventListener listener : eventListeners) {
                listener.onRestartClicked(eventArgs);
            }
        }
        // Live media reloads metadata as LiveRestart with fromRestart true; on-demand media only
        // seeks back to the start; any other media type gets just the event.
        if (streamMedia.getMediaType().equals(StreamMedia.MediaType.Live)) {
            // Reset First Frame Rendered
            hasFirstFrameRendered = false;
            foxPlayerLoadingCoordinator.loadMediaMetadata(
                    context,
                    mediaMetadataLoader,
                    mediaPlaybackLoader,
                    StreamMedia.MediaType.LiveRestart,
                    true,
                    false,
                    this::dispatchMetadataLoading,
                    this::dispatchMetadataLoaded,
                    this::dispatchMetadataError,
                    this::dispatchLiveAssetMetadataError,
                    this::dispatchPlaybackLoading
            );
        } else if (streamMedia.getMediaType().equals(StreamMedia.MediaType.VideoOnDemand)) {
            if (getExoPlayer() != null) {
                // Seeks window 0 to position 0. Messages scheduled with delete-after-delivery off
                // fire again as playback passes them; pods already marked played are then skipped
                // by runAdPodStart.
                getExoPlayer().setPlayWhenReady(false);
                getExoPlayer().seekTo(0, 0);
                getExoPlayer().setPlayWhenReady(true);
            }
        }
    }

    // endregion

    // region HeartbeatMonitor

    private void dispatchHeartbeatError(long contentPosition, long code, String message, boolean allowsFurtherMonitoring) {
        // onHeartbeatError passes its long argument here as code and its boolean as
        // allowsFurtherMonitoring; the log line always prints Fatal false.
        Log.e("dispatchHeartbeatError", String.format("Error Code: %s | Error Message: %s | Fatal: %s", code, message, false));

        final Set<EventListener> listeners = eventListeners;
        if (listeners != null) {
            for (final EventListener listener : listeners) {
                listener.onHeartbeatError(contentPosition, code, message, allowsFurtherMonitoring);
            }
        }
    }

    /**
     * Each status and result pair from the monitor is forwarded with the current player position.
     */
    private void dispatchHeartbeatStatus(long contentPosition, ConcurrencyMonitor.HeartbeatStatusType statusType, ConcurrencyMonitor.HeartbeatStatusResultType resultType) {
        Log.d("dispatchHeartbeatStatus", String.format("Position: %s | Status: %s | Result %s", contentPosition, statusType.name(), resultType.name()));

        final Set<EventListener> listeners = eventListeners;
        if (listeners != null) {
            for (final EventListener listener : listeners) {
                listener.onHeartbeatStatus(contentPosition, statusType, resultType);
            }
        }
    }

    /**
     * Warnings from the monitor are forwarded with the current player position and carry no code.
     */
    private void dispatchHeartbeatWarning(long position, String warning) {
        Log.w("dispHeartbeatWarning", String.format("Position: %s | Warning: %s", position, warning));

        final Set<EventListener> listeners = eventListeners;
        if (listeners != null) {
            for (final EventListener listener : listeners) {
                listener.onHeartbeatWarning(position, warning);
            }
        }
    }

    // endregion

    // region MediaMetadataLoader
    private Unit dispatchMetadataError(long errorCode, String tmsId, boolean isLive) {

        // Returns Unit so it can be handed to the loading coordinator as a Kotlin function
        // reference. The tmsId argument becomes the event's error text and isLive its fatal flag.
        Log.d("DEBUG_MPF_ANDROID", "FoxPlayer::dispatchMetadataError");

        if (!eventListeners.isEmpty()) {
            final ErrorEvent eventArgs = new ErrorEvent.Builder(context, this, getCurrentPosition(), streamMedia, isDebugMode)
                    .setErrorCode(errorCode)
                    .setError(tmsId)
                    .setIsFatal(isLive)
                    .build();

            for (final EventListener listener : eventListeners) {
                listener.onMetadataLoadError(eventArgs);
            }
        }

        return Unit.INSTANCE;
    }

    /**
     * The event carries the freshly loaded media passed in, not the stored streamMedia field, plus
     * fromRestart and the surface in use.
     */
    private Unit dispatchMetadataLoaded(StreamMedia media, MediaMetadataLoader.Configuration configuration) {
        Log.d("DEBUG_MPF_ANDROID", "FoxPlayer::dispatchMetadataLoaded");
        if (!eventListeners.isEmpty()) {
            final MetadataEvent eventArgs = new MetadataEvent.Builder(
                    context,
                    this,
                    getCurrentPosition(),
                    media,
                    isDebugMode,
                    configuration
            )
                    .setFromRestart(fromRestart)
                    .setLifecycle(lifecycle)
                    .setVideoSurfaceView(getVideoSurfaceView())
                    .build();

            for (final EventListener listener : eventListeners) {
                listener.onMetadataLoaded(eventArgs);
            }
        }

        return Unit.INSTANCE;
    }

    private Unit dispatchMetadataLoading(MediaMetadataLoader.Configuration configuration) {
        Log.d("DEBUG_MPF_ANDROID", "FoxPlayer::dispatchMetadataLoading");
        // Marks the event as an error retry when the current media was flagged by the
        // behind-live-window recovery in onPlayerError.
        boolean isRetry = streamMedia != null && streamMedia.getIsRetry();
        if (!eventListeners.isEmpty()) {
            final MetadataEvent eventArgs = new MetadataEvent.Builder(
                    context,
                    this,
                    getCurrentPosition(),
                    streamMedia,
                    isDebugMode,
                    configuration
            )
                    .setFromRestart(fromRestart)
                    .setIsErrorRetry(isRetry)
                    .setLifecycle(lifecycle)
                    .setVideoSurfaceView(getVideoSurfaceView())
                    .build();

            for (final EventListener listener : eventListeners) {
                listener.onMetadataLoading(eventArgs);
            }
        }
        return Unit.INSTANCE;
    }

    // endregion

    // region MediaPlaybackLoader

    private void dispatchPauseClicked(long contentPosition, StreamMedia streamMedia) {
        // Reached from onIsPlayingChanged when playback stops outside the ended and buffering
        // states; each listener gets both onPauseClicked and onPause with the same event.
        Log.d("dispatchPauseClicked", String.valueOf(contentPosition));

        if (eventListeners != null) {
            final PlayerEvent eventArgs = new PlayerEvent.Builder(context, this, contentPosition, streamMedia, isDebugMode)
                    .setContentPosition(contentPosition).build();

            for (final EventListener listener : eventListeners) {
                listener.onPauseClicked(eventArgs);
                listener.onPause(eventArgs);
            }
        }
    }

    /**
     * Each listener gets onPlayClicked with the ad-free content position and onResume with a full
     * PlaybackEvent built from the stored stream fields.
     */
    private void dispatchPlayClicked(long contentPosition, StreamMedia streamMedia) {
        Log.d("dispatchPlayClicked", String.valueOf(contentPosition));

        if (eventListeners != null) {
            final PlayerEvent playerEvent = new PlayerEvent.Builder(context, this, contentPosition, streamMedia, isDebugMode)
                    .setContentPosition(calculateContentPosition(contentPosition)).build();

            final PlaybackEvent playbackEvent = new PlaybackEvent.Builder(context, this, getCurrentPosition(), this.streamMedia, this.isDebugMode)
                    .setAds(vodAds)
                    .setFromRestart(fromRestart)
                    .setLifecycle(lifecycle)
                    .setManifestUrl(manifestUrl)
                    .setTrackingData(streamTrackingData)
                    .setVideoSurfaceView(getVideoSurfaceView())
                    .build();

            for (final EventListener listener : eventListeners) {
                listener.onPlayClicked(playerEvent);
                listener.onResume(playbackEvent);
            }
        }
    }

    /**
     * Carries the throwable from the loader along with code, message and fatal flag.
     */
    private void dispatchPlaybackLoadError(StreamMedia media, int code, String message, boolean isFatal, Throwable throwable) {
        Log.e("onPlaybackLoadError", String.format("Error Message: %s | Fatal: %s", message, isFatal));

        if (!eventListeners.isEmpty()) {
            final ErrorEvent eventArgs = new ErrorEvent.Builder(context, this, getCurrentPosition(), media, isDebugMode)
                    .setErrorCode(code)
                    .setError(message)
                    .setIsFatal(isFatal)
                    .setThrowable(throwable)
                    .build();

            for (final EventListener listener : eventListeners) {
                listener.onPlaybackLoadError(eventArgs);
            }
        }
    }

    /**
     * Called only from onMediaPlaybackLoadSuccess, whose nielsenAppId and adAuthToken arrive here
     * as videoAdUrl and location and end up in the event's prefix and redirect URL.
     */
    private void dispatchPlaybackLoaded(StreamMedia streamMedia, StreamTrackingData streamTrackingData, String videoAdUrl, String url, String streamId, StreamAds streamAds, String location, boolean isRetry) {
        Log.d("dispatchPlaybackLoaded", url);
        if (eventListeners != null) {
            final PlaybackEvent eventArgs = new PlaybackEvent.Builder(context, this, getCurrentPosition(), streamMedia, isDebugMode)
                    .setAds(streamAds)
                    .setContentPosition(calculateContentPosition(getCurrentPosition()))
                    .setFromRestart(isRetry)
                    .setLifecycle(lifecycle)
                    .setManifestUrl(url)
                    .setPrefix(videoAdUrl)
                    .setRedirectUrl(location)
                    .setSid(streamId)
                    .setTrackingData(streamTrackingData)
                    .setVideoSurfaceView(getVideoSurfaceView())
                    .build();

            for (final EventListener listener : eventListeners) {
                listener.onPlaybackLoaded(eventArgs);
            }
        }
    }

    /**
     * Passed to the coordinator as a function reference and run when a playback load begins.
     * Per-stream state is cleared first so events of the new stream do not mix with the old one:
     * the first-frame flag, exit slate ids and both live position counters. The subclass hook then
     * runs, then listeners.
     */
    private Unit dispatchPlaybackLoading(StreamMedia streamMedia, boolean isRetry) {
        Log.d("dispatchPlaybackLoading", streamMedia.getId());
        // Reset First Frame Rendered
        this.hasFirstFrameRendered = false;
        slateEventExitIds.clear();
        final FoxExoPlayer exoPlayer = this.exoPlayer;
        if (exoPlayer != null) {
            exoPlayer.setLastLivePosition(0);
            this.exoPlayer.setLastLiveContentPosition(0);
        }

        this.onPlaybackLoadingListener();
        Log.d("onPlaybackLoading", streamMedia.getId());
        if (eventListeners != null) {
            final PlaybackEvent eventArgs = new PlaybackEvent.Builder(context, this, getCurrentPosition(), streamMedia, isDebugMode)
                    .setFromRestart(isRetry)
                    .setLifecycle(lifecycle)
                    .setVideoSurfaceView(getVideoSurfaceView())
                    .build();

            for (final EventListener listener : eventListeners) {
                listener.onPlaybackLoading(eventArgs);
            }
        }
        return Unit.INSTANCE;
    }


    /**
     * Forwarded from the device listener's playback parameter callback with the new speed.
     */
    private void dispatchPlaybackSpeedChanged(float speed) {
        Log.d("dispPlaybckSpeedChanged", String.valueOf(speed));

        final Set<EventListener> listeners = eventListeners;
        if (listeners != null) {
            for (final EventListener listener : listeners) {
                listener.onPlaybackSpeedChanged(speed);
            }
        }
    }

    /**
     * Sent at the end of prepareVODTimeline, after every message for the timeline has been
     * created.
     */
    private void dispatchPlaybackTimelineLoaded(StreamMedia streamMedia, StreamTrackingData trackingData, String prefix, boolean isRetry) {
        Log.d("dispPlaybackTimeLoaded", prefix);

        if (eventListeners != null) {
            final PlaybackEvent eventArgs = new PlaybackEvent.Builder(context, this, getCurrentPosition(), streamMedia, isDebugMode)
                    .setFromRestart(isRetry)
                    .setLifecycle(lifecycle)
                    .setManifestUrl(prefix)
                    .setTrackingData(trackingData)
                    .setVideoSurfaceView(getVideoSurfaceView())
                    .build();

            for (final EventListener listener : eventListeners) {
                listener.onPlaybackTimelineLoaded(eventArgs);
            }
        }
    }

    /**
     * Sent at the start of prepareVODTimeline, with the ads about to be scheduled.
     */
    private void dispatchPlaybackTimelineLoading(StreamMedia streamMedia, StreamTrackingData streamTrackingData, String prefix, StreamAds adMap, boolean isRetry) {
        Log.d("dispPlaybackTimeLoading", prefix);

        if (eventListeners != null) {
            final PlaybackEvent eventArgs = new PlaybackEvent.Builder(context, this, getCurrentPosition(), streamMedia, isDebugMode)
                    .setAds(adMap)
                    .setFromRestart(isRetry)
                    .setLifecycle(lifecycle)
                    .setManifestUrl(prefix)
                    .setTrackingData(streamTrackingData)
                    .setVideoSurfaceView(getVideoSurfaceView())
                    .build();

            for (final EventListener listener : eventListeners) {
                listener.onPlaybackTimelineLoading(eventArgs);
            }
        }
    }

    /**
     * isPlayerException is true when onPlayerError sends the error, marking errors raised by the
     * player itself.
     */
    private void dispatchPlayerPlaybackError(StreamMedia streamMedia, long code, String message, boolean isFatal, boolean isPlayerException) {
        Log.e("dispatchPlyrPlaybckErr", String.format("Error Code: %s | Error Message: %s | Fatal: %s", code, message, isFatal));

        if (eventListeners != null) {
            final ErrorEvent eventArgs = new ErrorEvent.Builder(context, this, getCurrentPosition(), streamMedia, isDebugMode)
                    .setErrorCode(code)
                    .setError(message)
                    .setIsFatal(isFatal)
                    .setIsPlayerException(isPlayerException)
                    .build();

            for (final EventListener listener : eventListeners) {
                listener.onPlaybackError(eventArgs);
            }
        }
    }

    // endregion

    // region PreviewPassMvpdSignIn

    private void dispatchPreviewPassMvpdSignInClicked(long contentPosition) {
        // Forwarded from the preview pass sign-in button with the current player position.
        Log.d("dispPrePassMvpdClicked", String.valueOf(contentPosition));

        final Set<EventListener> listeners = eventListeners;
        if (listeners != null) {
            for (final EventListener listener : listeners) {
                listener.onPreviewPassMvpdSignInClicked(contentPosition);
            }
        }
    }

    // endregion

    // region RenderedFirstFrameListener

    private void dispatchRenderedFirstFrame() {
        // Called once per load by PlayerAnalyticsListener. For on-demand media it starts the
        // one-second content position timer, then informs listeners and the subclass, and last
        // asks for the film strip, so thumbnails are requested only after video shows.
        Log.d("dispRenderedFirstFrame", manifestUrl);

        if (streamMedia != null) {
            if (streamMedia.getMediaType() == StreamMedia.MediaType.VideoOnDemand) {
                startContentPositionTimer();
            }
        }
        if (eventListeners != null) {
            final PlaybackEvent eventArgs = new PlaybackEvent.Builder(context, this, getCurrentPosition(), streamMedia, isDebugMode)
                    .setAds(vodAds)
                    .setFromRestart(fromRestart)
                    .setLifecycle(lifecycle)
                    .setManifestUrl(manifestUrl)
                    .setTrackingData(streamTrackingData)
                    .setVideoSurfaceView(getVideoSurfaceView())
                    .build();

            for (final EventListener listener : eventListeners) {
                listener.onRenderedFirstFrame(eventArgs);
            }
            onDispatchFirstFrameRendered();
        }

        // loadFilmStrip reads streamMedia without a null check, so this path needs current media.
        loadFilmStrip();
    }

    // endregion

    // region ResolutionChangeListener

    private void dispatchResolutionChanged(String resolution) {
        Log.d("dispResolutionChanged", String.valueOf(resolution));

        final Set<EventListener> listeners = eventListeners;
        if (listeners != null) {
            for (final EventListener listener : listeners) {
                listener.onResolutionChanged(resolution);
            }
        }
    }

    // endregion

    // region VolumeChangeListener

    private void dispatchVolumeChanged(float volume) {
        // Reached from setMute and onMuteButtonClicked with the volume read back from the player,
        // -1 when there is none.
        Log.d("dispatchVolumeChanged", String.format("Volume: %s", volume));

        final Set<EventListener> listeners = eventListeners;
        if (listeners != null) {
            for (final EventListener listener : listeners) {
                listener.onVolumeChanged(volume);
            }
        }
    }

    // endregion

    //
    // Methods
    //

    // region Deferred event runnables

    private Runnable getAdEnd(long position, long contentPosition, StreamBreak streamBreak, StreamAd ad) {
        // Each get* factory captures its arguments in a lambda, so the values fixed when the
        // timeline is built are used when the message fires later; the run* methods they call do
        // the state checks.
        return () -> runAdEnd(position, contentPosition, streamBreak, ad);
    }

    private Runnable getAdPodEnd(long position, long contentPosition, StreamBreak streamBreak, int numOfAdsPlayed) {
        return () -> runAdPodEnd(position, contentPosition, streamBreak, numOfAdsPlayed);
    }


    private Runnable getAdPodStart(final long position, final long contentPosition, final StreamBreak streamBreak, final int adIndex, final Integer adPodSize) {
        // The order of the arguments differs from this method's own parameters: adIndex is passed
        // first to runAdPodStart.
        return () -> runAdPodStart(adIndex, position, contentPosition, streamBreak, adPodSize);
    }

    /**
     * The adIndex parameter carries the quartile percentage, 25, 50 or 75, that processVODAdPod
     * passes, and it becomes the event's progress.
     */
    private Runnable getAdProgressQuartile(final long position,
                                           final long contentPosition,
                                           final int adIndex,
                                           final AdEvent.AdQuartileType type,
                                           final StreamBreak streamBreak,
                                           final StreamAd ad) {
        return () -> runAdProgressQuartile(position, contentPosition, adIndex, type, streamBreak, ad);
    }

    /**
     * adPodDuration receives the ad's start in player time and position the progress in ms, 0 at
     * the start; runAdStart forwards them as player and content position.
     */
    private Runnable getAdStart(final Long adPodDuration,
                                final long position,
                                final StreamBreak streamBreak,
                                final StreamAd ad,
                                final Integer podPosition,
                                final Integer totalAds) {

        Runnable adStartListener = () -> runAdStart(adPodDuration, position, streamBreak, ad, podPosition, totalAds);

        return adStartListener;
    }

    /**
     * Arguments are reordered for runAdTick: contentPosition becomes its seekPosition, the tick's
     * player position; currentPodPosition becomes its currentPosition, the ms into the ad;
     * position is the remaining ad time.
     */
    private Runnable getAdTick(Long position,
                               long contentPosition,
                               long currentPodPosition,
                               int adIndex,
                               final StreamBreak streamBreak,
                               final StreamAd ad) {
        return () -> runAdTick(position, adIndex, ad, contentPosition, currentPodPosition, streamBreak);
    }

    /**
     * The bookmark fires with the player position and the ad-free content position fixed when
     * processBookmarks scheduled it.
     */
    private Runnable getBookMark(final long position, final long contentPosition, final StreamMedia streamMedia) {
        return () -> runBookmark(position, contentPosition, streamMedia);
    }

    private Runnable getOnBeforeVideoInterrupted(long position, long contentPosition, InterruptionType interruptionType) {
        return () -> runOnBeforeVideoInterrupted(position, contentPosition, interruptionType);
    }

    private Runnable getVideoOnDemandContentComplete(final long position, final long contentPosition, final StreamMedia streamType) {
        return () -> dispatchVideoOnDemandContentComplete(position, contentPosition, streamType);
    }

    // endregion

    private float getPlaybackSpeedRate() {
        return lastPlaybackSpeedRate;
    }

    private String getResolution() {
        return lastResolution;
    }

    // Applies the caption track override to every track of the renderer's track groups.
    private void getTextTrackGroups(MappingTrackSelector.MappedTrackInfo mappedTrackInfo,
                                    Integer rendererIndex, boolean overrideLanguageTrackFlag) {
        // Visits groups and tracks by index, building a SelectionOverride for each group and track
        // pair and passing it on with the flag.
        TrackGroupArray rendererTrackGroups = mappedTrackInfo.getTrackGroups(rendererIndex);

        for (int groupIndex = 0; groupIndex < rendererTrackGroups.length; groupIndex++) {
            TrackGroup trackGroup = rendererTrackGroups.get(groupIndex);

            for (int trackIndex = 0; trackIndex < trackGroup.length; trackIndex++) {
                overRideTextCaptionTrack(new DefaultTrackSelector.SelectionOverride(groupIndex, trackIndex),
                        rendererTrackGroups, rendererIndex, overrideLanguageTrackFlag);
            }
        }
    }

    public boolean isDebugMode() {
        return this.isDebugMode;
    }

    /**
     * Builds the player once and then starts a load for the current media; on a reused player only
     * the load part runs again. The load starts before the initialized flag turns true, so a load
     * success arriving in between is deferred and replayed at the end. restartConcurrencyMonitor
     * is passed only on the metadata path.
     */
    private void initializeDevicePlayer(final boolean restartConcurrencyMonitor) {

        // Set false first, so callbacks from the loads started below wait until the end of this
        // method.
        this.isExoPlayerInitialized = false;

        if (mediaMetadataLoader != null)
        {
            // The cloud config is taken from the metadata loader each time, which picks up a
            // refreshed config.
            this.cloudConfigBody = mediaMetadataLoader.getCloudConfig();
            Log.d("AndroidMPF", "cloudConfigBody: " + cloudConfigBody);
        }

        if (vodHandler == null) {
            vodHandler = new Handler();
        }

        // Skipped while a player exists, so listeners and settings attach once per player
        // instance.
        if (exoPlayer == null) {
            final DefaultBandwidthMeter bndWidthmeter = this.defaultBandwidthMeter;

            // extension renderer mode 2: prefer extension renderers
            DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(this.context).setExtensionRendererMode(2);

            trackSelector = new DefaultTrackSelector(context, this.trackSelectionFactory);

            // Applies parameters kept from the previous player, so caption and renderer choices
            // survive a rebuild.
            trackSelector.setParameters(this.trackSelectorParameters);
            lastSeenTrackGroupArray = null;

            // Buffer durations are read now. DefaultLoadControl's builder throws
            // IllegalArgumentException unless max is at least min and min is at least both
            // playback thresholds, while setBufferDurationsMs checks only that each value is
            // positive.
            exoPlayer = new FoxExoPlayer.Builder(context, renderersFactory)
                    .setLoadControl(new DefaultLoadControl.Builder().setBufferDurationsMs(
                            minBufferMs,
                            maxBufferMs,
                            bufferForPlaybackMs,
                            bufferForPlaybackAfterRebufferMs)
                            .build())
                    .setLooper(Looper.getMainLooper())
                    .setBandwidthMeter(bndWidthmeter)
                    .setTrackSelector(trackSelector).build();


            // Autoplay comes from the restore point: true after a cleared start, false after a
            // restored saved state.
            exoPlayer.setPlayWhenReady(this.startAutoPlay);
            // Wrong-thread calls are allowed, even though the player is bound to the main looper.
            // exoPlayer.setThrowsWhenUsingWrongThread(false); (package-private since ExoPlayer 2.16: wrong-thread calls now throw)

            devicePlayerEventListener = new FoxDevicePlayerEventListener(debugViews);

            // The device listener joins the listener set so it also receives this class's own
            // dispatches for the debug views; removeAsListener takes it out again with the others.
            if (this.eventListeners != null) {
                this.eventListeners.add(devicePlayerEventListener);
            }

            if (isDebugMode()) {
                devicePlayerEventListener.startDebug();
                devicePlayerEventListener.showDebug();
            }

            exoPlayer.addListener(new Player.Listener() {

                @Override
                public void onPlaybackStateChanged(int playbackState)
                {
                    // A stop before the first ready state asked for a pause; it is applied once,
                    // when the player becomes ready.
                    if(playbackState == Player.STATE_READY)
                    {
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
                    // Rebuilds the on-demand schedule when the source updates the timeline while
                    // the player is buffering or ready and the window is not live; live windows
                    // and other change reasons are ignored.
                    long currentPosition = getCurrentPosition();
                    Log.d("onTimelineChanged", String.format("position: %s | reason: %s", currentPosition, reason));

                    int window = timeline.getWindowCount();
                    Log.d("onTimelineChanged", String.format("windowCount: %s", window));

                    FoxExoPlayer exoPlayer = getExoPlayer();

                    if (exoPlayer != null && (exoPlayer.getPlaybackState() == Player.STATE_BUFFERING || exoPlayer.getPlaybackState() == Player.STATE_READY)) {
                        if (window > 0 && !exoPlayer.isCurrentWindowLive() && reason == Player.TIMELINE_CHANGE_REASON_SOURCE_UPDATE)
                        {
                            prepareVODTimeline();
                            processBookmarks();

                            // Playback starts here once the schedule exists, whatever
                            // startAutoPlay said.
                            FoxPlayer.this.exoPlayer.setPlayWhenReady(true);
                        }
                    }
                }
            });
            // Also registered as a player listener, so it reacts to state, track, error and
            // playing changes.
            exoPlayer.addListener(devicePlayerEventListener);
            // EventLogger writes the player's own debug log output using the selector's track
            // info.
            exoPlayer.addAnalyticsListener(new EventLogger(trackSelector));
            // Feeds format, dropped frame, first frame and video size changes into this player's
            // fields and dispatches.
            exoPlayer.addAnalyticsListener(new PlayerAnalyticsListener());
            // The second argument true lets the player manage audio focus itself.
            exoPlayer.setAudioAttributes(new AudioAttributes.Builder().setUsage(1).setContentType(3).build(), true);

            // UI listeners are wired to this player only when it is first built; listeners set
            // afterwards wait for the next player.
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

        // Stale media, after a stop, a release for TV or the behind-live-window retry, reloads
        // metadata first; fresh media goes straight to the playback URL load. Without media
        // nothing loads.
        if(streamMedia != null) {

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

        // The subclass gets the player before the flag flips, and any deferred load success
        // replays right after.
        onPlayerInitialized(exoPlayer);

        this.isExoPlayerInitialized = true;
        if (exoPlayerInitializedListener != null) {
            exoPlayerInitializedListener.onExoPlayerInitialized();
        }
    }

    /**
     * Returns the ad surface during ads and the content surface otherwise, and null unless both
     * surfaces were set through setVideoSurfaceView.
     */
    private View getVideoSurfaceView() {
        View videoSurfaceView = null;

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

    /**
     * The runnable reads lastSeekPosition when it fires, not when it is built. After a seek ends
     * at content 120000, the next ticks report 130000 and 140000 whatever the tick interval; with
     * 0 the scheduled content position is used; a negative value sends nothing.
     */
    private Runnable getVideoOnDemandContentTick(long seekPosition, long currentPosition, StreamMedia streamMedia) {

        return new Runnable() {

            @Override
            public void run() {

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
     * Walks the whole cause chain of a source error, so a BehindLiveWindowException wrapped in
     * other exceptions is still found; other error types return before getSourceException, which
     * only source errors accept.
     */
    public static boolean isBehindLiveWindow(ExoPlaybackException e) {
            // only source errors can be caused by falling behind the live window
            if (e.type != ExoPlaybackException.TYPE_SOURCE) {
                return false;
            }
            Throwable cause = e.getSourceException();
            while (cause != null) {
                if (cause instanceof BehindLiveWindowException) {
                    return true;
                }
                cause = cause.getCause();
            }
            return false;
    }

    /**
     * PlayerMessage target; createMessage sets only Runnables as payload, and they run on the
     * message's looper, the main looper through vodHandler.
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

    /**
     * Seeks window 0 to the given player position with playback paused around the seek, then tells
     * the subclass.
     */
    private void runPlayerSeek(Long seekPosition) {

        exoPlayer.setPlayWhenReady(false);
        exoPlayer.seekTo(0, seekPosition);
        exoPlayer.setPlayWhenReady(true);
        onPlayerSeek();
    }

     /**
      * Runs only right after a pod start or a previous ad end; a start reached any other way, as
      * after a seek into the middle of a pod, is dropped. It also switches the notification to ad
      * controls.
      */
     private void runAdStart(Long position, long seekPosition, StreamBreak streamBreak, StreamAd streamAd, Integer adIndex, Integer adCount) {

            if (exoPlayer != null && (lastVideoEvent == FoxPlayerEventState.AD_END || lastVideoEvent == FoxPlayerEventState.AD_POD_START)) {

                this.lastVideoEvent = FoxPlayerEventState.AD_START;

                // No separate ad tracking data exists on this path, so null is passed.
                dispatchAdStart(position, seekPosition, streamBreak, streamAd, null);
                onAdStart(position, seekPosition, streamBreak, streamAd, adIndex, adCount);

                if (playerService != null) {

                    playerService.useVideoOnDemandAdControls();
                }
            }
        }

        /**
         * Accepted only after an ad start or an earlier tick. The position argument is the ad time
         * left, so 29000 gives 0 minutes and 29 seconds for the controller.
         */
        private void runAdTick(Long position, int adIndex, StreamAd streamAd, long seekPosition, long currentPosition, StreamBreak streamBreak) {

            if (exoPlayer != null && (lastVideoEvent == FoxPlayerEventState.AD_START || lastVideoEvent == FoxPlayerEventState.AD_TICK)) {

                long currentSeconds = (position / 1000);
                long minutes = currentSeconds / 60;
                long seconds = currentSeconds % 60;

                // update the current time in the custom controller
                onGetAdTick(minutes, seconds, adIndex);

                // Percent played: elapsed seconds over the ad's duration, times 100; only the int
                // part is sent.
                Double adProgress = adIndex / streamAd.getDuration() * 100.0;

                this.lastVideoEvent = FoxPlayerEventState.AD_TICK;

                dispatchAdTick(seekPosition, currentPosition, adProgress.intValue(), streamBreak, streamAd);
            }
        }

        /**
         * Only a tick can come right before an end, so an end with no tick since the ad start is
         * ignored.
         */
        private void runAdEnd(long position, long seekPosition, StreamBreak currentStreamBreak, StreamAd currentAd) {

            if (exoPlayer != null && lastVideoEvent == FoxPlayerEventState.AD_TICK) {

                lastVideoEvent = FoxPlayerEventState.AD_END;
                dispatchAdEnd(position, seekPosition, currentStreamBreak, currentAd);
            }
        }

        /**
         * Skips pods already marked played, which covers replays after a seek back and the first
         * pod on resume. The pod start reaches listeners even during a grace period, but
         * notification controls and the subclass pod UI run only outside it. adIndexRef carries
         * the pod's ad count.
         */
        private void runAdPodStart(int adIndex, long position, long seekPosition, StreamBreak streamBreak, Integer adIndexRef) {

            if (exoPlayer != null && !getPlayedAdGroups()[adIndex]) {

                dispatchAdPodStart(position, seekPosition, streamBreak);

                lastVideoEvent = FoxPlayerEventState.AD_POD_START;

                if (vodAdGracePeriodActive == false) {

                    if (playerService != null) {

                        playerService.useVideoOnDemandAdControls();
                    }

                    adPodStartListener(adIndexRef);
                }
            }
        }

        /**
         * Needs the last ad's end first. Marks the pod played, updates markers and controls, and
         * may then start the grace countdown.
         */
        private void runAdPodEnd(long position, long seekPosition, StreamBreak currentStreamBreak, int adIndex) {

            if (exoPlayer != null && lastVideoEvent == FoxPlayerEventState.AD_END) {

                dispatchAdPodEnd(position, seekPosition, currentStreamBreak);
                markVideoOnDemandAdPodPlayed(adIndex);
                adPodEndListener();

                lastVideoEvent = FoxPlayerEventState.AD_POD_END;

                if (playerService != null) {

                    playerService.useVideoOnDemandControls();
                }

                // Needs current media; the grace period comes from its tracking properties, and a
                // missing piece means no countdown.
                StreamTrackingData trackingData = streamMedia.getTrackingData();

                if (trackingData != null) {

                    StreamProperties properties = trackingData.getProperties();

                    if (properties != null) {

                        // Zero or a negative grace period starts no countdown and sends no grace
                        // events.
                        int gracePeriodSeconds = properties.getAdGracePeriodSecs();

                        if (gracePeriodSeconds > 0) {

                            // Whole seconds to ms, so 30 becomes 30000, counted down in one-second
                            // ticks.
                            int gracePeriodMilliseconds = gracePeriodSeconds * 1000;

                            // A countdown from an earlier pod is cancelled, so only one runs.
                            if (vodAdGracePeriodCountDown != null) {

                                vodAdGracePeriodCountDown.cancel();
                            }

                            vodAdGracePeriodCountDown = new CountDownTimer(gracePeriodMilliseconds, 1000) {

                                @Override
                                public void onFinish() {

                                    cancel();

                                    vodAdGracePeriodActive = false;

                                    dispatchAdGracePeriodExpired(getCurrentPosition(), seekPosition);
                                }

                                @Override
                                public void onTick(long millisecond) {

                                    dispatchAdGracePeriodTick(getCurrentPosition(), seekPosition, millisecond);
                                    // The active flag turns on with the first tick, not when the
                                    // countdown starts.
                                    vodAdGracePeriodActive = true;
                                }
                            };

                            vodAdGracePeriodCountDown.start();

                            // Listeners get the full grace length in ms right after the countdown
                            // starts.
                            dispatchAdGracePeriodStart(getCurrentPosition(), seekPosition, gracePeriodMilliseconds);
                        }
                    }
                }
            }
        }

        private void runAdProgressQuartile(long position, long seekPosition, int adIndex, AdEvent.AdQuartileType adQuartileType, StreamBreak currentStreamBreak, StreamAd currentAd) {

            dispatchAdQuartile(position, seekPosition, adIndex, adQuartileType, currentStreamBreak, currentAd);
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

    /**
     * Runs on the UI thread for fatal load failures: blanks the video, hides buffering and shows
     * the provider's text for a remote error, which is its network error string.
     */
    private void runMediaPlaybackLoadFailure(String message) {
        clearVideo();
        showBuffering(false);
        setCustomErrorMessage(errorMessageProvider.getErrorMessage(ExoPlaybackException.createForRemote(message)).second);

        if (exoPlayer != null)
            exoPlayer.release();
    }

    private void runUpdateContentPosition(long contentPosition) {
        onUpdateContentPosition(contentPosition);
    }

    //// FilmStripLoader ////

    private void loadFilmStrip() {
        // Requests thumbnails only for on-demand media with scrubbing enabled and a loader set,
        // and needs non-null media. Only document releases in the Filmstrip format are sent; with
        // none, no loading event fires.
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
        // The index is a break index from processVODAdPod, so the arrays must have been built by
        // prepareVODTimeline.
        vodPlayedAdGroups[index] = true;
        onSetAdGroupMarkers(vodAdMarkers, vodPlayedAdGroups);
    }

    //// Utility Methods ////

    private void overRideTextCaptionTrack(DefaultTrackSelector.SelectionOverride trackSelectionOverride,
                                          TrackGroupArray trackGroups,
                                          Integer rendererIndex,
                                          boolean shouldDisableTrack) {
        // Starts from the selector's current parameters so other settings are kept. A true flag
        // enables the renderer and a false one disables it; the override is set either way when
        // given.
        DefaultTrackSelector.Parameters.Builder parametersBuilder = trackSelector.buildUponParameters();
        parametersBuilder.setRendererDisabled(rendererIndex, !shouldDisableTrack);

        if (trackSelectionOverride != null) {
            parametersBuilder.setSelectionOverride(rendererIndex, trackGroups, trackSelectionOverride);
        }

        trackSelector.setParameters(parametersBuilder);
    }

    //// Video on demand methods ////
    private void prepareVODTimeline() {
        // Builds the whole on-demand schedule as player messages from the current duration, the ad
        // breaks and the resume point. It runs again on every source timeline update of a non-live
        // window.
        dispatchPlaybackTimelineLoading(streamMedia, streamTrackingData, manifestUrl, vodAds, fromRestart);

        long duration = getCurrentDuration();
        long seekPosition = 0;
        long adDuration = 0;
        boolean showGracePeriod = false;
        Log.d(TAG_VOD_BACKGROUND, "processVODTimeline() fromRestart: "+fromRestart);
        // A restart ignores saved positions. Otherwise a content position wins over a bookmark:
        // content 95400 becomes 95000, whole seconds only, and bookmark 95 becomes 95000.
        if (!fromRestart) {
            Log.d(TAG_VOD_BACKGROUND, String.format("processVODTimeline() bookmarkSeconds:%s : contentPosition: %s  ", streamMedia.getBookmarkSeconds(), streamMedia.getContentPosition() ));
            if (streamMedia.getContentPosition() > 0) {
                seekPosition = streamMedia.getContentPosition() - (streamMedia.getContentPosition() % 1000);
                Log.d(TAG_VOD_BACKGROUND, "processVODTimeline() contentPosition > 0 - seekPosition:  " + seekPosition);
                // Resuming shows the grace period and treats the first ad pod as played.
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

                // Arrays are sized to the break count before the loop; a null break leaves its
                // slots at 0 and false.
                vodAdMarkers = new long[breaks.size()];
                vodPlayedAdGroups = new boolean[breaks.size()];
                Arrays.fill(vodPlayedAdGroups, false);

                if (showGracePeriod) {
                    // Index 0 is the first break in list order; on resume runAdPodStart skips that
                    // pod.
                    vodPlayedAdGroups[0] = true;
                }

                long previousEndPosition = 0;
                // Per break: schedule its pod, then the content before it from the previous
                // break's end, then add the break's length to the ad time. Breaks 0-30000 and
                // 600000-630000 in a 1830000 ms stream give content 30000-600000 offset by 30000,
                // and content after 630000 offset by 60000.
                for (int i = 0; i < breaks.size(); i++) {
                    StreamBreak sb = breaks.get(i);
                    if (sb == null) continue;

                    long startPosition = sb.getStartPosition();
                    long endPosition = sb.getEndPosition();

                    processVODAdPod(sb, i, adDuration);

                    processVODPositions(previousEndPosition, startPosition, adDuration, contentTickIntervalMs, seekPosition, showGracePeriod);

                    // Break duration in seconds becomes ms, with sub-millisecond parts dropped.
                    adDuration += Double.valueOf(sb.getDuration() * 1000).longValue();

                    // LAST AD?
                    if (i == breaks.size() - 1) {
                        // After the last break the content runs to the full duration, offset by
                        // all ad time.
                        long lastEndPosition = endPosition;
                        long lastAdDuration = adDuration;

                        processVODPositions(lastEndPosition, duration, lastAdDuration, contentTickIntervalMs, seekPosition, showGracePeriod);

                        // --- END ---
                        long newPosition = duration - lastAdDuration;
                        // End, complete and the final UI position all fire at the duration with
                        // the ad-free position: 1830000 - 60000 = 1770000 in the example above.
                        createMessage(getVideoOnDemandContentEnd(duration, newPosition, streamMedia), duration, FALSE);

                        // --- COMPLETE ---
                        createMessage(getVideoOnDemandContentComplete(duration, newPosition, streamMedia), duration, FALSE);

                        // --- UI ---
                        createMessage(updateContentPosition(newPosition), duration, FALSE);
                    }

                    previousEndPosition = endPosition;
                }

                // The subclass gets the markers once all breaks are scheduled.
                onSetAdGroupMarkers(vodAdMarkers, vodPlayedAdGroups);

            } else {
                // An ads object with no breaks is treated as no ads.
                processVODPositionsNoAds(duration, seekPosition, contentTickIntervalMs);
            }
        } else {
            processVODPositionsNoAds(duration, seekPosition, contentTickIntervalMs);
        }

        // The subclass gets the content-only length, the duration minus all ad time.
        onProcessVodTimeline(duration - adDuration);

        dispatchPlaybackTimelineLoaded(streamMedia, streamTrackingData, manifestUrl, fromRestart);
    }

    /**
     * Schedules bookmark messages every bookMarkIntervalMs of player time and one at the end.
     * Positions inside a break are skipped and the rest lose the ad time before them: with a 30 s
     * break at 0-30000, position 60000 becomes content 30000. The inner loop stops at the first
     * later break, so it relies on breaks in ascending order.
     */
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
                        // Break duration in seconds becomes ms for the ad time subtracted from the
                        // position.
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
            // The final bookmark's content position is the media's own duration in seconds times
            // 1000, not a value derived from ad breaks.
            createMessage(getBookMark(duration, streamMedia.getDurationInSeconds() * 1000L, streamMedia), duration, FALSE);
        }

        String debugMessage = String.format("# of Bookmarks: %s | IntervalMs: %s", bookmarksCount, bookMarkIntervalMs);
        Log.d("processBookmarks", debugMessage);
    }

    /**
     * Schedules one ad break: pod start at the break start; for each ad its start, quartiles, one
     * tick per second and its end; then pod end at the break end. adProgress is the ad time of
     * earlier breaks, and subtracting it gives the content position at the break, never below 0.
     */
    private void processVODAdPod(StreamBreak adBreak, int adBreakIndex, long adProgress) {
        long adBreakPositionStart = adBreak.getStartPosition();
        long adBreakPositionEnd = adBreak.getEndPosition();
        List<StreamAd> ads = adBreak.getAds();

        // AD POD
        if (ads != null) {
            long newPosition = adBreakPositionStart - adProgress;
            if (newPosition < 0)
                newPosition = 0;

            // The pod start carries the break index for the played check and the ad count for the
            // subclass.
            createMessage(getAdPodStart(adBreakPositionStart, newPosition, adBreak, adBreakIndex, ads.size()), adBreakPositionStart, FALSE);
            // Marker at the break's start in player time.
            vodAdMarkers[adBreakIndex] = adBreakPositionStart;

            for (int i = 0; i < ads.size(); i++) {
                StreamAd ad = ads.get(i);
                // Ads are laid out back to back from the break start: ads of 10 s and 20 s at
                // 60000 give the second one 70000 to 90000.
                calculateAdPositions(ad, adBreakPositionStart);
                // ::AD POD:: FIRST QUARTILE
                createMessage(getAdProgressQuartile(ad.getFirstQuartilePosition(), newPosition, 25, AdEvent.AdQuartileType.FirstQuartile, adBreak, ad), ad.getFirstQuartilePosition(), FALSE);
                // ::AD POD:: MIDPOINT QUARTILE
                createMessage(getAdProgressQuartile(ad.getMidPointPosition(), newPosition, 50, AdEvent.AdQuartileType.MidPoint, adBreak, ad), ad.getMidPointPosition(), FALSE);
                // ::AD POD:: THIRD QUARTILE
                createMessage(getAdProgressQuartile(ad.getThirdQuartilePosition(), newPosition, 75, AdEvent.AdQuartileType.ThirdQuartile, adBreak, ad), ad.getThirdQuartilePosition(), FALSE);
                // Ad length in ms; the remaining-time counter starts here and drops by 1000 each
                // step, so a 15000 ms ad sends 14000 with its first tick.
                long adDurationMs = Double.valueOf(ad.getDuration() * 1000).longValue();
                long adSegmentsLeftInSeconds = adDurationMs;
                long startPosition = ad.getStartPosition();
                long endPosition = ad.getEndPosition();
                // Walks the ad one second at a time from its start to its end. Step 0 sends the ad
                // start, the step equal to the ad length in whole seconds sends the complete, and
                // every other step sends a tick. Example: an ad from 10000 to 15000 gives a start
                // at step 0, ticks at steps 1 to 4, and the complete at step 5, at position
                // 15000.
                for (int adProgressInSeconds = 0; startPosition <= endPosition; adProgressInSeconds++, startPosition += 1000) {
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
                // The next ad starts where this one ended.
                adBreakPositionStart += adDurationMs;
            }
            // ::AD POD:: COMPLETE
            createMessage(getAdPodEnd(adBreakPositionEnd, newPosition, adBreak, adBreakIndex), adBreakPositionEnd, FALSE);
        }
    }

    /**
     * Schedules content events for one stretch [startPosition, endPosition) in player time, with
     * adDuration subtracted for content positions, never below 0. Stretch 30000-600000 after 30000
     * of ads gives a start at 30000 (content 0), an end at 599000 (content 569000) and ticks at
     * 30000, 40000 and on to 590000.
     */
    private void processVODPositions(long startPosition, long endPosition, long adDuration, long contentTickInterval, long seekPosition, boolean showGracePeriod) {
        for (long i = startPosition; i < endPosition; i += 1000) {
            long newPosition = i - adDuration;
            if (newPosition < 0)
                newPosition = 0;

            // On resume, the second whose floored content position equals the resume point gets
            // the seek and a one-shot start flagged as a seek start. If that match has not come
            // yet, the stretch's first second still gets a plain start.
            if (showGracePeriod) {
                if (newPosition - (newPosition % 1000) == seekPosition) {
                    showGracePeriod = false;
                    // Seeks to the player position i, which maps the resume point past the ad time
                    // before it.
                    exoPlayer.seekTo(i);
                    createMessage(getVideoOnDemandContentStart(i, newPosition, streamMedia, true), i, TRUE);
                } else if (i == startPosition) {
                    createMessage(getVideoOnDemandContentStart(i, newPosition, streamMedia, false), i, FALSE);
                }

            } else if (i == startPosition) {
                // A stretch starting at 0 posts its start at 1 ms instead of 0.
                long start = i == 0 ? 1 : startPosition;
                createMessage(getVideoOnDemandContentStart(i, newPosition, streamMedia, false), start, FALSE);
            }
            // The end goes in the last whole second before endPosition; a stretch shorter than a
            // second gets its end at its start.
            if ((i + 1000) >= endPosition) {
                createMessage(getVideoOnDemandContentEnd(i, newPosition, streamMedia), i, FALSE);
                break;
            }
        }

        // --- TICKS ---
        for (long i = startPosition; i < (endPosition - 1000); i += contentTickInterval) {
            // Tick content positions follow the same ad offset as the start and end.
            long newPosition = i - adDuration;
            if (newPosition < 0)
                newPosition = 0;
            createMessage(getVideoOnDemandContentTick(i, newPosition, streamMedia), i, FALSE);
        }

        // --- CREDIT CUE POINT ---
        if (streamMedia.getCreditCuePoint() > 0) {
            // Cue point seconds to ms. A message is posted for every second of the stretch at or
            // past it, so the cue point event repeats once a second through the credits.
            long creditCuePoint = streamMedia.getCreditCuePoint() * 1000L;
            for (long i = startPosition; i < (endPosition - 1000); i += 1000) {
                long newPosition = i - adDuration;
                if (newPosition < 0)
                    newPosition = 0;
                if (newPosition - (newPosition % 1000) >= creditCuePoint) {
                    createMessage(getVideoOnDemandCreditCuePoint(i, newPosition, streamMedia), i, FALSE);
                }
            }
        }
    }

    /**
     * Schedules events for media without ad breaks, where player and content positions match.
     * Returns at once while the duration is unset. Ticks include 0 and the duration itself, for
     * example 0, 10000 and 20000 for a 20000 ms stream.
     */
    private void processVODPositionsNoAds(long duration, long seekPosition, long contentTickInterval) {
        // --- ::NO ADS:: ---
        String debugMessage = String.format("processVODPositionsNoAds() duration: %s | seekPosition: %s | contentTickInterval: %s", duration, seekPosition, contentTickInterval);
        Log.d(TAG_VOD_BACKGROUND, debugMessage);

        // Duration not known yet
        if (duration == -9223372036854775807L) return;

        // The start at 0 is never flagged as a seek start, and the resume seek below schedules no
        // start of its own.
        createMessage(getVideoOnDemandContentStart(0, 0, streamMedia, false), 0, FALSE);
        createMessage(updateContentPosition(duration), duration, FALSE);

        // Resume seek to the saved point; without ads no grace period applies.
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
                if (i >= creditCuePoint) {
                    createMessage(getVideoOnDemandCreditCuePoint(i, i, streamMedia), i, FALSE);
                }
            }
        }
    }

    /**
     * Sends a heartbeat Stop only for live media, and only when monitor, lifecycle and media are
     * all present.
     */
    private void releaseConcurrencyMonitoring(ConcurrencyMonitor concurrencyMonitor, StreamMedia streamMedia, Lifecycle lifecycle) {
        if (concurrencyMonitor == null || lifecycle == null || streamMedia == null || !streamMedia.getMediaType().equals(StreamMedia.MediaType.Live))
            return;

        concurrencyMonitor.maybeHeartbeatRequest(ConcurrencyMonitor.HeartbeatRequestType.Stop,
                lifecycle,
                streamMedia,
                this);
    }


    // --- PLAYER RE-USE ---
    private void releasePlayer(boolean clearPlaybackPosition) {
        // With clearPlaybackPosition false a resume point is kept: the content position at
        // release, moved back 1500 ms inside an ad. Release at player 315000 inside break
        // 300000-330000 after a 30 s pre-roll gives content 270000, stored as 268500.
        if (exoPlayer != null) {
            if (clearPlaybackPosition) {
                clearStartPosition();

            } else if (!clearPlaybackPosition) {
                vodAdGracePeriodActive = false;

                long contentPos = calculateContentPosition(exoPlayer.getCurrentPosition());
                Log.d(TAG_VOD_BACKGROUND, "KEEP_START_POSITION: contentPos: " + contentPos);
                // A content position of zero or less leaves the old restore point untouched.
                if (contentPos > 0) {
                    long adOffSet = isPositionInAd(exoPlayer.getCurrentPosition()) ? 1500 : 0;
                    // Saves autoplay and window; the position it stores is replaced on the next
                    // line.
                    updateStartPosition();
                    startPosition = contentPos - adOffSet;
                    Log.d(TAG_VOD_BACKGROUND, "KEEP_START_POSITION: startPosition: " + startPosition);
                }

            }
            // The player and the position messages it holds go away here.
            exoPlayer.release();
        }

        // Reset even when no player existed, so the next initializeDevicePlayer builds a fresh
        // player and selector.
        exoPlayer = null;
        mediaSource = null;
        trackSelector = null;
        lastBitRate = -1;
        lastFrameRate = -1f;
        filmStrip = null;
        isExoPlayerInitialized = false;
        // Drops a deferred load success; a load finishing later finds isExoPlayerInitialized false
        // and waits for the next initialization.
        exoPlayerInitializedListener = null;

        // Stops the content position timer chain and every queued message runnable.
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

    /**
     * Unbinds if bound, detaches the notification from the player, stops the foreground service
     * and nulls playerService, so background audio cannot bind again on this instance.
     */
    private void releasePlayerService() {
        if (playerService != null) {
            if (playerService.isConnected) {
                context.unbindService(playerService);
                playerService.isConnected = false;
            }

            if (playerService.playerNotificationManager != null) {
                playerService.playerNotificationManager.setPlayer(null);
            }

            Intent intent = new Intent(context, FoxPlayerForegroundService.class);
            context.stopService(intent);
            playerService = null;
        }
    }

    /**
     * @param streamTrackingData an instance of {@link StreamTrackingData}
     */
    private void setStreamTrackingData(final StreamTrackingData streamTrackingData) {
        // Equal data, by equals, is left in place.
        if (Objects.equals(this.streamTrackingData, streamTrackingData)) return;

        this.streamTrackingData = streamTrackingData;
    }

    /**
     * @param streamMedia an instance of {@link StreamMedia}
     */
    private void setStreamMedia(final StreamMedia streamMedia) throws IllegalArgumentException {
        // Null is rejected; equal media, by equals, is ignored without calling onStreamMediaSet.
        if (Objects.equals(streamMedia, null))
            throw new IllegalArgumentException("streamMedia argument must not be null");
        if (Objects.equals(this.streamMedia, streamMedia)) return;

        this.streamMedia = streamMedia;

        onStreamMediaSet(streamMedia);
    }

    /**
     * @param vodAds an instance of {@link StreamAds}
     */
    private void setVodAds(final StreamAds vodAds) {
        // Equal ads are ignored. Breaks whose ad list is null or empty are removed through the
        // iterator of getBreaks() before storing, so scheduling never sees an empty pod. Null
        // clears the ads.
        if (vodAds != null) {
            if (vodAds.equals(this.vodAds)) return;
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
        // Runs on the UI thread, posted by onFilmStripLoaded.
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
        // Audio only also turns on background audio, so onPause binds the service; it disables the
        // video renderer and records the state in the stream's tracking properties. Needs a player
        // and media.
        setShouldBackgroundAudio(audioOnly);
        toggleVideoRenderer(!audioOnly);
        onToggleAudioOnlySwitch(audioOnly);

        StreamTrackingData streamTrackingData = streamMedia.getTrackingData();
        if (streamTrackingData != null) {
            StreamProperties streamProperties = streamTrackingData.getProperties();
            if (streamProperties != null) streamProperties.setAudioOnly(audioOnly);
        }

        if (audioOnly) dispatchAudioOnlyEnabled(getCurrentPosition(), streamMedia);
        else dispatchAudioOnlyDisabled(getCurrentPosition(), streamMedia);
    }

    /**
     * @return true if initializePlayer
     */
    private boolean shouldInitializePlayer() {
        // True once the lifecycle is STARTED or later; RESUMED is always at least STARTED.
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
        // Removes ad time from a player position: breaks ending before it count in full, a break
        // containing it counts up to the position. With breaks 0-30000 and 300000-330000, 315000
        // gives 315000 - 30000 - 15000 = 270000, the second break's start in content time.
        if (vodAds != null) {
            List<StreamBreak> streamBreaks = vodAds.getBreaks();
            if (streamBreaks != null) {
                long contentPosition = position;
                for (StreamBreak streamBreak : streamBreaks) {
                    long breakEndPosition = streamBreak.getEndPosition();
                    long breakStartPosition = streamBreak.getStartPosition();
                    if (position > breakEndPosition)
                        contentPosition -= (breakEndPosition - breakStartPosition);
                    else if (position <= breakEndPosition && position >= breakStartPosition)
                        contentPosition -= (position - breakStartPosition);
                }
                position = contentPosition;
            }
        }

        return position;
    }

    /**
     * start a timer for position updates
     */
    private void startContentPositionTimer() {
        // Posts a self-repeating runnable on the first frame of on-demand media; it runs until
        // releasePlayer clears the handler.
        if (contentPositionHandler != null) {
            contentPositionHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    long offset = 0;
                    if (exoPlayer != null) {
                        long position = calculateContentPosition(exoPlayer.getCurrentPosition());

                        // Round to the nearest second, e.g. 40700 => 41000
                        offset = position - (Math.round((double) position / 1000) * 1000);
                        long rounded = (Math.round((double) position / 1000)) * 1000;
                        onUpdateContentPosition(rounded);
                    }
                    // The next run is shifted so updates land near whole seconds: at 40700 the
                    // rounded value is 41000, the offset -300, and the next run comes in 1300 ms.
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
        // Does nothing until a selector and mapped track info exist, which is why onTracksChanged
        // calls it again when tracks arrive. Renderer types come from the player, so it expects
        // one whenever the selector exists.
        if (trackSelector != null) {
            MappingTrackSelector.MappedTrackInfo mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();
            if (mappedTrackInfo != null) {
                for (int i = 0; i < mappedTrackInfo.getRendererCount(); i++) {
                    if (mappedTrackInfo.getTrackGroups(i).length > 0) {
                        int rendererType = exoPlayer.getRendererType(i);
                        if (rendererType == C.TRACK_TYPE_TEXT) {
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
        // Stays -1 when no video renderer exists.
        int videoRendererIndex = -1;
        // Needs a player and selector; only the first video renderer is toggled.
        for (int i = 0; i < exoPlayer.getRendererCount(); i++) {
            int rendererType = exoPlayer.getRendererType(i);
            if (rendererType == C.TRACK_TYPE_VIDEO) {
                videoRendererIndex = i;
                break;
            }
        }

        DefaultTrackSelector.Parameters.Builder parametersBuilder = trackSelector.buildUponParameters();
        parametersBuilder.setRendererDisabled(videoRendererIndex, !shouldToggle);
        trackSelector.setParameters(parametersBuilder);

    }

    /**
     * update starting position params for player re-initialization
     */
    private void updateStartPosition() {
        // No-op without a player; a negative position is stored as 0.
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
        // Only a positive start position of on-demand media moves into the media; the restore
        // point is cleared afterwards in every case, so it applies to one load only.
        if (streamMedia.getMediaType().equals(StreamMedia.MediaType.VideoOnDemand) && startPosition > 0) {
            Log.d(TAG_VOD_BACKGROUND, "updateToReleasedPlayerVODContentPosition() startPosition: " + startPosition);
            streamMedia.setContentPosition(startPosition);
        }
        clearStartPosition();
    }

    /**
     * Update the track selector params
     */
    private void updateTrackSelectorParameters() {
        // Without a selector the kept parameters stay as they were.
        if (trackSelector != null) {
            trackSelectorParameters = trackSelector.getParameters();
        }
    }

    /**
     * Adds a listener to receive events from the player.
     *
     * @param listener The listener to register.
     */
    public void addEventListener(@Nullable EventListener listener) {
        // Null is ignored, and a listener already present stays registered once.
        if (eventListeners != null && listener != null) eventListeners.add(listener);
    }

    /**
     * Create an event message.
     */
    public void createMessage(
            final @NonNull Runnable runnable,
            long positionMs,
            Boolean payload) {
        // Schedules the runnable for when playback of the current window reaches positionMs, on
        // vodHandler's looper. Without a player nothing is scheduled. With payload FALSE the
        // message stays after delivery and fires again whenever playback passes the position, as
        // after a seek back; TRUE makes it one-shot.
        if (exoPlayer == null) return;

        // The window index is read when the message is created, not when it fires.
        exoPlayer.createMessage((messageType, payload1) -> runMessageRunnable(messageType, payload1))
                .setPayload(runnable).setLooper(vodHandler.getLooper()).setDeleteAfterDelivery(payload)
                .setPosition(exoPlayer.getCurrentWindowIndex(), positionMs).send();
    }

    /**
     * Dispatch adPodStart
     *
     * @param position        player position
     * @param contentPosition player content position
     * @param streamBreak     an instance of {@link StreamBreak}
     */
    public void dispatchAdPodStart(long position, long contentPosition, StreamBreak streamBreak) {
        // The pod start event carries no surface view, unlike ad start and pod end.
        Log.d("dispatchAdPodStart", String.format("Break Id: %s | Position: %s | Content Position: %s", streamBreak != null ? streamBreak.getBreakId() : "null", position, contentPosition));
        if (eventListeners != null) {
            AdEvent event = new AdEvent.Builder(context, this, position, streamMedia, isDebugMode)
                    .setAdBreak(streamBreak)
                    .setContentPosition(contentPosition)
                    .setVideoSurfaceView(null)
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
        // Needs a non-null ad, whose id is read for the log line.
        Log.d("dispatchAdStart", String.format("Break Id: %s | Ad Id: %s | Position: %s | Content Position: %s", streamBreak != null ? streamBreak.getBreakId() : "null", streamAd.getAdId() != null ? streamAd.getAdId() : "null", position, contentPosition));
        if (eventListeners != null) {
            AdEvent event = new AdEvent.Builder(context, this, position, streamMedia, isDebugMode)
                    .setAdBreak(streamBreak)
                    .setAssetTrackingData(adStreamTrackingData)
                    .setAd(streamAd)
                    .setContentPosition(contentPosition)
                    .setVideoSurfaceView(getVideoSurfaceView())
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
        // Both break and ad may be null; the log prints "null" for them.
        Log.d("dispatchAdEnd", String.format("Break Id: %s | Ad Id: %s | Position: %s | Content Position: %s", streamBreak != null ? streamBreak.getBreakId() : "null", streamAd != null ? streamAd.getAdId() : "null", position, contentPosition));
        if (eventListeners != null) {
            AdEvent event = new AdEvent.Builder(context, this, position, streamMedia, isDebugMode)
                    .setAdBreak(streamBreak)
                    .setAd(streamAd)
                    .setContentPosition(contentPosition)
                    .setVideoSurfaceView(getVideoSurfaceView())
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
                    .setContentPosition(contentPosition)
                    .setVideoSurfaceView(getVideoSurfaceView())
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
        // Carries the clicked URL but no surface view.
        Log.d("dispatchAdClicked", streamAd.getAdId());
        if (eventListeners != null) {
            AdEvent event = new AdEvent.Builder(context, this, position, streamMedia, isDebugMode)
                    .setAdBreak(streamBreak)
                    .setAd(streamAd)
                    .setContentPosition(contentPosition)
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
                    .setContentPosition(contentPosition)
                    .setVideoSurfaceView(getVideoSurfaceView())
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
        // Also carries player volume and friendly obstructions, which ad start and end leave out.
        Log.d("dispatchAdTick", String.format("Break Id: %s | Ad Id: %s | %s percent | Position: %s | Content Position: %s", streamBreak != null ? streamBreak.getBreakId() : "null", streamAd.getAdId(), progress, playerPosition, contentPosition));
        if (eventListeners != null) {
            AdEvent event = new AdEvent.Builder(context, this, playerPosition, streamMedia, isDebugMode)
                    .setAdBreak(streamBreak)
                    .setAd(streamAd)
                    .setContentPosition(contentPosition)
                    .setProgress(progress)
                    .setPlayerVolume(getVolume())
                    .setFriendlyObstructions(devicePlayerViewFriendlyObstructions)
                    .setVideoSurfaceView(getVideoSurfaceView())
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
        // The quartile name is logged upper-cased; the event carries the percentage as progress.
        Log.d("dispatchAdQuartile", String.format("Break Id: %s | Ad Id: %s | %s percent | %s Quartile | Position: %s | Content Position: %s", streamBreak != null ? streamBreak.getBreakId() : "null", streamAd.getAdId(), progress, quartile.toString().toUpperCase(), position, contentPosition));
        if (eventListeners != null) {
            AdEvent event = new AdEvent.Builder(context, this, position, streamMedia, isDebugMode)
                    .setAdBreak(streamBreak)
                    .setAd(streamAd)
                    .setAdQuartile(quartile)
                    .setContentPosition(contentPosition)
                    .setProgress(progress)
                    .setPlayerVolume(getVolume())
                    .setVideoSurfaceView(getVideoSurfaceView())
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
                    .setContentPosition(contentPosition)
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
        // tickMs carries the full grace length here and the time left on each grace tick.
        Log.d("dispAdGracePeriodStart", String.valueOf(position));
        if (eventListeners != null) {
            AdEvent event = new AdEvent.Builder(context, this, position, streamMedia, isDebugMode)
                    .setContentPosition(contentPosition)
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
                    .setContentPosition(contentPosition)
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
                    .setContentPosition(contentPosition)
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
        // The end of live ad monitoring is always sent as a non-fatal ErrorEvent.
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
        // Replaces the stored tracking data before dispatch, so later slate ticks and ends reuse
        // it. Reads the live content position from the player, so it needs one.
        Log.d("dispBlackoutSlateStart", String.valueOf(position));
        setStreamTrackingData(streamTrackingData);
        if (eventListeners != null) {
            AssetEvent event = new AssetEvent.Builder(context, this, position, streamMedia, isDebugMode)
                    .setContentPosition(exoPlayer.getLastLiveContentPosition())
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
            AssetEvent event = new AssetEvent.Builder(context, this, position, streamMedia, isDebugMode)
                    .setContentPosition(exoPlayer.getLastLiveContentPosition())
                    .setStreamAssetInfo(streamAssetInfo)
                    .setStreamTrackingData(streamTrackingData)
                    .build();
            for (EventListener listener : eventListeners) listener.onBlackoutSlateEnd(event);
        }
    }

    /**
     * Needs current media, whose id is logged.
     */
    public void dispatchLiveAssetMetadataLoading(long startPosition, String transcodeSessionId) {
        Log.d("dispLiveAsetMetaLoading", this.streamMedia.getId());
        if (this.eventListeners != null) {
            for (EventListener l : this.eventListeners) {
                l.onLiveAssetMetadataLoading(startPosition, transcodeSessionId);
            }
        }
    }

    public void dispatchLiveAssetMetadataLoaded(long startPosition, StreamAssetInfo streamAssetInfo) {
        Log.d("dispLiveAssetMetaLoaded", this.streamMedia.getId());
        if (this.eventListeners != null) {
            for (EventListener l : this.eventListeners) {
                l.onLiveAssetMetadataLoaded(startPosition, streamAssetInfo);
            }
        }
    }

    /**
     * Passed to the coordinator as a function reference. Each listener gets the error twice, as a
     * live ad metadata error and as a metadata error; the log prints Fatal false while the event
     * carries isFatal.
     */
    public Unit dispatchLiveAssetMetadataError(long errorCode, String error, boolean isFatal) {
        Log.e("dispLiveAssetMetaError", String.format("Error Code: %s | Error Message: %s | Fatal: %s", errorCode, error, Boolean.FALSE));
        if (this.eventListeners != null) {
            ErrorEvent event = new ErrorEvent.Builder(this.context, this, getCurrentPosition(), this.streamMedia, this.isDebugMode)
                    .setErrorCode(errorCode)
                    .setError(error)
                    .setIsFatal(isFatal)
                    .build();
            for (EventListener l : this.eventListeners) {
                l.onLiveAdMetadataLoadError(event);
                l.onMetadataLoadError(event);
            }
        }
        return Unit.INSTANCE;
    }

    public void dispatchLiveAdMetadataLoadError(StreamMedia streamMedia, long errorCode, String errorMessage, boolean isFatal) {
        Log.e("dispLiveAdMetaLoadError", String.format("Error Code: %s | Error Message: %s | Fatal: %s", errorCode, errorMessage, isFatal));
        if (this.eventListeners != null) {
            ErrorEvent event = new ErrorEvent.Builder(this.context, this, getCurrentPosition(), streamMedia, this.isDebugMode)
                    .setErrorCode(errorCode)
                    .setError(errorMessage)
                    .setIsFatal(isFatal)
                    .build();
            for (EventListener l : this.eventListeners) {
                l.onLiveAdMetadataLoadError(event);
            }
        }
    }

    public void dispatchLiveAdMetadataLoading(Double playerPosition, String note, String transcodeSessionId) {
        Log.d("dispLiveAdMetaLoading", String.format("Prefix: %s | Session ID: %s | Player Position: %s", note, transcodeSessionId, playerPosition));
        if (this.eventListeners != null) {
            for (EventListener l : this.eventListeners) {
                l.onLiveAdMetadataLoading(playerPosition, note, transcodeSessionId);
            }
        }
    }

    /**
     * Break and ad counts are 0 when the ads are null; they are used only for the log line.
     */
    public void dispatchLiveAdMetadataLoaded(long startPosition, double currentNextScheduleTime, double currentBookend, StreamAds streamAds) {
        if (this.eventListeners != null) {
            int breaksReceived = 0;
            int adsReceived = 0;
            if(streamAds != null) {
                breaksReceived = streamAds.getBreakSize();
                adsReceived = streamAds.getAdSize();
            }
            Log.d("dispLiveAdMetadataLoad", String.format("# of Breaks: %s | # of Ads Received: %s | Next Time: %s | Position: %s", breaksReceived, adsReceived, currentNextScheduleTime, startPosition));
            for (EventListener l : this.eventListeners) {
                l.onLiveAdMetadataLoaded(startPosition, currentNextScheduleTime, currentBookend, streamAds);
            }
        }
    }

    public void dispatchNielsenDTVRChanged(long startPosition, String dtvr) {
        Log.d("dispNielsenDTVRChg", String.valueOf(startPosition));
        if (this.eventListeners != null) {
            for (EventListener l : this.eventListeners) {
                l.onNielsenDTVRChanged(startPosition, dtvr);
            }
        }
    }

    /**
     * Sets the anchor that later ticks measure from; the event's content position is left as it
     * was, 0 right after a load.
     */
    public void dispatchLiveContentStart(long startPosition, StreamMedia streamMedia) {
        Log.d("dispLiveContentStart", String.valueOf(startPosition));
        if (this.exoPlayer != null) {
            this.exoPlayer.setLastLivePosition(startPosition);
        }
        if (this.eventListeners != null) {
            PlayerEvent event = new PlayerEvent.Builder(this.context, this, startPosition, streamMedia, this.isDebugMode)
                    .setContentPosition(this.exoPlayer.getLastLiveContentPosition())
                    .setVideoSurfaceView(this.getVideoSurfaceView())
                    .build();
            for (EventListener l : this.eventListeners) {
                l.onLiveContentStart(event);
            }
        }
    }

    public void dispatchLiveContentTick(long startPosition, StreamMedia streamMedia) {
        Log.d("dispLiveContentTick", String.valueOf(startPosition));
        if (this.exoPlayer != null) {
            // Advance the content position by the time played since the last live position
            long delta = startPosition - this.exoPlayer.getLastLivePosition();
            // Anchor 10000 and a tick at 20000 add 10000 to the content position and move the
            // anchor to 20000.
            this.exoPlayer.setLastLiveContentPosition(this.exoPlayer.getLastLiveContentPosition() + delta);
            this.exoPlayer.setLastLivePosition(startPosition);
        }
        if (this.eventListeners != null) {
            PlayerEvent event = new PlayerEvent.Builder(this.context, this, startPosition, streamMedia, this.isDebugMode)
                    .setContentPosition(this.exoPlayer.getLastLiveContentPosition())
                    .setVideoSurfaceView(this.getVideoSurfaceView())
                    .build();
            for (EventListener l : this.eventListeners) {
                l.onLiveContentTick(event);
            }
        }
    }

    public void dispatchLiveContentEnd(long startPosition, StreamMedia streamMedia) {
        Log.d("dispatchLiveContentEnd", String.valueOf(startPosition));
        if (this.exoPlayer != null) {
            // The end accumulates the same way as a tick before the event is built.
            long delta = startPosition - this.exoPlayer.getLastLivePosition();
            this.exoPlayer.setLastLiveContentPosition(this.exoPlayer.getLastLiveContentPosition() + delta);
            this.exoPlayer.setLastLivePosition(startPosition);
        }
        if (this.eventListeners != null) {
            PlayerEvent event = new PlayerEvent.Builder(this.context, this, startPosition, streamMedia, this.isDebugMode)
                    .setContentPosition(this.exoPlayer.getLastLiveContentPosition())
                    .setVideoSurfaceView(this.getVideoSurfaceView())
                    .build();
            for (EventListener l : this.eventListeners) {
                l.onLiveContentEnd(event);
            }
        }
    }

    /**
     * The live listeners' boundary from previousStreamMedia to streamMedia; the event carries only
     * the new media.
     */
    public void dispatchLiveContentBoundary(long startPosition, StreamMedia streamMedia, StreamMedia previousStreamMedia) {
        dispatchLiveContentBoundary(startPosition, streamMedia);
    }

    /**
     * Starts a new program: both live counters go to 0, the media is replaced (null throws, an
     * equal one changes nothing) and listeners get content position 0.
     */
    public void dispatchLiveContentBoundary(long startPosition, StreamMedia streamMedia) {
        Log.d("dispLiveContentBoundary", String.valueOf(startPosition));
        if (this.exoPlayer != null) {
            this.exoPlayer.setLastLivePosition(0);
            this.exoPlayer.setLastLiveContentPosition(0);
        }
        this.setStreamMedia(streamMedia);
        if (this.eventListeners != null) {
            PlayerEvent event = new PlayerEvent.Builder(this.context, this, startPosition, streamMedia, this.isDebugMode)
                    .setContentPosition(this.exoPlayer.getLastLiveContentPosition())
                    .setVideoSurfaceView(this.getVideoSurfaceView())
                    .build();
            for (EventListener l : this.eventListeners) {
                l.onLiveContentBoundary(event);
            }
        }
    }

    /**
     * Start events replace the stored tracking data; the matching tick and end reuse it.
     */
    public void dispatchCommercialBreakSlateStart(long startPosition, StreamMedia streamMedia, StreamTrackingData streamTrackingData, StreamAssetInfo streamAssetInfo) {
        Log.d("dispCommBreakSlateStart", String.valueOf(startPosition));
        this.setStreamTrackingData(streamTrackingData);
        if (this.eventListeners != null) {
            AssetEvent event = new AssetEvent.Builder(this.context, this, startPosition, streamMedia, this.isDebugMode)
                    .setContentPosition(this.exoPlayer.getLastLiveContentPosition())
                    .setStreamAssetInfo(streamAssetInfo)
                    .setStreamTrackingData(streamTrackingData)
                    .build();
            for (EventListener l : this.eventListeners) {
                l.onCommercialBreakSlateStart(event);
            }
        }
    }

    /**
     * Ticks and ends use the tracking data stored by the last slate start of any kind.
     */
    public void dispatchCommercialBreakSlateTick(long startPosition, StreamMedia streamMedia, StreamAssetInfo streamAssetInfo) {
        Log.d("dispCommBreakSlateTick", String.valueOf(startPosition));
        if (this.eventListeners != null) {
            AssetEvent event = new AssetEvent.Builder(this.context, this, startPosition, streamMedia, this.isDebugMode)
                    .setContentPosition(this.exoPlayer.getLastLiveContentPosition())
                    .setStreamAssetInfo(streamAssetInfo)
                    .setStreamTrackingData(this.streamTrackingData)
                    .build();
            for (EventListener l : this.eventListeners) {
                l.onCommercialBreakSlateTick(event);
            }
        }
    }

    public void dispatchCommercialBreakSlateEnd(long startPosition, StreamMedia streamMedia, StreamAssetInfo streamAssetInfo) {
        Log.d("dispCommBreakSlateEnd", String.valueOf(startPosition));
        if (this.eventListeners != null) {
            AssetEvent event = new AssetEvent.Builder(this.context, this, startPosition, streamMedia, this.isDebugMode)
                    .setContentPosition(this.exoPlayer.getLastLiveContentPosition())
                    .setStreamAssetInfo(streamAssetInfo)
                    .setStreamTrackingData(this.streamTrackingData)
                    .build();
            for (EventListener l : this.eventListeners) {
                l.onCommercialBreakSlateEnd(event);
            }
        }
    }

    public void dispatchBlackoutSlateTick(long startPosition, StreamMedia streamMedia, StreamAssetInfo streamAssetInfo) {
        Log.d("dispBlackoutSlateTick", String.valueOf(startPosition));
        if (this.eventListeners != null) {
            AssetEvent event = new AssetEvent.Builder(this.context, this, startPosition, streamMedia, this.isDebugMode)
                    .setContentPosition(this.exoPlayer.getLastLiveContentPosition())
                    .setStreamAssetInfo(streamAssetInfo)
                    .setStreamTrackingData(this.streamTrackingData)
                    .build();
            for (EventListener l : this.eventListeners) {
                l.onBlackoutSlateTick(event);
            }
        }
    }

    public void dispatchNoContentSlateStart(long startPosition, StreamMedia streamMedia, StreamTrackingData streamTrackingData, StreamAssetInfo streamAssetInfo) {
        Log.d("dispNoContentSlateStart", String.valueOf(startPosition));
        this.setStreamTrackingData(streamTrackingData);
        if (this.eventListeners != null) {
            AssetEvent event = new AssetEvent.Builder(this.context, this, startPosition, streamMedia, this.isDebugMode)
                    .setContentPosition(this.exoPlayer.getLastLiveContentPosition())
                    .setStreamAssetInfo(streamAssetInfo)
                    .setStreamTrackingData(streamTrackingData)
                    .build();
            for (EventListener l : this.eventListeners) {
                l.onNoContentSlateStart(event);
            }
        }
    }

    public void dispatchNoContentSlateEnd(long startPosition, StreamMedia streamMedia, StreamAssetInfo streamAssetInfo) {
        Log.d("dispNoContentSlateEnd", String.valueOf(startPosition));
        if (this.eventListeners != null) {
            AssetEvent event = new AssetEvent.Builder(this.context, this, startPosition, streamMedia, this.isDebugMode)
                    .setContentPosition(this.exoPlayer.getLastLiveContentPosition())
                    .setStreamAssetInfo(streamAssetInfo)
                    .setStreamTrackingData(this.streamTrackingData)
                    .build();
            for (EventListener l : this.eventListeners) {
                l.onNoContentSlateEnd(event);
            }
        }
    }

    public void dispatchEventEndSlateStart(long startPosition, StreamMedia streamMedia, StreamTrackingData streamTrackingData, StreamAssetInfo streamAssetInfo) {
        Log.d("dispEventEndSlateStart", String.valueOf(startPosition));
        this.setStreamTrackingData(streamTrackingData);
        if (this.eventListeners != null) {
            AssetEvent event = new AssetEvent.Builder(this.context, this, startPosition, streamMedia, this.isDebugMode)
                    .setContentPosition(this.exoPlayer.getLastLiveContentPosition())
                    .setStreamAssetInfo(streamAssetInfo)
                    .setStreamTrackingData(streamTrackingData)
                    .build();
            for (EventListener l : this.eventListeners) {
                l.onEventEndSlateStart(event);
            }
        }
    }

    public void dispatchEventEndSlateTick(long startPosition, StreamMedia streamMedia, StreamAssetInfo streamAssetInfo) {
        Log.d("dispEventEndSlateTick", String.valueOf(startPosition));
        if (this.eventListeners != null) {
            AssetEvent event = new AssetEvent.Builder(this.context, this, startPosition, streamMedia, this.isDebugMode)
                    .setContentPosition(this.exoPlayer.getLastLiveContentPosition())
                    .setStreamAssetInfo(streamAssetInfo)
                    .setStreamTrackingData(this.streamTrackingData)
                    .build();
            for (EventListener l : this.eventListeners) {
                l.onEventEndSlateTick(event);
            }
        }
    }

    public void dispatchEventEndSlateEnd(long startPosition, StreamMedia streamMedia, StreamAssetInfo streamAssetInfo) {
        Log.d("dispEventEndSlateEnd", String.valueOf(startPosition));
        if (this.eventListeners != null) {
            AssetEvent event = new AssetEvent.Builder(this.context, this, startPosition, streamMedia, this.isDebugMode)
                    .setContentPosition(this.exoPlayer.getLastLiveContentPosition())
                    .setStreamAssetInfo(streamAssetInfo)
                    .setStreamTrackingData(this.streamTrackingData)
                    .build();
            for (EventListener l : this.eventListeners) {
                l.onEventEndSlateEnd(event);
            }
        }
    }

    public void dispatchEventExitSlateStart(long startPosition, StreamMedia streamMedia, StreamTrackingData streamTrackingData, StreamAssetInfo streamAssetInfo) {
        Log.d("dispEventExitSlateStart", String.valueOf(startPosition));
        this.setStreamTrackingData(streamTrackingData);
        // Skips building the event when no listener is registered.
        if (!this.eventListeners.isEmpty()) {
            AssetEvent event = new AssetEvent.Builder(this.context, this, startPosition, streamMedia, this.isDebugMode)
                    .setContentPosition(this.exoPlayer.getLastLiveContentPosition())
                    .setStreamAssetInfo(streamAssetInfo)
                    .setStreamTrackingData(streamTrackingData)
                    .build();
            for (EventListener l : this.eventListeners) {
                l.onEventExitSlateStart(event);
            }
        }
    }

    public void dispatchEventExitSlateTick(long startPosition, StreamMedia streamMedia, StreamAssetInfo streamAssetInfo) {
        Log.d("dispEventExitSlateTick", String.valueOf(startPosition));
        if (!this.eventListeners.isEmpty()) {
            AssetEvent event = new AssetEvent.Builder(this.context, this, startPosition, streamMedia, this.isDebugMode)
                    .setContentPosition(this.exoPlayer.getLastLiveContentPosition())
                    .setStreamAssetInfo(streamAssetInfo)
                    .setStreamTrackingData(this.streamTrackingData)
                    .build();
            for (EventListener l : this.eventListeners) {
                l.onEventExitSlateTick(event);
            }
        }
    }

    public void dispatchEventExitSlateEnd(long startPosition, StreamMedia streamMedia, StreamAssetInfo streamAssetInfo) {
        Log.d("dispEventExitSlateEnd", String.valueOf(startPosition));
        if (!this.eventListeners.isEmpty()) {
            AssetEvent event = new AssetEvent.Builder(this.context, this, startPosition, streamMedia, this.isDebugMode)
                    .setContentPosition(this.exoPlayer.getLastLiveContentPosition())
                    .setStreamAssetInfo(streamAssetInfo)
                    .setStreamTrackingData(this.streamTrackingData)
                    .build();
            for (EventListener l : this.eventListeners) {
                l.onEventExitSlateEnd(event);
            }
        }
    }

    public void dispatchEventSoonSlateStart(long startPosition, StreamMedia streamMedia, StreamTrackingData streamTrackingData, StreamAssetInfo streamAssetInfo) {
        Log.d("dispEventSoonSlateStart", String.valueOf(startPosition));
        this.setStreamTrackingData(streamTrackingData);
        if (this.eventListeners != null) {
            AssetEvent event = new AssetEvent.Builder(this.context, this, startPosition, streamMedia, this.isDebugMode)
                    .setContentPosition(this.exoPlayer.getLastLiveContentPosition())
                    .setStreamAssetInfo(streamAssetInfo)
                    .setStreamTrackingData(streamTrackingData)
                    .build();
            for (EventListener l : this.eventListeners) {
                l.onEventSoonSlateStart(event);
            }
        }
    }

    public void dispatchEventSoonSlateTick(long startPosition, StreamMedia streamMedia, StreamAssetInfo streamAssetInfo) {
        Log.d("dispEventSoonSlateTick", String.valueOf(startPosition));
        if (this.eventListeners != null) {
            AssetEvent event = new AssetEvent.Builder(this.context, this, startPosition, streamMedia, this.isDebugMode)
                    .setContentPosition(this.exoPlayer.getLastLiveContentPosition())
                    .setStreamAssetInfo(streamAssetInfo)
                    .setStreamTrackingData(this.streamTrackingData)
                    .build();
            for (EventListener l : this.eventListeners) {
                l.onEventSoonSlateTick(event);
            }
        }
    }

    public void dispatchEventSoonSlateEnd(long startPosition, StreamMedia streamMedia, StreamAssetInfo streamAssetInfo) {
        Log.d("dispEventSoonSlateEnd", String.valueOf(startPosition));
        if (this.eventListeners != null) {
            AssetEvent event = new AssetEvent.Builder(this.context, this, startPosition, streamMedia, this.isDebugMode)
                    .setContentPosition(this.exoPlayer.getLastLiveContentPosition())
                    .setStreamAssetInfo(streamAssetInfo)
                    .setStreamTrackingData(this.streamTrackingData)
                    .build();
            for (EventListener l : this.eventListeners) {
                l.onEventSoonSlateEnd(event);
            }
        }
    }

    // The venu slates (VENU soon / end / technical difficulties) dispatch like the other slates:
    // a start replaces the shared tracking data, ticks and ends reuse it.
    public void dispatchVenuSoonSlateStart(long startPosition, StreamMedia streamMedia, StreamTrackingData streamTrackingData, StreamAssetInfo streamAssetInfo) {
        this.setStreamTrackingData(streamTrackingData);
        dispatchVenuSlate(startPosition, streamMedia, streamAssetInfo, EventListener::onVenuSoonSlateStart);
    }

    public void dispatchVenuSoonSlateTick(long startPosition, StreamMedia streamMedia, StreamAssetInfo streamAssetInfo) {
        dispatchVenuSlate(startPosition, streamMedia, streamAssetInfo, EventListener::onVenuSoonSlateTick);
    }

    public void dispatchVenuSoonSlateEnd(long startPosition, StreamMedia streamMedia, StreamAssetInfo streamAssetInfo) {
        dispatchVenuSlate(startPosition, streamMedia, streamAssetInfo, EventListener::onVenuSoonSlateEnd);
    }

    public void dispatchVenuEndSlateStart(long startPosition, StreamMedia streamMedia, StreamTrackingData streamTrackingData, StreamAssetInfo streamAssetInfo) {
        this.setStreamTrackingData(streamTrackingData);
        dispatchVenuSlate(startPosition, streamMedia, streamAssetInfo, EventListener::onVenuEndSlateStart);
    }

    public void dispatchVenuEndSlateTick(long startPosition, StreamMedia streamMedia, StreamAssetInfo streamAssetInfo) {
        dispatchVenuSlate(startPosition, streamMedia, streamAssetInfo, EventListener::onVenuEndSlateTick);
    }

    public void dispatchVenuEndSlateEnd(long startPosition, StreamMedia streamMedia, StreamAssetInfo streamAssetInfo) {
        dispatchVenuSlate(startPosition, streamMedia, streamAssetInfo, EventListener::onVenuEndSlateEnd);
    }

    public void dispatchVenuTechDiffSlateStart(long startPosition, StreamMedia streamMedia, StreamTrackingData streamTrackingData, StreamAssetInfo streamAssetInfo) {
        this.setStreamTrackingData(streamTrackingData);
        dispatchVenuSlate(startPosition, streamMedia, streamAssetInfo, EventListener::onVenuTechDiffSlateStart);
    }

    public void dispatchVenuTechDiffSlateTick(long startPosition, StreamMedia streamMedia, StreamAssetInfo streamAssetInfo) {
        dispatchVenuSlate(startPosition, streamMedia, streamAssetInfo, EventListener::onVenuTechDiffSlateTick);
    }

    public void dispatchVenuTechDiffSlateEnd(long startPosition, StreamMedia streamMedia, StreamAssetInfo streamAssetInfo) {
        dispatchVenuSlate(startPosition, streamMedia, streamAssetInfo, EventListener::onVenuTechDiffSlateEnd);
    }

    /**
     * Shared by the venu slate methods; the callback picks which listener method receives the
     * event.
     */
    private void dispatchVenuSlate(long startPosition, StreamMedia streamMedia, StreamAssetInfo streamAssetInfo,
                                   java.util.function.BiConsumer<EventListener, AssetEvent> callback) {
        if (this.eventListeners != null) {
            AssetEvent event = new AssetEvent.Builder(this.context, this, startPosition, streamMedia, this.isDebugMode)
                    .setContentPosition(this.exoPlayer.getLastLiveContentPosition())
                    .setStreamAssetInfo(streamAssetInfo)
                    .setStreamTrackingData(this.streamTrackingData)
                    .build();
            for (EventListener l : this.eventListeners) {
                callback.accept(l, event);
            }
        }
    }

    /**
     * Forwards raw ID3 text unchanged.
     */
    public void dispatchNewID3Tag(String tag) {
        Log.d("dispNewID3Tag", tag);
        if (this.eventListeners != null) {
            for (EventListener l : this.eventListeners) {
                l.onNewID3Tag(tag);
            }
        }
    }

    public void dispatchEventOffAirSlateStart(long startPosition, StreamMedia streamMedia, StreamTrackingData streamTrackingData, StreamAssetInfo streamAssetInfo) {
        Log.d("dispEventOffAirSlteStrt", String.valueOf(startPosition));
        this.setStreamTrackingData(streamTrackingData);
        if (this.eventListeners != null) {
            AssetEvent event = new AssetEvent.Builder(this.context, this, startPosition, streamMedia, this.isDebugMode)
                    .setContentPosition(this.exoPlayer.getLastLiveContentPosition())
                    .setStreamAssetInfo(streamAssetInfo)
                    .setStreamTrackingData(streamTrackingData)
                    .build();
            for (EventListener l : this.eventListeners) {
                l.onEventOffAirSlateStart(event);
            }
        }
    }

    public void dispatchEventOffAirSlateTick(long startPosition, StreamMedia streamMedia, StreamAssetInfo streamAssetInfo) {
        Log.d("dispEventOffAirSlteTick", String.valueOf(startPosition));
        if (this.eventListeners != null) {
            AssetEvent event = new AssetEvent.Builder(this.context, this, startPosition, streamMedia, this.isDebugMode)
                    .setContentPosition(this.exoPlayer.getLastLiveContentPosition())
                    .setStreamAssetInfo(streamAssetInfo)
                    .setStreamTrackingData(this.streamTrackingData)
                    .build();
            for (EventListener l : this.eventListeners) {
                l.onEventOffAirSlateTick(event);
            }
        }
    }

    public void dispatchEventOffAirSlateEnd(long startPosition, StreamMedia streamMedia, StreamAssetInfo streamAssetInfo) {
        Log.d("dispEventOffAirSlateEnd", String.valueOf(startPosition));
        if (this.eventListeners != null) {
            AssetEvent event = new AssetEvent.Builder(this.context, this, startPosition, streamMedia, this.isDebugMode)
                    .setContentPosition(this.exoPlayer.getLastLiveContentPosition())
                    .setStreamAssetInfo(streamAssetInfo)
                    .setStreamTrackingData(this.streamTrackingData)
                    .build();
            for (EventListener l : this.eventListeners) {
                l.onEventOffAirSlateEnd(event);
            }
        }
    }

    /**
     * Uses the tracking data stored by the last slate start.
     */
    public void dispatchNoContentSlateTick(long position, StreamMedia streamMedia, StreamAssetInfo streamAssetInfo) {
        Log.d("dispNoContentSlateTick", String.valueOf(position));

        if (eventListeners != null) {
            AssetEvent assetEvent = new AssetEvent.Builder(this.context, this, position, streamMedia, isDebugMode)
                    .setContentPosition(exoPlayer.getLastLiveContentPosition())
                    .setStreamAssetInfo(streamAssetInfo)
                    .setStreamTrackingData(streamTrackingData)
                    .build();

            for (EventListener eventListener : eventListeners) {
                eventListener.onNoContentSlateTick(assetEvent);
            }
        }
    }

    /**
     * lastTick is forwarded as the event's timestamp.
     */
    public void dispatchPreviewPassExpired(long lastTick) {
        Log.d("dispPreviewPassExpired", String.valueOf(lastTick));

        if (eventListeners != null) {
            for (EventListener eventListener : eventListeners) {
                eventListener.onPreviewPassExpired(lastTick);
            }
        }
    }

    /**
     * Forwards the asset position and the last tick unchanged.
     */
    public void dispatchPreviewPassTick(long assetPosition, long lastTick) {
        Log.d("dispatchPreviewPassTick", String.valueOf(assetPosition));

        if (eventListeners != null) {
            for (EventListener eventListener : eventListeners) {
                eventListener.onPreviewPassTick(assetPosition, lastTick);
            }
        }
    }

    /**
     * Stores previousPosition as lastSeekPosition, which then drives the content tick runnables;
     * dispatchSegmentSeekStartAndEnd passes the seek start's content position here.
     */
    public void dispatchSeekEnd(long position, long previousPosition, StreamMedia streamMedia) {
        Log.d("dispatchSeekEnd", "position: " + position);

        this.lastSeekPosition = previousPosition;

        if (!eventListeners.isEmpty()) {
            PlayerEvent event = new PlayerEvent.Builder(this.context, this, position, streamMedia, isDebugMode)
                    .setContentPosition(previousPosition)
                    .build();

            for (EventListener eventListener : eventListeners) {
                eventListener.onSeekEnd(event);
            }
        }
    }

    public void dispatchSeekStart(long position, long previousPosition, StreamMedia streamMedia) {
        Log.d("dispatchSeekStart","position: " + position);

        // The target's content position, cast to int for the event's seek position.
        int seekPosition = (int) calculateContentPosition(position);

        if (!eventListeners.isEmpty()) {
            PlayerEvent event = new PlayerEvent.Builder(this.context, this, position, streamMedia, isDebugMode)
                    .setContentPosition(previousPosition)
                    .setSeekPosition((long) seekPosition)
                    .build();

            for (EventListener eventListener : eventListeners) {
                eventListener.onSeekStart(event);
            }
        }
    }

    public void dispatchSetInterruptionTypeForFragmentStop(long position, long contentPosition, InterruptionType type) {
        Log.d("dispVODInterrupted", String.format("Position: %s | Content Position: %s", position, contentPosition));

        if (eventListeners != null) {
            for (EventListener eventListener : eventListeners) {
                eventListener.setOnFragmentStopInterruptionType(type);
            }
        }
    }

    /**
     * Unlike content end and tick, complete is sent whatever the playback state.
     */
    public void dispatchVideoOnDemandContentComplete(long position, long contentPosition, StreamMedia streamMedia) {
        Log.d("dispVODContentComplete", String.format("Position: %s | Content Position: %s", position, contentPosition));

        if (eventListeners != null) {
            PlayerEvent playerEvent = new PlayerEvent.Builder(this.context, this, position, streamMedia, isDebugMode)
                    .setContentPosition(contentPosition)
                    .setVideoSurfaceView(getVideoSurfaceView())
                    .build();

            for (EventListener eventListener : eventListeners) {
                eventListener.onVideoOnDemandContentComplete(playerEvent);
            }
        }
    }

    public void dispatchVideoOnDemandContentCreditCuePoint(long position, long contentPosition, StreamMedia streamMedia) {
        Log.d("dispVODContentCuePoint", String.format("Position: %s | Content Position: %s", position, contentPosition));

        if (eventListeners != null) {
            PlayerEvent playerEvent = new PlayerEvent.Builder(this.context, this, position, streamMedia, isDebugMode)
                    .setContentPosition(contentPosition)
                    .setVideoSurfaceView(getVideoSurfaceView())
                    .build();

            for (EventListener eventListener : eventListeners) {
                eventListener.onVideoOnDemandContentCreditCuePoint(playerEvent);
            }
        }
    }

    public void dispatchVideoOnDemandContentEnd(long position, long contentPosition, StreamMedia streamMedia) {

        // Skipped while buffering or ended, so a stall or finish right at the message position
        // drops the end event.
        if (exoPlayer.getPlaybackState() != Player.STATE_BUFFERING && exoPlayer.getPlaybackState() != Player.STATE_ENDED) {
            Log.d("dispVODContentEnd", String.format("Position: %s | Content Position: %s", position, contentPosition));

            if (eventListeners != null) {
                PlayerEvent playerEvent = new PlayerEvent.Builder(context, this, position, streamMedia, isDebugMode)
                        .setContentPosition(contentPosition)
                        .setVideoSurfaceView(getVideoSurfaceView())
                        .build();

                for (EventListener eventListener : eventListeners) {
                    eventListener.onVideoOnDemandContentEnd(playerEvent);
                }
            }
        }
    }

    public void dispatchVideoOnDemandContentStart(long position, long contentPosition, StreamMedia streamMedia, boolean isSeekStart) {

        // Built before the state check, so the delayed path sends the same positions.
        PlayerEvent playerEvent = new PlayerEvent.Builder(this.context, this, position, streamMedia, isDebugMode)
                .setContentPosition(contentPosition)
                .setVideoSurfaceView(getVideoSurfaceView())
                .build();

        // Dispatches now unless buffering; a seek start dispatches even while buffering.
        if (exoPlayer.getPlaybackState() != Player.STATE_BUFFERING || isSeekStart) {
            Log.d("dispVODContentStart", String.format("Position: %s | Content Position: %s", position, contentPosition));

            if (eventListeners != null) {
                for (EventListener eventListener : eventListeners) {
                    eventListener.onVideoOnDemandContentStart(playerEvent);
                }

                // Ratings are shown only after listeners were told, and only on this immediate
                // path or the delayed one.
                showMpaaRatings(streamMedia);
            }

        } else {
            // Reached only while buffering without a seek start: the one-shot listener delays the
            // start event until the player first reports STATE_READY, so listeners never see a
            // content start during an initial rebuffer.
            if (exoPlayer.getPlaybackState() == Player.STATE_BUFFERING) {
                // wait until the player is ready before dispatching the start
                exoPlayer.addListener(new Player.Listener() {
                    @Override
                    public void onPlaybackStateChanged(int state) {
                        if (state == Player.STATE_READY) {
                            Log.d("dispVODContentStart", String.format("Position: %s | Content Position: %s", position, contentPosition));

                            if (eventListeners != null) {
                                for (EventListener eventListener : eventListeners) {
                                    eventListener.onVideoOnDemandContentStart(playerEvent);
                                }
                            }

                            // The one-shot listener removes itself once it has dispatched.
                            exoPlayer.removeListener(this);
                            showMpaaRatings(streamMedia);
                        }
                    }
                });
            }
        }
    }

    public void dispatchVideoOnDemandContentTick(long position, long contentPosition, StreamMedia streamMedia) {

        // Skipped while buffering or ended, so no tick reaches listeners during a stall.
        if (exoPlayer.getPlaybackState() != Player.STATE_BUFFERING && exoPlayer.getPlaybackState() != Player.STATE_ENDED) {
            Log.d("dispVODContentTick", String.format("Position: %s | Content Position: %s", position, contentPosition));

            if (!eventListeners.isEmpty()) {
                PlayerEvent event = new PlayerEvent.Builder(this.context, this, position, streamMedia, isDebugMode)
                        .setContentPosition(contentPosition)
                        .setVideoSurfaceView(getVideoSurfaceView())
                        .build();

                for (EventListener eventListener : eventListeners) {
                    eventListener.onVideoOnDemandContentTick(event);
                }
            }

        }
    }

    public void dispatchWallClockChanged(long currentPosition, Date lastWallClockDate) {
        Log.d("dispWallClockChanged", String.valueOf(currentPosition));

        if (eventListeners != null) {
            for (EventListener eventListener : eventListeners) {
                eventListener.onWallClockChanged(currentPosition, lastWallClockDate);
            }
        }
    }

    /**
     * Returns the live array, so a caller's changes show up in later marker updates.
     */
    public long[] getAdMarkers() {
        return this.vodAdMarkers;
    }

    public StreamAds getAds() {
        return vodAds;
    }

    public int getBitRate() {
        return lastBitRate;
    }

    public CloudConfigBody getCloudConfig() { return cloudConfigBody; }

    public long getContentTickIntervalMs() {
        return contentTickIntervalMs;
    }

    /**
     * @return The duration of the current content, or -1 if there is no player.
     */
    public long getCurrentDuration() {
        if(exoPlayer != null) {
            return exoPlayer.getCurrentDuration();
        }

        return -1;
    }

    /**
     * Returns the current playback position, or -1 if there is no player.
     *
     * @return The position.
     */
    public long getCurrentPosition() {
        if (exoPlayer != null) {
            return exoPlayer.getCurrentPosition();
        }

        return -1;
    }

    /**
     * Returns a reference to the list of {@link FoxPlayerDebugView} objects representing each of the debug views overlaying the main player view UI
     * @return the list of {@link FoxPlayerDebugView}
     */
    public ArrayList<FoxPlayerDebugView> getDebugViews() {
        return debugViews;
    }

    public FoxPlayerErrorMessageProvider getErrorMessageProvider() {
        return errorMessageProvider;
    }

    public FoxExoPlayer getExoPlayer() {
        return exoPlayer;
    }

    public FoxClientProperties getFoxClientProperties() {
        return foxClientProperties;
    }

    public FoxVideoAnalyticsListener getFoxVideoAnalyticsListener() {
        return foxVideoAnalyticsListener;
    }

    public float getFrameRate() {
        return lastFrameRate;
    }

    public boolean getIsBackgroundAudio() {
        return this.backgroundAudio;
    }

    public Boolean getIsFullScreen() {
        return isFullScreen;
    }

    public long getLastSeekPosition() {
        return lastSeekPosition;
    }

    /**
     * Returns the live array read by runAdPodStart.
     */
    public boolean[] getPlayedAdGroups() {
        return this.vodPlayedAdGroups;
    }

    /**
     * Runnable form of runPlayerSeek, for scheduling a seek like any other message.
     */
    public Runnable getPlayerSeek(final Long seekPosition) {
        return () -> runPlayerSeek(seekPosition);
    }

    /**
     * Refreshes track parameters and the restore point from the live player first; with no player
     * the last stored values are saved.
     */
    public Parcelable getSaveState() {
        updateTrackSelectorParameters();
        updateStartPosition();

        return new FoxPlayerSaveState(startWindow, startPosition, streamMedia, streamTrackingData, isClosedCaptioning,
                isPreviewPass, isFullScreen, isDebugMode, bookMarkIntervalMs, minBufferMs, maxBufferMs, bufferForPlaybackMs,
                bufferForPlaybackAfterRebufferMs, vodAds, vodAdMarkers, vodPlayedAdGroups);
    }

    public boolean getShouldPipOnHome() {
        return shouldPipOnHome;
    }

  public List<String> getSlateEventExitIds() {
        return slateEventExitIds;
    }

    /**
     * -1 without a player or if reading the volume throws.
     */
    public float getVolume() {
        float volume = -1;

        try {
            if (exoPlayer != null) {
                volume = exoPlayer.getVolume();
            }
        } catch(Exception e) {
            Log.e("getVolume", e.getMessage());
        }

        return volume;
    }

    /**
     * Needs current media; a blank URL counts as none.
     */
    public boolean hasLiveUrl() {
        return streamMedia.getLivePlayerScreenUrl() != null && streamMedia.getLivePlayerScreenUrl().trim().length() > 0;
    }

    public boolean hasRestartUrl() {
        return streamMedia.getPlayerScreenUrl() != null && streamMedia.getPlayerScreenUrl().trim().length() > 0;
    }

    public boolean isAdGracePeriodActive() {
        return this.vodAdGracePeriodActive;
    }

    public boolean isAudioOnlySwitchVisible() {
        return isAudioOnlySwitchVisible;
    }

    public boolean isClosedCaptioning() { return isClosedCaptioning; }

    /**
     * Both ends are inclusive: with a break 300000-330000, 330000 still counts as in the ad.
     */
    public boolean isPositionInAd(long position) {
        if (vodAds == null) {
            return false;
        }

        List<StreamBreak> streamBreaks = vodAds.getBreaks();

        if (streamBreaks == null) {
            return false;
        }

        for (StreamBreak streamBreak : streamBreaks) {
            final long endPosition = streamBreak.getEndPosition();
            final long startPosition = streamBreak.getStartPosition();

            if (position <= endPosition && position >= startPosition) {
                return true;
            }
        }

        return false;
    }

    public boolean isPreviewPass() {
        return isPreviewPass;
    }

    @Override
    public void onAudioSwitchToggled(boolean isAudioOnlySwitchVisible) {
        setAudioOnlyState(isAudioOnlySwitchVisible);
    }

    @Override
    public void onBackButtonClicked() {
        // Back leaves full screen before the host listener runs.
        setFullScreen(false);

        if (backButtonClickedListener != null) {
            backButtonClickedListener.onBackButtonClicked();
        }
    }

    @Override
    public void onBookMarkSaveError(long errorCode, String errorMessage, boolean postRequest) {
        Log.e("onBookMarkSaveError", String.format("Error Code: %s | Error Message: %s | Fatal: %s", errorCode, errorMessage, postRequest));
        // postRequest is only logged; the event always goes out as non-fatal.
        dispatchBookMarkSaveError(0, errorCode, errorMessage);
    }

    @Override
    public void onBookMarkSaved(BookmarkEvent bookmarkEvent) throws IllegalArgumentException {
        dispatchBookmarkSaved(bookmarkEvent);
    }

    @Override
    public void onBookMarkingEnabled(boolean enabled) {

        // Bookmarks are processed on the main looper, where the player lives; a disabled signal
        // starts nothing and stops nothing already running.
        if (enabled) {
            new Handler(Looper.getMainLooper()).post(this::processBookmarks);
        }
    }

    @Override
    public void onClosedCaptioningClicked() {
        // Toggles first, so the dispatch below reports the new state.
        setClosedCaptioning(!isClosedCaptioning);

        if (isClosedCaptioning) {
            dispatchClosedCaptioningEnabled(getCurrentPosition(), streamMedia);
        } else {
            dispatchClosedCaptioningDisabled(getCurrentPosition(), streamMedia);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        // The service goes first, so the notification lets go of the player before the player is
        // released.
        releasePlayerService();
        releasePlayer(true);
    }

    @Override
    public void onFilmStripLoadError(long errorCode, String errorMessage, boolean postRequest) {
        dispatchFilmStripLoadError(streamMedia, errorCode, errorMessage, postRequest);
    }

    public void setConcurrencyMonitor(ConcurrencyMonitor monitor) {
        this.concurrencyMonitor = monitor;
    }

    /**
     * Set bookmark loader
     */
    public void setBookmarkLoader(BookMarkLoader loader) {
        this.bookmarkLoader = loader;
    }

    /**
     * Set film strip loader
     */
    public void setFilmStripLoader(FilmStripLoader loader) {
        this.filmStripLoader = loader;
    }

    public void setMediaMetadataLoader(MediaMetadataLoader mediaMetadataLoader) {
        this.mediaMetadataLoader = mediaMetadataLoader;
    }

    /**
     * Set media playback loader
     */
    public void setMediaPlaybackLoader(MediaPlaybackLoader mediaPlaybackLoader) {
        this.mediaPlaybackLoader = mediaPlaybackLoader;
    }

    public void setNielsenDarEventLoader(NielsenDarLoader nielsenDarEventLoader) {
        this.nielsenDarEventLoader = nielsenDarEventLoader;
    }

    /**
     * Takes effect at once only when a device listener exists; otherwise a player built later
     * starts debug in initializeDevicePlayer.
     */
    public void setDebugMode(boolean enabled) {
        this.isDebugMode = enabled;
        if (this.devicePlayerEventListener != null)
            if (this.isDebugMode) {
                this.devicePlayerEventListener.showDebug();
                this.devicePlayerEventListener.startDebug();
            } else {
                this.devicePlayerEventListener.hideDebug();
                this.devicePlayerEventListener.stopDebug();
            }
    }

    /**
     * Listeners hear the new value before the field changes, and only on a real change.
     */
    public void setFullScreen(boolean isFullScreen) {
        if (this.getIsFullScreen() != isFullScreen)
            this.dispatchFullScreenChanged(isFullScreen);
        this.isFullScreen = isFullScreen;
    }

    public void setFullScreenClickedListener(OnFullScreenClickedListener listener) {
        this.fullScreenClickedListener = listener;
    }

    public void setControlsVisibilityChangedListener(OnControlsVisibilityChangedListener listener) {
        this.controlsVisibilityChangedListener = listener;
    }

    public void setBackButtonClickedListener(OnBackButtonClickedListener listener) {
        this.backButtonClickedListener = listener;
    }

    public void setMuteButtonClickedListener(OnMuteButtonClickedListener listener) {
        this.muteButtonClickedListener = listener;
    }

    //----------------------------------------------------------------------------------------------
    // Publicly callable methods
    //----------------------------------------------------------------------------------------------

    /**
     * Releases the current playback, then plays the new media stream.
     */
    public void play(StreamMedia streamMedia) {
        // Always releases the old player and restore point; a player is built now only if the
        // lifecycle is at least started, otherwise onStart builds it because mediaSource is null.
        this.releasePlayer(true);
        this.setStreamMedia(streamMedia);
        if (this.shouldInitializePlayer())
            this.initializeDevicePlayer(false);
    }

    /**
     * Stops debugging and removes all event listeners unless a pause is pending after loading.
     */
    public void removeAsListener() {
        // Clearing removes every listener, the device listener included.
        if (this.isDebugMode && this.devicePlayerEventListener != null)
            this.devicePlayerEventListener.stopDebug();
        if (!this.shouldPauseAfterLoading)
            this.eventListeners.clear();
    }

    public void removeEventListener(EventListener listener) {
        if (this.eventListeners != null && listener != null)
            this.eventListeners.remove(listener);
    }

    /**
     * Needs a FoxPlayerSaveState; any other Parcelable throws ClassCastException. Autoplay is off
     * after a restore. Called from the constructor no film strip loader is set yet, so the film
     * strip load at the end requests nothing then.
     */
    public void restoreSavedState(Parcelable savedStateObj) {
        FoxPlayerSaveState savedState = (FoxPlayerSaveState) savedStateObj;

        // Setup player state
        this.startWindow = savedState.windowIndex;
        this.startPosition = savedState.positionMs;
        this.startAutoPlay = false;

        // Setup media state
        this.setVodAds(savedState.vodAds);
        // Saved markers overwrite the fields directly after the ads were set.
        this.vodAdMarkers = savedState.vodAdMarkers;
        this.vodPlayedAdGroups = savedState.vodPlayedAdGroups;
        this.setShowPreviewPassView(savedState.isPreviewPass);
        this.setStreamMedia(savedState.streamMedia);
        this.setStreamTrackingData(savedState.streamTrackingData);

        // Setup UI state
        this.setFullScreen(savedState.isFullScreen);
        this.setClosedCaptioning(savedState.isClosedCaptioning);
        this.setDebugMode(savedState.isDebugMode);

        // Configure settings
        this.setBookMarkIntervalMs(savedState.bookMarkIntervalMs);
        // Values of zero or less in the saved state keep the current buffer settings.
        this.setBufferDurationsMs(
                savedState.minBufferMs,
                savedState.maxBufferMs,
                savedState.bufferForPlaybackMs,
                savedState.bufferForPlaybackAfterRebufferMs);

        // Load shared data
        this.loadFilmStrip();
    }

    public void setMuteListener(FoxPlayerDeviceViewUI.MuteListener muteListener) {
        this.muteListener = muteListener;
    }

    public void setShowMuteButtonListener(FoxPlayerDeviceViewUI.ShowMuteButtonListener showMuteButtonListener) {
        this.showMuteButtonListener = showMuteButtonListener;
    }

    public void setBackButtonListener(FoxPlayerDeviceViewUI.BackButtonListener backButtonListener) {
        this.backButtonListener = backButtonListener;
    }

    public void setVideoSurfaceView(View devicePlayerSurfaceView, View devicePlayerAdSurfaceView) {
        this.devicePlayerSurfaceView = devicePlayerSurfaceView;
        this.devicePlayerAdSurfaceView = devicePlayerAdSurfaceView;
    }

    public void setDebugView(FoxPlayerDebugView debugView) {
        if (this.debugViews != null) this.debugViews.add(debugView);
    }

    public void setDebugAdView(FoxPlayerDebugView adDebugView) {
        if (this.debugViews != null) this.debugViews.add(adDebugView);
    }

    /**
     * Null is ignored, so the previous URL stays.
     */
    public void setManifestUrl(final String manifestUrl) {
        if (manifestUrl != null)
            this.manifestUrl = manifestUrl;
    }

    public void setFromRestart(Boolean fromRestart) {
        this.fromRestart = fromRestart;
    }

    /**
     * Only positive values are taken; the next processBookmarks uses them.
     */
    public void setBookMarkIntervalMs(int bookMarkInterval) {
        if (bookMarkInterval > 0) this.bookMarkIntervalMs = bookMarkInterval;
    }

    /**
     * Only positive values are taken; the next timeline build uses them.
     */
    public void setContentTickIntervalMs(int contentTickInterval) {
        if (contentTickInterval > 0) this.contentTickIntervalMs = contentTickInterval;
    }

    /**
     * Each value must be positive to be taken, otherwise the old one stays; they are read when the
     * next player is built.
     */
    public void setBufferDurationsMs(int minBufferDuration, int maxBufferDuration, int bufferForPlaybackDuration, int bufferForPlaybackAfterRebufferDuration) {
        if (minBufferDuration > 0) this.minBufferMs = minBufferDuration;
        if (maxBufferDuration > 0) this.maxBufferMs = maxBufferDuration;
        if (bufferForPlaybackDuration > 0) this.bufferForPlaybackMs = bufferForPlaybackDuration;
        if (bufferForPlaybackAfterRebufferDuration > 0)
            this.bufferForPlaybackAfterRebufferMs = bufferForPlaybackAfterRebufferDuration;
    }

    public void setShowPreviewPassView(boolean showPreviewPassView) {
        this.isPreviewPass = showPreviewPassView;
    }

    public void setShowAudioOnlySwitch(boolean showAudioOnlySwitch) {
        this.isAudioOnlySwitchVisible = showAudioOnlySwitch;
    }

    public void setIsDeviceAdPlayerViewVisible(boolean isDeviceAdPlayerViewVisible) {
        this.isInAdView = isDeviceAdPlayerViewVisible;
    }

    /**
     * Sets mute state
     *
     * @param isMute boolean
     */
    @Override
    public void setMute(boolean isMute) {
        // Without a player nothing changes and no event is sent; otherwise volume is set to 0 or 1
        // and the read-back value is dispatched.
        if (this.exoPlayer == null) return;
        if (isMute)
            this.exoPlayer.setVolume(0);
        else exoPlayer.setVolume(1);
        this.dispatchVolumeChanged(this.getVolume());
    }

    /**
     * The toggle runs before the field is set, but it receives the new value directly.
     */
    public void setClosedCaptioning(boolean isClosedCaptioning) {
        this.toggleClosedCaptions(isClosedCaptioning);
        this.isClosedCaptioning = isClosedCaptioning;
    }

    public void preparePlayback() {
        this.initializeDevicePlayer(false);
    }

    /**
     * Releases the player on the next stop.
     */
    public void releaseTVPlayer() {
        this.releaseTVPlayerOnStop = true;
    }

    //----------------------------------------------------------------------------------------------
    // LifecycleObserver & VisibilityListener event callbacks
    //----------------------------------------------------------------------------------------------

    @Override
    public void onVisibilityChange(int visibility) {
        // Dispatch visibility updates
        this.isControlsVisible = (visibility == View.VISIBLE);
        if (this.controlsVisibilityChangedListener != null)
            this.controlsVisibilityChangedListener.onControlsVisibilityChanged(visibility == View.VISIBLE);
    }

    /**
     * Initializes the device player when no media source is set.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // A player rebuilt here after an onStop release reloads its media, which is stale by then.
        if (this.mediaSource == null) {
            this.initializeDevicePlayer(false);
        }
    }

    /**
     * Binds to the foreground service when background audio is on, otherwise releases concurrency monitoring.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        // With background audio on, binding to the foreground service keeps audio going and shows
        // the notification once connected; without it, live concurrency heartbeats stop on pause.
        if (this.backgroundAudio) {
            if (this.streamMedia != null && this.context != null) {
                if (this.playerService != null) {
                    Intent intent = new Intent(this.context, FoxPlayerForegroundService.class);
                    this.context.bindService(intent, this.playerService, Context.BIND_AUTO_CREATE);
                }
            }
        } else {
            releaseConcurrencyMonitoring(this.concurrencyMonitor, this.streamMedia, this.lifecycle);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        // Back in the foreground the notification service binding is dropped.
        if (this.playerService != null && this.playerService.isConnected) {
            this.context.unbindService(this.playerService);
            this.playerService.isConnected = false;
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        // Detects if the player should be released
        if (this.releaseTVPlayerOnStop && this.streamMedia != null) {
            this.releaseTVPlayerOnStop = false;
            // Marking stale makes the next initializeDevicePlayer reload metadata instead of just
            // the URL.
            this.streamMedia.setIsStale(true);
            // On-demand media keeps its content position for the rebuild; other types start over.
            if (this.streamMedia.getMediaType().equals(StreamMedia.MediaType.VideoOnDemand))
                this.releasePlayer(false);
            else this.releasePlayer(true);

            // Detects if the exoPlayer should be paused and released if necessary
        } else if (!this.backgroundAudio) {
            if (this.streamMedia != null) {
                // Live media is released outright, so exoPlayer is null and the pause step below
                // does not run for it.
                if (this.streamMedia.getMediaType().equals(StreamMedia.MediaType.Live)) {
                    this.releasePlayer(true);
                    this.streamMedia.setIsStale(true);
                }
                if (this.exoPlayer != null) {
                    // A stop before the first frame is ready (position 0 and playback state not
                    // STATE_READY) sets a pending pause for after loading instead of pausing now. The
                    // same flag also keeps removeAsListener from clearing the event listeners.
                    if ((this.exoPlayer.getContentPosition()) == 0 && (this.exoPlayer.getPlaybackState() != Player.STATE_READY))
                        this.shouldPauseAfterLoading = true;
                    else //noinspection deprecation
                        this.exoPlayer.setPlayWhenReady(false);
                }
            }
        }
        // Runs on every stop, clearing listeners unless a pause is pending.
        this.removeAsListener();
    }

    @Override
    public void onFullScreenClicked() {
        // Order: toggle with its change event, then the host's direct listener, then the click
        // event.
        this.setFullScreen(!this.isFullScreen);
        if (this.fullScreenClickedListener != null)
            this.fullScreenClickedListener.onFullScreenClicked(this.isFullScreen);
        this.dispatchFullScreenClicked(this.getCurrentPosition(), this.streamMedia);
    }

    @Override
    public void onGoToLiveClicked(boolean isAtLiveEdge) {
        // The UI's at-live-edge flag becomes dispatchGoToLiveClicked's isFromRedirectLoader
        // argument.
        this.dispatchGoToLiveClicked(this.getCurrentPosition(), this.streamMedia, isAtLiveEdge);
    }

    @Override
    public void onRestartClicked() {
        this.dispatchRestartClicked(this.getCurrentPosition(), this.streamMedia);
    }

    @Override
    public void onSignInMvpdClicked() {
        this.dispatchPreviewPassMvpdSignInClicked(this.getCurrentPosition());
    }

    /**
     * Loader success path: stores media and tracking data, notifies listeners, builds and sets the
     * media source, starts heartbeats, stores ads for on-demand media, moves a saved restore point
     * into the media and prepares. Player messages are scheduled later, when the prepared source
     * updates the timeline.
     */
    @Override
    public void onMediaPlaybackLoadSuccess(final StreamMedia streamMedia, final StreamTrackingData streamTrackingData,
            final String nielsenAppId, final String manifestUrl, final String sid, final StreamAds ads,
            String adAuthToken, final boolean fromRestart) {

        // Defer handling until the ExoPlayer is initialized
        if (!this.isExoPlayerInitialized) {
            // Replays the call with the same arguments once initializeDevicePlayer finishes; a
            // later deferral overwrites this one.
            this.exoPlayerInitializedListener = new OnExoPlayerInitializedListener() {
                @Override
                public void onExoPlayerInitialized() {
                    FoxPlayer.this.onMediaPlaybackLoadSuccess(streamMedia, streamTrackingData, nielsenAppId, manifestUrl, sid, ads, adAuthToken, fromRestart);
                    FoxPlayer.this.exoPlayerInitializedListener = null;
                }
            };
            return;
        }

        // Collect the exit event asset ids of the stream
        if (streamMedia.getExitEventStreamAssets() != null) {
            // Ids are added before the release check below, so they are kept even when the player
            // is gone.
            for (String assetId : streamMedia.getExitEventStreamAssets()) {
                this.slateEventExitIds.add(assetId);
            }
        }

        // Validate incoming manifest url
        if (manifestUrl == null)
            throw new IllegalArgumentException("manifestUrl must not be NULL");

        // Update the manifestUrl
        this.manifestUrl = manifestUrl;

        // If player has been released, return
        if (this.exoPlayer == null) return;

        // setup event dispatch
        this.setStreamMedia(streamMedia);
        // Tracking data is stored before the event so listeners can read it from this player.
        this.setStreamTrackingData(streamTrackingData);
        this.dispatchPlaybackLoaded(streamMedia, streamTrackingData, nielsenAppId, manifestUrl, sid, ads, adAuthToken, fromRestart);

        // Set the new mediaSource to the exoplayer
        this.mediaSource = FoxMediaSource.BuildMediaSource(this.dataSourceFactory, streamMedia, this.manifestUrl);
        // false keeps the player's current position instead of resetting it for the new source.
        this.exoPlayer.setMediaSource(this.mediaSource, false);

        // A heartbeat Start is sent for each successful load when a monitor is set.
        if (this.concurrencyMonitor != null) {
            this.concurrencyMonitor.maybeHeartbeatRequest(ConcurrencyMonitor.HeartbeatRequestType.Start, this.lifecycle, streamMedia, this);
        }

        // Prepare player
        if (streamMedia.getMediaType().equals(StreamMedia.MediaType.VideoOnDemand))
            this.setVodAds(ads);
        // Must run before prepare so the timeline build sees the resume position.
        this.updateToReleasedPlayerVODContentPosition(streamMedia);
        this.exoPlayer.prepare();

        // Update audio only
        if (this.isAudioOnlySwitchVisible)
            this.setAudioOnlyState(streamMedia.getIsAudioOnly());
    }

    @Override
    public void onMediaPlaybackLoadFailure(final int errorCode, final String message, boolean isFatal, Throwable error) {
        // Fatal failures are also handled on the UI thread
        if (isFatal) ((Activity) this.context).runOnUiThread(() -> this.runMediaPlaybackLoadFailure(message));
        // For fatal failures the UI cleanup is queued on the UI thread and needs the context to be
        // an Activity; listeners are told on the calling thread, usually before that cleanup runs.
        this.dispatchPlaybackLoadError(this.streamMedia, errorCode, message, isFatal, error);
        Log.e("onPlaybackLoadError", String.format("Error Message: %s | Fatal: %s | ErrorCode: %s ", message, isFatal, errorCode));
    }

    //----------------------------------------------------------------------------------------------
    // FilmStripLoader Callbacks
    //----------------------------------------------------------------------------------------------

    @Override
    public void onFilmStripLoaded(final StreamFilmStrip filmStrip) {
        // Hand the loaded film strip over to the UI thread
        ((Activity) this.context).runOnUiThread(() -> this.runSetFilmStrip(filmStrip));
    }

    /**
     * Toggles the volume between muted and full, then notifies listeners.
     */
    @Override
    public void onMuteButtonClicked() {
        // Toggles between 0 and 1 based on the volume read back, and needs a player.
        if (this.getVolume() == 0.0F)
            this.exoPlayer.setVolume(1.0F);
        else this.exoPlayer.setVolume(0.0F);
        this.dispatchVolumeChanged(this.getVolume());

        if (this.muteButtonClickedListener != null)
            this.muteButtonClickedListener.onMuteButtonClicked();
    }

    //----------------------------------------------------------------------------------------------
    // Concurrency Monitoring Callbacks
    //----------------------------------------------------------------------------------------------

    /**
     * Dispatches heartbeat errors.
     */
    @Override
    public void onHeartbeatError(long timeMs, String errorMessage, boolean isFatal) {
        // The monitor's long argument is passed on as the error code.
        this.dispatchHeartbeatError(this.getCurrentPosition(), timeMs, errorMessage, isFatal);
    }

    @Override
    public void onHeartbeatStatus(ConcurrencyMonitor.HeartbeatStatusType heartbeatStatusType,
            ConcurrencyMonitor.HeartbeatStatusResultType heartbeatStatusResultType) {
        this.dispatchHeartbeatStatus(this.getCurrentPosition(), heartbeatStatusType, heartbeatStatusResultType);
    }

    /**
     * Dispatches heartbeat warnings.
     */
    @Override
    public void onHeartbeatWarning(String warningMessage) {
        this.dispatchHeartbeatWarning(this.getCurrentPosition(), warningMessage);
    }

    //----------------------------------------------------------------------------------------------
    // Nielsen Callbacks
    //----------------------------------------------------------------------------------------------

    @Override
    public void onNielsenDarTagEvent(String playheadPosition, long timeMillis) {
        Log.d("FoxPlayer", "FoxPlayer::onNielsenDarTagEvent");
        // Only forwards to the loader when one is set.
        if (this.nielsenDarEventLoader != null) {
            this.nielsenDarEventLoader.loadNielsenDarTag(playheadPosition, timeMillis);
        }
    }

    /**
     * Enables or disables closed captions. Does nothing by default.
     *
     * @param showCaptions - Flag to set if closed captions should be displayed or not.
     */
    public void enableClosedCaptions(boolean showCaptions) {
    }

    /**
     * Called by runAdPodEnd and onAdBreakEnd after a pod finishes.
     */
    public abstract void adPodEndListener();

    /**
     * Receives the pod's ad count from runAdPodStart; not called during a grace period.
     */
    public abstract void adPodStartListener(Integer placeholder);

    public abstract void clearVideo();

    /**
     * adIndex is 1-based; breakPosition is the ad's start in player time and adPosition 0.
     */
    public abstract void onAdStart(Long breakPosition, long adPosition, StreamBreak streamBreak, StreamAd streamAd, Integer adIndex, Integer adCount);

    public abstract void onDispatchFirstFrameRendered();

    /**
     * Gets the minutes and seconds of ad time left and the seconds elapsed in the ad.
     */
    public abstract void onGetAdTick(long timeMs, long placeholder, int count);

    /**
     * Called by PlayerAnalyticsListener on every media item transition.
     */
    public abstract void onMediaPeriodCreatedListener();

    /**
     * Runs when a playback load begins, after per-stream state is reset and before listeners.
     */
    public abstract void onPlaybackLoadingListener();

    /**
     * Called from onPlayerError for every error except the silent rebuild.
     */
    public abstract void onPlayerErrorListener();

    /**
     * Called on every initializeDevicePlayer, with the same player until releasePlayer.
     */
    public abstract void onPlayerInitialized(FoxExoPlayer player);

    public abstract void onPlayerSeek();

    /**
     * Receives the content-only duration after the schedule is built.
     */
    public abstract void onProcessVodTimeline(long timelineDuration);

    /**
     * Last step of releasePlayer, after handlers and countdowns were cleared.
     */
    public abstract void onReleasePlayer();

    /**
     * Gets the live arrays; played flags change as pods end.
     */
    public abstract void onSetAdGroupMarkers(long[] adGroupTimesMs, boolean[] playedAdGroups);

    /**
     * Can run during construction when a saved state is restored.
     */
    public abstract void onStreamMediaSet(StreamMedia streamMedia);

    public abstract void onToggleAudioOnlySwitch(boolean show);

    /**
     * Receives a content position in ms, rounded to the second by the timer or the ad-free
     * duration at the end.
     */
    public abstract void onUpdateContentPosition(long containerWidth);

    public abstract void reloadUI(boolean mvpdPreviewPass);

    public abstract void setCustomErrorMessage(String errorString);

    /**
     * Fed by the device listener: on while the state is neither idle nor ended and playWhenReady
     * is set.
     */
    public abstract void setKeepScreenOn(boolean b);

    /**
     * Called with false after a fatal load failure.
     */
    public abstract void showBuffering(boolean show);

    /**
     * Follows the text renderer support after each track change.
     */
    public abstract void showClosedCaptionsButton(boolean show);

    public abstract void showLive(boolean show);

    /**
     * Called after a content start has reached listeners.
     */
    public abstract void showMpaaRatings(StreamMedia streamMedia);


    /**
     * Empty body; a subclass overrides it to react to mute button visibility.
     */
    @Override
    public void showMuteButton(boolean show) {
    }

    public abstract void showRestart(boolean show);

    /** The live asset service's restart state: the mobile player shows the button only when enabled. */
    public void showRestart(FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState state) {
        // Any state other than STATE_ENABLED hides the button.
        showRestart(state == FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState.STATE_ENABLED);
    }

    @Override
    public void showBackButton(boolean show) {
    }

    /**
     * Forwards with a null user guid.
     */
    public FoxPlayer(Context context, Lifecycle lifecycle, FoxClientProperties clientProperties, boolean muteOnMvpdPreviewPass, String playerViewId) {
        this(context, lifecycle, clientProperties, muteOnMvpdPreviewPass, playerViewId, null);
    }

    /**
     * Forwards to the main constructor with no analytics listener, interceptor, saved state or
     * user agent override, a call timeout of 0 and connect and read timeouts of 10000 ms.
     */
    public FoxPlayer(Context context, Lifecycle lifecycle, FoxClientProperties clientProperties, boolean muteOnMvpdPreviewPass, String playerViewId, String userGuid) {
        this(context, lifecycle, null, clientProperties, null, 0, 10000, 10000, false, playerViewId, null, null);
    }



    /**
     * Forwards every argument in order, adding a null user agent override.
     */
    public FoxPlayer(Context context, Lifecycle lifecycle, FoxVideoAnalyticsListener analyticsListener, FoxClientProperties clientProperties, Interceptor networkInterceptor, int httpConnectionRetryCount, int httpConnectionTimeout, int httpReadTimeout, boolean muteOnMvpdPreviewPass, String playerViewId, Parcelable mediaCenterKey) {
        this(context, lifecycle, analyticsListener, clientProperties, networkInterceptor, httpConnectionRetryCount, httpConnectionTimeout, httpReadTimeout, muteOnMvpdPreviewPass, playerViewId, mediaCenterKey, null);
    }


    // Host name verifier that defers to the platform's default verifier
    private static boolean acceptAnyHostname(String hostname, SSLSession session) {
        // Reads the default verifier on each call, so one installed later with
        // HttpsURLConnection.setDefaultHostnameVerifier applies too.
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }





    /**
     * Runnable form of the content position update, scheduled at the end of on-demand timelines.
     */
    public Runnable updateContentPosition(long timeMs) {
        return () -> runUpdateContentPosition(timeMs);
    }

    /**
     * Positions the thumbnail popup over the time bar for a scrub position: picks the thumbnail
     * for the ad-free second, shows the time, then places the layout so it stays between the bar's
     * ends. Without a time bar nothing changes.
     */
    public void updateFilmStrip(FoxPlayerBaseViewUI.VideoOnDemandPlaybackUI.FilmStripUI filmStripUI, long containerWidth, long currentPosition) {
        View timeBar = filmStripUI.getTimeBar();
        if (timeBar == null) {
            return;
        }
        long contentPosition = calculateContentPosition(currentPosition);
        int width;
        if (filmStrip != null) {
            filmStripUI.showFilmStripImageView(true);
            // The thumbnail index is the content second, ad time removed.
            Bitmap thumb = filmStrip.getThumbNail(context, (int) (contentPosition / 1000));

            if(thumb != null)
                filmStripUI.setFilmStripThumbnail(thumb);
        } else {
            filmStripUI.showFilmStripImageView(false);
        }
        if (contentPosition >= 0) {
            filmStripUI.setFilmStripTime(contentPosition);
        }
        // currentPosition divided by containerWidth gives the fraction of the bar to place the
        // popup at.
        double positionRatio = 1.0 * currentPosition / (1.0 * containerWidth);
        int timeBarWidth = timeBar.getWidth();
        // Left position of the time bar, relative to its container
        int timeBarLeft = timeBar.getLeft();
        int timeBarRight = timeBarLeft + timeBarWidth;
        width = filmStripUI.getFilmStripLayout().getWidth();
        int halfWidth = width / 2;
        // Centers the popup on the position: bar left 40, bar width 1000, popup width 200 and
        // ratio 0.5 give 440.
        int adjustedX = (int) (timeBarWidth * positionRatio) + timeBarLeft - halfWidth;
        // Keep the film strip within the bounds of the time bar
        if (adjustedX - halfWidth < timeBarLeft) {
            // Near the left end the popup snaps to the bar's left edge: ratio 0.05 gives -10, and
            // the popup is placed at 40.
            timeBarWidth = timeBarLeft;
        } else {
            timeBarWidth = adjustedX;
        }
        // Near the right end it is pulled back to end at the bar's right edge: ratio 1 gives 940,
        // and since 940 + 200 > 1040 it is placed at 840.
        if (timeBarWidth + width > timeBarRight) {
            timeBarWidth = timeBarRight - width;
        }
        ViewGroup layout = filmStripUI.getFilmStripLayout();
        layout.setX(timeBarWidth);
        layout.setVisibility(View.VISIBLE);
    }

    /**
     * Tracks format, dropped frame, first frame and video size changes reported by the player.
     */
    public class PlayerAnalyticsListener implements AnalyticsListener {

        /**
         * Private, so only this class creates it, once per new player.
         */
        private PlayerAnalyticsListener() {
        }

        @Override
        public void onDownstreamFormatChanged(EventTime eventTime, MediaLoadData mediaLoadData) {
            // Frame rate and bitrate are compared separately, so each gets its own change event.
            Format testTrack;
            if (mediaLoadData != null && (testTrack = mediaLoadData.trackFormat) != null) {
                if (lastFrameRate != testTrack.frameRate) {
                    lastFrameRate = testTrack.frameRate;
                    dispatchFrameRateChanged(lastFrameRate);
                }
                if (lastBitRate != testTrack.bitrate) {
                    lastBitRate = testTrack.bitrate;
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
            // Every media item transition reaches the subclass.
            onMediaPeriodCreatedListener();
        }

        /*
         * Used for dispatch the rendered first frame ONLY and ONCE.
         */
        @Override
        public void onRenderedFirstFrame(EventTime eventTime, Object surface, long renderTimeMs) {
            // The flag is reset per playback load, so each load gets one first-frame event.
            if (!hasFirstFrameRendered) {
                dispatchRenderedFirstFrame();
                hasFirstFrameRendered = true;
            }
        }

        /**
         * The resolution is only stored for getResolution; no event is dispatched here.
         */
        @Override
        public void onVideoSizeChanged(EventTime eventTime, int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
            // Update the resolution
            lastResolution = width + "x" + height;
        }
    }

    /**
     * One instance per player, listening to both the player and this class's events. While started
     * it writes debug text to every FoxPlayerDebugView. It is also where play, pause, buffering,
     * screen-on, caption button and player error handling come from, whether or not debug is on.
     */
    public class FoxDevicePlayerEventListener
            implements Runnable, Player.Listener, EventListener {

        // Refresh interval of the debug views
        private static final int REFRESH_INTERVAL_MS = 1000;
        /**
         * Listeners that run() notifies.
         */
        private final List<OnExoPlayerInitializedListener> onExoPlayerInitializedListeners = new ArrayList<>();

        private final ArrayList<FoxPlayerDebugView> debugViews;

        private boolean started;
        /**
         * Filled from an HLS manifest; -1 until one is seen, and duration is in microseconds.
         */
        private long duration = -1;
        private int segmentSize = -1;
        /**
         * Last playback state seen, 0 before the first report; decides buffering completion and
         * whether a stop of playback counts as a pause.
         */
        private int previousState;

        public FoxDevicePlayerEventListener(ArrayList<FoxPlayerDebugView> debugViews) {
            this.debugViews = debugViews;
        }

        /**
         * Empty text for a null ad or one without parameters.
         */
        private String getAdName(StreamAd ad) {
            String adName = "";
            if (ad == null) {
                return adName;
            }
            StreamFwParameters fwParams = ad.getFwParameters();
            if (fwParams != null) {
                adName = fwParams.getFwCreativeName();
            }
            return adName;
        }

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
            // ensureUpdated makes the counter fields written on the playback thread visible before
            // they are read here.
            if (counters == null) {
                return "";
            }
            counters.ensureUpdated();
            return " sib:" + counters.skippedInputBufferCount +
                    " sb:" + counters.skippedOutputBufferCount +
                    " rb:" + counters.renderedOutputBufferCount +
                    " db:" + counters.droppedBufferCount +
                    " mcdb:" + counters.maxConsecutiveDroppedBufferCount +
                    " dk:" + counters.droppedToKeyframeCount;
        }

        private String getPixelAspectRatioString( float pixelWidthHeightRatio )
        {
            // Square pixels or an unknown ratio add nothing to the debug line.
            if( pixelWidthHeightRatio == Format.NO_VALUE || pixelWidthHeightRatio == 1 )
                return "";
            else {
                return " pixelAspectRatio:" + String.format( Locale.US, "%.02f", pixelWidthHeightRatio );
            }
        }

        /**
         * Each view's update is posted to the UI thread through the Activity context; left and
         * right drawables are replaced and top and bottom kept. Does nothing until startDebug.
         */
        private void setConcurrencyMonitorTextView( Drawable left, Drawable right, String text,  @ColorRes int textColor  )
        {
            if ( started )
            {
                for ( FoxPlayerDebugView debugView : debugViews )
                {
                    TextView alertUserView = debugView.getConcurrencyMonitorTextView();
                    ( (Activity) context ).runOnUiThread( () -> {
                        if ( alertUserView != null )
                        {
                            alertUserView.setTextColor( ContextCompat.getColor( context, textColor ) );
                            alertUserView.setText( text );
                            Drawable[] leftToPodDrawable = alertUserView.getCompoundDrawables();
                            alertUserView.setCompoundDrawablesWithIntrinsicBounds( left, leftToPodDrawable[1], right, leftToPodDrawable[3] );
                        }
                    } );
                }
            }
        }

        private void setContentTextView( Drawable left, Drawable right, String text,  @ColorRes int textColor  )
        {
            if ( started )
            {
                for ( FoxPlayerDebugView debugView : debugViews )
                {
                    TextView contentDashboardView = debugView.getContentTextView();
                    ( (Activity) context ).runOnUiThread( () -> {
                        if ( contentDashboardView != null )
                        {
                            contentDashboardView.setTextColor( ContextCompat.getColor( context, textColor ) );
                            contentDashboardView.setText( text );
                            Drawable[] leftToPodDrawable = contentDashboardView.getCompoundDrawables();
                            contentDashboardView.setCompoundDrawablesWithIntrinsicBounds( left, leftToPodDrawable[1], right, leftToPodDrawable[3] );
                        }
                    } );
                }
            }
        }

        /**
         * Runs on the calling thread, unlike the setters that post to the UI thread.
         */
        private void setDebugTextViewDrawableLeft( Drawable left )
        {
            if ( started )
            {
                for ( FoxPlayerDebugView debugView : debugViews )
                {
                    TextView debugDashboardView = debugView.getDebugTextView();

                    if ( debugDashboardView != null )
                    {
                        Drawable[] leftToPodDrawable = debugDashboardView.getCompoundDrawables();
                        debugDashboardView.setCompoundDrawablesWithIntrinsicBounds( left, leftToPodDrawable[1], leftToPodDrawable[2], leftToPodDrawable[3] );
                    }
                }
            }
        }

        /**
         * Expects every debug view to have a debug text view.
         */
        private void setDebugTextViewDrawableRight( int right )
        {
            if ( started )
            {
                for ( FoxPlayerDebugView debugView : debugViews )
                {
                    TextView debugDashboardView = debugView.getDebugTextView();
                    Drawable[] leftToPodDrawable = debugDashboardView.getCompoundDrawables();
                    debugDashboardView.setCompoundDrawablesWithIntrinsicBounds( leftToPodDrawable[0], leftToPodDrawable[1], ContextCompat.getDrawable( context, right ), leftToPodDrawable[3] );
                }
            }
        }

        private void setFilmStripTextView( Drawable left, Drawable right, String text,  @ColorRes int textColor  )
        {
                if ( started )
                {
                    for ( FoxPlayerDebugView debugView : debugViews )
                    {
                    TextView filmStripTextView = debugView.getFilmStripTextView();
                    ( ( Activity ) context ).runOnUiThread( () -> {
                        if ( filmStripTextView != null )
                        {
                            filmStripTextView.setTextColor( ContextCompat.getColor( context, textColor ) );
                            filmStripTextView.setText( text );
                            Drawable[] leftToPodDrawable = filmStripTextView.getCompoundDrawables();
                            filmStripTextView.setCompoundDrawablesWithIntrinsicBounds( left, leftToPodDrawable[1], right, leftToPodDrawable[3] );
                        }
                    } );
                }
            }
        }

        private void setID3TagTextView( @DrawableRes int left, @DrawableRes int right, String text )
        {
            if ( started )
            {
                for ( FoxPlayerDebugView debugView : debugViews )
                {
                    TextView id3TagTextView = debugView.getID3TagTextView();
                    ( (Activity) context ).runOnUiThread( () -> {
                        if ( id3TagTextView != null )
                        {
                            id3TagTextView.setText( text );
                            Drawable[] leftToPodDrawable = id3TagTextView.getCompoundDrawables();
                            id3TagTextView.setCompoundDrawablesWithIntrinsicBounds( ContextCompat.getDrawable( context, left ), leftToPodDrawable[1], ContextCompat.getDrawable( context, right ), leftToPodDrawable[3] );
                        }
                    } );
                }
            }
        }

        /**
         * Needs the event's media for its title.
         */
        private void setLiveContentDebug( PlayerEvent castContentEventArgs, String playState )
        {
            if ( started )
            {
                setDebugTextViewDrawableRight( R.drawable.player_vector_debug_asset_live );
                setContentTextView( ContextCompat.getDrawable( context, R.drawable.player_vector_debug_api ), ContextCompat.getDrawable( context, R.drawable.player_vector_debug_asset_live ), String.format( "Live Content %s | Position: %s | %s ", playState, castContentEventArgs.getPosition(), castContentEventArgs.getStreamMedia().getTitle()), R.color.limeGreen );
            }
        }

        private void setPingTextView( Drawable left, Drawable right, String text,  @ColorRes int textColor  )
        {
            if ( started )
            {
                for ( FoxPlayerDebugView debugView : debugViews )
                {
                    TextView pingDashboardView = debugView.getPingTextView();
                    ( (Activity) context ).runOnUiThread( () -> {
                        if ( pingDashboardView != null )
                        {
                            pingDashboardView.setTextColor( ContextCompat.getColor( context, textColor ) );
                            pingDashboardView.setText( text );
                            Drawable[] leftToPodDrawable = pingDashboardView.getCompoundDrawables();
                            pingDashboardView.setCompoundDrawablesWithIntrinsicBounds( left, leftToPodDrawable[1], right, leftToPodDrawable[3] );
                        }
                    } );
                }
            }
        }

        private void setPlaybackTextView( Drawable left, Drawable right, String text,  @ColorRes int textColor  )
        {
            if ( started )
            {
                for ( FoxPlayerDebugView debugView : debugViews )
                {
                    TextView alertUserView = debugView.getPlaybackTextView();
                    ( (Activity) context ).runOnUiThread( () -> {
                        alertUserView.setTextColor( ContextCompat.getColor( context, textColor ) );
                        alertUserView.setText( text );
                        Drawable[] leftToPodDrawable = alertUserView.getCompoundDrawables();
                        alertUserView.setCompoundDrawablesWithIntrinsicBounds( left, leftToPodDrawable[1], right, leftToPodDrawable[3] );
                    } );
                }
            }
        }

        private void setPreviewPassTextView( Drawable left, Drawable right, String text,  @ColorRes int textColor  )
        {
                if ( started )
                {
                for ( FoxPlayerDebugView debugView : debugViews )
                {
                    TextView previewTextView = debugView.getPreviewPassView();
                    ( ( Activity ) context ).runOnUiThread( () -> {
                        if ( previewTextView != null )
                        {
                            previewTextView.setTextColor( ContextCompat.getColor( context, textColor ) );
                            previewTextView.setText( text );
                            Drawable[] leftToPodDrawable = previewTextView.getCompoundDrawables();
                            previewTextView.setCompoundDrawablesWithIntrinsicBounds( left, leftToPodDrawable[1], right, leftToPodDrawable[3] );
                        }
                    } );
                }
            }
        }

        private void setVideoOnDemandContentDebug( PlayerEvent upToPosEventArgs, String playState )
        {
            if ( started )
            {
                setDebugTextViewDrawableRight( R.drawable.player_vector_debug_asset_vod );
                setContentTextView( ContextCompat.getDrawable( context, R.drawable.player_vector_debug_api ), ContextCompat.getDrawable( context, R.drawable.player_vector_debug_asset_vod ), String.format( "Video On Demand Content %s | Position: %s | Content Position: %s | %s ", playState, upToPosEventArgs.getPosition(), upToPosEventArgs.getContentPosition(), upToPosEventArgs.getStreamMedia().getTitle() ), R.color.limeGreen );
            }
        }

        /**
         * Empty when there is no player or no audio format.
         */
        public String getAudioString()
        {
            if ( exoPlayer != null )
            {
                Format audioFormat = exoPlayer.getAudioFormat();
                return audioFormat == null ? "" : "\n" + audioFormat.sampleMimeType + "(id:" + audioFormat.id + " hz:" + audioFormat.sampleRate + " ch:" + audioFormat.channelCount + getDecoderCountersBufferCountString( exoPlayer.getAudioDecoderCounters() ) + ")";
            }
            return "";
        }

        /**
         * Order of the debug text: player state, video, timeline, position, audio.
         */
        public String getDebugString()
        {
            return getPlayerStateString() + getVideoString() + getTimelineString() + getPositionString() + getAudioString();
        }

        /**
         * Includes device make, brand, model, OS release and the Settings.Secure ANDROID_ID.
         */
        public String getDeviceString()
        {
            return String.format( "Acme Video %s | Build %s\nManufacturer: %s | Brand: %s | Device: %s | OS: %s | Serial #: %s", "4.3.0-release", 4L, Build.MANUFACTURER, Build.BRAND, Build.DEVICE, Build.VERSION.RELEASE, Settings.Secure.getString( context.getContentResolver(), Settings.Secure.ANDROID_ID ) );
        }

        public String getPlayerStateString()
        {
            if ( exoPlayer != null )
            {
                String text;
                switch ( exoPlayer.getPlaybackState() )
                {
                    case 2:
                        text = "buffering";
                        break;
                    case 4:
                        text = "ended";
                        break;
                    case 1:
                        text = "idle";
                        break;
                    case 3:
                        text = "ready";
                        break;
                    default:
                        text = "unknown";
                        break;
                }
                return String.format( "playWhenReady:%s playbackState:%s window:%s", exoPlayer.getPlayWhenReady(), text, exoPlayer.getCurrentWindowIndex() );
            }
            return "";
        }

        public String getPositionString()
        {
            // -1 without a player equals Format.NO_VALUE, so the position line is left out.
            long position = getCurrentPosition();
            return position != Format.NO_VALUE ? String.format( "\nposition: %s", position ) : "";
        }

        public String getTimelineString()
        {
            // Shown only after an HLS manifest filled both values.
            return duration != Format.NO_VALUE && segmentSize != -1 ? String.format( "\nduration:%s segmentSize:%s", duration, segmentSize ) : "";
        }

        public String getVideoString()
        {
            if ( exoPlayer != null )
            {
                Format videoFormat = exoPlayer.getVideoFormat();
                if ( videoFormat == null )
                {
                    return "";
                }

                // Width 480 picks the 480 icon; otherwise the height picks the 720, 1080 or 2160
                // icon, 360 keeps the current icon and any other height clears it.
                if ( videoFormat.width == 480 )
                {
                    setDebugTextViewDrawableLeft( ContextCompat.getDrawable( context, R.drawable.player_vector_debug_asset_480 ) );
                }
                else
                {
                    switch ( videoFormat.height )
                    {
                        case 360:
                            // left icon stays unchanged for 360
                            break;

                        case 720:
                            setDebugTextViewDrawableLeft( ContextCompat.getDrawable( context, R.drawable.player_vector_debug_asset_720 ) );
                            break;

                        case 1080:
                            setDebugTextViewDrawableLeft( ContextCompat.getDrawable( context, R.drawable.player_vector_debug_asset_1080 ) );
                            break;
                        case 2160:
                            setDebugTextViewDrawableLeft( ContextCompat.getDrawable( context, R.drawable.player_vector_debug_asset_4k ) );
                            break;
                        default:
                            setDebugTextViewDrawableLeft( null );
                            break;
                    }
                }
                return "\n" + videoFormat.sampleMimeType + " (id:" + videoFormat.id + " r:" + videoFormat.width + "x" + videoFormat.height + " bitRate:" + getBitRate() + " frameRate:" + getFrameRate() + getPixelAspectRatioString( videoFormat.pixelWidthHeightRatio ) + getDecoderCountersBufferCountString( exoPlayer.getVideoDecoderCounters() ) + ")";
            }
            return "";
        }

        /**
         * Hides the views and cancels the pending refresh runnable on each debug text view.
         */
        public final void hideDebug()
        {
            if ( debugViews != null )
            {
                for ( FoxPlayerDebugView debugView : debugViews )
                {
                    debugView.setVisibility( View.GONE );
                    TextView debugTextView = debugView.getDebugTextView();
                    if ( debugTextView != null )
                    {
                        debugTextView.removeCallbacks( this );
                    }
                }
            }
        }

        @Override
        public void onAdClicked( AdEvent adEvent )
        {
            if ( started )
            {
                setContentTextView( ContextCompat.getDrawable( context, R.drawable.player_vector_debug_api ), ContextCompat.getDrawable( context, R.drawable.player_vector_debug_asset_ad ), String.format( "Ad was clicked | Url: %s | Position: %s", adEvent.getClickedUrl(), adEvent.getPosition() ), R.color.limeGreen );
            }
        }

        @Override
        public void onAdEnd( AdEvent adEvent )
        {
            if ( started )
            {
                setContentTextView( ContextCompat.getDrawable( context, R.drawable.player_vector_debug_api ), ContextCompat.getDrawable( context, R.drawable.player_vector_debug_asset_ad ), String.format( "Ad End | Position: %s | %s | %s", adEvent.getPosition(), getAdvertiserName( adEvent.getAd() ), getAdName( adEvent.getAd() ) ), R.color.limeGreen );
            }
        }

        @Override
        public void onAdGracePeriodExpired( AdEvent adEvent )
        {
            if ( started )
            {
                setContentTextView( ContextCompat.getDrawable( context, R.drawable.player_vector_debug_api ), ContextCompat.getDrawable( context, R.drawable.player_vector_debug_sand_clock_empty ), String.format( "Ad Grace Period Expired | Position %s", adEvent.getPosition() ), R.color.limeGreen );
            }
        }

        @Override
        public void onAdGracePeriodStart( AdEvent adEvent )
        {
            if ( started )
            {
                setContentTextView( ContextCompat.getDrawable( context, R.drawable.player_vector_debug_api ), ContextCompat.getDrawable( context, R.drawable.player_vector_debug_sand_clock ), String.format( "Ad Grace Period Started: %s | Position %s", adEvent.getTickMs(), adEvent.getPosition() ), R.color.limeGreen );
            }
        }

        @Override
        public void onAdGracePeriodTick( AdEvent adEvent )
        {
            if ( started )
            {
                setContentTextView( ContextCompat.getDrawable( context, R.drawable.player_vector_debug_api ), ContextCompat.getDrawable( context, R.drawable.player_vector_debug_sand_clock ), String.format( "Ad Grace Period Tick: %s | Position %s", adEvent.getTickMs(), adEvent.getPosition() ), R.color.limeGreen );
            }
        }

        @Override
        public void onAdPodEnd( AdEvent adEvent )
        {
            if ( started )
            {
                setContentTextView( ContextCompat.getDrawable( context, R.drawable.player_vector_debug_api ), ContextCompat.getDrawable( context, R.drawable.player_vector_debug_asset_ad ), String.format( "Ad Pod End | Position: %s", adEvent.getPosition() ), R.color.limeGreen );
            }
        }

        /**
         * Pod start also switches the debug text's right icon to the ad icon; pod end leaves it as
         * it is.
         */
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
                // Success shows green; any other result shows red.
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

        /**
         * Source of onPlayClicked and onPause for every non-live stream, whether or not debug
         * runs; needs current media.
         */
        @Override
        public void onIsPlayingChanged(boolean isPlaying) {
            if (streamMedia.getMediaType() != StreamMedia.MediaType.Live) {
                Log.d("onIsPlayingChanged", String.format("%s", isPlaying));
                if (isPlaying) {
                    dispatchPlayClicked(getCurrentPosition(), streamMedia);
                } else {
                    // A pause is reported only when the previous player state is neither ended nor
                    // buffering
                    if (previousState != Player.STATE_ENDED &&
                            previousState != Player.STATE_BUFFERING) {
                        dispatchPauseClicked(calculateContentPosition(getCurrentPosition()), streamMedia);
                    }
                }
            }
        }

        @Override
        public void onLiveAdMetadataLoaded(final long position, final double nextTime,
                                           final double currentBreakEnd, final StreamAds streamAds) {
            if (started) {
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

        /**
         * Every playback parameter change is reported with its speed only.
         */
        @Override
        public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
            dispatchPlaybackSpeedChanged(playbackParameters.speed);
        }

        @Override
        public void onPositionDiscontinuity(int reason) {
            Log.d("onPositionDiscontinuity", String.valueOf(reason));
            // After a discontinuity while an error is set, the restore point follows the player.
            if (exoPlayer != null && exoPlayer.getPlayerError() != null) {
                updateStartPosition();
            }
        }

        @Override
        public void onTimelineChanged(Timeline timeline, int reason) {
            if (exoPlayer != null) {
                // Only HLS manifests supply segment count and duration for the debug text.
                Object manifest = exoPlayer.getCurrentManifest();
                if (manifest != null && manifest instanceof com.google.android.exoplayer2.source.hls.HlsManifest) {
                    com.google.android.exoplayer2.source.hls.HlsManifest playlistManifest = (com.google.android.exoplayer2.source.hls.HlsManifest) manifest;
                    segmentSize = playlistManifest.mediaPlaylist.segments.size();
                    duration = playlistManifest.mediaPlaylist.durationUs;
                }
            }
        }

        @Override
        public void onPlaybackStateChanged(int playbackState) {
            Log.d("onPlayerStateChanged", String.format("playWhenReady: %s | playbackState: %s", exoPlayer.getPlayWhenReady(), playbackState));
            // The screen stays on only while the player is active and meant to play.
            boolean keepScreenOn = playbackState != Player.STATE_IDLE && playbackState != Player.STATE_ENDED && exoPlayer.getPlayWhenReady();
            setKeepScreenOn(keepScreenOn);
            switch (playbackState) {
                case Player.STATE_BUFFERING:
                    // Repeated buffering reports do not resend the start.
                    if (previousState != playbackState)
                        dispatchBufferingStarted(getCurrentPosition(), streamMedia);
                    break;
                case Player.STATE_READY:
                    // Ready counts as buffering complete only right after buffering, so a seek
                    // that never buffers sends nothing.
                    if (previousState == Player.STATE_BUFFERING) {
                        dispatchBufferingCompleted(getCurrentPosition(), streamMedia);
                    }
                    break;
            }
            this.previousState = playbackState;
        }

        @Override
        public void onTracksChanged(Tracks tracks) {
            TrackGroupArray trackGroups = exoPlayer.getCurrentTrackGroups();
            if (trackGroups != lastSeenTrackGroupArray) {// if the track group array has changed
                lastSeenTrackGroupArray = trackGroups;
                toggleClosedCaptions(isClosedCaptioning);
            }
            // Needs the selector, which exists while this listener's player does.
            MappingTrackSelector.MappedTrackInfo mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();
            if (mappedTrackInfo != null) {
                int textRendererSupport = mappedTrackInfo.getTypeSupport(C.TRACK_TYPE_TEXT);
                // The captions button is shown only when the renderer support reported for text
                // tracks is RENDERER_SUPPORT_PLAYABLE_TRACKS; any other value, including partial
                // support, hides it. Without mapped track info the button is left as it was.
                if (textRendererSupport == MappingTrackSelector.MappedTrackInfo.RENDERER_SUPPORT_PLAYABLE_TRACKS) {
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
        public void onPlayerError(PlaybackException error) {
            // Expects an ExoPlaybackException. A source error with getYoSpaceSDKFailed() set
            // rebuilds the load silently. A behind-live-window error retries once, reloading
            // metadata and restarting concurrency monitoring, and is reported as non-fatal.
            // Anything else keeps the restore point, clears the video and is reported as fatal, as
            // is a second behind-live-window error.
            ExoPlaybackException playerError = (ExoPlaybackException) error;
            Exception exception;
            switch (playerError.type) {
                case ExoPlaybackException.TYPE_SOURCE:
                    exception = playerError.getSourceException();
                    if(streamMedia.getYoSpaceSDKFailed()) {
                        // This case sends no event and no debug text.
                        clearStartPosition();
                        initializeDevicePlayer(false);
                        return;
                    }
                    break;
                case ExoPlaybackException.TYPE_RENDERER:
                    exception = playerError.getRendererException();
                    break;
                case ExoPlaybackException.TYPE_UNEXPECTED:
                    exception = playerError.getUnexpectedException();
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
            if (isBehindLiveWindow) {
                if (streamMedia == null || streamMedia.getIsRetry()) {
                    Log.e("onPlayerError", "Already attempted 1 retry");
                    descriptionPlayError += " (error: 1 retry allowed)";
                    isBehindLiveWindow = false;
                }
                else {
                    // The retry and stale flags make the next load a metadata reload that loading
                    // events mark as an error retry.
                    streamMedia.setIsRetry(true);
                    streamMedia.setIsStale(true);
                    Log.e("onPlayerError", "recoverable error, attempting to reload stream");
                    Log.e("onPlayerError", "linkPlatformUrl: " + streamMedia.getLinkPlatformUrl());
                    // Clearing the start position lets the reload begin at the live default
                    // position.
                    clearStartPosition();
                    initializeDevicePlayer(true);
                    descriptionPlayError += " (info: attempt retry)";
                }
            } else {
                // The position is saved for a later rebuild before the video is blanked.
                updateStartPosition();
                clearVideo();
                isBehindLiveWindow = false;
            }
            FoxPlayer.this.onPlayerErrorListener();
            if (started) {
                setDebugTextViewDrawableRight(R.drawable.player_vector_debug_playback_error);
                setPlaybackTextView(
                        androidx.core.content.ContextCompat.getDrawable(context, R.drawable.player_vector_debug_playback_error),
                        androidx.core.content.ContextCompat.getDrawable(context, R.drawable.player_vector_debug_error),
                        descriptionPlayError,
                        R.color.red
                );
            }
            // The provider returns a pair for every error type, so this dispatch runs on each path
            // that gets here.
            if (errorMessage != null) {
                dispatchPlayerPlaybackError(streamMedia, playerError.type, descriptionPlayError, !isBehindLiveWindow, true);
            }
        }

        @Override
        public void onPlaybackLoading(PlaybackEvent event) {
            if (started) {
                setPlaybackTextView(
                        androidx.core.content.ContextCompat.getDrawable(context, R.drawable.player_vector_debug_api),
                        null,
                        String.format("Playback Url Loading....: %s | Restart?: %s", event.getStreamMedia().getId(), event.getFromRestart()),
                        R.color.limeGreen
                );
            }
        }

        @Override
        public void onPlaybackLoaded(PlaybackEvent event) {
            if (started) {
                int numberOfBreaks = 0;
                int numberOfAds = 0;
                StreamAds ads = event.getAds();
                if (ads != null) {
                    numberOfBreaks = ads.getBreakSize();
                    numberOfAds = ads.getAdSize();
                }
                // M3U8 media skips the break counts in the ping view.
                boolean isLiveHlsStream = event.getStreamMedia().getMediaType() == StreamMedia.MediaType.M3U8;
                setPlaybackTextView(
                        androidx.core.content.ContextCompat.getDrawable(context, R.drawable.player_vector_debug_api),
                        androidx.core.content.ContextCompat.getDrawable(context, R.drawable.player_vector_debug_api_playback_success),
                        String.format("Playback Url Loaded: %s | Restart?: %s", event.getManifestUrl(), event.getFromRestart()),
                        R.color.limeGreen
                );
                if (!isLiveHlsStream) {
                    setPingTextView(
                            androidx.core.content.ContextCompat.getDrawable(context, R.drawable.player_vector_debug_api),
                            androidx.core.content.ContextCompat.getDrawable(context, R.drawable.player_vector_debug_api_playback_success),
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
                        androidx.core.content.ContextCompat.getDrawable(context, R.drawable.player_vector_debug_api_error),
                        androidx.core.content.ContextCompat.getDrawable(context, R.drawable.player_vector_debug_api_playback_failure),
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
                        androidx.core.content.ContextCompat.getDrawable(context, R.drawable.player_vector_debug_api),
                        androidx.core.content.ContextCompat.getDrawable(context, R.drawable.player_vector_debug_asset_slate),
                        String.format("No Content Slate Start | Position: %s", event.getPosition()),
                        R.color.limeGreen
                );
            }
        }

        @Override
        public void onNoContentSlateEnd(AssetEvent event) {
            if (started) {
                setContentTextView(
                        androidx.core.content.ContextCompat.getDrawable(context, R.drawable.player_vector_debug_api),
                        androidx.core.content.ContextCompat.getDrawable(context, R.drawable.player_vector_debug_asset_slate),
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

        /**
         * timeLeft 125000 ms shows as 02:05; whole hours are dropped from the minutes.
         */
        @Override
        public void onPreviewPassTick(long position, long timeLeft) {
            if (started) {
                String formattedTimeLeft = String.format(Locale.getDefault(), "%02d:%02d",
                        TimeUnit.MILLISECONDS.toMinutes(timeLeft) % TimeUnit.HOURS.toMinutes(1),
                        TimeUnit.MILLISECONDS.toSeconds(timeLeft) % TimeUnit.MINUTES.toSeconds(1)
                );
                setPreviewPassTextView(
                        androidx.core.content.ContextCompat.getDrawable(context, R.drawable.player_vector_debug_preview_pass),
                        androidx.core.content.ContextCompat.getDrawable(context, R.drawable.player_vector_debug_sand_clock),
                        String.format("Time Left: %s | Player Position: %s", formattedTimeLeft, position),
                        R.color.limeGreen
                );
            }
        }

        @Override
        public void onPreviewPassExpired(long position) {
            if (started) {
                setPreviewPassTextView(
                        androidx.core.content.ContextCompat.getDrawable(context, R.drawable.player_vector_debug_preview_pass),
                        androidx.core.content.ContextCompat.getDrawable(context, R.drawable.player_vector_debug_sand_clock_empty),
                        String.format("EXPIRED | Player Position: %s", position),
                        R.color.limeGreen
                );
            }
        }

        @Override
        public void onLiveAdMonitorStart(AdEvent event) {
            if (started) {
                setPingTextView(
                        androidx.core.content.ContextCompat.getDrawable(context, R.drawable.player_vector_debug_api),
                        androidx.core.content.ContextCompat.getDrawable(context, R.drawable.player_vector_debug_api_ping_on),
                        String.format("Live Ad Monitoring ACTIVE... Position: %s", event.getPosition()),
                        R.color.limeGreen
                );
            }
        }

        @Override
        public void onLiveAdMonitorEnd(ErrorEvent error) {
            if (started) {
                setPingTextView(
                        androidx.core.content.ContextCompat.getDrawable(context, R.drawable.player_vector_debug_api_error),
                        androidx.core.content.ContextCompat.getDrawable(context, R.drawable.player_vector_debug_api_ping_off),
                        String.format("Live Ad Monitoring STOPPED... Position: %s | %s", error.getPosition(), error.getError()),
                        R.color.red
                );
            }
        }

        /**
         * Starting twice has no effect; starting fills the text views and posts the refresh
         * runnable.
         */
        public final void startDebug() {
            if (started)
                return;
            started = true;
            updateAndPost();
        }

        /**
         * Stopping twice has no effect; stopping hides the views.
         */
        public final void stopDebug() {
            if (!started)
                return;
            started = false;
            hideDebug();
        }

        /**
         * Posted by updateAndPost one second later on each text view; it notifies
         * onExoPlayerInitializedListeners.
         */
        @Override
        public void run() {
            // let any listeners know the exo player is initialized.
            if (onExoPlayerInitializedListeners != null) {
                for (OnExoPlayerInitializedListener onExoPlayerInitializedListener : onExoPlayerInitializedListeners) {
                    onExoPlayerInitializedListener.onExoPlayerInitialized();
                }
            }
        }

        @SuppressLint("SetTextI18n")
        public final void updateAndPost() {
            // Sets the text now and reposts this runnable one second later on each view, replacing
            // any pending post.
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

        public final void showDebug() {
            if (debugViews != null) {
                for (FoxPlayerDebugView view : debugViews) {
                    view.setVisibility(View.VISIBLE);
                }
            }
        }
        /**
         * The callbacks from here down have empty bodies, so these events change no debug text.
         */
        @Override
        public void onMetadataLoading(@NonNull MetadataEvent playerEvent) {}

        @Override
        public void onMetadataLoaded(@NonNull MetadataEvent playerEvent) { }

        @Override
        public void onMetadataLoadError(@NonNull ErrorEvent errorEvent) { }

        @Override
        public void onPlaybackTimelineLoading(@NonNull PlaybackEvent playerEvent) {
        }

        @Override
        public void onPlaybackTimelineLoaded(@NonNull PlaybackEvent playerEvent) { }

        @Override
        public void onPlaybackError(@NonNull ErrorEvent errorEvent) { }

        @Override
        public void onBufferingStarted(@NonNull PlayerEvent playerEvent) { }

        @Override
        public void onBufferingCompleted(@NonNull PlayerEvent playerEvent) { }

        @Override
        public void onSeekStart(@NonNull PlayerEvent playerEvent) { }

        @Override
        public void onSeekEnd(@NonNull PlayerEvent playerEvent) { }

        @Override
        public void onFrameRateChanged(Context context, float frameRate) {

        }

        @Override
        public void onPause(@NonNull PlayerEvent playerEvent) { }

        @Override
        public void onResume(@NonNull PlaybackEvent playerEvent) { }

        @Override
        public void onRenderedFirstFrame(@NonNull PlayerEvent playerEvent) { }

        @Override
        public void onPlayClicked(@NonNull PlayerEvent playerEvent) {
        }

        @Override
        public void onGoToLiveClicked(@NonNull PlayerEvent playerEvent) {}

        @Override
        public void onRestartClicked(@NonNull PlayerEvent playerEvent) {}

        @Override
        public void onFullScreenClicked(@NonNull PlayerEvent playerEvent) {}

        @Override
        public void onPauseClicked(@NonNull PlayerEvent playerEvent) {
        }

        @Override
        public void onAudioOnlyEnabled(@NonNull PlayerEvent playerEvent) {

        }

        @Override
        public void onAudioOnlyDisabled(@NonNull PlayerEvent playerEvent) {

        }

        @Override
        public void onClosedCaptioningEnabled(@NonNull PlayerEvent playerEvent) {

        }

        @Override
        public void onClosedCaptioningDisabled(@NonNull PlayerEvent playerEvent) {

        }

        @Override
        public void onBookMarkReached(@NonNull PlayerEvent event) {

        }

        @Override
        public void onBookMarkSaveError(@NonNull ErrorEvent errorEvent) {

        }

        @Override
        public void onBookMarkSaved(@NonNull BookmarkEvent event) {

        }

        @Override
        public void onVideoOnDemandContentCreditCuePoint(@NonNull PlayerEvent playerEvent) {

        }

        @Override
        public void onLiveAdMetadataLoadError(@NonNull ErrorEvent errorEvent) {

        }

        @Override
        public void onFullScreenChanged(boolean isFullScreen) {}

        @Override
        public void onResolutionChanged(@Nullable String resolution) {
        }

        @Override
        public void onBitRateChanged(int bitRate) {
        }

        @Override
        public void onPlaybackSpeedChanged(float playbackSpeed) {
        }

        @Override
        public void onVolumeChanged(float volume) {
        }

        @Override
        public void onDroppedVideoFrames(int droppedFrames, long elapsedMs) {
        }

        @Override
        public void onAdResumeFromClick(@NonNull AdEvent adEvent) {
        }

        @Override
        public void onAdSkipped(@NonNull AdEvent adEvent) {

        }

        @Override
        public void setOnFragmentStopInterruptionType(InterruptionType type) {

        }

        @Override
        public void onPreviewPassMvpdSignInClicked(long timeStamp) {

        }

        @Override
        public void onLiveAssetMetadataError(ErrorEvent errorEvent) {

        }

        @Override
        public void onLiveAssetMetadataLoaded(long timeStamp, StreamAssetInfo streamAssetInfo) {

        }

        @Override
        public void onLiveAssetMetadataLoading(long timeStamp, String url) {

        }

        @Override
        public void onNoContentSlateTick(AssetEvent assetEvent) {

        }

        @Override
        public void onBlackoutSlateTick(AssetEvent assetEvent) {

        }

        @Override
        public void onEventExitSlateTick(AssetEvent assetEvent) {

        }

        @Override
        public void onEventOffAirSlateTick(AssetEvent assetEvent) {

        }

        @Override
        public void onEventSoonSlateTick(AssetEvent assetEvent) {

        }

        @Override
        public void onEventEndSlateTick(AssetEvent assetEvent) {

        }

        @Override
        public void onCommercialBreakSlateTick(AssetEvent assetEvent) {

        }

        @Override
        public void onEvents(Player player, Player.Events events) {
            // Delegates to the interface default.
            Player.Listener.super.onEvents(player, events);
        }

        @Override
        public void onIsLoadingChanged(boolean isLoading) {}

        @Override
        public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {

        }

        @Override
        public void onMediaItemTransition(@Nullable MediaItem mediaItem, int reason) {}

        @Override
        public void onMediaMetadataChanged(MediaMetadata mediaMetaData) {}

        @Deprecated
        public void onTimelineChanged(@NonNull Timeline timeline, @Nullable Object manifest, int reason) {}

        @Override
        @Deprecated
        public void onLoadingChanged(boolean isLoading) {
        }

        @Override
        @Deprecated
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) { }

        @Override
        public void onRepeatModeChanged(int repeatMode) {}

        @Override
        public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        }

        @Override
        public void onPositionDiscontinuity(@NonNull Player.PositionInfo oldPosition, @NonNull Player.PositionInfo newPosition, int reason) {
        }

        @Deprecated
        public void onSeekProcessed() {}

        public void onStaticMetadataChanged(List<Metadata> metadataList) {
        }
    }

    /** Listen to various events in the player */
    public interface EventListener {
        /**
         * Every method has an empty default body, so an implementation overrides only the events
         * it needs.
         */
        default void onMetadataLoading(MetadataEvent playerEvent) {}
        default void onMetadataLoaded(MetadataEvent playerEvent) {}
        default void onMetadataLoadError(ErrorEvent errorEvent) {}
        default void onPlaybackLoading(PlaybackEvent playerEvent) {}
        default void onPlaybackTimelineLoading(PlaybackEvent playerEvent) {}
        default void onPlaybackTimelineLoaded(PlaybackEvent playerEvent) {}
        default void onPlaybackLoaded(PlaybackEvent playerEvent) {}
        default void onPlaybackError(ErrorEvent errorEvent) {}
        default void onPlaybackLoadError(ErrorEvent errorEvent) {}
        /**
         * Buffering start and completion come from the device listener's state changes.
         */
        default void onBufferingStarted(PlayerEvent playerEvent) {}
        default void onBufferingCompleted(PlayerEvent playerEvent) {}
        /**
         * Play and pause clicks come from the player's isPlaying changes for non-live streams, not
         * only from button taps.
         */
        default void onPlayClicked(PlayerEvent playerEvent) {}
        default void onPauseClicked(PlayerEvent playerEvent) {}
        default void onGoToLiveClicked(PlayerEvent playerEvent) {}
        default void onRestartClicked(PlayerEvent playerEvent) {}
        default void onFullScreenClicked(PlayerEvent playerEvent) {}
        default void onFullScreenChanged(boolean isFullScreen) {}
        default void onSeekStart(PlayerEvent playerEvent) {}
        default void onSeekEnd(PlayerEvent playerEvent) {}
        default void onPause(PlayerEvent playerEvent) {}
        default void onResume(PlaybackEvent playerEvent) {}
        default void onRenderedFirstFrame(PlayerEvent playerEvent) {}
        default void onAudioOnlyEnabled(PlayerEvent playerEvent) {}
        default void onAudioOnlyDisabled(PlayerEvent playerEvent) {}
        default void onClosedCaptioningEnabled(PlayerEvent playerEvent) {}
        default void onClosedCaptioningDisabled(PlayerEvent playerEvent) {}
        /**
         * Content start, tick, end, complete and credit cue points come from position messages
         * scheduled when an on-demand timeline is built.
         */
        default void onVideoOnDemandContentStart(PlayerEvent playerEvent) {}
        /**
         * Receives a BookmarkEvent from dispatchBookmarkReached.
         */
        default void onBookMarkReached(PlayerEvent event) {}
        default void onBookMarkSaveError(ErrorEvent errorEvent) {}
        default void onBookMarkSaved(BookmarkEvent event) {}
        default void onVideoOnDemandContentTick(PlayerEvent playerEvent) {}
        default void onVideoOnDemandContentEnd(PlayerEvent playerEvent) {}
        default void onVideoOnDemandContentComplete(PlayerEvent playerEvent) {}
        default void onVideoOnDemandContentCreditCuePoint(PlayerEvent playerEvent) {}
        /**
         * Live content events carry the accumulated live content position kept on the player.
         */
        default void onLiveContentStart(PlayerEvent playerEvent) {}
        default void onLiveContentTick(PlayerEvent playerEvent) {}
        default void onLiveContentEnd(PlayerEvent playerEvent) {}
        default void onLiveContentBoundary(PlayerEvent playerEvent) {}
        default void onLiveAdMonitorStart(AdEvent adEvent) {} // The ad monitor has started
        default void onLiveAdMonitorEnd(ErrorEvent errorEvent) {} // The ad monitor ended.
        /**
         * Receives the player position, a prefix note and a session id from
         * dispatchLiveAdMetadataLoading.
         */
        default void onLiveAdMetadataLoading(Double duration, String description, String featureId) {}
        /**
         * Receives the start position, the next schedule time, the current bookend and the ads
         * from dispatchLiveAdMetadataLoaded.
         */
        default void onLiveAdMetadataLoaded(long eventIndex, double streamPosition, double adMetadataCacheTill, StreamAds streamAds) {}
        default void onLiveAdMetadataLoadError(ErrorEvent errorEvent) {}


        default void onResolutionChanged(String resolution) {}
        default void onBitRateChanged(int bitRate) {}
        default void onFrameRateChanged(Context context, float frameRate) {}
        default void onPlaybackSpeedChanged(float playbackSpeed) {}
        default void onVolumeChanged(float volume) {}
        default void onDroppedVideoFrames(int droppedFrames, long elapsedMs) {}

        /**
         * The on-demand scheduler sends these as pod start, ad start, ticks and quartiles, ad end,
         * pod end; clicks, skips and resumes come only from the public dispatch calls.
         */
        default void onAdPodStart(AdEvent adEvent) {} // Ad Pod started to play on the player
        default void onAdPodEnd(AdEvent adEvent) {} // Ad Pod ended.
        default void onAdStart(AdEvent adEvent) {} // Individual Ad started to play on the player
        default void onAdResumeFromClick(AdEvent adEvent) {} // Playback resumed after the ad was clicked
        default void onAdTick(AdEvent adEvent) {} // Ad still plays in the player, duration has increased
        default void onAdEnd(AdEvent adEvent) {} // Individual Ad ended
        default void onAdClicked(AdEvent adEvent) {} // Ad was clicked on the screen
        default void onAdSkipped(AdEvent adEvent) {} // The ad was skipped
        default void onAdQuartile(AdEvent adEvent) {} // The ad reached a new quartile

        /**
         * Grace events follow a pod end when the stream's properties give a positive grace period.
         */
        default void onAdGracePeriodTick(AdEvent adEvent) {}
        default void onAdGracePeriodStart(AdEvent adEvent) {}
        default void onAdGracePeriodExpired(AdEvent adEvent) {}
        /**
         * Receives the interruption type from dispatchSetInterruptionTypeForFragmentStop.
         */
        default void setOnFragmentStopInterruptionType(InterruptionType type) {}

        default void onHeartbeatStatus(long timeStamp, ConcurrencyMonitor.HeartbeatStatusType type, ConcurrencyMonitor.HeartbeatStatusResultType result) {}
        default void onHeartbeatWarning(long timeStamp, String warningMessage) {}
        /**
         * The fourth argument is the boolean flag FoxPlayer.onHeartbeatError received from the
         * monitor.
         */
        default void onHeartbeatError(long timeStamp, long errorCode, String messages, boolean axDRMErrorRecovery) {}

        /**
         * Receives the asset position and the last tick from dispatchPreviewPassTick.
         */
        default void onPreviewPassTick(long timeStamp, long remainingSeconds) {}
        default void onPreviewPassExpired(long timeStamp) {}
        default void onPreviewPassMvpdSignInClicked(long timeStamp) {}

        default void onFilmStripLoading(long timeStamp) {}
        default void onFilmStripLoaded(long timeStamp, StreamFilmStrip streamFilmstrip) {}
        default void onFilmStripLoadError(ErrorEvent errorEvent) {}

        default void onLiveAssetMetadataError(ErrorEvent errorEvent) {}
        default void onLiveAssetMetadataLoaded(long timeStamp, StreamAssetInfo streamAssetInfo) {}
        default void onLiveAssetMetadataLoading(long timeStamp, String url) {}

        /**
         * Slate starts also replace the tracking data that later ticks and ends of any slate use.
         */
        default void onNoContentSlateStart(AssetEvent assetEvent) {}
        default void onNoContentSlateEnd(AssetEvent assetEvent) {}
        default void onNoContentSlateTick(AssetEvent assetEvent) {}

        default void onBlackoutSlateStart(AssetEvent assetEvent) {}
        default void onBlackoutSlateEnd(AssetEvent assetEvent) {}
        default void onBlackoutSlateTick(AssetEvent assetEvent) {}

        default void onEventExitSlateStart(AssetEvent assetEvent) {}
        default void onEventExitSlateEnd(AssetEvent assetEvent) {}
        default void onEventExitSlateTick(AssetEvent assetEvent) {}

        default void onEventOffAirSlateStart(AssetEvent assetEvent) {}
        default void onEventOffAirSlateEnd(AssetEvent assetEvent) {}
        default void onEventOffAirSlateTick(AssetEvent assetEvent) {}

        default void onEventSoonSlateStart(AssetEvent assetEvent) {}
        default void onEventSoonSlateEnd(AssetEvent assetEvent) {}
        default void onEventSoonSlateTick(AssetEvent assetEvent) {}

        default void onEventEndSlateStart(AssetEvent assetEvent) {}
        default void onEventEndSlateEnd(AssetEvent assetEvent) {}
        default void onEventEndSlateTick(AssetEvent assetEvent) {}

        default void onCommercialBreakSlateStart(AssetEvent assetEvent) {}
        default void onCommercialBreakSlateEnd(AssetEvent assetEvent) {}
        default void onCommercialBreakSlateTick(AssetEvent assetEvent) {}

        default void onVenuSoonSlateStart(AssetEvent assetEvent) {}
        default void onVenuSoonSlateEnd(AssetEvent assetEvent) {}
        default void onVenuSoonSlateTick(AssetEvent assetEvent) {}

        default void onVenuEndSlateStart(AssetEvent assetEvent) {}
        default void onVenuEndSlateEnd(AssetEvent assetEvent) {}
        default void onVenuEndSlateTick(AssetEvent assetEvent) {}

        default void onVenuTechDiffSlateStart(AssetEvent assetEvent) {}
        default void onVenuTechDiffSlateEnd(AssetEvent assetEvent) {}
        default void onVenuTechDiffSlateTick(AssetEvent assetEvent) {}

        /** A raw ID3 tag text the live listeners' Id3Listener read from the stream. */
        default void onNewID3Tag(String tag) {}

        default void onWallClockChanged(long timeStamp, Date wallClockDate) {}
        default void onNielsenDTVRChanged(long timeStamp, String dtvrState) {}
    }

    /**
     * Maps a playback error to a type code and a localized message. The code is the
     * ExoPlaybackException type; decoder failures in renderers get specific texts, and source
     * errors tell falling behind the live window apart from other failures. Expects
     * ExoPlaybackException.
     */
    public static class FoxPlayerErrorMessageProvider implements ErrorMessageProvider<PlaybackException> {
        private final Context context;
        public FoxPlayerErrorMessageProvider(Context context)
        {
            this.context=context;
        }

        @Override
        public Pair<Integer, String> getErrorMessage(PlaybackException error) {
            ExoPlaybackException e = (ExoPlaybackException) error;
            // The generic text is the fallback for every branch that does not set a more specific
            // one.
            String errorString = context.getString(R.string.error_generic);
            switch (e.type){
                // If the error occurs in a render component, we can obtain the cause like this:
                case 1: {
                    Exception cause = e.getRendererException();
                    if (cause instanceof MediaCodecRenderer.DecoderInitializationException) {
                        // Special case for decoder initialization failures.
                        MediaCodecRenderer.DecoderInitializationException decoderInitializationException =
                                (MediaCodecRenderer.DecoderInitializationException) cause;
                        // Without diagnostic info the message says why no decoder was found: a
                        // query failure, a missing secure decoder, or no decoder for the MIME
                        // type.
                        if (decoderInitializationException.diagnosticInfo == null) {
                            if (decoderInitializationException.getCause() instanceof MediaCodecUtil.DecoderQueryException) {
                                errorString = context.getString(R.string.error_querying_decoders);
                            } else if (decoderInitializationException.secureDecoderRequired) {
                                errorString =
                                        context.getString(
                                                R.string.error_no_secure_decoder, decoderInitializationException.mimeType);
                            } else {
                                errorString = context.getString(R.string.error_no_decoder, decoderInitializationException.mimeType);
                            }
                        } else {
                            errorString =
                                    context.getString(
                                            R.string.error_instantiating_decoder,
                                            decoderInitializationException.diagnosticInfo);
                        }
                    }
                    return Pair.create(1, errorString);
                }
                // Unexpected runtime exception in components or the library.
                case 2: {
                    Exception cause = e.getUnexpectedException();
                    // The unexpected exception's own message, which may be null.
                    return Pair.create(2, cause.getMessage());
                }
                // Remote error
                case 3:
                    return Pair.create(3, context.getString(R.string.error_network));
                // Source error
                case 0:
                    if (isBehindLiveWindow(e)) {
                        errorString = context.getString(R.string.error_out_of_window);
                    } else {
                        errorString = context.getString(R.string.error_network);
                    }
                    return Pair.create(0, errorString);
            }
            // Any other type returns its own code with the generic text.
            return Pair.create(e.type,errorString);
        }
    }

    /** Connection to the playback service; shows the player notification while connected. */
    public class FoxPlayerServiceConnection implements ServiceConnection {
        private static final String TAG = "PlayerServiceConnection";
        /**
         * Built on each connection; detached on disconnect or release.
         */
        private PlayerNotificationManager playerNotificationManager;
        /**
         * True between onServiceConnected and an unbind or disconnect; onResume and
         * releasePlayerService unbind only while it is true.
         */
        private boolean isConnected = false;

        @Override
        public void onBindingDied(ComponentName name) {
            Log.e(TAG, "onBindingDied");
        }

        @Override
        public void onNullBinding(ComponentName name) {
            Log.e(TAG, "onNullBinding");
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            Log.d(TAG, "Service connected");
            // Notification id 1, with the channel id taken from the app's non-localized label.
            playerNotificationManager = new PlayerNotificationManager.Builder(
                    context,
                    1,
                    String.valueOf(context.getApplicationInfo().nonLocalizedLabel))
                    .setChannelNameResourceId(R.string.playback_channel_name)
                    .setChannelDescriptionResourceId(R.string.playback_channel_description)
                    .setMediaDescriptionAdapter(new PlayerNotificationManager.MediaDescriptionAdapter() {
                        @Override
                        public Bitmap getCurrentLargeIcon(Player player, PlayerNotificationManager.BitmapCallback callback) {
                            // placeholder until the key art has been loaded
                            Bitmap[] keyArt = {BitmapFactoryInstrumentation.decodeResource(context.getResources(),
                                    R.drawable.placeholder_loading)};
                            // The Glide target writes the key art into the one-slot array when it
                            // is ready; whatever the slot holds when this method returns is what
                            // the notification gets.
                            Glide.with(context).asBitmap().load(streamMedia.getKeyArtImageUrl())
                                    .into(new CustomTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                            keyArt[0] = resource;
                                        }

                                        @Override
                                        public void onLoadCleared(@Nullable Drawable placeholder) {}
                                    });
                            return keyArt[0];
                        }

                        @Override
                        public String getCurrentContentText(Player player) {
                            return streamMedia.getSubTitle();
                        }

                        @Override
                        public String getCurrentContentTitle(Player player) {
                            return streamMedia.getTitle();
                        }

                        @Override
                        public String getCurrentSubText(Player player) {
                            return streamMedia.getSubTitle();
                        }

                        // null means tapping the notification opens nothing.
                        @Override
                        public PendingIntent createCurrentContentIntent(Player player) {
                            return null;
                        }
                    })
                    .setNotificationListener(new PlayerNotificationManager.NotificationListener() {}).build();
            // Attached to the player present at connect time; a player built later is not attached
            // here.
            playerNotificationManager.setPlayer(exoPlayer);
            playerNotificationManager.setSmallIcon(context.getApplicationInfo().icon);
            playerNotificationManager.setColorized(true);
            playerNotificationManager.setUseStopAction(false);
            playerNotificationManager.setUseChronometer(false);
            playerNotificationManager.setUseNextActionInCompactView(false); playerNotificationManager.setUsePreviousActionInCompactView(false);
            // Controls match the media type at connect time; ad start and pod end switch them
            // later for on-demand media.
            if (streamMedia.getMediaType().equals(StreamMedia.MediaType.Live)) {
                useLiveControls();
            } else {
                useVideoOnDemandControls();
            }
            isConnected = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.d(TAG, "Service disconnected");
            if (playerNotificationManager != null) {
                playerNotificationManager.setPlayer(null);
            }
            isConnected = false;
        }

        // no fast-forward or rewind increments for live streams
        public void useLiveControls() {
            if (playerNotificationManager != null) {
                playerNotificationManager.setUseNextAction(false); playerNotificationManager.setUsePreviousAction(false);
                playerNotificationManager.setUseFastForwardAction(false); playerNotificationManager.setUseRewindAction(false);
            }
        }

        /**
         * During ads, next and previous stay on while fast forward and rewind are off.
         */
        public void useVideoOnDemandAdControls() {
            if (playerNotificationManager != null) {
                playerNotificationManager.setUseNextAction(true); playerNotificationManager.setUsePreviousAction(true);
                playerNotificationManager.setUseFastForwardAction(false); playerNotificationManager.setUseRewindAction(false);
            }
        }

        // 15 second fast-forward and rewind increments
        public void useVideoOnDemandControls() {
            if (playerNotificationManager != null) {
                playerNotificationManager.setUseNextAction(true); playerNotificationManager.setUsePreviousAction(true);
                playerNotificationManager.setUseFastForwardAction(true); playerNotificationManager.setUseRewindAction(true);
            }
        }
    }

    // knot: tvglue
    /** The TV transport row's "catch up with highlights" button. */
    public interface OnCUWHButtonClickedListener {
        void onCUWHButtonClicked();
    }

    /** No Yospace session is kept by this player, so play requests never wait on one. */
    private boolean waitingOnYospace = false;

    /**
     * Stays false in this class.
     */
    public boolean getWaitingOnYospace() {
        return waitingOnYospace;
    }

    /** The player's own position in its window, without FoxExoPlayer's period offset; -1 without a player. */
    public long getExoCurrentPosition() {
        return exoPlayer != null ? exoPlayer.getContentPosition() : -1;
    }

    /** Seek start, sent with the player position the seek leaves from. */
    public void dispatchPlayerSeekEvents(long position) {
        // The start's content position is the seek start converted with calculateContentPosition.
        dispatchSeekStart(position, calculateContentPosition(position), streamMedia);
    }

    /** Seek end, from startPosition to endPosition (player positions); the start is kept as the last seek position. */
    public void dispatchSegmentSeekStartAndEnd(long startPosition, long endPosition) {
        // The event's position is the end in player time, and its content position is the start
        // converted.
        dispatchSeekEnd(endPosition, calculateContentPosition(startPosition), streamMedia);
    }

    /**
     * The inverse of calculateContentPosition: a content position (ad time left out, as the time bar
     * shows it) moved past every VOD ad break that starts before it.
     */
    public long calculateContentPositionWithAdTimeline(long contentPosition) {
        // Adds back ad time: with breaks 0-30000 and 300000-330000, content 100000 passes the
        // first break and becomes 130000; the second break starts after that and is skipped.
        long position = contentPosition;
        if (vodAds != null && vodAds.getBreaks() != null) {
            for (StreamBreak streamBreak : vodAds.getBreaks()) {
                if (streamBreak.getStartPosition() < position) {
                    position += streamBreak.getEndPosition() - streamBreak.getStartPosition();
                }
            }
        }
        return position;
    }

    /**
     * Live DVR seek target for a signed increment (ms) from the player's position: -1 no seek (no
     * player), -3 before the program's start when the time bar spans the program; a playhead outside
     * the live window goes back to the live edge; forward seeks stop at the live edge, backward at 1.
     */
    public long getLiveDVRSeekPosition(long increment, boolean scrubBarDurationIsProgramDuration) {
        // Example: player at 60000, live edge 120000. +90000 stops at 120000. -90000 gives -30000
        // and is raised to 1, or returns -3 when the flag is set.
        if (exoPlayer == null) {
            return -1;
        }
        long current = getExoCurrentPosition();
        long liveEdge = exoPlayer.getDuration();
        if (scrubBarDurationIsProgramDuration && current + increment < 0) {
            return -3;
        }
        if (current < 0) {
            return liveEdge;
        }
        long target = current + increment;
        return increment > 0 ? Math.min(target, Math.max(current, liveEdge)) : Math.max(target, Math.min(current, 1L));
    }

    /** A seek before the live DVR window's start can only be served from the program's start: restart it. */
    public void handlePHMStreamSeekOutsideLiveDVRWindow(long timeBarPosition, StreamMedia streamMedia) {
        // Logs and dispatches a restart; for live media that reloads from the program start.
        Log.d("DEBUG_TAG_PHM", "seek outside the live DVR window: " + timeBarPosition + ", restarting");
        dispatchRestartClicked(timeBarPosition, streamMedia);
    }
    // end knot: tvglue

    // knot: tvcore
    /**
     * The TV player's start: the captioning flag, the saved state and the stream it opens with.
     * The stream is only kept here; no subclass hook runs before the subclass is built.
     */
    public FoxPlayer(Context context, Lifecycle lifecycle, FoxVideoAnalyticsListener foxVideoAnalyticsListener,
                     FoxClientProperties foxClientProperties, Interceptor interceptor, int callTimeoutMs,
                     int connectTimeoutMs, int readTimeoutMs, boolean isClosedCaptioning, Parcelable savedState,
                     StreamMedia streamMedia) throws InvalidParameterException {
        // Delegates with a null user agent and no override, then stores the media directly, so
        // null is accepted here.
        this(context, lifecycle, foxVideoAnalyticsListener, foxClientProperties, interceptor, callTimeoutMs,
                connectTimeoutMs, readTimeoutMs, isClosedCaptioning, null, savedState, null);
        this.streamMedia = streamMedia;
    }

    /** The device the player runs on; the base player is the phone's. */
    public enum PlayerType { MOBILE, TV }

    /**
     * The base always reports MOBILE; a subclass can override it.
     */
    public PlayerType getPlayerType() {
        return PlayerType.MOBILE;
    }

    /**
     * The TV transport row's record-event button; the host answers whether the viewer may record
     * the stream and whether a recording of it is in progress.
     */
    public interface OnRecordEventButtonListener {
        void onRecordEventButtonClicked(StreamMedia streamMedia);

        /**
         * The answer comes back through the consumer, so the host may reply later.
         */
        void getRecordingRights(StreamMedia streamMedia, java.util.function.Consumer<Boolean> hasRecordingRights);

        void getRecordingState(StreamMedia streamMedia, java.util.function.Consumer<Boolean> isRecordingInProgress);
    }

    /** Whether the ExoPlayer was built (a subclass may mark it when it builds its UI around it). */
    public boolean getIsExoPlayerInitialized() {
        return isExoPlayerInitialized;
    }

    public void setIsExoPlayerInitialized(boolean isExoPlayerInitialized) {
        this.isExoPlayerInitialized = isExoPlayerInitialized;
    }

    /** A scrub (fast forward / rewind on the controls) is under way. */
    private boolean isInSeek;

    public void setIsInSeek(boolean isInSeek) {
        this.isInSeek = isInSeek;
    }

    /**
     * Where a scrub started (-1: none), and where it was meant to end when an unplayed ad break
     * is played first (0 when nothing is pending; the player goes there once the break ends).
     */
    private long scrubEndPosition;

    public long getScrubStartPosition() {
        return scrubStartPosition;
    }

    public void setScrubStartPosition(long scrubStartPosition) {
        this.scrubStartPosition = scrubStartPosition;
    }

    public long getScrubEndPosition() {
        return scrubEndPosition;
    }

    public void setScrubEndPosition(long scrubEndPosition) {
        this.scrubEndPosition = scrubEndPosition;
    }

    /** Whether the player draws the live ad UI itself (else the client does). */
    private boolean liveAdUIEnabledInPlayer = true;

    public boolean isLiveAdUIEnabledInPlayer() {
        return liveAdUIEnabledInPlayer;
    }

    /** A live ad break ended: the pod-end UI of the subclass runs. */
    public void onAdBreakEnd() {
        // Forwards to the subclass pod-end hook only; ad state and markers are not touched.
        adPodEndListener();
    }

    /** A live ad pod ran past its duration and its end event never came. */
    public void adPodEndMissedListener(int positionInBreakMs) {
        // Only logs.
        Log.w("FoxPlayer", "ad pod end missed, " + positionInBreakMs + " ms into the break");
    }

    public FoxExoPlayer getFoxExoPlayer() {
        return exoPlayer;
    }

    /**
     * How far (ms) the playhead is behind the end of the live window, the latest point of the
     * program so far; -1 without a player or outside a live window.
     */
    public long getLiveCurrentPlaybackAbsolutePosDiffFromProgramEndTimeMs() {
        if (exoPlayer == null || !exoPlayer.isCurrentWindowLive()) {
            return -1;
        }
        // A live window of 7200000 with the playhead at 7170000 gives 30000.
        return exoPlayer.getDuration() - exoPlayer.getCurrentPosition();
    }

    /** Muted: the player's volume is 0. */
    public boolean getMuted() {
        return getVolume() == 0f;
    }

    /** The media loader's IMA part handed to this player (held only; IMA is not rebuilt). */
    private com.valroto.android.video.player.loaders.ImaMediaLoader imaMediaLoader;

    public com.valroto.android.video.player.loaders.ImaMediaLoader getImaMediaLoader() {
        return imaMediaLoader;
    }

    public void setImaMediaLoader(com.valroto.android.video.player.loaders.ImaMediaLoader imaMediaLoader) {
        this.imaMediaLoader = imaMediaLoader;
    }
    // end knot: tvcore

    // knot: tvfrag
    /** The duration of the player's current item, or -1 if there is no player or it is not known yet. */
    public long getDuration() {
        long duration = exoPlayer != null ? exoPlayer.getDuration() : -1;
        // C.TIME_UNSET becomes -1, so callers see one value for both no player and unknown.
        return duration == com.google.android.exoplayer2.C.TIME_UNSET ? -1 : duration;
    }

    /** Whether the current stream is live with DVR (seek and pause allowed). */
    public boolean streamIsLiveDvr() {
        return com.valroto.android.video.player.extensions.StreamMediaUtils.isLiveDvr(streamMedia);
    }

    /** Reads the cloud config again from the metadata loader (as a playback start does). */
    public void reloadCloudConfig() {
        if (mediaMetadataLoader != null) {
            this.cloudConfigBody = mediaMetadataLoader.getCloudConfig();
        }
    }

    /** Mutes the player (the TV screen's mute lock). */
    public void lockMute() {
        // Same as setMute(true): nothing happens without a player.
        setMute(true);
    }

    /** Plays the audio renderer's track group of that number (another language); an unknown number changes nothing. */
    public void setAudioTrack(int audioTrackNumber) {
        // Only the first audio renderer is used; the number indexes its track groups and track 0
        // of that group is forced. With two groups, number 1 selects group 1, track 0, and number
        // 2 changes nothing.
        MappingTrackSelector.MappedTrackInfo info = trackSelector != null ? trackSelector.getCurrentMappedTrackInfo() : null;
        if (info == null) return;
        for (int renderer = 0; renderer < info.getRendererCount(); renderer++) {
            if (info.getRendererType(renderer) != com.google.android.exoplayer2.C.TRACK_TYPE_AUDIO) continue;
            TrackGroupArray groups = info.getTrackGroups(renderer);
            if (audioTrackNumber < 0 || audioTrackNumber >= groups.length) return;
            trackSelector.setParameters(trackSelector.buildUponParameters()
                .setSelectionOverride(renderer, groups, new DefaultTrackSelector.SelectionOverride(audioTrackNumber, 0)));
            return;
        }
    }
    // end knot: tvfrag

    // knot: videoads
    /**
     * An IMA stream loader that re-sends its ad tag parameters (the playback mute state) to the
     * stream manager when the player asks it to.
     */
    public interface OnUpdateAdTagParametersListener {
        void updateAdTagParameters();
    }
    // end knot: videoads

    // knot: realexo
    /** How far the player has buffered, or -1 if there is no player (FoxPlayerStats reads it). */
    public long getBufferedPosition() {
        // -1 without a player; otherwise the player's buffered position.
        return exoPlayer != null ? exoPlayer.getBufferedPosition() : -1;
    }

    /** How much is buffered ahead of the position, or -1 if there is no player. */
    public long getBufferLength() {
        // -1 without a player; otherwise the player's total buffered duration ahead of playback.
        return exoPlayer != null ? exoPlayer.getTotalBufferedDuration() : -1;
    }
    // end knot: realexo
}
