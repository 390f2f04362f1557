package com.valroto.android.video.player.args;

import android.content.Context;
import android.os.Parcelable;

import com.valroto.android.video.player.FoxPlayer;
import com.valroto.android.video.player.analytics.InterruptionType;
import com.valroto.android.video.player.loaders.ConcurrencyMonitor;

import java.util.Date;

import defaults.EventListenerDefaults;

/**
 * A {@link Parcelable} {@link FoxPlayer.EventListener} that hands every event to the listener's default handlers.
 */
public abstract class ParcelableEventListener implements Parcelable, FoxPlayer.EventListener {
  /**
   * Every override passes this listener and its arguments, unchanged, to the static method of the
   * same name in EventListenerDefaults. A subclass that overrides one callback replaces only that
   * forwarding, and all the others keep delegating. The class stays abstract because the
   * Parcelable members describeContents and writeToParcel are not implemented here. Each concrete
   * subclass therefore supplies its own parcel layout and its own CREATOR.
   */
  @Override public void onAdClicked(AdEvent event) {
    EventListenerDefaults.onAdClicked(this, event);
  }

  /**
   * Passing this as the first argument gives the default handler the concrete listener instance,
   * including any subclass state, rather than a detached copy.
   */
  @Override public void onAdEnd(AdEvent event) {
    EventListenerDefaults.onAdEnd(this, event);
  }

  @Override public void onAdGracePeriodExpired(AdEvent event) {
    EventListenerDefaults.onAdGracePeriodExpired(this, event);
  }

  @Override public void onAdGracePeriodStart(AdEvent event) {
    EventListenerDefaults.onAdGracePeriodStart(this, event);
  }

  @Override public void onAdGracePeriodTick(AdEvent event) {
    EventListenerDefaults.onAdGracePeriodTick(this, event);
  }

  @Override public void onAdPodEnd(AdEvent event) {
    EventListenerDefaults.onAdPodEnd(this, event);
  }

  @Override public void onAdPodStart(AdEvent event) {
    EventListenerDefaults.onAdPodStart(this, event);
  }

  @Override public void onAdQuartile(AdEvent event) {
    EventListenerDefaults.onAdQuartile(this, event);
  }

  @Override public void onAdResumeFromClick(AdEvent event) {
    EventListenerDefaults.onAdResumeFromClick(this, event);
  }

  @Override public void onAdSkipped(AdEvent event) {
    EventListenerDefaults.onAdSkipped(this, event);
  }

  @Override public void onAdStart(AdEvent event) {
    EventListenerDefaults.onAdStart(this, event);
  }

  @Override public void onAdTick(AdEvent event) {
    EventListenerDefaults.onAdTick(this, event);
  }

  /**
   * Player-level events take PlayerEvent, slate events take AssetEvent and ad events take AdEvent.
   * Keep each override's parameter type as declared, or it will overload instead of override.
   */
  @Override public void onAudioOnlyDisabled(PlayerEvent event) {
    EventListenerDefaults.onAudioOnlyDisabled(this, event);
  }

  @Override public void onAudioOnlyEnabled(PlayerEvent event) {
    EventListenerDefaults.onAudioOnlyEnabled(this, event);
  }

  /**
   * The bitrate arrives as a plain int, and nothing here checks its range or sign before
   * forwarding.
   */
  @Override public void onBitRateChanged(int bitsPerSecond) {
    EventListenerDefaults.onBitRateChanged(this, bitsPerSecond);
  }

  @Override public void onBlackoutSlateEnd(AssetEvent event) {
    EventListenerDefaults.onBlackoutSlateEnd(this, event);
  }

  @Override public void onBlackoutSlateStart(AssetEvent event) {
    EventListenerDefaults.onBlackoutSlateStart(this, event);
  }

  @Override public void onBlackoutSlateTick(AssetEvent event) {
    EventListenerDefaults.onBlackoutSlateTick(this, event);
  }

  @Override public void onBookMarkReached(PlayerEvent event) {
    EventListenerDefaults.onBookMarkReached(this, event);
  }

  /**
   * The error callbacks receive ErrorEvent even where the success counterpart takes a different
   * type, as with BookmarkEvent for a saved bookmark.
   */
  @Override public void onBookMarkSaveError(ErrorEvent errorEvent) {
    EventListenerDefaults.onBookMarkSaveError(this, errorEvent);
  }

  @Override public void onBookMarkSaved(BookmarkEvent event) {
    EventListenerDefaults.onBookMarkSaved(this, event);
  }

