/*
 * Drives live-stream ad pings and live asset metadata for a FoxPlayer. Once onPlaybackLoaded
 * accepts a live event, it stores the player and subscribes to the lifecycle. Unless the stream is
 * IMA or DR mode, it also schedules an ExoPlayer PlayerMessage for each whole second of the live
 * window that is not already scheduled. Each tick runs pingIfDue on the main looper, which asks
 * the ad metadata loader for data once playback is within a second of nextPingTime; the loader
 * answers through onLiveAdMetadataLoaded or onLiveAdMetadataError, which set the next time and
 * release the in-flight flag. A FoxLiveAssetMetadataService and an Id3Listener are also registered
 * on ExoPlayer, with their callbacks forwarded to the player's dispatch methods, while
 * onPlaybackLoading and onDestroy undo the registrations.
 */
package com.valroto.android.video.player;

import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.PlayerMessage;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.Tracks;

import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;

import com.google.android.exoplayer2.audio.AudioAttributes;

import com.google.android.exoplayer2.util.Util;

import com.google.android.exoplayer2.video.VideoSize;

import com.google.android.exoplayer2.metadata.Metadata;

import com.google.android.exoplayer2.text.CueGroup;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.valroto.android.video.player.args.AdEvent;
import com.valroto.android.video.player.args.ParcelableEventListener;
import com.valroto.android.video.player.args.ParcelableLiveAdMetadataLoader;
import com.valroto.android.video.player.args.ParcelableLiveAssetMetadataLoader;
import com.valroto.android.video.player.args.PlaybackEvent;
import com.valroto.android.video.player.args.PlayerEvent;
import com.valroto.android.video.player.args.StreamAd;
import com.valroto.android.video.player.args.StreamAds;
import com.valroto.android.video.player.args.StreamAssetInfo;
import com.valroto.android.video.player.args.StreamBreak;
import com.valroto.android.video.player.args.StreamMedia;
import com.valroto.android.video.player.args.StreamTrackingData;
import com.valroto.android.video.player.extensions.StreamMediaUtils;
import com.valroto.android.video.player.loaders.LiveAdMetadataLoader;

import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Handles the internal VDMS/FAST live ad pings and the
 * live asset metadata of a live stream.  It is a Parcelable;
 * only its metadata loaders are written to the parcel.
 */
public class VDMSLiveListener extends ParcelableEventListener implements LifecycleObserver, LiveAdMetadataLoader.OnLoadCompleteListener
{
    /**
     * Next ping time in seconds of stream position, as returned by the loader. -1, the initial
     * value, turns pinging off, and 0 marks the first ping, set by onRenderedFirstFrame. pingIfDue
     * multiplies it by 1000 to compare it with the player position in milliseconds.
     */
    private double nextPingTime = -1;
    /**
     * Scheduled tick messages keyed by their position in milliseconds, which is also each
     * message's type. A key stays until its message fires, so repeated timeline updates do not
     * schedule the same second twice. It is null until pinging is enabled in onPlaybackLoaded and
     * again after onDestroy, which stops CreatePingTicksTask from adding ticks.
     */
    private ConcurrentHashMap<Integer, PlayerMessage> pingMsgs = null;
    /**
     * Set before each ad metadata request and cleared in onLiveAdMetadataLoaded or
     * onLiveAdMetadataError, so at most one request is outstanding at a time.
     */
    private boolean pingInFlight = false;
    /**
     * Registered on ExoPlayer only for streams that are neither IMA nor DR mode; held so that
     * removePlayerListeners can unregister the same instance.
     */
    private PingTimelineListener pingTimelineListener;
    /**
     * Forwards tag callbacks to foxPlayer; created at the end of onPlaybackLoaded and removed by
     * removePlayerListeners.
     */
    private Id3Listener id3Listener;
    /**
     * Bound to the main looper. Its looper is handed to every tick message, so pingIfDue runs on
     * the main thread.
     */
    private final Handler pingHandler = new Handler(Looper.getMainLooper());
    /**
     * Event accepted by onPlaybackLoaded; it supplies the prefix and sid for each ping and the
     * StreamMedia used when dispatching errors.
     */
    private PlaybackEvent playbackEvent;
    /**
     * Player taken from the accepted event's source. Every forwarding callback checks it for null
     * because onDestroy clears it.
     */
    private FoxPlayer foxPlayer;
    /**
     * Tracks ad inventory and asset state for the current stream; replaced on each accepted
     * onPlaybackLoaded and cleared by onPlaybackLoading.
     */
    private FoxLiveAssetMetadataService liveAssetInfoService;

    private final String VDMS_STREAM = "vdms";
    /**
     * Sub-property value, compared ignoring case, that marks streams onPlaybackLoaded skips unless
     * they are IMA streams.
     */
    private final String FAST_STREAM = "fast";


    /**
     * Together with liveAssetMetadataLoader, the only state written to a parcel; onDestroy nulls
     * both.
     */
    private ParcelableLiveAdMetadataLoader liveAdMetadataLoader;
    private ParcelableLiveAssetMetadataLoader liveAssetMetadataLoader;

