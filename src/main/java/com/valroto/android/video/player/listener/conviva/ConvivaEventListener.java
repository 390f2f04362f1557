/*
 * Connects the player's stream events to Conviva analytics: each callback either forwards straight
 * to a ConvivaEventDelegate or builds Conviva maps here and hands them over. On playback loading
 * and resume, content metadata is built from the stream's tracking properties; when a session
 * loads, content info and a playback event are sent to the delegate's video analytics object.
 * Errors go through logError, which picks a severity, may report a playback error and, on fatal
 * errors, releases the analytics. Only the customer key, gateway URL and log level survive
 * parceling; the delegate is rebuilt from them, and these three fields alone define equality.
 */
package com.valroto.android.video.player.listener.conviva;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.conviva.sdk.ConvivaAnalytics;
import com.valroto.android.video.player.R;
import com.conviva.sdk.ConvivaExperienceAnalytics;
import com.conviva.sdk.ConvivaSdkConstants;
import com.conviva.sdk.ConvivaVideoAnalytics;
import com.valroto.android.video.player.FoxPlayer;
import com.valroto.android.video.player.args.ErrorEvent;
import com.valroto.android.video.player.args.MetadataEvent;
import com.valroto.android.video.player.args.ParcelableEventListener;
import com.valroto.android.video.player.args.PlaybackEvent;
import com.valroto.android.video.player.args.PlayerEvent;
import com.valroto.android.video.player.args.StreamMedia;
import com.valroto.android.video.player.args.StreamProperties;
import com.valroto.android.video.player.args.StreamTrackingData;