  @Override public void onBufferingCompleted(PlayerEvent event) {
    EventListenerDefaults.onBufferingCompleted(this, event);
  }

  @Override public void onBufferingStarted(PlayerEvent event) {
    EventListenerDefaults.onBufferingStarted(this, event);
  }

  @Override public void onClosedCaptioningDisabled(PlayerEvent event) {
    EventListenerDefaults.onClosedCaptioningDisabled(this, event);
  }

  @Override public void onClosedCaptioningEnabled(PlayerEvent event) {
    EventListenerDefaults.onClosedCaptioningEnabled(this, event);
  }

  @Override public void onCommercialBreakSlateEnd(AssetEvent event) {
    EventListenerDefaults.onCommercialBreakSlateEnd(this, event);
  }

  @Override public void onCommercialBreakSlateStart(AssetEvent event) {
    EventListenerDefaults.onCommercialBreakSlateStart(this, event);
  }

  @Override public void onCommercialBreakSlateTick(AssetEvent event) {
    EventListenerDefaults.onCommercialBreakSlateTick(this, event);
  }

  /**
   * Both the frame count and elapsedMs are forwarded as given, with no conversion of units or
   * reset of the count.
   */
  @Override public void onDroppedVideoFrames(int droppedVideoFrames, long elapsedMs) {
    EventListenerDefaults.onDroppedVideoFrames(this, droppedVideoFrames, elapsedMs);
  }

  @Override public void onEventEndSlateEnd(AssetEvent event) {
    EventListenerDefaults.onEventEndSlateEnd(this, event);
  }

  @Override public void onEventEndSlateStart(AssetEvent event) {
    EventListenerDefaults.onEventEndSlateStart(this, event);
  }

  @Override public void onEventEndSlateTick(AssetEvent event) {
    EventListenerDefaults.onEventEndSlateTick(this, event);
  }

  @Override public void onEventExitSlateEnd(AssetEvent event) {
    EventListenerDefaults.onEventExitSlateEnd(this, event);
  }

  @Override public void onEventExitSlateStart(AssetEvent event) {
    EventListenerDefaults.onEventExitSlateStart(this, event);
  }

  @Override public void onEventExitSlateTick(AssetEvent event) {
    EventListenerDefaults.onEventExitSlateTick(this, event);
  }

  @Override public void onEventOffAirSlateEnd(AssetEvent event) {
    EventListenerDefaults.onEventOffAirSlateEnd(this, event);
  }

  @Override public void onEventOffAirSlateStart(AssetEvent event) {
    EventListenerDefaults.onEventOffAirSlateStart(this, event);
  }

  @Override public void onEventOffAirSlateTick(AssetEvent event) {
    EventListenerDefaults.onEventOffAirSlateTick(this, event);
  }

  @Override public void onEventSoonSlateEnd(AssetEvent event) {
    EventListenerDefaults.onEventSoonSlateEnd(this, event);
  }

  @Override public void onEventSoonSlateStart(AssetEvent event) {
    EventListenerDefaults.onEventSoonSlateStart(this, event);
  }

  @Override public void onEventSoonSlateTick(AssetEvent event) {
    EventListenerDefaults.onEventSoonSlateTick(this, event);
  }

  @Override public void onFilmStripLoadError(ErrorEvent errorEvent) {
    EventListenerDefaults.onFilmStripLoadError(this, errorEvent);
  }

  /**
   * The latency and the film strip info travel together. If info is null, the same null reaches
   * the default handler, because nothing is checked first.
   */
  @Override public void onFilmStripLoaded(long latency, StreamFilmStrip info) {
    EventListenerDefaults.onFilmStripLoaded(this, latency, info);
  }

  @Override public void onFilmStripLoading(long playbackPosition) {
    EventListenerDefaults.onFilmStripLoading(this, playbackPosition);
  }

  /**
   * The Context is only forwarded, and this class keeps no field for it. Any retention happens in
   * the default handler or an override.
   */
  @Override public void onFrameRateChanged(Context context, float frameRate) {
    EventListenerDefaults.onFrameRateChanged(this, context, frameRate);
  }

  @Override public void onFullScreenChanged(boolean fullscreen) {
    EventListenerDefaults.onFullScreenChanged(this, fullscreen);
  }

  @Override public void onFullScreenClicked(PlayerEvent event) {
    EventListenerDefaults.onFullScreenClicked(this, event);
  }

  @Override public void onGoToLiveClicked(PlayerEvent event) {
    EventListenerDefaults.onGoToLiveClicked(this, event);
  }

