package com.valroto.android.video.player;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.IBinder;
import android.util.Log;
import android.util.Pair;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleObserver;
import com.valroto.android.video.player.analytics.InterruptionType;
import com.valroto.android.video.player.args.AdEvent;
import com.valroto.android.video.player.args.AssetEvent;
import com.valroto.android.video.player.args.BookmarkEvent;
import com.valroto.android.video.player.args.ErrorEvent;
import com.valroto.android.video.player.args.MetadataEvent;
import com.valroto.android.video.player.args.PlaybackEvent;
import com.valroto.android.video.player.args.PlayerEvent;
import com.valroto.android.video.player.args.StreamAds;
import com.valroto.android.video.player.args.StreamAssetInfo;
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
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;

import ec.MediaCodecRenderer;
import ec.MediaCodecUtil;
import java.util.Date;
import java.util.List;

import kd.PlayerNotificationManager;

import lb.DefaultControlDispatcher;
import lb.ExoPlaybackException;
import lb.MediaItem;
import lb.MediaMetadata;
import lb.Player;
import lb.Timeline;

import md.ErrorMessageProvider;

import s5.CustomTarget;
import t5.Transition;
import v4.Glide;

import fc.Metadata;

/**
 * FoxPlayer - An abstract class for media player wrappers
 */