import kotlin.Unit;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/** Conviva event listener which receives events from streams. */
public class ConvivaEventListener extends ParcelableEventListener
    implements LifecycleObserver {

  /**
   * Integer log levels accepted by the public constructor; ConvivaEventHelper.getFoxLogLevel turns
   * them into the enum stored in mLogLevel.
   */
  public static final int DEBUG = 0;
  public static final int INFO = 1;
  public static final int WARNING = 2;
  public static final int ERROR = 3;
  public static final int NONE = 4;

  /** Possible log levels for {@link ConvivaEventListener}. */
  @IntDef({INFO, WARNING, ERROR, NONE})
  @Retention(RetentionPolicy.SOURCE)
  public @interface LogLevel {}

  /**
   * Built in both constructors from the same three values that are parceled, so an unparceled
   * listener gets a fresh delegate rather than the sender's one.
   */
  private final ConvivaEventDelegate convivaEventDelegate;

  private final String mCustomerKey;
  private final String mGatewayUrl;
  /**
   * May be null after unparceling, because writeToParcel writes null when it is null.
   */
  private final FoxConvivaConstants.LogLevel mLogLevel;

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Write order must match the read order in the Parcel constructor: customer key, gateway URL,
    // then log level name.
    dest.writeString(mCustomerKey);
    dest.writeString(mGatewayUrl);
    // The enum is stored by name so it can be restored with valueOf; null is written as null and
    // read back as null.
    dest.writeString(mLogLevel != null ? mLogLevel.name() : null);
  }

  public static final Parcelable.Creator<ConvivaEventListener> CREATOR =
      new Parcelable.Creator<ConvivaEventListener>() {
        @Override
        public ConvivaEventListener createFromParcel(Parcel parcel) {
          return new ConvivaEventListener(parcel);
        }

        @Override
        public ConvivaEventListener[] newArray(int size) {
          return new ConvivaEventListener[size];
        }
      };

  private ConvivaEventListener(@NonNull Parcel parcel) {
    mCustomerKey = parcel.readString();
    mGatewayUrl = parcel.readString();

    String logLevel = parcel.readString();
    // valueOf throws IllegalArgumentException if the parceled name matches no constant of the
    // enum.
    mLogLevel = logLevel != null ? FoxConvivaConstants.LogLevel.valueOf(logLevel) : null;

    convivaEventDelegate = new ConvivaEventDelegate(this, mCustomerKey, mGatewayUrl, mLogLevel);
  }

  /**
   * Instantiates a new event listener.
   *
   * @param mCustomerKey The Conviva customer key.
   * @param mGatewayUrl The Conviva gateway URL.
   * @param logLevel One of the levels from {@link ConvivaEventListener.LogLevel}.
   */
  public ConvivaEventListener(
          @NonNull String mCustomerKey,
          @NonNull String mGatewayUrl,
          @LogLevel int logLevel) {
    this.mCustomerKey = mCustomerKey;
    this.mGatewayUrl = mGatewayUrl;
    // Converts the int level once, so the parceled and compared value is the enum, not the int.
    mLogLevel = ConvivaEventHelper.getFoxLogLevel(logLevel);
    convivaEventDelegate = new ConvivaEventDelegate(this, mCustomerKey, mGatewayUrl, mLogLevel);
  }

  /**
   * Report that the app has gone to background.
   */
  public void reportAppBackgrounded() {
    // Static SDK call; it uses no state of this listener.
    ConvivaAnalytics.reportAppBackgrounded();
  }

  /**
   * Report a custom event for tracking and analysis.
   *
   * @param eventName The name of the event to report.
   * @param metadata The event data to report.
   */
  public void reportAppEvent(String eventName, Map<String, Object> metadata) {
    ConvivaAnalytics.reportAppEvent(eventName, metadata);
  }

  /**
   * Report that the app has returned to the foreground.
   */
  public void reportAppForegrounded() {
    ConvivaAnalytics.reportAppForegrounded();
  }

  /**
   * Called by the androidx lifecycle only if this observer has been added to a Lifecycle; it
   * forwards to the delegate.
   */
  @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
  private void onPause() {
    convivaEventDelegate.onPause();
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
  private void onDestroy(LifecycleOwner source) {
    convivaEventDelegate.onDestroy(source);
  }

  /**
   * Compares only the configuration fields, so two listeners with equal key, URL and level are
   * equal even though each holds its own delegate.
   */
  @Override
  public boolean equals(final Object o) {
    if (this == o) {
      return true;
    }

    if (o == null) {
      return false;
    }

    if (getClass() != o.getClass()) {
      return false;
    }

    final ConvivaEventListener that = (ConvivaEventListener) o;
    return Objects.equals(mCustomerKey, that.mCustomerKey)
        && Objects.equals(mGatewayUrl, that.mGatewayUrl)
        && Objects.equals(mLogLevel, that.mLogLevel);
  }

  @Override
  public int hashCode() {
    // Hashes the same three fields that equals compares, keeping the two consistent.
    return Objects.hash(mCustomerKey, mGatewayUrl, mLogLevel);
  }

  @Override
  public void onMetadataLoadError(ErrorEvent args) {
    // logError is passed as a callback, so the delegate decides when the metadata error is
    // reported.
    convivaEventDelegate.onMetadataError(args, this::logError);
  }

  @Override
  public void onMetadataLoaded(MetadataEvent args) {
    convivaEventDelegate.onMetadataLoaded(args);
  }

  @Override
  public void onMetadataLoading(MetadataEvent args) {
    convivaEventDelegate.onMetadataLoading(args);
  }

  @Override
  public void onPlaybackLoaded(PlaybackEvent args) {
    // loadSession is handed to the delegate as the callback that sends session data once playback
    // has loaded.
    convivaEventDelegate.onPlaybackLoaded(args, this::loadSession);
  }

  @Override
  public void onPlaybackLoading(PlaybackEvent args) {
    // Content metadata is built now from the event's context and stream media; it is an empty map
    // when that data is missing.
    convivaEventDelegate.onPlaybackLoading(args, createContentInfo(args.getContext(), args.getStreamMedia()));
  }

  @Override
  public void onPlaybackTimelineLoaded(PlaybackEvent args) {
    convivaEventDelegate.onPlaybackTimelineLoaded(args);
  }

  @Override
  public void onPlaybackTimelineLoading(PlaybackEvent args) {
    convivaEventDelegate.onPlaybackTimelineLoading(args);
  }

  @Override
  public void onPlaybackLoadError(ErrorEvent args) {
    // Load errors and playback errors share logError and differ only in the event name shown in
    // the debug text.
    logError("onPlaybackLoadError", args);
  }

  @Override
  public void onPlaybackError(ErrorEvent args) {
    logError("onPlaybackError", args);
  }

  @Override
  public void onFrameRateChanged(Context context, float frameRate) {
    convivaEventDelegate.onFrameRateChanged(context, frameRate);
  }

  @Override
  public void onResume(PlaybackEvent args) {
    // Same content metadata as onPlaybackLoading, plus loadSession so the delegate can update the
    // session on resume.
    convivaEventDelegate.onResumePlayback(args, createContentInfo(args.getContext(), args.getStreamMedia()), this::loadSession);
  }

  @Override
  public void onVideoOnDemandContentComplete(PlayerEvent args) {
    convivaEventDelegate.onVodContentComplete(args);
  }

  /**
   * Returns an empty map, not null, when the stream media, its tracking data or its properties are
   * missing; the last two cases also log an error.
   */
  private Map<String, Object> createContentInfo(Context context, StreamMedia streamMedia) {
    if (streamMedia == null) {
      return new HashMap<>();
    }

    StreamTrackingData streamTrackingData = streamMedia.getTrackingData();
    if (Objects.equals(streamTrackingData, null)) {
      Log.e(context.getString(R.string.error_conviva), context.getString(R.string.error_conviva_metadata_tracking_data_null));
      return new HashMap<>();
    }

    StreamProperties streamProperties = streamTrackingData.getProperties();
    if (Objects.equals(streamProperties, null)) {
      Log.e(context.getString(R.string.error_conviva), context.getString(R.string.error_conviva_metadata_tracking_properties_null));
      return new HashMap<>();
    }

    Map<String, Object> metadataMap = new HashMap<>();
    metadataMap.put("appName", streamProperties.getAppName());
    // The app version comes from the host app's package info, not from this library's BuildConfig.
    String packageName = context.getApplicationInfo().packageName;
    String versionName;
    try {
      versionName = context.getPackageManager().getPackageInfo(packageName, 0).versionName;
    } catch (PackageManager.NameNotFoundException e) {
      Log.e(context.getString(R.string.error_conviva), e.getMessage() != null ? e.getMessage() : "error message unavailable");
      // A failed package lookup is logged and leaves appVersion as an empty string, so the map is
      // still built.
      versionName = "";
    }
    metadataMap.put("appVersion", versionName);
    metadataMap.put("Conviva.assetName", streamProperties.getAssetName());

    String channel = streamProperties.getNetwork();
    String contentType = streamProperties.getContentType();
    // A null CDN becomes an empty string; for example getCDN() returning null gives
    // Conviva.defaultResource = "".
    String defaultReportingResource = streamProperties.getCDN() != null ? streamProperties.getCDN() : "";

    // Only channel is skipped when null; contentType, localStation and the other values are put
    // even if null, which HashMap allows.
    if (channel != null) {
      metadataMap.put("channel", channel);
    }
    metadataMap.put("contentType", contentType);
    metadataMap.put("Conviva.defaultResource", defaultReportingResource);
    metadataMap.put("Conviva.isLive", streamProperties.getIsLive());
    metadataMap.put("localStation", streamProperties.getLocalStation());
    metadataMap.put("Conviva.playerName", streamProperties.getPlatform());

    // Player version is derived from this library's VERSION_NAME through ConvivaEventHelper, while
    // the framework version below is the ExoPlayer version from BuildConfig.
    metadataMap.put("playerVersion",
        ConvivaEventHelper.getFormattedVersionName(BuildConfig.VERSION_NAME));

    String viewerId =
        streamTrackingData.getProperties().getViewerId() != null
            ? streamTrackingData.getProperties().getViewerId()
            : "";
    metadataMap.put("Conviva.viewerId", viewerId);

    // Additional playback info needed for conviva metadata
    metadataMap.put("Conviva.framework", "ExoPlayer");
    metadataMap.put("Conviva.frameworkVersion", BuildConfig.EXO_PLAYER_VERSION);

    return metadataMap;
  }

  /**
   * Returns Unit so it can be passed where the delegate expects a Kotlin function; the result
   * carries no data.
   */
  private Unit loadSession(@NonNull String eventName, @NonNull PlayerEvent event) {
    Log.d("DEBUG_MPF_ANDROID", "ConvivaEventListener::loadSession");
    Context context = event.getContext();
    // Without an analytics object from the delegate nothing is reported and only an error is
    // logged.
    ConvivaVideoAnalytics convivaVideoAnalytics = convivaEventDelegate.getConvivaVideoAnalytics(context);
    if (convivaVideoAnalytics != null) {
      try {
        // These placeholder strings are what gets sent for any value the event does not provide.
        String muxId = "ERROR: No MuxSubPropertyId value provided";
        StreamTrackingData streamTrackingData = null;
        String manifestUrl = "ERROR: No manifest URL provided";
        String redirectUrl = "ERROR: No redirect URL provided";
        String sessionId = "ERROR: No SID value provided";
        // Only PlaybackEvent and MetadataEvent carry tracking data; any other PlayerEvent leaves
        // streamTrackingData null and ends in the error log below.
        if (event instanceof PlaybackEvent) {
          PlaybackEvent playbackEvent = (PlaybackEvent) event;
          streamTrackingData = playbackEvent.getTrackingData();
          manifestUrl = playbackEvent.getManifestUrl();
          redirectUrl = playbackEvent.getRedirectUrl();
          sessionId = playbackEvent.getSid();
          // The mux id keeps its placeholder when the tracking data or its properties are null.
          if (streamTrackingData != null && streamTrackingData.getProperties() != null) {
            muxId = streamTrackingData.getProperties().getMuxSubPropertyId();
          }
        } else if (event instanceof MetadataEvent) {
          MetadataEvent metadataEvent = (MetadataEvent) event;
          streamTrackingData = metadataEvent.getTrackingData();
          manifestUrl = metadataEvent.getManifestUrl();
          redirectUrl = metadataEvent.getRedirectUrl();
          sessionId = metadataEvent.getSid();
          if (streamTrackingData != null && streamTrackingData.getProperties() != null) {
            muxId = streamTrackingData.getProperties().getMuxSubPropertyId();
          }
        }

        if (streamTrackingData != null) {

          Map<String, Object> metadataMap = new HashMap<>();

          String viewerId =
                  streamTrackingData.getProperties() != null
                          && streamTrackingData.getProperties().getViewerId() != null
                          ? streamTrackingData.getProperties().getViewerId()
                          : "";
          metadataMap.put("Conviva.viewerId", viewerId);

          // Properties missing here means no session update at all: the method logs and returns
          // before setting content info.
          StreamProperties streamProperties = streamTrackingData.getProperties();
          if (streamProperties != null) {
            String defaultReportingResource = streamProperties.getCDN() != null ? streamProperties.getCDN() : "";
            metadataMap.put("Conviva.defaultResource", defaultReportingResource);
            metadataMap.put("Conviva.isLive", streamProperties.getIsLive());
          } else {
            Log.e(context.getString(R.string.error_conviva), context.getString(R.string.error_conviva_metadata_tracking_properties_null));
            return Unit.INSTANCE;
          }

          Map<String, Object> contentInfo = new HashMap<>();
          contentInfo.put("videoPipeline", muxId);
          contentInfo.put("Conviva.streamUrl", manifestUrl);
          contentInfo.put("preplayUrl", redirectUrl);
          contentInfo.put("sessionId", sessionId);

          // Content info is set before the playback event is reported, so the report is made after
          // the stream URL and session id are applied.
          convivaVideoAnalytics.setContentInfo(contentInfo);
          convivaVideoAnalytics.reportPlaybackEvent(eventName, metadataMap);

          // The debug overlay is drawn only in debug mode and only when the event source is a
          // FoxPlayer; otherwise an error is logged.
          if (event.isDebugMode()) {
            if (event.getSource() instanceof FoxPlayer) {
              FoxPlayer surface = (FoxPlayer) event.getSource();
              convivaEventDelegate.setDebugTextView(
                      surface,
                      context,
                      ContextCompat.getDrawable(
                              context, R.drawable.player_vector_debug_analytics),
                      ContextCompat.getDrawable(
                              context, R.drawable.player_vector_debug_analytics_conviva),
                      String.format(
                              "Conviva Session Updated | %s | Session Id: %s | Viewer Id: %s | CDN: %s",
                              eventName,
                              convivaVideoAnalytics.getSessionId(),
                              viewerId,
                              streamProperties.getCDN() != null ? streamProperties.getCDN() : ""),
                      R.color.limeGreen);
            } else {
              Log.e(context.getString(R.string.error_conviva), context.getString(R.string.error_conviva_fox_player_null));
            }
          }
        } else {
          Log.e(context.getString(R.string.error_conviva), context.getString(R.string.error_conviva_metadata_tracking_data_null));
        }
      } catch (Exception e) {
        Log.e(context.getString(R.string.error_conviva), e.getMessage() != null ? e.getMessage() : "error message unavailable");
      }
    } else {
      Log.e("AndroidMPF", context.getString(R.string.error_conviva_video_analytics_null));
    }
    return Unit.INSTANCE;
  }

  /**
   * Requires the event source to be a FoxPlayer; otherwise it logs and returns without reporting
   * the error or releasing the analytics, even when the error is fatal.
   */
  private Unit logError(@NonNull String eventName, @NonNull ErrorEvent args) {
    Context context = args.getContext();
    if (!(args.getSource() instanceof FoxPlayer)) {
      Log.e(context.getString(R.string.error_conviva), context.getString(R.string.error_conviva_fox_player_null));
      return Unit.INSTANCE;
    }
    FoxPlayer surface = (FoxPlayer) args.getSource();

    ConvivaSdkConstants.ErrorSeverity errorSeverity;
    int color;
    Drawable debugGranularView;
    Drawable debugConvivaView;

    // Fatal errors get FATAL severity with red debug art; all others get WARNING with yellow art.
    if (args.isFatal()) {
      errorSeverity = ConvivaSdkConstants.ErrorSeverity.FATAL;
      color = R.color.red;
      debugGranularView =
              ContextCompat.getDrawable(
                      context, R.drawable.player_vector_debug_analytics_fatal);
      debugConvivaView =
              ContextCompat.getDrawable(
                      context, R.drawable.player_vector_debug_analytics_conviva_fatal);
    } else {
      errorSeverity = ConvivaSdkConstants.ErrorSeverity.WARNING;
      color = R.color.yellow;
      debugGranularView =
              ContextCompat.getDrawable(
                      context, R.drawable.player_vector_debug_analytics_warning);
      debugConvivaView =
              ContextCompat.getDrawable(
                      context, R.drawable.player_vector_debug_analytics_conviva_warning);
    }

    // Only fatal errors that are not player exceptions are reported as playback errors
    if (args.isFatal() && !args.isPlayerException()) {
      ConvivaVideoAnalytics convivaVideoAnalytics = convivaEventDelegate.getConvivaVideoAnalytics(args.getContext());
      if (convivaVideoAnalytics != null) {
        convivaVideoAnalytics.reportPlaybackError(args.getError(), errorSeverity);
      }
    }

    if (args.isDebugMode()) {
      // The session id falls back to -2 when the delegate has no analytics object, so the debug
      // text can still be formatted.
      ConvivaExperienceAnalytics convivaExperienceAnalytics = convivaEventDelegate.getConvivaVideoAnalytics(context);
      int sessionId =
              convivaExperienceAnalytics != null ? convivaExperienceAnalytics.getSessionId() : -2;
      convivaEventDelegate.setDebugTextView(
              surface,
              context,
              debugGranularView,
              debugConvivaView,
              String.format(
                      "Conviva Session Error | Event: %s | Error: %s | %s | Session Id: %s",
                      eventName, errorSeverity.name(), args.getError(), sessionId),
              color);
    }

    // Release comes last, so the error report and the session id for the debug text are both taken
    // before releaseConvivaAnalytics is called.
    if (args.isFatal()) {
      convivaEventDelegate.releaseConvivaAnalytics();
    }

    return Unit.INSTANCE;
  }
}