  /**
   * The retry flag is passed through untouched, so whether a failed heartbeat is retried is
   * decided outside this method.
   */
  @Override public void onHeartbeatError(long latency, long playbackPosition, String requestUrl, boolean retry) {
    EventListenerDefaults.onHeartbeatError(this, latency, playbackPosition, requestUrl, retry);
  }

  /**
   * Both status arguments are nested types of ConcurrencyMonitor. Adding a constant there changes
   * what arrives here without any change to this file.
   */
  @Override public void onHeartbeatStatus(long playbackPosition, ConcurrencyMonitor.HeartbeatStatusType statusType, ConcurrencyMonitor.HeartbeatStatusResultType result) {
    EventListenerDefaults.onHeartbeatStatus(this, playbackPosition, statusType, result);
  }

  @Override public void onHeartbeatWarning(long playbackPosition, String requestUrl) {
    EventListenerDefaults.onHeartbeatWarning(this, playbackPosition, requestUrl);
  }

  @Override public void onLiveAdMetadataLoadError(ErrorEvent errorEvent) {
    EventListenerDefaults.onLiveAdMetadataLoadError(this, errorEvent);
  }

  /**
   * The limit and the grace offset arrive as primitive doubles here, so they can never be null.
   */
  @Override public void onLiveAdMetadataLoaded(long playbackPosition, double playbackTimeLimit, double gracePeriodOffset, StreamAds info) {
    EventListenerDefaults.onLiveAdMetadataLoaded(this, playbackPosition, playbackTimeLimit, gracePeriodOffset, info);
  }

  /**
   * Unlike onLiveAdMetadataLoaded, this callback takes a boxed Double, so playbackTimeLimit may be
   * null. An override that unboxes it must check for null first.
   */
  @Override public void onLiveAdMetadataLoading(Double playbackTimeLimit, String requestedPeriods, String skippedPeriods) {
    EventListenerDefaults.onLiveAdMetadataLoading(this, playbackTimeLimit, requestedPeriods, skippedPeriods);
  }

  /**
   * The monitor-end callback gets an ErrorEvent while the start callback gets an AdEvent, so the
   * two are not symmetric.
   */
  @Override public void onLiveAdMonitorEnd(ErrorEvent errorEvent) {
    EventListenerDefaults.onLiveAdMonitorEnd(this, errorEvent);
  }

  @Override public void onLiveAdMonitorStart(AdEvent event) {
    EventListenerDefaults.onLiveAdMonitorStart(this, event);
  }

  @Override public void onLiveAssetMetadataError(ErrorEvent errorEvent) {
    EventListenerDefaults.onLiveAssetMetadataError(this, errorEvent);
  }

  @Override public void onLiveAssetMetadataLoaded(long playbackPosition, StreamAssetInfo info) {
    EventListenerDefaults.onLiveAssetMetadataLoaded(this, playbackPosition, info);
  }

  @Override public void onLiveAssetMetadataLoading(long playbackPosition, String requestUrl) {
    EventListenerDefaults.onLiveAssetMetadataLoading(this, playbackPosition, requestUrl);
  }

  @Override public void onLiveContentBoundary(PlayerEvent event) {
    EventListenerDefaults.onLiveContentBoundary(this, event);
  }

  @Override public void onLiveContentEnd(PlayerEvent event) {
    EventListenerDefaults.onLiveContentEnd(this, event);
  }

  @Override public void onLiveContentStart(PlayerEvent event) {
    EventListenerDefaults.onLiveContentStart(this, event);
  }

  @Override public void onLiveContentTick(PlayerEvent event) {
    EventListenerDefaults.onLiveContentTick(this, event);
  }

  @Override public void onMetadataLoadError(ErrorEvent event) {
    EventListenerDefaults.onMetadataLoadError(this, event);
  }

  @Override public void onMetadataLoaded(MetadataEvent event) {
    EventListenerDefaults.onMetadataLoaded(this, event);
  }

  @Override public void onMetadataLoading(MetadataEvent event) {
    EventListenerDefaults.onMetadataLoading(this, event);
  }

  /**
   * The parameter names are kept as declared by the interface, and both values are forwarded
   * unchanged.
   */
  @Override public void onNielsenDTVRChanged(long DTVRStartTime, String DTVRURL) {
    EventListenerDefaults.onNielsenDTVRChanged(this, DTVRStartTime, DTVRURL);
  }

  @Override public void onNoContentSlateEnd(AssetEvent event) {
    EventListenerDefaults.onNoContentSlateEnd(this, event);
  }