public abstract class FoxPlayer implements
    LifecycleObserver,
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
    NielsenDarLoader.NielsenDarTagListener
{
    /**
     * Used for resources, strings and Glide loading in the inner classes, so it must outlive the
     * service connection.
     */
    private final Context context;

    /**
     * Null until media is set; the notification adapter reads it without a check.
     */
    @Nullable
    private StreamMedia streamMedia;

    /**
     * Null until the player is created; the notification attaches to whatever this holds when the
     * service connects.
     */
    @Nullable
    private FoxExoPlayer exoPlayer;

    /** Listen to various events in the player */
    public interface EventListener {
        void onMetadataLoading(MetadataEvent playerEvent);
        void onMetadataLoaded(MetadataEvent playerEvent);
        void onMetadataLoadError(ErrorEvent errorEvent);
        void onPlaybackLoading(PlaybackEvent playerEvent);
        void onPlaybackTimelineLoading(PlaybackEvent playerEvent);
        void onPlaybackTimelineLoaded(PlaybackEvent playerEvent);
        void onPlaybackLoaded(PlaybackEvent playerEvent);
        void onPlaybackError(ErrorEvent errorEvent);
        void onPlaybackLoadError(ErrorEvent errorEvent);
        void onBufferingStarted(PlayerEvent playerEvent);
        void onBufferingCompleted(PlayerEvent playerEvent);
        void onPlayClicked(PlayerEvent playerEvent);
        void onPauseClicked(PlayerEvent playerEvent);
        void onGoToLiveClicked(PlayerEvent playerEvent);
        void onRestartClicked(PlayerEvent playerEvent);
        void onFullScreenClicked(PlayerEvent playerEvent);
        void onFullScreenChanged(boolean isFullScreen);
        void onSeekStart(PlayerEvent playerEvent);
        void onSeekEnd(PlayerEvent playerEvent);
        void onPause(PlayerEvent playerEvent);
        void onResume(PlaybackEvent playerEvent);
        void onRenderedFirstFrame(PlayerEvent playerEvent);
        void onAudioOnlyEnabled(PlayerEvent playerEvent);
        void onAudioOnlyDisabled(PlayerEvent playerEvent);
        void onClosedCaptioningEnabled(PlayerEvent playerEvent);
        void onClosedCaptioningDisabled(PlayerEvent playerEvent);
        void onVideoOnDemandContentStart(PlayerEvent playerEvent);
        void onBookMarkReached(PlayerEvent event);
        void onBookMarkSaveError(ErrorEvent errorEvent);
        void onBookMarkSaved(BookmarkEvent event);
        void onVideoOnDemandContentTick(PlayerEvent playerEvent);
        void onVideoOnDemandContentEnd(PlayerEvent playerEvent);
        void onVideoOnDemandContentComplete(PlayerEvent playerEvent);
        void onVideoOnDemandContentCreditCuePoint(PlayerEvent playerEvent);
        void onLiveContentStart(PlayerEvent playerEvent);
        void onLiveContentTick(PlayerEvent playerEvent);
        void onLiveContentEnd(PlayerEvent playerEvent);
        void onLiveContentBoundary(PlayerEvent playerEvent);
        void onLiveAdMonitorStart(AdEvent adEvent); // The ad monitor has started
        void onLiveAdMonitorEnd(ErrorEvent errorEvent); // The ad monitor ended.
        void onLiveAdMetadataLoading(Double duration, String description, String featureId);
        /**
         * eventIndex identifies the ad event; streamPosition and adMetadataCacheTill are doubles
         * on the same stream timeline.
         */
        void onLiveAdMetadataLoaded(long eventIndex, double streamPosition, double adMetadataCacheTill, StreamAds streamAds);
        void onLiveAdMetadataLoadError(ErrorEvent errorEvent);


        void onResolutionChanged(String resolution);
        void onBitRateChanged(int bitRate);
        void onFrameRateChanged(Context context, float frameRate);
        void onPlaybackSpeedChanged(float playbackSpeed);
        void onVolumeChanged(float volume);
        void onDroppedVideoFrames(int droppedFrames, long elapsedMs);

        void onAdPodStart(AdEvent adEvent); // Ad Pod started to play on the player
        void onAdPodEnd(AdEvent adEvent); // Ad Pod ended.
        void onAdStart(AdEvent adEvent); // Individual Ad started to play on the player
        void onAdResumeFromClick(AdEvent adEvent); // Playback resumed after the ad was clicked
        void onAdTick(AdEvent adEvent); // Ad still plays in the player, duration has increased
        void onAdEnd(AdEvent adEvent); // Individual Ad ended
        void onAdClicked(AdEvent adEvent); // Ad was clicked on the screen
        void onAdSkipped(AdEvent adEvent); // The ad was skipped
        void onAdQuartile(AdEvent adEvent); // The ad reached a new quartile

        void onAdGracePeriodTick(AdEvent adEvent);
        void onAdGracePeriodStart(AdEvent adEvent);
        void onAdGracePeriodExpired(AdEvent adEvent);
        void setOnFragmentStopInterruptionType(InterruptionType type);

        /**
         * Heartbeat callbacks carry a timestamp first so that status, warning and error can be
         * ordered.
         */
        void onHeartbeatStatus(long timeStamp, ConcurrencyMonitor.HeartbeatStatusType type, ConcurrencyMonitor.HeartbeatStatusResultType result);
        void onHeartbeatWarning(long timeStamp, String warningMessage);
        /**
         * axDRMErrorRecovery flags whether the error is part of DRM recovery.
         */
        void onHeartbeatError(long timeStamp, long errorCode, String messages, boolean axDRMErrorRecovery);

        /**
         * remainingSeconds counts down the preview pass until onPreviewPassExpired fires.
         */
        void onPreviewPassTick(long timeStamp, long remainingSeconds);
        void onPreviewPassExpired(long timeStamp);
        void onPreviewPassMvpdSignInClicked(long timeStamp);

        void onFilmStripLoading(long timeStamp);
        void onFilmStripLoaded(long timeStamp, StreamFilmStrip streamFilmstrip);
        void onFilmStripLoadError(ErrorEvent errorEvent);

        void onLiveAssetMetadataError(ErrorEvent errorEvent);
        void onLiveAssetMetadataLoaded(long timeStamp, StreamAssetInfo streamAssetInfo);
        void onLiveAssetMetadataLoading(long timeStamp, String url);

        void onNoContentSlateStart(AssetEvent assetEvent);
        void onNoContentSlateEnd(AssetEvent assetEvent);
        void onNoContentSlateTick(AssetEvent assetEvent);

        void onBlackoutSlateStart(AssetEvent assetEvent);
        void onBlackoutSlateEnd(AssetEvent assetEvent);
        void onBlackoutSlateTick(AssetEvent assetEvent);

        void onEventExitSlateStart(AssetEvent assetEvent);
        void onEventExitSlateEnd(AssetEvent assetEvent);
        void onEventExitSlateTick(AssetEvent assetEvent);

        void onEventOffAirSlateStart(AssetEvent assetEvent);
        void onEventOffAirSlateEnd(AssetEvent assetEvent);
        void onEventOffAirSlateTick(AssetEvent assetEvent);

        void onEventSoonSlateStart(AssetEvent assetEvent);
        void onEventSoonSlateEnd(AssetEvent assetEvent);
        void onEventSoonSlateTick(AssetEvent assetEvent);

        void onEventEndSlateStart(AssetEvent assetEvent);
        void onEventEndSlateEnd(AssetEvent assetEvent);
        void onEventEndSlateTick(AssetEvent assetEvent);

        void onCommercialBreakSlateStart(AssetEvent assetEvent);
        void onCommercialBreakSlateEnd(AssetEvent assetEvent);
        void onCommercialBreakSlateTick(AssetEvent assetEvent);

        void onWallClockChanged(long timeStamp, Date wallClockDate);
        void onNielsenDTVRChanged(long timeStamp, String dtvrState);
    }

    /** Listen for changes of the controls visibility. */
    public interface OnControlsVisibilityChangedListener {
        void onControlsVisibilityChanged(boolean visible);
    }

    /** Listen for when we can use the exo player. */
    public interface OnExoPlayerInitializedListener {
        void onExoPlayerInitialized();
    }

    public interface OnFullScreenClickedListener {
        void onFullScreenClicked(boolean isFullMode);
    }

    public interface OnMuteButtonClickedListener {
        void onMuteButtonClicked();
    }

    public interface OnBackButtonClickedListener {
        void onBackButtonClicked();
    }

    /**
     * Maps an ExoPlaybackException to a pair of its error type and a localized message, keeping
     * the type so callers can branch on the kind of error and not only show text.
     */
    public static class FoxPlayerErrorMessageProvider implements ErrorMessageProvider<ExoPlaybackException> {
        private final Context context;
        public FoxPlayerErrorMessageProvider(Context context)
        {
            this.context=context;
        }

        @Override
        public Pair<Integer, String> getErrorMessage(ExoPlaybackException e) {
            // Defaults to the generic message; case 1 keeps it unless the renderer cause is a
            // decoder initialization failure, and unlisted types return it under their own type
            // code.
            String errorString = context.getString(R.string.error_generic);
            switch (e.type){
                // If the error occurs in a render component, we can obtain the cause like this:
                case 1: {
                    Exception cause = e.getRendererException();
                    if (cause instanceof MediaCodecRenderer.DecoderInitializationException) {
                        // Special case for decoder initialization failures.
                        MediaCodecRenderer.DecoderInitializationException decoderInitializationException =
                                (MediaCodecRenderer.DecoderInitializationException) cause;
                        // Without diagnostic info the text depends on why no decoder was found: a
                        // failed decoder query first, then a missing secure decoder, otherwise no
                        // decoder at all for the MIME type.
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
                            // With diagnostic info a decoder was found but failed to start, so
                            // that info is put into the message in place of the MIME type.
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
                    // Type 2 is an unexpected runtime failure. Its message goes to the caller as
                    // it is and may be null.
                    Exception cause = e.getUnexpectedException();
                    return Pair.create(2, cause.getMessage());
                }
                // Remote error
                case 3:
                    // Type 3 is a remote error and always maps to the network error text.
                    return Pair.create(3, context.getString(R.string.error_network));
                // Source error
                case 0:
                    // Type 0 is a source error. Falling behind the live window gets its own
                    // message; every other source error is reported as a network error.
                    if (isBehindLiveWindow(e)) {
                        errorString = context.getString(R.string.error_out_of_window);
                    } else {
                        errorString = context.getString(R.string.error_network);
                    }
                    return Pair.create(0, errorString);
            }
            return Pair.create(e.type,errorString);
        }
    }

    /** Connection to the playback service; shows the player notification while connected. */
    public class FoxPlayerServiceConnection implements ServiceConnection {
        private static final String TAG = "PlayerServiceConnection";
        private PlayerNotificationManager playerNotificationManager;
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
            // The channel id is taken from the app's non-localized label, so every player in the
            // same app shares one notification channel.
            playerNotificationManager = PlayerNotificationManager.createWithNotificationChannel(
                    context,
                    String.valueOf(context.getApplicationInfo().nonLocalizedLabel),
                    R.string.playback_channel_name,
                    R.string.playback_channel_description,
                    1,
                    new PlayerNotificationManager.MediaDescriptionAdapter() {
                        @Override
                        public Bitmap getCurrentLargeIcon(Player player, PlayerNotificationManager.BitmapCallback callback) {
                            // placeholder until the key art has been loaded
                            Bitmap[] keyArt = {BitmapFactoryInstrumentation.decodeResource(context.getResources(),
                                    R.drawable.placeholder_loading)};
                            // Needs streamMedia to be set before the service binds; it is nullable
                            // and is not checked here.
                            Glide.with(context).b().load(streamMedia.getKeyArtImageUrl())
                                    .into(new CustomTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                            // Changing the array after the return does not update
                                            // the notification already built; the loaded art only
                                            // shows if this method is called again.
                                            keyArt[0] = resource;
                                        }

                                        @Override
                                        public void onLoadCleared(@Nullable Drawable placeholder) {}
                                    });
                            return keyArt[0];
                        }

                        @Override
                        public String getCurrentContentText(Player player) {
                            // The content text and the sub text both show the subtitle.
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

                        @Override
                        public PendingIntent createCurrentContentIntent(Player player) {
                            // No content intent, so tapping the notification opens nothing.
                            return null;
                        }
                    },
                    new PlayerNotificationManager.NotificationListener() {});
            // The notification follows whatever exoPlayer is when the service connects; if that
            // field is null, no player is attached.
            playerNotificationManager.setPlayer(exoPlayer);
            playerNotificationManager.y(context.getApplicationInfo().icon);
            playerNotificationManager.u(true);
            playerNotificationManager.G(false);
            playerNotificationManager.z(false);
            playerNotificationManager.A(false);
            // Chooses the control set from the media type on connect. A call to equals on
            // getMediaType fails if streamMedia or its media type is null.
            if (streamMedia.getMediaType().equals(StreamMedia.MediaType.Live)) {
                useLiveControls();
            } else {
                useVideoOnDemandControls();
            }
            // Set only after the manager is fully configured, so a true value means the
            // notification is attached to the player.
            isConnected = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.d(TAG, "Service disconnected");
            // Guarded because the service can disconnect without onServiceConnected having run.
            if (playerNotificationManager != null) {
                // Detaching the player removes the notification's link to playback; the manager
                // itself is kept and is reattached on the next connect.
                playerNotificationManager.setPlayer(null);
            }
            // Cleared even when no manager existed, so the flag always reflects the last
            // connection callback.
            isConnected = false;
        }

        // no fast-forward or rewind increments for live streams
        public void useLiveControls() {
            // Each control switch does nothing until the service has connected and created the
            // manager.
            if (playerNotificationManager != null) {
                playerNotificationManager.D(false);
                // Increments of 0 ms turn off the fast-forward and rewind actions for live
                // playback.
                playerNotificationManager.setControlDispatcher(new DefaultControlDispatcher(0L, 0L));
            }
        }

        /**
         * Same zero increments as live, so no seeking is offered during video-on-demand ads; the
         * D(true) flag matches the video-on-demand controls.
         */
        public void useVideoOnDemandAdControls() {
            if (playerNotificationManager != null) {
                playerNotificationManager.D(true);
                playerNotificationManager.setControlDispatcher(new DefaultControlDispatcher(0L, 0L));
            }
        }

        // 15 second fast-forward and rewind increments
        public void useVideoOnDemandControls() {
            if (playerNotificationManager != null) {
                playerNotificationManager.D(true);
                // 15000 ms is the 15-second jump for each fast-forward or rewind press.
                playerNotificationManager.setControlDispatcher(new DefaultControlDispatcher(15000L, 15000L));
            }
        }
    }

    /**
     * Default listener: every player event method is empty so subclasses override only the ones
     * they need. As a Runnable it notifies listeners that the ExoPlayer has been initialized.
     */
    public class FoxDevicePlayerEventListener implements
        EventListener,
        Player.EventListener,
        Runnable
    {
        @Override
        public void onMetadataLoading(@NonNull MetadataEvent playerEvent) {}

        @Override
        public void onMetadataLoaded(@NonNull MetadataEvent playerEvent) { }

        @Override
        public void onMetadataLoadError(@NonNull ErrorEvent errorEvent) { }

        @Override
        public void onPlaybackLoading(@NonNull PlaybackEvent playerEvent) { }

        @Override
        public void onPlaybackTimelineLoading(@NonNull PlaybackEvent playerEvent) {
        }

        @Override
        public void onPlaybackTimelineLoaded(@NonNull PlaybackEvent playerEvent) { }

        @Override
        public void onPlaybackLoaded(@NonNull PlaybackEvent playerEvent) { }

        @Override
        public void onPlaybackError(@NonNull ErrorEvent errorEvent) { }

        @Override
        public void onPlaybackLoadError(@NonNull ErrorEvent errorEvent) { }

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
        public void onVideoOnDemandContentTick(@NonNull PlayerEvent playerEvent) { }

        @Override
        public void onVideoOnDemandContentEnd(@NonNull PlayerEvent playerEvent) {}

        @Override
        public void onVideoOnDemandContentComplete(@NonNull PlayerEvent playerEvent) {}

        @Override
        public void onVideoOnDemandContentStart(@NonNull PlayerEvent playerEvent) {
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
        public void onLiveContentStart(@NonNull PlayerEvent playerEvent) { }

        @Override
        public void onLiveContentTick(@NonNull PlayerEvent playerEvent) {
        }

        @Override
        public void onLiveContentEnd(@NonNull PlayerEvent playerEvent) {}

        @Override
        public void onLiveContentBoundary(@NonNull PlayerEvent event) {

        }

        @Override
        public void onLiveAdMonitorStart(@NonNull AdEvent adEvent) {

        }

        @Override
        public void onLiveAdMonitorEnd(@NonNull ErrorEvent errorEvent) {

        }

        @Override
        public void onLiveAdMetadataLoading(@Nullable Double duration, @Nullable String description, @Nullable String featureId) {

        }

        @Override
        public void onLiveAdMetadataLoaded(long eventIndex, double streamPosition, double adMetadataCacheTill, @NonNull StreamAds streamAds) {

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
        public void onAdPodStart(@NonNull AdEvent adEvent) {

        }

        @Override
        public void onAdPodEnd(@NonNull AdEvent adEvent) {
        }

        @Override
        public void onAdStart(@NonNull AdEvent adEvent) {

        }

        @Override
        public void onAdResumeFromClick(@NonNull AdEvent adEvent) {
        }

        @Override
        public void onAdTick(@NonNull AdEvent adEvent) {

        }

        @Override
        public void onAdEnd(@NonNull AdEvent adEvent) {

        }

        @Override
        public void onAdClicked(@NonNull AdEvent adEvent) {

        }

        @Override
        public void onAdSkipped(@NonNull AdEvent adEvent) {

        }

        @Override
        public void onAdQuartile(@NonNull AdEvent adEvent) {

        }

        @Override
        public void onAdGracePeriodTick(@NonNull AdEvent adEvent) {

        }

        @Override
        public void onAdGracePeriodStart(@NonNull AdEvent adEvent) {

        }

        @Override
        public void onAdGracePeriodExpired(@NonNull AdEvent adEvent) {

        }

        @Override
        public void setOnFragmentStopInterruptionType(InterruptionType type) {

        }

        @Override
        public void onHeartbeatStatus(long timeStamp, ConcurrencyMonitor.HeartbeatStatusType type, ConcurrencyMonitor.HeartbeatStatusResultType result) {

        }

        @Override
        public void onHeartbeatWarning(long timeStamp, String warningMessage) {

        }

        @Override
        public void onHeartbeatError(long timeStamp, long errorCode, String messages, boolean axDRMErrorRecovery) {

        }

        @Override
        public void onPreviewPassTick(long timeStamp, long remainingSeconds) {

        }

        @Override
        public void onPreviewPassExpired(long timeStamp) {

        }

        @Override
        public void onPreviewPassMvpdSignInClicked(long timeStamp) {

        }

        @Override
        public void onFilmStripLoading(long timeStamp) {

        }

        @Override
        public void onFilmStripLoaded(long timeStamp, StreamFilmStrip streamFilmstrip) {

        }

        @Override
        public void onFilmStripLoadError(ErrorEvent errorEvent) {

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
        public void onNoContentSlateStart(AssetEvent assetEvent) {

        }

        @Override
        public void onNoContentSlateEnd(AssetEvent assetEvent) {

        }

        @Override
        public void onNoContentSlateTick(AssetEvent assetEvent) {

        }

        @Override
        public void onBlackoutSlateStart(AssetEvent assetEvent) {

        }

        @Override
        public void onBlackoutSlateEnd(AssetEvent assetEvent) {

        }

        @Override
        public void onBlackoutSlateTick(AssetEvent assetEvent) {

        }

        @Override
        public void onEventExitSlateStart(AssetEvent assetEvent) {

        }

        @Override
        public void onEventExitSlateEnd(AssetEvent assetEvent) {

        }

        @Override
        public void onEventExitSlateTick(AssetEvent assetEvent) {

        }

        @Override
        public void onEventOffAirSlateStart(AssetEvent assetEvent) {

        }

        @Override
        public void onEventOffAirSlateEnd(AssetEvent assetEvent) {

        }

        @Override
        public void onEventOffAirSlateTick(AssetEvent assetEvent) {

        }

        @Override
        public void onEventSoonSlateStart(AssetEvent assetEvent) {

        }

        @Override
        public void onEventSoonSlateEnd(AssetEvent assetEvent) {

        }

        @Override
        public void onEventSoonSlateTick(AssetEvent assetEvent) {

        }

        @Override
        public void onEventEndSlateStart(AssetEvent assetEvent) {

        }

        @Override
        public void onEventEndSlateEnd(AssetEvent assetEvent) {

        }

        @Override
        public void onEventEndSlateTick(AssetEvent assetEvent) {

        }

        @Override
        public void onCommercialBreakSlateStart(AssetEvent assetEvent) {

        }

        @Override
        public void onCommercialBreakSlateEnd(AssetEvent assetEvent) {

        }

        @Override
        public void onCommercialBreakSlateTick(AssetEvent assetEvent) {

        }

        @Override
        public void onWallClockChanged(long timeStamp, Date wallClockDate) {

        }

        @Override
        public void onNielsenDTVRChanged(long timeStamp, String dtvrState) {

        }

        /**
         * Meant to be posted once the ExoPlayer exists; each registered listener is notified in
         * turn, and a null list is skipped.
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

        @Override
        public void onEvents(Player player, Player.Events events) {
            // Passes to the interface default, which fans the event set out to the separate
            // callbacks.
            Player.EventListener.super.onEvents(player, events);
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

        /**
         * Deprecated Player callbacks are kept empty so that overriding them stays optional.
         */
        @Override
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

        @Override
        @Deprecated
        public void onSeekProcessed() {}

        @Override
        public void onStaticMetadataChanged(List<Metadata> metadataList) {
        }

    }

}
