package com.valroto.android.video.player;
import android.content.Context;
import android.util.Log;
import androidx.lifecycle.LifecycleObserver;
import com.valroto.android.video.player.args.AssetEvent;
import com.valroto.android.video.player.args.ErrorEvent;
import com.valroto.android.video.player.args.PlayerEvent;
import com.valroto.android.video.player.args.StreamAds;
import com.valroto.android.video.player.args.StreamAssetInfo;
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
import java.util.Set;

import common.Unit;

/**
 * Base player that turns live stream callbacks into listener events, and keeps the live content
 * position on the FoxExoPlayer so every event reports it. Each dispatch method logs first, then
 * builds one event and hands that same instance to every registered listener.
 */
public abstract class FoxPlayer implements LifecycleObserver, FoxPlayerDeviceViewUI.OnFullScreenClickedListener,
        FoxPlayerDeviceViewUI.OnBackButtonClickedListener, FoxPlayerBaseViewUI.OnClosedCaptioningClickedListener,
        FoxPlayerDeviceViewUI.OnMuteButtonClickedListener, FoxPlayerBaseViewUI.LivePlaybackUI.OnGoToLiveClickedListener,
        FoxPlayerBaseViewUI.LivePlaybackUI.OnRestartClickedListener,
        FoxPlayerDeviceViewUI.ControllerViewUI.PreviewPassUI.OnSignInMvpdClickedListener,
        FoxPlayerDeviceViewUI.BackButtonListener.ShowBackButtonCallback,
        FoxPlayerDeviceViewUI.ShowMuteButtonListener.MuteButtonCallback,
        FoxPlayerDeviceViewUI.MuteListener.MuteCallback, c_2.d_2,
        MediaPlaybackLoader.OnMediaPlaybackLoadCompleteListener, FilmStripLoader.OnLoadCompleteListener,
        BookMarkLoader.OnLoadCompleteListener, ConcurrencyMonitor.OnMonitorCompleteListener,
        FoxPlayerDeviceViewUI.OnAudioSwitchToggledListener, NielsenDarLoader.NielsenDarTagListener {

    private final Context context;
    private FoxExoPlayer exoPlayer;
    private StreamMedia streamMedia;
    private StreamTrackingData streamTrackingData;
    /**
     * Listeners are called in this set's iteration order. A dispatch builds no event when there is
     * no listener to receive it.
     */
    private final Set<EventListener> eventListeners;
    private boolean isDebugMode;

    public interface OnFullScreenClickedListener { void onFullScreenClicked(boolean isFullScreen); }

    public interface OnBackButtonClickedListener { void onBackButtonClicked(); }

    public interface OnMuteButtonClickedListener { void onMuteButtonClicked(); }

    public void dispatchLiveAssetMetadataLoading(long startPosition, String transcodeSessionId) {
        // The stored media must be set before this call, because its id is read for the log.
        Log.d("dispLiveAsetMetaLoading", this.streamMedia.getId());
        if (this.eventListeners != null) {
            for (EventListener l : this.eventListeners) {
                l.onLiveAssetMetadataLoading(startPosition, transcodeSessionId);
            }
        }
    }

    public void dispatchLiveAssetMetadataLoaded(long startPosition, StreamAssetInfo streamAssetInfo) {
        // The stored media must be set here too, for the same id log.
        Log.d("dispLiveAssetMetaLoaded", this.streamMedia.getId());
        if (this.eventListeners != null) {
            for (EventListener l : this.eventListeners) {
                l.onLiveAssetMetadataLoaded(startPosition, streamAssetInfo);
            }
        }
    }

    /**
     * Returns Unit.INSTANCE so this method can be passed where a Unit-returning callback is
     * expected. It has no result of its own.
     */
    public Unit dispatchLiveAssetMetadataError(long errorCode, String error, boolean isFatal) {
        Log.e("dispLiveAssetMetaError", String.format("Error Code: %s | Error Message: %s | Fatal: %s", errorCode, error, Boolean.FALSE));
        if (this.eventListeners != null) {
            // The event uses the player's current position and the stored media, not a position
            // passed in by the caller.
            ErrorEvent event = new ErrorEvent.Builder(this.context, this, getCurrentPosition(), this.streamMedia, this.isDebugMode)
                    .setErrorCode(errorCode)
                    .setError(error)
                    .setIsFatal(isFatal)
                    .build();
            // Each listener gets the same error event twice, first as a live ad metadata error and
            // then as a general metadata error, in that order.
            for (EventListener l : this.eventListeners) {
                l.onLiveAdMetadataLoadError(event);
                l.onMetadataLoadError(event);
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Unlike the asset metadata error, this uses the media passed in rather than the stored one.
     * Listeners get only the ad metadata error callback.
     */
    public void dispatchLiveAdMetadataLoadError(StreamMedia streamMedia, long errorCode, String errorMessage, boolean isFatal) {
        Log.e("dispLiveAdMetaLoadError", String.format("Error Code: %s | Error Message: %s | Fatal: %s", errorCode, errorMessage, isFatal));
        if (this.eventListeners != null) {
            // The isFatal flag is passed through unchanged, so listeners decide how to react.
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

    /**
     * playerPosition is a boxed Double and is passed through as is, so it may be null. The log
     * formats null as "null".
     */
    public void dispatchLiveAdMetadataLoading(Double playerPosition, String note, String transcodeSessionId) {
        Log.d("dispLiveAdMetaLoading", String.format("Prefix: %s | Session ID: %s | Player Position: %s", note, transcodeSessionId, playerPosition));
        if (this.eventListeners != null) {
            for (EventListener l : this.eventListeners) {
                l.onLiveAdMetadataLoading(playerPosition, note, transcodeSessionId);
            }
        }
    }

    public void dispatchLiveAdMetadataLoaded(long startPosition, double currentNextScheduleTime, double currentBookend, StreamAds streamAds) {
        if (this.eventListeners != null) {
            int breaksReceived = 0;
            int adsReceived = 0;
            // A null streamAds is logged as zero breaks and zero ads, but it is still passed to
            // listeners as null.
            if(streamAds != null) {
                breaksReceived = streamAds.getBreakSize();
                adsReceived = streamAds.getAdSize();
            }
            // Logging happens only when listeners exist, unlike the other dispatches, which log
            // first.
            Log.d("dispLiveAdMetadataLoad", String.format("# of Breaks: %s | # of Ads Received: %s | Next Time: %s | Position: %s", breaksReceived, adsReceived, currentNextScheduleTime, startPosition));
            for (EventListener l : this.eventListeners) {
                l.onLiveAdMetadataLoaded(startPosition, currentNextScheduleTime, currentBookend, streamAds);
            }
        }
    }

    /**
     * The DTVR string is forwarded unchanged. Only the position is logged.
     */
    public void dispatchNielsenDTVRChanged(long startPosition, String dtvr) {
        Log.d("dispNielsenDTVRChg", String.valueOf(startPosition));
        if (this.eventListeners != null) {
            for (EventListener l : this.eventListeners) {
                l.onNielsenDTVRChanged(startPosition, dtvr);
            }
        }
    }

    public void dispatchLiveContentStart(long startPosition, StreamMedia streamMedia) {
        Log.d("dispLiveContentStart", String.valueOf(startPosition));
        if (this.exoPlayer != null) {
            // Only the live baseline is set here. The content position is not reset, so it keeps
            // counting from its previous value until a boundary clears it.
            this.exoPlayer.setLastLivePosition(startPosition);
        }
        if (this.eventListeners != null) {
            // The event carries the supplied start position as its position and the accumulated
            // live content position separately, along with the current video surface.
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
            // Worked example: with last live position 10000, a new position of 12500 and content
            // position 3000, the delta is 2500 and the content position becomes 5500. The live
            // position must be stored only after the delta is taken, or the delta would always be
            // zero.
            this.exoPlayer.setLastLiveContentPosition(this.exoPlayer.getLastLiveContentPosition() + delta);
            // This becomes the baseline for the next tick or end, so each call adds only the time
            // since the previous one.
            this.exoPlayer.setLastLivePosition(startPosition);
        }
        if (this.eventListeners != null) {
            // Built after the counters are updated, so listeners see the position that includes
            // this tick.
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
            // Same accumulation as a tick, so the final content position includes the time since
            // the last tick. Example: last live 12500, end at 13000, content 5500 becomes 6000.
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

    public void dispatchLiveContentBoundary(long startPosition, StreamMedia streamMedia) {
        Log.d("dispLiveContentBoundary", String.valueOf(startPosition));
        if (this.exoPlayer != null) {
            // Both counters go back to zero at a boundary, so the event below always reports a
            // content position of 0. The next content start then sets a fresh live baseline.
            this.exoPlayer.setLastLivePosition(0);
            this.exoPlayer.setLastLiveContentPosition(0);
        }
        // The new media is stored before listeners run, so later dispatches (for example the id
        // logged for metadata loading) refer to the media after the boundary.
        this.setStreamMedia(streamMedia);
        if (this.eventListeners != null) {
            // The media passed in is used here, and it matches the value just stored.
            PlayerEvent event = new PlayerEvent.Builder(this.context, this, startPosition, streamMedia, this.isDebugMode)
                    .setContentPosition(this.exoPlayer.getLastLiveContentPosition())
                    .setVideoSurfaceView(this.getVideoSurfaceView())
                    .build();
            for (EventListener l : this.eventListeners) {
                l.onLiveContentBoundary(event);
            }
        }
    }

    public void dispatchCommercialBreakSlateStart(long startPosition, StreamMedia streamMedia, StreamTrackingData streamTrackingData, StreamAssetInfo streamAssetInfo) {
        Log.d("dispCommBreakSlateStart", String.valueOf(startPosition));
        // Slate start stores the tracking data. The matching tick and end dispatches send this
        // stored value, not a parameter, so a start must come before them. Otherwise they carry
        // whatever a previous slate stored.
        this.setStreamTrackingData(streamTrackingData);
        if (this.eventListeners != null) {
            // Start events use the tracking data argument directly. It is the same value just
            // stored in the field.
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

    public void dispatchCommercialBreakSlateTick(long startPosition, StreamMedia streamMedia, StreamAssetInfo streamAssetInfo) {
        Log.d("dispCommBreakSlateTick", String.valueOf(startPosition));
        // Tracking data comes from the last slate start of any kind, because all slate types share
        // the one field.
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

    /**
     * Blackout has only a tick dispatch here, so its tracking data is whatever the last slate
     * start stored.
     */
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
        // Replaces the shared tracking data that every later slate tick and end reports.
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
        // Replaces the shared tracking data. Event-end tick and end read it back.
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

    /**
     * Reports the content position last accumulated by live ticks. Slate dispatches never advance
     * it.
     */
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
        // Replaces the shared tracking data for the exit slate ticks and end that follow.
        this.setStreamTrackingData(streamTrackingData);
        // The event is built only when at least one listener is registered.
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
        // Replaces the shared tracking data for the soon slate ticks and end that follow.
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

    public void dispatchEventOffAirSlateStart(long startPosition, StreamMedia streamMedia, StreamTrackingData streamTrackingData, StreamAssetInfo streamAssetInfo) {
        Log.d("dispEventOffAirSlteStrt", String.valueOf(startPosition));
        // Replaces the shared tracking data for the off-air slate ticks and end that follow.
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

    /**
     * The off-air end still reports the shared tracking data. It does not clear it, so it stays
     * until the next slate start replaces it.
     */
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
}
