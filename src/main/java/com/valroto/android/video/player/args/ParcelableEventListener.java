/*
 * Gives an abstract base that is both an Android Parcelable and a FoxPlayer.EventListener, so one
 * object can be put into a Parcel and also receive player callbacks. Each callback body calls the
 * interface's own default body through the qualified EventListener.super form, which Java allows
 * only because the class names FoxPlayer.EventListener as a direct superinterface. The class
 * declares no fields and keeps no state between calls, so every argument, null included, reaches
 * the default exactly as the player passed it. Subclasses choose which callbacks to replace and
 * keep the rest as plain pass-throughs.
 */
package com.valroto.android.video.player.args;

import android.content.Context;
import android.os.Parcelable;

import com.valroto.android.video.player.FoxPlayer;
import com.valroto.android.video.player.analytics.InterruptionType;
import com.valroto.android.video.player.loaders.ConcurrencyMonitor;

import java.util.Date;


/**
 * A {@link Parcelable} {@link FoxPlayer.EventListener} that hands every event to the listener's default handlers.
 */
public abstract class ParcelableEventListener implements Parcelable, FoxPlayer.EventListener {
  /**
   * Every override passes this listener and its arguments, unchanged, to the static method of the
   * same name in FoxPlayer.EventListener. A subclass that overrides one callback replaces only that
   * forwarding, and all the others keep delegating. The class stays abstract because the
   * Parcelable members describeContents and writeToParcel are not implemented here. Each concrete
   * subclass therefore supplies its own parcel layout and its own CREATOR.
   */
  @Override public void onAdClicked(AdEvent event) {
    // The qualified super call selects the default body declared in FoxPlayer.EventListener; an
    // unqualified super.onAdClicked would look in Object, which has no such method, and would not
    // compile.
    FoxPlayer.EventListener.super.onAdClicked(event);
  }

  /**
   * A subclass that overrides onAdEnd and still calls super.onAdEnd(event) lands here, so the
   * interface default runs after or before its own work, depending on where it places that call.
   */
  @Override public void onAdEnd(AdEvent event) {
    FoxPlayer.EventListener.super.onAdEnd(event);
  }

  @Override public void onAdGracePeriodExpired(AdEvent event) {
    FoxPlayer.EventListener.super.onAdGracePeriodExpired(event);
  }

  @Override public void onAdGracePeriodStart(AdEvent event) {
    FoxPlayer.EventListener.super.onAdGracePeriodStart(event);
  }

  /**
   * Tick callbacks add only this one call per tick here, with no allocation or bookkeeping, so any
   * cost per tick comes from the default or from a subclass override.
   */
  @Override public void onAdGracePeriodTick(AdEvent event) {
    FoxPlayer.EventListener.super.onAdGracePeriodTick(event);
  }

  @Override public void onAdPodEnd(AdEvent event) {
    FoxPlayer.EventListener.super.onAdPodEnd(event);
  }

  @Override public void onAdPodStart(AdEvent event) {
    FoxPlayer.EventListener.super.onAdPodStart(event);
  }

  @Override public void onAdQuartile(AdEvent event) {
    FoxPlayer.EventListener.super.onAdQuartile(event);
  }

  @Override public void onAdResumeFromClick(AdEvent event) {
    FoxPlayer.EventListener.super.onAdResumeFromClick(event);
  }

  @Override public void onAdSkipped(AdEvent event) {
    FoxPlayer.EventListener.super.onAdSkipped(event);
  }

  @Override public void onAdStart(AdEvent event) {
    FoxPlayer.EventListener.super.onAdStart(event);
  }

  @Override public void onAdTick(AdEvent event) {
    FoxPlayer.EventListener.super.onAdTick(event);
  }

  /**
   * Enabled and Disabled arrive as two separate callbacks, so a subclass that tracks the
   * audio-only mode must override both, or its view of the mode drifts from the player's.
   */
  @Override public void onAudioOnlyDisabled(PlayerEvent event) {
    FoxPlayer.EventListener.super.onAudioOnlyDisabled(event);
  }

  @Override public void onAudioOnlyEnabled(PlayerEvent event) {
    FoxPlayer.EventListener.super.onAudioOnlyEnabled(event);
  }