    /**
     * Force a ping request if appPosition is >= nextPingTime
     */
    private Runnable maybePing() {
        // Wraps pingIfDue as the payload of each tick message, so the message target only has to
        // run a Runnable.
        return () -> pingIfDue();
    }
    /**
     * Runs the same due-check a tick message runs, from outside the class.
     */
    public static void invokeMaybePing(VDMSLiveListener listener){
        listener.pingIfDue();

    }
    /**
     * Sends at most one ad metadata request per call. It returns without work when there is no
     * player, when nextPingTime is -1, while a request is pending, before the due threshold, or
     * when the event, prefix or sid is missing.
     */
    private void pingIfDue() {
        LiveAdMetadataLoader loader = this.liveAdMetadataLoader;

        if(this.foxPlayer == null)
            return;

        // Player position in milliseconds, while nextPingTime is in seconds.
        long appPosition = this.foxPlayer.getCurrentPosition();

        // Used only in the log line; the threshold check below computes the same product again.
        double hms_nextPingTime = this.nextPingTime * 1000;
        Log.d("maybePing", "position: " + appPosition + " | nextPingTime: " + hms_nextPingTime);

        // -1 means pinging is off: either the first frame has not rendered yet, or the loader
        // returned -1 as the next time.
        if (this.nextPingTime == -1) {
            return;

        }

        // The flag set below stays true until a loader callback clears it, so ticks that fire
        // while a request is pending only log.
        if (!pingInFlight) {
            // Ping up to one second ahead of the next ping time
            if (appPosition >= this.nextPingTime * 1000 - 1000 && loader != null) {
                // Example: a nextPingTime of 42.5 gives a threshold of 41500 ms, so the tick at
                // 42000 ms triggers the request. For nextPingTime 0 the threshold is -1000, so the
                // first tick always passes.
                if(this.playbackEvent == null) return;

                String prefix = this.playbackEvent.getPrefix();
                String sid = this.playbackEvent.getSid();

                // Both identifiers go with every request, so a missing one skips this tick without
                // marking a request as in flight.
                if (prefix == null || sid == null) {
                    return;
                }
                // A non-zero time requests metadata for that time. 0 is the first ping after the
                // first frame, which also starts ad monitoring.
                if (this.nextPingTime != 0) {
                    // Set before the request, so a loader that calls back synchronously and clears
                    // the flag is not overwritten afterwards.
                    pingInFlight = true;
                    //Create ping message
                    loader.maybeLoadLiveAdMetadata(prefix, sid, nextPingTime, this);
                    // Reports the request with the position converted to seconds; for example,
                    // 41800 ms becomes 41.8.
                    this.foxPlayer.dispatchLiveAdMetadataLoading(appPosition / 1000.0, prefix, sid);
                } else {
                    // In this branch the monitor start gets the position in milliseconds, while
                    // the loading dispatch below reports time 0.
                    this.foxPlayer.dispatchAdMonitorStart(appPosition);
                    pingInFlight = true;
                    //Create ping 0 message
                    loader.maybeLoadLiveAdMetadata(prefix, sid, 0.0, this);
                    this.foxPlayer.dispatchLiveAdMetadataLoading((double)0, prefix, sid);
                }
            }

        } else {
            Log.d("maybePing", "A ping request is in flight");
        }

    }

    /**
     * Schedules one tick PlayerMessage for each whole second of a timeline window; each tick runs
     * pingIfDue when playback reaches its position.
     */
    public class CreatePingTicksTask extends AsyncTask<Timeline.Window, Void, Void> {

        @Override
        public Void doInBackground(Timeline.Window... windows) {
            // Window duration converted from microseconds to milliseconds; windows[0] must be
            // present. An unset duration stays negative after conversion, so the loop below
            // schedules nothing.
            long duration = Util.usToMs(windows[0].durationUs);

            // Integer division truncates to a whole second. A 7350 ms window gives ticks at 0,
            // 1000 and so on up to 7000, eight in all, and a window shorter than one second still
            // gets the tick at 0.
            for (int i = 0; i <= (duration / 1000 * 1000); i = i + 1000) {
                // Stops once onDestroy has nulled the map, so no ticks are scheduled for a
                // destroyed listener.
                if(pingMsgs == null) break;

                // Seconds still waiting in the map are skipped; an entry leaves the map only when
                // its message fires.
                if (!pingMsgs.containsKey(i)) {
                    Log.d("PingTick", "createPingMessage: " + i);
                    // createPingMessage returns null when the player or its ExoPlayer is gone.
                    // Such a second is left out of the map, so a later call can try it again.
                    PlayerMessage msg = createPingMessage(maybePing(), i, true);

                    if (msg != null) {
                        // Stored before send(), so the entry already exists when the message
                        // target removes it after delivery.
                        pingMsgs.putIfAbsent(i, msg);
                        msg.send();
                    }
                } else {
                    Log.d("PingTick", "createPingMessage: " + i + " SKIPPED");
                }
            }

            return null;
        }
    }

    /**
     * Reacts only to timeline changes, scheduling tick messages for live windows; every other
     * Player.Listener callback has an empty body.
     */
    public class PingTimelineListener implements Player.Listener {

        /**
         * Only the enclosing listener creates instances, in onPlaybackLoaded.
         */
        private PingTimelineListener() {
        }