  @Override public void onNoContentSlateStart(AssetEvent event) {
    EventListenerDefaults.onNoContentSlateStart(this, event);
  }

  @Override public void onNoContentSlateTick(AssetEvent event) {
    EventListenerDefaults.onNoContentSlateTick(this, event);
  }

  @Override public void onPause(PlayerEvent event) {
    EventListenerDefaults.onPause(this, event);
  }

  @Override public void onPauseClicked(PlayerEvent event) {
    EventListenerDefaults.onPauseClicked(this, event);
  }

  @Override public void onPlayClicked(PlayerEvent event) {
    EventListenerDefaults.onPlayClicked(this, event);
  }

  @Override public void onPlaybackError(ErrorEvent event) {
    EventListenerDefaults.onPlaybackError(this, event);
  }

  @Override public void onPlaybackLoadError(ErrorEvent event) {
    EventListenerDefaults.onPlaybackLoadError(this, event);
  }

  @Override public void onPlaybackLoaded(PlaybackEvent event) {
    EventListenerDefaults.onPlaybackLoaded(this, event);
  }

  @Override public void onPlaybackLoading(PlaybackEvent event) {
    EventListenerDefaults.onPlaybackLoading(this, event);
  }

  @Override public void onPlaybackSpeedChanged(float speed) {
    EventListenerDefaults.onPlaybackSpeedChanged(this, speed);
  }

  @Override public void onPlaybackTimelineLoaded(PlaybackEvent event) {
    EventListenerDefaults.onPlaybackTimelineLoaded(this, event);
  }

  @Override public void onPlaybackTimelineLoading(PlaybackEvent event) {
    EventListenerDefaults.onPlaybackTimelineLoading(this, event);
  }

  @Override public void onPreviewPassExpired(long latency) {
    EventListenerDefaults.onPreviewPassExpired(this, latency);
  }

  @Override public void onPreviewPassMvpdSignInClicked(long latency) {
    EventListenerDefaults.onPreviewPassMvpdSignInClicked(this, latency);
  }

  @Override public void onPreviewPassTick(long latency, long remainingTime) {
    EventListenerDefaults.onPreviewPassTick(this, latency, remainingTime);
  }

  @Override public void onRenderedFirstFrame(PlayerEvent event) {
    EventListenerDefaults.onRenderedFirstFrame(this, event);
  }

  @Override public void onResolutionChanged(String resolution) {
    EventListenerDefaults.onResolutionChanged(this, resolution);
  }

  @Override public void onRestartClicked(PlayerEvent event) {
    EventListenerDefaults.onRestartClicked(this, event);
  }

  /**
   * Resume takes a PlaybackEvent, while pause takes a PlayerEvent.
   */
  @Override public void onResume(PlaybackEvent event) {
    EventListenerDefaults.onResume(this, event);
  }

  @Override public void onSeekEnd(PlayerEvent event) {
    EventListenerDefaults.onSeekEnd(this, event);
  }

  @Override public void onSeekStart(PlayerEvent event) {
    EventListenerDefaults.onSeekStart(this, event);
  }

  @Override public void onVideoOnDemandContentComplete(PlayerEvent event) {
    EventListenerDefaults.onVideoOnDemandContentComplete(this, event);
  }

  @Override public void onVideoOnDemandContentCreditCuePoint(PlayerEvent event) {
    EventListenerDefaults.onVideoOnDemandContentCreditCuePoint(this, event);
  }

  @Override public void onVideoOnDemandContentEnd(PlayerEvent event) {
    EventListenerDefaults.onVideoOnDemandContentEnd(this, event);
  }

  @Override public void onVideoOnDemandContentStart(PlayerEvent event) {
    EventListenerDefaults.onVideoOnDemandContentStart(this, event);
  }

  @Override public void onVideoOnDemandContentTick(PlayerEvent event) {
    EventListenerDefaults.onVideoOnDemandContentTick(this, event);
  }

  @Override public void onVolumeChanged(float volume) {
    EventListenerDefaults.onVolumeChanged(this, volume);
  }

  /**
   * The Date reference itself is forwarded. A handler that mutates it changes the object the
   * caller passed in.
   */
  @Override public void onWallClockChanged(long playbackPosition, Date utcTime) {
    EventListenerDefaults.onWallClockChanged(this, playbackPosition, utcTime);
  }

  /**
   * Despite its set prefix, this is delegated exactly like the event callbacks and stores nothing
   * in this class.
   */
  @Override public void setOnFragmentStopInterruptionType(InterruptionType type) {
    EventListenerDefaults.setOnFragmentStopInterruptionType(this, type);
  }
}