  /**
   * The int goes through untouched, with no range check or unit change, so a zero or negative
   * value reaches the default as given.
   */
  @Override public void onBitRateChanged(int bitsPerSecond) {
    FoxPlayer.EventListener.super.onBitRateChanged(bitsPerSecond);
  }

  /**
   * Slates come as Start, Tick and End triples per slate kind, each forwarding on its own;
   * overriding onBlackoutSlateStart alone leaves the matching Tick and End on the defaults.
   */
  @Override public void onBlackoutSlateEnd(AssetEvent event) {
    FoxPlayer.EventListener.super.onBlackoutSlateEnd(event);
  }

  @Override public void onBlackoutSlateStart(AssetEvent event) {
    FoxPlayer.EventListener.super.onBlackoutSlateStart(event);
  }

  @Override public void onBlackoutSlateTick(AssetEvent event) {
    FoxPlayer.EventListener.super.onBlackoutSlateTick(event);
  }

  @Override public void onBookMarkReached(PlayerEvent event) {
    FoxPlayer.EventListener.super.onBookMarkReached(event);
  }

  /**
   * Bookmark failures arrive here as an ErrorEvent while success arrives in onBookMarkSaved as a
   * BookmarkEvent, so a subclass handling bookmark outcomes needs both overrides.
   */
  @Override public void onBookMarkSaveError(ErrorEvent errorEvent) {
    FoxPlayer.EventListener.super.onBookMarkSaveError(errorEvent);
  }

  @Override public void onBookMarkSaved(BookmarkEvent event) {
    FoxPlayer.EventListener.super.onBookMarkSaved(event);
  }

  @Override public void onBufferingCompleted(PlayerEvent event) {
    FoxPlayer.EventListener.super.onBufferingCompleted(event);
  }

  /**
   * Buffering start and completion are separate callbacks; a subclass that shows a spinner on
   * start must also override onBufferingCompleted to clear it.
   */
  @Override public void onBufferingStarted(PlayerEvent event) {
    FoxPlayer.EventListener.super.onBufferingStarted(event);
  }

  @Override public void onClosedCaptioningDisabled(PlayerEvent event) {
    FoxPlayer.EventListener.super.onClosedCaptioningDisabled(event);
  }

  @Override public void onClosedCaptioningEnabled(PlayerEvent event) {
    FoxPlayer.EventListener.super.onClosedCaptioningEnabled(event);
  }

  @Override public void onCommercialBreakSlateEnd(AssetEvent event) {
    FoxPlayer.EventListener.super.onCommercialBreakSlateEnd(event);
  }

  @Override public void onCommercialBreakSlateStart(AssetEvent event) {
    FoxPlayer.EventListener.super.onCommercialBreakSlateStart(event);
  }

  @Override public void onCommercialBreakSlateTick(AssetEvent event) {
    FoxPlayer.EventListener.super.onCommercialBreakSlateTick(event);
  }

  /**
   * Both values pass unchanged, so any rate is left to the receiver; for example 30 dropped frames
   * over elapsedMs 1000 gives 30 per second only if the receiver divides.
   */
  @Override public void onDroppedVideoFrames(int droppedVideoFrames, long elapsedMs) {
    FoxPlayer.EventListener.super.onDroppedVideoFrames(droppedVideoFrames, elapsedMs);
  }

  @Override public void onEventEndSlateEnd(AssetEvent event) {
    FoxPlayer.EventListener.super.onEventEndSlateEnd(event);
  }

  @Override public void onEventEndSlateStart(AssetEvent event) {
    FoxPlayer.EventListener.super.onEventEndSlateStart(event);
  }

  @Override public void onEventEndSlateTick(AssetEvent event) {
    FoxPlayer.EventListener.super.onEventEndSlateTick(event);
  }

  @Override public void onEventExitSlateEnd(AssetEvent event) {
    FoxPlayer.EventListener.super.onEventExitSlateEnd(event);
  }

  @Override public void onEventExitSlateStart(AssetEvent event) {
    FoxPlayer.EventListener.super.onEventExitSlateStart(event);
  }

  @Override public void onEventExitSlateTick(AssetEvent event) {
    FoxPlayer.EventListener.super.onEventExitSlateTick(event);
  }

  @Override public void onEventOffAirSlateEnd(AssetEvent event) {
    FoxPlayer.EventListener.super.onEventOffAirSlateEnd(event);
  }