        @Override
        public void onTimelineChanged(Timeline t, int reason) {
            // Handle any pings that should be scheduled for this new timeline.
            Log.d("onTimelineChanged", "position: " + foxPlayer.getCurrentPosition() + " | reason: " + reason + " | isLive: " + foxPlayer.getExoPlayer().isCurrentWindowLive());



            // Only a live current window in a non-empty timeline gets ticks.
            if (foxPlayer.getExoPlayer().isCurrentWindowLive() && !t.isEmpty()) {

                // 0 and 1 are ExoPlayer's TIMELINE_CHANGE_REASON_PLAYLIST_CHANGED and
                // TIMELINE_CHANGE_REASON_SOURCE_UPDATE. For a live stream each source update can
                // extend the window, and the map keeps earlier seconds from being scheduled twice.
                if (reason == 0 || reason == 1) {

                    // doInBackground is called directly rather than through execute, so the ticks
                    // are created on the thread delivering this callback before it returns. The
                    // window is read at the player's current window index.
                    new CreatePingTicksTask().doInBackground(t.getWindow(foxPlayer.getExoPlayer().getCurrentWindowIndex(), new Timeline.Window(), 0L));

                }
            }
        }

        @Override
        public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
        }

        public void onDeviceInfoChanged(DeviceInfo deviceInfo) {
        }

        public void onDeviceVolumeChanged(int volume, boolean muted) {
        }

        @Override
        public void onEvents(Player player, Player.Events events) {
        }

        @Override
        public void onMediaItemTransition(MediaItem mediaItem, int reason) {
        }

        @Override
        public void onPlaybackStateChanged(int playbackState) {
        }