  @Override public void onEventOffAirSlateStart(AssetEvent event) {
    FoxPlayer.EventListener.super.onEventOffAirSlateStart(event);
  }

  @Override public void onEventOffAirSlateTick(AssetEvent event) {
    FoxPlayer.EventListener.super.onEventOffAirSlateTick(event);
  }

  @Override public void onEventSoonSlateEnd(AssetEvent event) {
    FoxPlayer.EventListener.super.onEventSoonSlateEnd(event);
  }

  @Override public void onEventSoonSlateStart(AssetEvent event) {
    FoxPlayer.EventListener.super.onEventSoonSlateStart(event);
  }

  @Override public void onEventSoonSlateTick(AssetEvent event) {
    FoxPlayer.EventListener.super.onEventSoonSlateTick(event);
  }

  @Override public void onFilmStripLoadError(ErrorEvent errorEvent) {
    FoxPlayer.EventListener.super.onFilmStripLoadError(errorEvent);
  }

  /**
   * The film strip flow uses three callbacks, loading with a position, then either loaded with a
   * latency and StreamFilmStrip or a load error, and each forwards on its own.
   */
  @Override public void onFilmStripLoaded(long latency, StreamFilmStrip info) {
    FoxPlayer.EventListener.super.onFilmStripLoaded(latency, info);
  }

  @Override public void onFilmStripLoading(long playbackPosition) {
    FoxPlayer.EventListener.super.onFilmStripLoading(playbackPosition);
  }

  /**
   * The Context is only handed on; this class keeps no reference to it once the call returns.
   */
  @Override public void onFrameRateChanged(Context context, float frameRate) {
    FoxPlayer.EventListener.super.onFrameRateChanged(context, frameRate);
  }

  @Override public void onFullScreenChanged(boolean fullscreen) {
    FoxPlayer.EventListener.super.onFullScreenChanged(fullscreen);
  }

  @Override public void onFullScreenClicked(PlayerEvent event) {
    FoxPlayer.EventListener.super.onFullScreenClicked(event);
  }

  @Override public void onGoToLiveClicked(PlayerEvent event) {
    FoxPlayer.EventListener.super.onGoToLiveClicked(event);
  }

  /**
   * The retry flag is passed as received; this class makes no retry decision itself.
   */
  @Override public void onHeartbeatError(long latency, long playbackPosition, String requestUrl, boolean retry) {
    FoxPlayer.EventListener.super.onHeartbeatError(latency, playbackPosition, requestUrl, retry);
  }

  /**
   * Both status arguments are ConcurrencyMonitor nested types and go through without inspection,
   * so every value, null included, reaches the default.
   */
  @Override public void onHeartbeatStatus(long playbackPosition, ConcurrencyMonitor.HeartbeatStatusType statusType, ConcurrencyMonitor.HeartbeatStatusResultType result) {
    FoxPlayer.EventListener.super.onHeartbeatStatus(playbackPosition, statusType, result);
  }

  @Override public void onHeartbeatWarning(long playbackPosition, String requestUrl) {
    FoxPlayer.EventListener.super.onHeartbeatWarning(playbackPosition, requestUrl);
  }

  @Override public void onLiveAdMetadataLoadError(ErrorEvent errorEvent) {
    FoxPlayer.EventListener.super.onLiveAdMetadataLoadError(errorEvent);
  }

  /**
   * Here playbackTimeLimit and gracePeriodOffset are primitive doubles, so neither can be null on
   * this path.
   */
  @Override public void onLiveAdMetadataLoaded(long playbackPosition, double playbackTimeLimit, double gracePeriodOffset, StreamAds info) {
    FoxPlayer.EventListener.super.onLiveAdMetadataLoaded(playbackPosition, playbackTimeLimit, gracePeriodOffset, info);
  }

  /**
   * Unlike onLiveAdMetadataLoaded, playbackTimeLimit is a boxed Double here; it is forwarded
   * without unboxing, so a null value raises no NullPointerException in this method.
   */
  @Override public void onLiveAdMetadataLoading(Double playbackTimeLimit, String requestedPeriods, String skippedPeriods) {
    FoxPlayer.EventListener.super.onLiveAdMetadataLoading(playbackTimeLimit, requestedPeriods, skippedPeriods);
  }

  /**
   * The live ad monitor ends with an ErrorEvent but starts with an AdEvent, so a subclass
   * overriding both handles two different event types.
   */
  @Override public void onLiveAdMonitorEnd(ErrorEvent errorEvent) {
    FoxPlayer.EventListener.super.onLiveAdMonitorEnd(errorEvent);
  }

  @Override public void onLiveAdMonitorStart(AdEvent event) {
    FoxPlayer.EventListener.super.onLiveAdMonitorStart(event);
  }

  @Override public void onLiveAssetMetadataError(ErrorEvent errorEvent) {
    FoxPlayer.EventListener.super.onLiveAssetMetadataError(errorEvent);
  }

  @Override public void onLiveAssetMetadataLoaded(long playbackPosition, StreamAssetInfo info) {
    FoxPlayer.EventListener.super.onLiveAssetMetadataLoaded(playbackPosition, info);
  }

  /**
   * Loading reports a position and request URL, loaded reports a StreamAssetInfo, and failure goes
   * to onLiveAssetMetadataError; the three forward separately.
   */
  @Override public void onLiveAssetMetadataLoading(long playbackPosition, String requestUrl) {
    FoxPlayer.EventListener.super.onLiveAssetMetadataLoading(playbackPosition, requestUrl);
  }

  @Override public void onLiveContentBoundary(PlayerEvent event) {
    FoxPlayer.EventListener.super.onLiveContentBoundary(event);
  }

  @Override public void onLiveContentEnd(PlayerEvent event) {
    FoxPlayer.EventListener.super.onLiveContentEnd(event);
  }

  @Override public void onLiveContentStart(PlayerEvent event) {
    FoxPlayer.EventListener.super.onLiveContentStart(event);
  }

  @Override public void onLiveContentTick(PlayerEvent event) {
    FoxPlayer.EventListener.super.onLiveContentTick(event);
  }

  /**
   * The metadata flow pairs two MetadataEvent callbacks with an ErrorEvent for failure, so one
   * subclass override per outcome is needed to see all three.
   */
  @Override public void onMetadataLoadError(ErrorEvent event) {
    FoxPlayer.EventListener.super.onMetadataLoadError(event);
  }

  @Override public void onMetadataLoaded(MetadataEvent event) {
    FoxPlayer.EventListener.super.onMetadataLoaded(event);
  }

  @Override public void onMetadataLoading(MetadataEvent event) {
    FoxPlayer.EventListener.super.onMetadataLoading(event);
  }

  /**
   * The parameter names DTVRStartTime and DTVRURL are used as declared, and both values are
   * forwarded without change.
   */
  @Override public void onNielsenDTVRChanged(long DTVRStartTime, String DTVRURL) {
    FoxPlayer.EventListener.super.onNielsenDTVRChanged(DTVRStartTime, DTVRURL);
  }

  @Override public void onNoContentSlateEnd(AssetEvent event) {
    FoxPlayer.EventListener.super.onNoContentSlateEnd(event);
  }

  @Override public void onNoContentSlateStart(AssetEvent event) {
    FoxPlayer.EventListener.super.onNoContentSlateStart(event);
  }

  @Override public void onNoContentSlateTick(AssetEvent event) {
    FoxPlayer.EventListener.super.onNoContentSlateTick(event);
  }

  /**
   * onPause reports the pause itself while onPauseClicked reports the control press; overriding
   * one does not cover the other.
   */
  @Override public void onPause(PlayerEvent event) {
    FoxPlayer.EventListener.super.onPause(event);
  }

  @Override public void onPauseClicked(PlayerEvent event) {
    FoxPlayer.EventListener.super.onPauseClicked(event);
  }

  @Override public void onPlayClicked(PlayerEvent event) {
    FoxPlayer.EventListener.super.onPlayClicked(event);
  }

  /**
   * Playback errors and playback load errors are separate callbacks, both taking an ErrorEvent, so
   * a subclass that logs failures needs both to catch every error path.
   */
  @Override public void onPlaybackError(ErrorEvent event) {
    FoxPlayer.EventListener.super.onPlaybackError(event);
  }

  @Override public void onPlaybackLoadError(ErrorEvent event) {
    FoxPlayer.EventListener.super.onPlaybackLoadError(event);
  }

  @Override public void onPlaybackLoaded(PlaybackEvent event) {
    FoxPlayer.EventListener.super.onPlaybackLoaded(event);
  }