        @Override
        public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
        }

        @Override
        public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {
        }

        @Override
        public void onIsPlayingChanged(boolean isPlaying) {
        }

        @Override
        public void onRepeatModeChanged(int repeatMode) {
        }

        @Override
        public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        }

        @Override
        public void onIsLoadingChanged(boolean isLoading) {
        }

        @Override
        public void onAvailableCommandsChanged(Player.Commands availableCommands) {
        }

        @Override
        public void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
        }

        public void onSeekBackIncrementChanged(long seekBackIncrementMs) {
        }

        public void onSeekForwardIncrementChanged(long seekForwardIncrementMs) {
        }

        public void onMaxSeekToPreviousPositionChanged(long maxSeekToPreviousPositionMs) {
        }

        @Override
        public void onPlayerError(PlaybackException error) {
        }

        @Override
        public void onPlayerErrorChanged(PlaybackException error) {
        }

        @Override
        @Deprecated
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        }

        @Override
        public void onPlaylistMetadataChanged(MediaMetadata mediaMetadata) {
        }

        @Override
        @Deprecated
        public void onPositionDiscontinuity(int reason) {
        }

        @Override
        public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        }

        @Override
        public void onTracksChanged(Tracks tracks) {
        }

        @Override
        @Deprecated
        public void onLoadingChanged(boolean isLoading) {
        }

        @Override
        public void onTrackSelectionParametersChanged(TrackSelectionParameters parameters) {
        }

        @Override
        @Deprecated
        public void onCues(List cues) {
        }

        @Override
        public void onCues(CueGroup cues) {
        }

        @Override
        public void onVolumeChanged(float volume) {
        }

        @Override
        public void onAudioSessionIdChanged(int audioSessionId) { }

        @Override
        public void onAudioAttributesChanged(AudioAttributes audioAttributes) { }

        @Override
        public void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) { }

        @Override
        public void onSurfaceSizeChanged(int width, int height) { }

        @Override
        public void onVideoSizeChanged(VideoSize videoSize) { }

        @Override
        public void onRenderedFirstFrame() { }

        @Override
        public void onMetadata(Metadata metadata) { }
    }

    /**
     * Builds an unsent PlayerMessage that runs the given Runnable at the given position in
     * milliseconds on the main looper. Returns null if there is no player or ExoPlayer.
     */
    private PlayerMessage createPingMessage(Runnable ping, int position, Boolean enAbS) {
        if (foxPlayer == null) return null;
        if (foxPlayer.getExoPlayer() == null) return null;

        // The target receives the type as messageType, which equals the position, so after running
        // the payload it removes its own entry from pingMsgs. The null check covers a map already
        // nulled by onDestroy.
        PlayerMessage pingMessage = foxPlayer.getExoPlayer().createMessage((messageType, payload) -> {
            ((Runnable) payload).run();

            if (pingMsgs != null) {
                pingMsgs.remove(messageType);
            }
        });

        pingMessage.setPayload(ping);
        // The type doubles as the map key, which lets the target find its entry from the message
        // alone.
        pingMessage.setType(position);
        pingMessage.setLooper(pingHandler.getLooper());
        // With true, which is what CreatePingTicksTask passes, ExoPlayer discards the message
        // after delivery, so each tick fires once.
        pingMessage.setDeleteAfterDelivery(enAbS);
        // Position in milliseconds within the current window; ExoPlayer delivers the message when
        // playback reaches it.
        pingMessage.setPosition(position);
        //do not call send() here
        return pingMessage;
    }

    /**
     * Both loaders are required: a null one throws IllegalArgumentException here rather than
     * failing later in pingIfDue or in the asset service.
     */
    public VDMSLiveListener(ParcelableLiveAdMetadataLoader liveAdMetadataLoader, ParcelableLiveAssetMetadataLoader liveAssetMetadataLoader) throws IllegalArgumentException {
        if (liveAdMetadataLoader == null) throw new IllegalArgumentException("liveAdMetadataLoader argument cannot be NULL");
        if (liveAssetMetadataLoader == null) throw new IllegalArgumentException("liveAssetMetadataLoader argument cannot be NULL");

        this.liveAdMetadataLoader = liveAdMetadataLoader;
        this.liveAssetMetadataLoader = liveAssetMetadataLoader;
    }

    /**
     * Reads the two loaders in the order writeToParcel wrote them. Everything else starts at its
     * default, so nextPingTime is -1 and no player is attached until onPlaybackLoaded runs.
     */
    private VDMSLiveListener(Parcel in) {
        this.liveAdMetadataLoader = in.readParcelable(ParcelableLiveAdMetadataLoader.class.getClassLoader());
        this.liveAssetMetadataLoader = in.readParcelable(ParcelableLiveAssetMetadataLoader.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Only the loaders are written, and their order must match the Parcel constructor.
        out.writeParcelable(this.liveAdMetadataLoader, flags);
        out.writeParcelable(this.liveAssetMetadataLoader, flags);
    }

    /**
     * Rebuilds a listener from a parcel through the private Parcel constructor.
     */
    public static final Parcelable.Creator<VDMSLiveListener> CREATOR
            = new Parcelable.Creator<VDMSLiveListener>() {
        @Override
        public VDMSLiveListener createFromParcel(Parcel in) {
            return new VDMSLiveListener(in);
        }

        @Override
        public VDMSLiveListener[] newArray(int size) {
            return new VDMSLiveListener[size];
        }
    };

    /**
     * After the identity, null and class checks, equality compares only nextPingTime. Two
     * listeners of the same class with the same next ping time are equal whatever their loaders or
     * player.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        VDMSLiveListener other = (VDMSLiveListener) obj;
        // Objects.equals boxes both doubles, and Double.equals compares bit patterns, so 0.0 and
        // -0.0 differ while two NaN values match.
        if (!Objects.equals(nextPingTime, other.nextPingTime))
            return false;
        return true;
    }

    /**
     * Runs on the lifecycle's ON_DESTROY because onPlaybackLoaded added this object as an
     * observer. It tears down all runtime state, including both loaders.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {

        if (this.pingHandler != null) {
            // Discards anything posted through the main-looper handler.
            this.pingHandler.removeCallbacksAndMessages(null);
        }
        // With the map nulled, CreatePingTicksTask stops and message targets skip the removal
        // step.
        this.pingMsgs = null;
        // Must run before foxPlayer is cleared, because removePlayerListeners reaches ExoPlayer
        // through foxPlayer.
        removePlayerListeners();
        this.foxPlayer = null;
        this.liveAdMetadataLoader = null;
        this.liveAssetMetadataLoader = null;
        this.liveAssetInfoService = null;
        this.playbackEvent = null;
    }

    /**
     * Clears the in-flight flag first, so the next tick can retry even when the error cannot be
     * dispatched.
     */
    @Override
    public void onLiveAdMetadataError(long position, String sid, boolean fromVod) {
        this.pingInFlight = false;
        // Dispatching needs the event's StreamMedia and the player. When either is missing, each
        // missing piece is logged and the error is dropped.
        if (this.playbackEvent == null || this.playbackEvent.getStreamMedia() == null || this.foxPlayer == null) {
            if(this.playbackEvent == null) Log.w("AndroidPlayer", "VDMSLiveListener::onLiveAdMetadataError -> PlaybackEvent is null");
            else if(this.playbackEvent.getStreamMedia() == null) Log.w("AndroidPlayer", "VDMSLiveListener::onLiveAdMetadataError -> StreamMedia is null");

            if(this.foxPlayer == null) Log.w("AndroidPlayer", "VDMSLiveListener::onLiveAdMetadataError -> FoxPlayer is null");

            return;
        }

        foxPlayer.dispatchLiveAdMetadataLoadError(this.playbackEvent.getStreamMedia(), position, sid, fromVod);
    }

    @Override
    public void onLiveAdMetadataLoaded(double nextTime, double currentBreakEndTime, StreamAds ads, String sid) {
        try {
            // Stored first, so the new ping time takes effect even if a later step throws and is
            // caught below.
            this.nextPingTime = nextTime;
            Log.d("onLiveAdMetadataLoaded", "nextTime: " + nextTime);
            Log.d("onLiveAdMetadataLoaded", "currentBreakEnd: " +currentBreakEndTime);

            // Once this is cleared, the next tick that reaches the threshold sends the next
            // request.
            this.pingInFlight = false;

            if (ads != null) {
                if (ads.getBreaks() != null) {
                    Log.d("onLiveAdMetadataLoaded", "# of ads loaded: " + ads.getBreaks().size());
                }

                // Ads reach the service only when the service exists; a null payload leaves its
                // inventory and break end unchanged.
                if (this.liveAssetInfoService != null) {
                    this.liveAssetInfoService.setLiveAdInventory(ads);
                    this.liveAssetInfoService.setCurrentBreakEnd(currentBreakEndTime);
                }
            }
            else {
                Log.d("onLiveAdMetadataLoaded", "No ads in metadata payload");
            }

            if (this.foxPlayer != null) {
                // Reports the player's position in milliseconds together with the new next ping
                // time in seconds.
                this.foxPlayer.dispatchLiveAdMetadataLoaded(this.foxPlayer.getCurrentPosition(), this.nextPingTime, currentBreakEndTime, ads);
            }

            // Math.round maps a next time such as -1.0 or -0.7 to -1, which ends ad monitoring.
            if (Math.round(nextTime) == -1) {
                if (this.foxPlayer != null) {
                    this.foxPlayer.dispatchAdMonitorEnd(this.foxPlayer.getCurrentPosition(), -1, sid);
                }
            }

        } catch (Exception e) {
            // Any exception is logged and swallowed, so it never propagates back into the loader.
            Log.e("onLiveAdMetadataLoaded", e.toString());
        }
    }

    /**
     * Runs when playback loads. It filters out unsuitable events, attaches to the player and
     * lifecycle, enables pings for streams that are neither IMA nor DR mode, then builds and
     * registers the asset service and tag listener.
     */
    @Override
    public void onPlaybackLoaded(PlaybackEvent event) {
        //IF SUBPROPERTY IS FAST_STREAM AND NOT isImaStream -> DISABLE
        if (Objects.equals(event.getTrackingData(), null)) {
            // An event without tracking data, properties, a sub-property id, a sid or a prefix is
            // ignored and leaves the previous state in place.
            return;
        }
        if (Objects.equals(event.getTrackingData().getProperties(), null)) {
            return;
        }
        if (Objects.equals(event.getTrackingData().getProperties().getMuxSubPropertyId(), null)) {
            return;
        }

        if (Objects.equals(event.getSid(), null) || Objects.equals(event.getPrefix(), null)) {
            return;
        }

        // The comparison ignores case, so FAST or Fast also match.
        if(event.getTrackingData().getProperties().getMuxSubPropertyId().equalsIgnoreCase(FAST_STREAM) && !event.getStreamMedia().isImaStream()){
            return;
        }

        //Only for Live
        if(event.getStreamMedia()!=null && event.getStreamMedia().getMediaType()!= StreamMedia.MediaType.Live){
            return;
        }

        // State is replaced only after every filter has passed.
        this.playbackEvent = event;
        // The event's source must be a FoxPlayer; any other source throws ClassCastException here.
        this.foxPlayer = (FoxPlayer) event.getSource();

        // Set the lifecycle data (used to tell us when to activate/deactivate the class ex. onDestroy())
        Lifecycle lifecycle = event.getLifecycle();

        if (lifecycle != null) {
            // Registering makes onDestroy run when this lifecycle is destroyed. Without a
            // lifecycle, only onPlaybackLoading removes the listeners.
            lifecycle.addObserver(this);
        }

        //Ads pings must be enabled
        if (this.foxPlayer != null && this.foxPlayer.getExoPlayer() != null) {

            //IMA streams and DR mode don't use pings
            if (event.getStreamMedia().isImaStream()
                    || StreamMediaUtils.isDrMode(event.getStreamMedia())) {


                Log.d("DEBUG_MPF_ANDROID_IMA", "Ping DISABLED...");

            }
            else {

                Log.d("DEBUG_MPF_ANDROID_IMA", "Ping ENABLED...");

                // A fresh map for each accepted event; CreatePingTicksTask fills it on the next
                // live timeline change.
                this.pingMsgs = new ConcurrentHashMap<>();

                // Each call adds a new PingTimelineListener; onPlaybackLoading removes the earlier one.
                this.pingTimelineListener = new PingTimelineListener();
                this.foxPlayer.getExoPlayer().addListener(this.pingTimelineListener);
            }
        }
        else {
            // Without an ExoPlayer no ticks can be scheduled. The asset service is still built
            // below, but it is not registered.
            Log.w("AndroidPlayer", "Could not add PingTimelineListener as a listener to exoplayer");
        }

        // Built for every accepted event, whether pings are enabled or not. Each callback is
        // forwarded to the matching foxPlayer dispatch method and guarded against a player cleared
        // by onDestroy.
        this.liveAssetInfoService =  new FoxLiveAssetMetadataService(
                event,
                this.liveAssetMetadataLoader,
                new FoxLiveAssetMetadataService.LiveAssetEventListener() {

                    // Every callback below follows the same pattern: check foxPlayer, then call
                    // its dispatch method with the same values, dropping StreamMedia wherever the
                    // dispatch method does not take it.
                    @Override
                    public void onAdEnd(long streamPosition, long contentPosition, StreamMedia media, StreamBreak streamBreak, StreamAd streamAd) {
                        if (foxPlayer != null) {
                            foxPlayer.dispatchAdEnd(streamPosition, contentPosition, streamBreak, streamAd);
                        }
                    }

                    @Override
                    public void onAdPodEnd(long streamPosition, StreamMedia streamMedia, StreamBreak streamBreak) {
                        if (foxPlayer != null) {
                            // The content position comes from the player's last live content
                            // position, not from the callback.
                            foxPlayer.dispatchAdPodEnd(streamPosition, foxPlayer.getExoPlayer().getLastLiveContentPosition(), streamBreak);
                        }
                    }

                    @Override
                    public void onAdPodStart(long streamPosition, StreamMedia streamMedia, StreamBreak streamBreak) {
                        if (foxPlayer != null) {
                            // Here the ExoPlayer is checked as well, and the pod start is not
                            // dispatched if it is gone.
                            FoxExoPlayer foxExoPlayer = foxPlayer.getExoPlayer();

                            if (foxExoPlayer != null) {
                                foxPlayer.dispatchAdPodStart(streamPosition, foxExoPlayer.getLastLiveContentPosition(), streamBreak);
                            }
                        }
                    }

                    @Override
                    public void onAdQuartile(long contentPosition, long streamPosition, int instanceId, AdEvent.AdQuartileType type, StreamMedia media, StreamBreak streamBreak, StreamAd streamAd) {
                        if (foxPlayer != null) {
                            foxPlayer.dispatchAdQuartile(contentPosition, streamPosition, instanceId, type, streamBreak, streamAd);
                        }
                    }

                    @Override
                    public void onAdStart(long streamPosition, long streamPositionInBreak, StreamMedia streamMedia, StreamTrackingData streamTrackingData, StreamBreak streamBreak, StreamAd streamAd) {
                        if (foxPlayer != null) {
                            foxPlayer.dispatchAdStart(streamPosition, streamPositionInBreak, streamBreak, streamAd, streamTrackingData);
                        }
                    }

                    @Override
                    public void onAdTick(long streamPosition, long contentPosition, int instanceId, StreamMedia media, StreamBreak streamBreak, StreamAd streamAd) {
                        if (foxPlayer != null) {
                            foxPlayer.dispatchAdTick(streamPosition, contentPosition, instanceId, streamBreak, streamAd);
                        }
                    }

                    @Override
                    public void onBlackoutSlateEnd(long streamPosition, StreamMedia streamMedia, StreamAssetInfo vod) {
                        if (foxPlayer != null) {
                            foxPlayer.dispatchBlackoutSlateEnd(streamPosition, streamMedia, vod);
                        }
                    }

                    @Override
                    public void onBlackoutSlateStart(long streamPosition, StreamMedia streamMedia, StreamTrackingData trackPayload, StreamAssetInfo vod) {
                        if (foxPlayer != null) {
                            foxPlayer.dispatchBlackoutSlateStart(streamPosition, streamMedia, trackPayload, vod);
                        }
                    }

                    @Override
                    public void onBlackoutSlateTick(long streamPosition, StreamMedia streamMedia, StreamAssetInfo vod) {
                        if (foxPlayer != null) {
                            foxPlayer.dispatchBlackoutSlateTick(streamPosition, streamMedia, vod);
                        }
                    }

                    @Override
                    public void onCommercialBreakSlateEnd(long streamPosition, StreamMedia streamMedia, StreamAssetInfo vod) {
                        if (foxPlayer != null) {
                            foxPlayer.dispatchCommercialBreakSlateEnd(streamPosition, streamMedia, vod);
                        }
                    }

                    @Override
                    public void onCommercialBreakSlateStart(long streamPosition, StreamMedia streamMedia, StreamTrackingData trackPayload, StreamAssetInfo vod) {
                        if (foxPlayer != null) {
                            foxPlayer.dispatchCommercialBreakSlateStart(streamPosition, streamMedia, trackPayload, vod);
                        }
                    }

                    @Override
                    public void onCommercialBreakSlateTick(long streamPosition, StreamMedia streamMedia, StreamAssetInfo vod) {
                        if (foxPlayer != null) {
                            foxPlayer.dispatchCommercialBreakSlateTick(streamPosition, streamMedia, vod);
                        }
                    }

                    @Override
                    public void onEventEndSlateEnd(long streamPosition, StreamMedia streamMedia, StreamAssetInfo vod) {
                        if (foxPlayer != null) {
                            foxPlayer.dispatchEventEndSlateEnd(streamPosition, streamMedia, vod);
                        }
                    }

                    @Override
                    public void onEventEndSlateStart(long streamPosition, StreamMedia streamMedia, StreamTrackingData trackPayload, StreamAssetInfo vod) {
                        if (foxPlayer != null) {
                            foxPlayer.dispatchEventEndSlateStart(streamPosition, streamMedia, trackPayload, vod);
                        }
                    }

                    @Override
                    public void onEventEndSlateTick(long streamPosition, StreamMedia streamMedia, StreamAssetInfo vod) {
                        if (foxPlayer != null) {
                            foxPlayer.dispatchEventEndSlateTick(streamPosition, streamMedia, vod);
                        }
                    }

                    @Override
                    public void onEventExitSlateEnd(long streamPosition, StreamMedia streamMedia, StreamAssetInfo vod) {
                        if (foxPlayer != null) {
                            foxPlayer.dispatchEventExitSlateEnd(streamPosition, streamMedia, vod);
                        }
                    }

                    @Override
                    public void onEventExitSlateStart(long streamPosition, StreamMedia streamMedia, StreamTrackingData trackPayload, StreamAssetInfo vod) {
                        if (foxPlayer != null) {
                            foxPlayer.dispatchEventExitSlateStart(streamPosition, streamMedia, trackPayload, vod);
                        }
                    }

                    @Override
                    public void onEventExitSlateTick(long streamPosition, StreamMedia streamMedia, StreamAssetInfo vod) {
                        if (foxPlayer != null) {
                            foxPlayer.dispatchEventExitSlateTick(streamPosition, streamMedia, vod);
                        }
                    }

                    @Override
                    public void onEventOffAirSlateEnd(long streamPosition, StreamMedia streamMedia, StreamAssetInfo vod) {
                        if (foxPlayer != null) {
                            foxPlayer.dispatchEventOffAirSlateEnd(streamPosition, streamMedia, vod);
                        }
                    }

                    @Override
                    public void onEventOffAirSlateStart(long streamPosition, StreamMedia streamMedia, StreamTrackingData trackPayload, StreamAssetInfo vod) {
                        if (foxPlayer != null) {
                            foxPlayer.dispatchEventOffAirSlateStart(streamPosition, streamMedia, trackPayload, vod);
                        }
                    }

                    @Override
                    public void onEventOffAirSlateTick(long streamPosition, StreamMedia streamMedia, StreamAssetInfo vod) {
                        if (foxPlayer != null) {
                            foxPlayer.dispatchEventOffAirSlateTick(streamPosition, streamMedia, vod);
                        }
                    }

                    @Override
                    public void onEventSoonSlateEnd(long streamPosition, StreamMedia streamMedia, StreamAssetInfo vod) {
                        if (foxPlayer != null) {
                            foxPlayer.dispatchEventSoonSlateEnd(streamPosition, streamMedia, vod);
                        }
                    }

                    @Override
                    public void onEventSoonSlateStart(long streamPosition, StreamMedia streamMedia, StreamTrackingData trackPayload, StreamAssetInfo vod) {
                        if (foxPlayer != null) {
                            foxPlayer.dispatchEventSoonSlateStart(streamPosition, streamMedia, trackPayload, vod);
                        }
                    }

                    @Override
                    public void onEventSoonSlateTick(long streamPosition, StreamMedia streamMedia, StreamAssetInfo vod) {
                        if (foxPlayer != null) {
                            foxPlayer.dispatchEventSoonSlateTick(streamPosition, streamMedia, vod);
                        }
                    }

                    @Override
                    public void onLiveAssetMetadataLoadError(long streamPosition, String assetId, boolean isVOD, StreamMedia streamMedia) {
                        if (foxPlayer != null) {
                            // The StreamMedia argument is not passed on.
                            foxPlayer.dispatchLiveAssetMetadataError(streamPosition, assetId, isVOD);
                        }
                    }

                    @Override
                    public void onLiveAssetMetadataLoaded(long streamPosition, StreamAssetInfo metadata) {
                        if (foxPlayer != null) {
                            foxPlayer.dispatchLiveAssetMetadataLoaded(streamPosition, metadata);
                        }
                    }

                    @Override
                    public void onLiveAssetMetadataLoading(long streamPosition, String assetId, StreamMedia streamMedia) {
                        if (foxPlayer != null) {
                            foxPlayer.dispatchLiveAssetMetadataLoading(streamPosition, assetId);
                        }
                    }

                    @Override
                    public void onLiveContentBoundary(long contentPosition, StreamMedia prev, StreamMedia nextTime, StreamTrackingData trackingData) {
                        if (foxPlayer != null) {
                            // prev and the StreamMedia parameter named nextTime are passed on;
                            // trackingData is not.
                            foxPlayer.dispatchLiveContentBoundary(contentPosition, prev, nextTime);
                        }
                    }

                    @Override
                    public void onLiveContentEnd(long streamPosition, StreamMedia streamMedia) {
                        if (foxPlayer != null) {
                            foxPlayer.dispatchLiveContentEnd(streamPosition, streamMedia);
                        }
                    }

                    @Override
                    public void onLiveContentStart(long streamPosition, StreamMedia streamMedia) {
                        if (foxPlayer != null) {
                            foxPlayer.dispatchLiveContentStart(streamPosition, streamMedia);
                        }
                    }

                    @Override
                    public void onLiveContentTick(long streamPosition, StreamMedia streamMedia) {
                        if (foxPlayer != null) {
                            foxPlayer.dispatchLiveContentTick(streamPosition, streamMedia);
                        }
                    }

                    @Override
                    public void onNoContentSlateEnd(long streamPosition, StreamMedia streamMedia, StreamAssetInfo vod) {
                        if (foxPlayer != null) {
                            foxPlayer.dispatchNoContentSlateEnd(streamPosition, streamMedia, vod);
                        }
                    }

                    @Override
                    public void onNoContentSlateStart(long streamPosition, StreamMedia streamMedia, StreamTrackingData trackPayload, StreamAssetInfo vod) {
                        if (foxPlayer != null) {
                            foxPlayer.dispatchNoContentSlateStart(streamPosition, streamMedia, trackPayload, vod);
                        }
                    }

                    @Override
                    public void onNoContentSlateTick(long streamPosition, StreamMedia streamMedia, StreamAssetInfo vod) {
                        if (foxPlayer != null) {
                            foxPlayer.dispatchNoContentSlateTick(streamPosition, streamMedia, vod);
                        }
                    }

                    @Override
                    public void onVenuEndSlateEnd(long streamPosition, StreamMedia streamMedia, StreamAssetInfo vod) {
                        if (foxPlayer != null) {
                            foxPlayer.dispatchVenuEndSlateEnd(streamPosition, streamMedia, vod);
                        }
                    }

                    @Override
                    public void onVenuEndSlateStart(long streamPosition, StreamMedia streamMedia, StreamTrackingData trackPayload, StreamAssetInfo vod) {
                        if (foxPlayer != null) {
                            foxPlayer.dispatchVenuEndSlateStart(streamPosition, streamMedia, trackPayload, vod);
                        }
                    }

                    @Override
                    public void onVenuEndSlateTick(long streamPosition, StreamMedia streamMedia, StreamAssetInfo vod) {
                        if (foxPlayer != null) {
                            foxPlayer.dispatchVenuEndSlateTick(streamPosition, streamMedia, vod);
                        }
                    }

                    @Override
                    public void onVenuSoonSlateEnd(long streamPosition, StreamMedia streamMedia, StreamAssetInfo vod) {
                        if (foxPlayer != null) {
                            foxPlayer.dispatchVenuSoonSlateEnd(streamPosition, streamMedia, vod);
                        }
                    }

                    @Override
                    public void onVenuSoonSlateStart(long streamPosition, StreamMedia streamMedia, StreamTrackingData trackPayload, StreamAssetInfo vod) {
                        if (foxPlayer != null) {
                            foxPlayer.dispatchVenuSoonSlateStart(streamPosition, streamMedia, trackPayload, vod);
                        }
                    }

                    @Override
                    public void onVenuSoonSlateTick(long streamPosition, StreamMedia streamMedia, StreamAssetInfo vod) {
                        if (foxPlayer != null) {
                            foxPlayer.dispatchVenuSoonSlateTick(streamPosition, streamMedia, vod);
                        }
                    }

                    @Override
                    public void onVenuTechDiffSlateEnd(long streamPosition, StreamMedia streamMedia, StreamAssetInfo vod) {
                        if (foxPlayer != null) {
                            foxPlayer.dispatchVenuTechDiffSlateEnd(streamPosition, streamMedia, vod);
                        }
                    }

                    @Override
                    public void onVenuTechDiffSlateStart(long streamPosition, StreamMedia streamMedia, StreamTrackingData trackPayload, StreamAssetInfo vod) {
                        if (foxPlayer != null) {
                            foxPlayer.dispatchVenuTechDiffSlateStart(streamPosition, streamMedia, trackPayload, vod);
                        }
                    }

                    @Override
                    public void onVenuTechDiffSlateTick(long streamPosition, StreamMedia streamMedia, StreamAssetInfo vod) {
                        if (foxPlayer != null) {
                            foxPlayer.dispatchVenuTechDiffSlateTick(streamPosition, streamMedia, vod);
                        }
                    }

                }
        );

        // Without a player or ExoPlayer, the service stays unregistered and no tag listener is
        // created.
        if (this.foxPlayer == null || this.foxPlayer.getExoPlayer() == null) return;
        // The service is itself a Player listener; onPlaybackLoading removes it again.
        this.foxPlayer.getExoPlayer().addListener(this.liveAssetInfoService);
        // Plain ID3 tags are forwarded as they are, while the two other tag callbacks also pass
        // the player's current position.
        this.id3Listener = new Id3Listener(
                        new Id3Listener.TagEventListener() {
                            @Override
                            public void onID3Tag(String tag) {
                                if (foxPlayer != null) {
                                    foxPlayer.dispatchNewID3Tag(tag);
                                }
                            }

                            @Override
                            public void onWallClockTag(Date tag) {
                                if (foxPlayer != null) {
                                    foxPlayer.dispatchWallClockChanged(foxPlayer.getCurrentPosition(), tag);
                                }
                            }

                            @Override
                            public void onNielsenDTVRTag(String tag) {
                                if (foxPlayer != null) {
                                    foxPlayer.dispatchNielsenDTVRChanged(foxPlayer.getCurrentPosition(), tag);
                                }
                            }
                        }
                );
        this.foxPlayer.getExoPlayer().addListener(this.id3Listener);
    }

    /**
     * Resets per-stream state before a new load: pending handler work, tick map entries, the asset
     * service's messages and every ExoPlayer listener this class registered. pingInFlight and
     * nextPingTime are left as they are.
     */
    @Override
    public void onPlaybackLoading(PlaybackEvent event) {
        //Reset the ticks, messages and service
        if (this.pingHandler != null) {
            this.pingHandler.removeCallbacksAndMessages(null);
        }

        if(this.pingMsgs != null){
            // Only the map is emptied; it stays non-null, so tick creation continues for later
            // timelines.
            this.pingMsgs.clear();
        }


        if(this.liveAssetInfoService != null){
            // The service's pending messages are cleared before it is unregistered and dropped.
            this.liveAssetInfoService.clearMessages();

            if(this.foxPlayer != null && this.foxPlayer.getExoPlayer() != null){
                this.foxPlayer.getExoPlayer().removeListener(this.liveAssetInfoService);
            }
        }
        this.liveAssetInfoService = null;
        // Removes the ping timeline and tag listeners, so the next onPlaybackLoaded does not leave
        // duplicates registered.
        removePlayerListeners();
    }

    /**
     * Unregisters both listeners from ExoPlayer when it is reachable, then nulls both fields
     * either way, so a second call does nothing.
     */
    private void removePlayerListeners() {
        if (this.foxPlayer != null && this.foxPlayer.getExoPlayer() != null) {
            if (this.pingTimelineListener != null) this.foxPlayer.getExoPlayer().removeListener(this.pingTimelineListener);
            if (this.id3Listener != null) this.foxPlayer.getExoPlayer().removeListener(this.id3Listener);
        }
        this.pingTimelineListener = null;
        this.id3Listener = null;
    }

    /**
     * Setting 0 arms the first ping: the next tick takes the zero branch of pingIfDue, which
     * starts ad monitoring and requests metadata for time 0.
     */
    @Override
    public void onRenderedFirstFrame(PlayerEvent event) {
        this.nextPingTime = 0;

    }

    /**
     * Restores the previous asset info as the live asset state when the current state is null and
     * a previous one exists, then clears the previous one. With no service, or when a current
     * state exists, nothing changes.
     */
    public void restoreAssetInfo(){
        if(this.liveAssetInfoService!=null) {
            if (this.liveAssetInfoService.getLiveAssetState() == null && this.liveAssetInfoService.getPrevAssetInfo() != null) {

                this.liveAssetInfoService.setLiveAssetState(this.liveAssetInfoService.getPrevAssetInfo());
                this.liveAssetInfoService.setPrevAssetInfo(null);

            }
        }
    }

}