  @Override public void onPlaybackLoading(PlaybackEvent event) {
    FoxPlayer.EventListener.super.onPlaybackLoading(event);
  }

  @Override public void onPlaybackSpeedChanged(float speed) {
    FoxPlayer.EventListener.super.onPlaybackSpeedChanged(speed);
  }

  @Override public void onPlaybackTimelineLoaded(PlaybackEvent event) {
    FoxPlayer.EventListener.super.onPlaybackTimelineLoaded(event);
  }

  @Override public void onPlaybackTimelineLoading(PlaybackEvent event) {
    FoxPlayer.EventListener.super.onPlaybackTimelineLoading(event);
  }

  /**
   * The preview pass callbacks carry only numbers, a latency and in onPreviewPassTick a remaining
   * time, and both go through unchanged, so a zero remaining time is passed on like any other
   * value.
   */
  @Override public void onPreviewPassExpired(long latency) {
    FoxPlayer.EventListener.super.onPreviewPassExpired(latency);
  }

  @Override public void onPreviewPassMvpdSignInClicked(long latency) {
    FoxPlayer.EventListener.super.onPreviewPassMvpdSignInClicked(latency);
  }

  @Override public void onPreviewPassTick(long latency, long remainingTime) {
    FoxPlayer.EventListener.super.onPreviewPassTick(latency, remainingTime);
  }

  @Override public void onRenderedFirstFrame(PlayerEvent event) {
    FoxPlayer.EventListener.super.onRenderedFirstFrame(event);
  }

  @Override public void onResolutionChanged(String resolution) {
    FoxPlayer.EventListener.super.onResolutionChanged(resolution);
  }

  @Override public void onRestartClicked(PlayerEvent event) {
    FoxPlayer.EventListener.super.onRestartClicked(event);
  }

  /**
   * onResume takes a PlaybackEvent, not the PlayerEvent that onPause takes, so code handling both
   * needs two parameter types.
   */
  @Override public void onResume(PlaybackEvent event) {
    FoxPlayer.EventListener.super.onResume(event);
  }

  /**
   * Seek start and end are separate; a subclass holding state between them must override both so
   * that state is reset when the seek finishes.
   */
  @Override public void onSeekEnd(PlayerEvent event) {
    FoxPlayer.EventListener.super.onSeekEnd(event);
  }

  @Override public void onSeekStart(PlayerEvent event) {
    FoxPlayer.EventListener.super.onSeekStart(event);
  }

  /**
   * Complete, End, Start, Tick and CreditCuePoint for on-demand content each forward on their own,
   * so overriding one leaves the others on the defaults.
   */
  @Override public void onVideoOnDemandContentComplete(PlayerEvent event) {
    FoxPlayer.EventListener.super.onVideoOnDemandContentComplete(event);
  }

  @Override public void onVideoOnDemandContentCreditCuePoint(PlayerEvent event) {
    FoxPlayer.EventListener.super.onVideoOnDemandContentCreditCuePoint(event);
  }

  @Override public void onVideoOnDemandContentEnd(PlayerEvent event) {
    FoxPlayer.EventListener.super.onVideoOnDemandContentEnd(event);
  }

  @Override public void onVideoOnDemandContentStart(PlayerEvent event) {
    FoxPlayer.EventListener.super.onVideoOnDemandContentStart(event);
  }

  @Override public void onVideoOnDemandContentTick(PlayerEvent event) {
    FoxPlayer.EventListener.super.onVideoOnDemandContentTick(event);
  }

  /**
   * The float volume is forwarded as is, with no clamping.
   */
  @Override public void onVolumeChanged(float volume) {
    FoxPlayer.EventListener.super.onVolumeChanged(volume);
  }

  /**
   * The Date is an object reference that this method does not copy, so a subclass that keeps it
   * sees any later change made to that same object.
   */
  @Override public void onWallClockChanged(long playbackPosition, Date utcTime) {
    FoxPlayer.EventListener.super.onWallClockChanged(playbackPosition, utcTime);
  }

  /**
   * Despite its setter-style name this forwards like the callbacks, and since the class has no
   * fields it records no interruption type of its own.
   */
  @Override public void setOnFragmentStopInterruptionType(InterruptionType type) {
    FoxPlayer.EventListener.super.setOnFragmentStopInterruptionType(type);
  }
}
