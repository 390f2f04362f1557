/*
 * Tracks what a live stream is showing and reports it to a LiveAssetEventListener. onMetadata
 * pulls an asset id out of ID3 text frames and hands it to maybeLiveAssetIdChanged, which ends
 * whatever liveAssetState described and asks the LiveAssetMetadataLoader to look the new id up.
 * The loader calls back into onLiveAssetMetadataLoaded, which sorts the asset into ad, slate or
 * live content, fires the matching start events and stores it as the new liveAssetState. Periodic
 * ticks come from the Runnable built by maybeLiveTick. LiveAssetTimerTick drives it when newPath
 * is set; otherwise one PlayerMessage per second of the live window drives it. The Runnable reads
 * liveAssetState, currentSlateType and the last-tick fields when it runs, and lifecycle ON_STOP
 * and ON_DESTROY reset or drop that shared state.
 */
package com.valroto.android.video.player;


import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.PlayerMessage;
import com.google.android.exoplayer2.DeviceInfo;

import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;

import com.google.android.exoplayer2.audio.AudioAttributes;

import com.google.android.exoplayer2.video.VideoSize;


import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.valroto.android.video.player.args.AdEvent;
import com.valroto.android.video.player.args.ParcelableStreamAssetInfo;
import com.valroto.android.video.player.args.PlaybackEvent;
import com.valroto.android.video.player.args.StreamAd;
import com.valroto.android.video.player.args.StreamAds;
import com.valroto.android.video.player.args.StreamAssetInfo;
import com.valroto.android.video.player.args.StreamBreak;
import com.valroto.android.video.player.args.StreamMedia;
import com.valroto.android.video.player.args.StreamMeta;
import com.valroto.android.video.player.args.StreamTrackingData;
import com.valroto.android.video.player.extensions.StreamMediaUtils;
import com.valroto.android.video.player.loaders.LiveAssetMetadataLoader;
import com.valroto.android.video.player.views.FoxPlayerBaseViewUI;

import com.google.android.exoplayer2.metadata.id3.TextInformationFrame;

import com.google.android.exoplayer2.text.CueGroup;

import com.google.android.exoplayer2.metadata.Metadata;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

public class FoxLiveAssetMetadataService implements LiveAssetMetadataLoader.OnLoadCompleteListener, Player.Listener, LifecycleObserver {

    private static final String TAG = FoxLiveAssetMetadataService.class.getSimpleName();
    /**
     * Lower-case substrings searched for in the asset id by getSlateAssetType when the asset meta
     * carries no slate type; they are tested in the order tech diff, soon, end.
     */
    private static final String SLATE_VENUEND = "venuend";
    private static final String SLATE_VENUSOON = "venusoon";
    private static final String SLATE_VENUTECHDIFF = "venutechdiff";
    static final String NO_MEDIA_ID = "UNKNOWN STREAM MEDIA ID";
    /**
     * Double.MIN_VALUE is the smallest positive double and marks "no break end known"; any other
     * value is compared directly with the player position when a non-ad asset loads.
     */
    private double currentBreakEnd = Double.MIN_VALUE;
    /**
     * Limits the ad pod start check to the first ad seen in a break; it is cleared again only when
     * the pod end fires in onLiveAssetMetadataLoaded.
     */
    private boolean hasFirstAdInBreakPlayed;

    // MEMBER VARIABLES
    public StreamMedia streamMedia;
    /**
     * Only the first break of this inventory is ever consulted; the field is nulled when a pod
     * ends, on adBreakEnded and on destroy, after which ads are ignored until setLiveAdInventory
     * supplies new breaks.
     */
    public StreamAds liveAdInventory;
    /**
     * The asset now on air; its asset id is the dedupe key for both new ID3 ids and loader
     * callbacks, and its type picks the branch the tick Runnable takes. It is null only after a
     * google_ live end or an explicit setLiveAssetState(null).
     */
    private StreamAssetInfo liveAssetState = new ParcelableStreamAssetInfo.Builder(StreamAssetInfo.AssetType.unknown, null).build();
    /**
     * Set by onSlateLoaded and read by the tick Runnable to choose a slate tick;
     * maybeLiveAssetIdChanged sets it back to unknown when the next id arrives.
     */
    private StreamAssetInfo.AssetType currentSlateType = StreamAssetInfo.AssetType.unknown;

    private LiveAssetTimerTick liveTimer;
    /**
     * Keyed by tick position in milliseconds, which is also the message type, so a delivered
     * message can remove its own entry; set to null on destroy, hence the null checks.
     */
    private ConcurrentHashMap<Integer, PlayerMessage> liveTickMsgs = new ConcurrentHashMap<>();
    /**
     * The no-argument Handler binds to the Looper of the thread that builds this service, and tick
     * messages are delivered on that Looper.
     */
    private Handler liveTickHandler = new Handler();
    /**
     * Position of the last live content tick; 0 means no tick yet, so the next run only records
     * the position.
     */
    private long lastLiveVideoContentTick = 0;
    /**
     * A count of ad ticks, not a position; getLiveAdContentPosition turns it into milliseconds by
     * multiplying by 1000.
     */
    private long lastLiveAdContentTick = 0;
    /**
     * Each slate type keeps its own last-tick position; 0 means the next Runnable run only records
     * the position, and ticks then fire once per content tick interval.
     */
    private long lastBlackOutSlateTick = 0;
    private long lastCommercialBreakSlateTick = 0;
    private long lastEventEndSlateTick = 0;
    private long lastEventExitSlateTick = 0;
    private long lastNoContentSlateTick = 0;
    private long lastEventSoonSlateTick = 0;
    private long lastEventOffAirSlateTick = 0;
    private long lastVenuTechDiffSlateTick = 0;
    private long lastVenuSoonSlateTick = 0;
    private long lastVenuEndSlateTick = 0;

    private LiveAssetMetadataLoader liveAssetMetadataLoader;
    private LiveAssetEventListener liveAssetEventListener;

    private FoxPlayer foxPlayer;
    /**
     * Set on any metadata event; onRenderedFirstFrame builds a fallback asset state only while it
     * is still false.
     */
    public boolean onMetadataCalled = false;
    /**
     * First segment of the last ID3 id passed on. It suppresses repeats, and a non-empty value is
     * required before onLiveContentEnd fires. adBreakEnded clears it.
     */
    private String prevID3 = "";
    /**
     * Filled only when liveAssetState is set to null, keeping the asset that was on air before.
     */
    private StreamAssetInfo prevAssetInfo = null;
    /**
     * Package-private switch read by onTimelineChanged: true uses LiveAssetTimerTick, false
     * schedules per-second PlayerMessages through CreateLiveTicksTask.
     */
    boolean newPath = true;
    /**
     * LIVE ASSET LISTENER INTERFACE
     */
    public interface LiveAssetEventListener {

        // LIVE CONTENT
        void onLiveContentStart(final long position, final StreamMedia streamMedia);
        /**
         * Fired from calculateLastLiveVideoContentTick at most once per content tick interval
         * while the asset state is live.
         */
        void onLiveContentTick(final long position, final StreamMedia streamMedia);
        /**
         * Fired only when the two media ids differ, and just before onLiveContentStart; the
         * argument named nextPlayingMedia carries the media of the previous load.
         */
        void onLiveContentBoundary(final long position, final StreamMedia playingMedia, final StreamMedia nextPlayingMedia, final StreamTrackingData info);
        /**
         * Fired from maybeLiveAssetIdChanged when a new id replaces a live asset, and only once an
         * earlier ID3 id has been recorded.
         */
        void onLiveContentEnd(final long position, final StreamMedia streamMedia);

        // LIVE AD (default: no-op, for listeners whose stream's ads pass through untracked)
        default void onAdPodStart(final long position, final StreamMedia streamMedia, final StreamBreak streamAdBreak) {}
        /**
         * adPosition is 0 here because AD_START resets the ad tick counter; later ad callbacks
         * receive whole seconds counted in ticks.
         */
        default void onAdStart(final long position, final long adPosition, final StreamMedia streamMedia, final StreamTrackingData info, final StreamBreak streamAdBreak, final StreamAd streamAd) {}
        default void onAdTick(final long position, final long adPosition, final int percent, final StreamMedia streamMedia, final StreamBreak streamAdBreak, final StreamAd streamAd) {}
        /**
         * Fired on every ad tick once a quartile is reached, carrying the highest quartile so far,
         * so the same quartile repeats across ticks.
         */
        default void onAdQuartile(final long position, final long adPosition, final int percent, final AdEvent.AdQuartileType adQuartileType, final StreamMedia streamMedia, final StreamBreak streamAdBreak, final StreamAd streamAd) {}
        default void onAdEnd(final long position, final long adPosition, final StreamMedia streamMedia, final StreamBreak streamAdBreak, final StreamAd streamAd) {}
        default void onAdPodEnd(final long position, final StreamMedia streamMedia, final StreamBreak streamAdBreak) {}

        // LIVE ASSET METADATA
        void onLiveAssetMetadataLoading(final long position, final String assetId, final StreamMedia streamMedia);
        void onLiveAssetMetadataLoaded(final long position, final StreamAssetInfo assetInfo);
        void onLiveAssetMetadataLoadError(final long errorCode, final String errorMessage, final boolean isFatal, final StreamMedia streamMedia);

        // BLACKOUT SLATE
        void onBlackoutSlateStart(final long position, final StreamMedia streamMedia, final StreamTrackingData info, final StreamAssetInfo assetInfo);
        void onBlackoutSlateTick(final long position, final StreamMedia streamMedia, final StreamAssetInfo assetInfo);
        void onBlackoutSlateEnd(final long position, final StreamMedia streamMedia, final StreamAssetInfo assetInfo);

        // COMMERCIAL BREAK SLATE
        default void onCommercialBreakSlateStart(final long position, final StreamMedia streamMedia, final StreamTrackingData info, final StreamAssetInfo assetInfo) {}
        default void onCommercialBreakSlateTick(final long position, final StreamMedia streamMedia, final StreamAssetInfo assetInfo) {}
        default void onCommercialBreakSlateEnd(final long position, final StreamMedia streamMedia, final StreamAssetInfo assetInfo) {}

        // EVENT END SLATE
        void onEventEndSlateStart(final long position, final StreamMedia streamMedia, final StreamTrackingData info, final StreamAssetInfo assetInfo);
        void onEventEndSlateTick(final long position, final StreamMedia streamMedia, final StreamAssetInfo assetInfo);
        void onEventEndSlateEnd(final long position, final StreamMedia streamMedia, final StreamAssetInfo assetInfo);

        // NO CONTENT SLATE
        void onNoContentSlateStart(final long position, final StreamMedia streamMedia, final StreamTrackingData info, final StreamAssetInfo assetInfo);
        void onNoContentSlateTick(final long position, final StreamMedia streamMedia, final StreamAssetInfo assetInfo);
        void onNoContentSlateEnd(final long position, final StreamMedia streamMedia, final StreamAssetInfo assetInfo);

        // EVENT SOON SLATE
        void onEventSoonSlateStart(final long position, final StreamMedia streamMedia, final StreamTrackingData info, final StreamAssetInfo assetInfo);
        void onEventSoonSlateTick(final long position, final StreamMedia streamMedia, final StreamAssetInfo assetInfo);
        void onEventSoonSlateEnd(final long position, final StreamMedia streamMedia, final StreamAssetInfo assetInfo);

        // EVENT OFF AIR SLATE
        void onEventOffAirSlateStart(final long position, final StreamMedia streamMedia, final StreamTrackingData info, final StreamAssetInfo assetInfo);
        void onEventOffAirSlateTick(final long position, final StreamMedia streamMedia, final StreamAssetInfo assetInfo);
        void onEventOffAirSlateEnd(final long position, final StreamMedia streamMedia, final StreamAssetInfo assetInfo);

        // EVENT EXIT SLATE
        void onEventExitSlateStart(final long position, final StreamMedia streamMedia, final StreamTrackingData info, final StreamAssetInfo assetInfo);
        void onEventExitSlateTick(final long position, final StreamMedia streamMedia, final StreamAssetInfo assetInfo);
        void onEventExitSlateEnd(final long position, final StreamMedia streamMedia, final StreamAssetInfo assetInfo);

        // VENU SOON SLATE
        void onVenuSoonSlateStart(final long position, final StreamMedia streamMedia, final StreamTrackingData info, final StreamAssetInfo assetInfo);
        void onVenuSoonSlateTick(final long position, final StreamMedia streamMedia, final StreamAssetInfo assetInfo);
        void onVenuSoonSlateEnd(final long position, final StreamMedia streamMedia, final StreamAssetInfo assetInfo);

        // VENU END SLATE
        void onVenuEndSlateStart(final long position, final StreamMedia streamMedia, final StreamTrackingData info, final StreamAssetInfo assetInfo);
        void onVenuEndSlateTick(final long position, final StreamMedia streamMedia, final StreamAssetInfo assetInfo);
        void onVenuEndSlateEnd(final long position, final StreamMedia streamMedia, final StreamAssetInfo assetInfo);

        // VENU TECH DIFF SLATE
        void onVenuTechDiffSlateStart(final long position, final StreamMedia streamMedia, final StreamTrackingData info, final StreamAssetInfo assetInfo);
        void onVenuTechDiffSlateTick(final long position, final StreamMedia streamMedia, final StreamAssetInfo assetInfo);
        void onVenuTechDiffSlateEnd(final long position, final StreamMedia streamMedia, final StreamAssetInfo assetInfo);
    }


    /**
     * The stream media is required and is checked first. The event source must be a FoxPlayer, or
     * the cast throws ClassCastException. Lifecycle registration happens before the fields are
     * set.
     */
    public FoxLiveAssetMetadataService(final PlaybackEvent playbackEvent, final LiveAssetMetadataLoader liveAssetMetadataLoader, final LiveAssetEventListener liveAssetEventListener) throws IllegalArgumentException {
        Log.d(TAG, "FoxLiveAssetMetadataService() constructor");
        // A null stream media is rejected here, so the tick and slate paths can rely on it until
        // onDestroy clears it.
        if (Objects.equals(playbackEvent.getStreamMedia(), null)) {throw new IllegalArgumentException("playbackEvent.getStreamMedia() argument cannot be NULL");}

        Lifecycle lifecycle = playbackEvent.getLifecycle();
        // Without a lifecycle, onStop and onDestroy are never called automatically and the caller
        // has to reset timers itself.
        if (lifecycle != null) { lifecycle.addObserver(this);  }

        this.liveAssetMetadataLoader = liveAssetMetadataLoader;
        this.streamMedia = playbackEvent.getStreamMedia();
        this.liveAdInventory = playbackEvent.getAds();
        this.liveAssetEventListener = liveAssetEventListener;
        this.foxPlayer = (FoxPlayer) playbackEvent.getSource() ;
        lastLiveVideoContentTick = 0;
        lastLiveAdContentTick = 0;
        Log.d(TAG, "lastLiveVideoContentTick set to 0");
        // The timer gets the same Runnable that the per-second PlayerMessages use, so both tick
        // paths share one set of last-tick fields.
        this.liveTimer = LiveAssetTimerTick.getInstance(foxPlayer, maybeLiveTick());
        Log.d(TAG, "FoxLiveAssetMetadataService() creating new liveTimer obj");
        // Starting as live lets ticks before the first ID3 id count as live content ticks.
        this.liveAssetState = new ParcelableStreamAssetInfo.Builder(StreamAssetInfo.AssetType.live, streamMedia.getAsset()).build();


    }

    /**
     * Throttles live content ticks to the player's content tick interval. With an interval of
     * 10000 and a last tick at 5000, a run at 14000 does nothing; a run at 15000 fires and stores
     * 15000. A position behind the last tick, as after a backward seek, resets the field to 0, so
     * that run only records the position.
     */
    private void calculateLastLiveVideoContentTick(final long currentPosition) {
        if (currentPosition - lastLiveVideoContentTick < 0) {
            lastLiveVideoContentTick = 0;

        }
        if (currentPosition - lastLiveAdContentTick < 0) {
            lastLiveAdContentTick = 0;
        }

        // 0 doubles as "no tick recorded", so a run at exactly position 0 is treated as a fresh
        // start each time.
        if (lastLiveVideoContentTick == 0) {
            lastLiveVideoContentTick = currentPosition;
            Log.d(TAG, "maybeLiveTick() Live... start-> lastLiveContentTick: " + lastLiveVideoContentTick);
        } else if (currentPosition - lastLiveVideoContentTick >= foxPlayer.getContentTickIntervalMs()) {
            Log.d(TAG, "maybeLiveTick() Live... fire-> onLiveContentTick(): currentPosition: " + currentPosition);
            liveAssetEventListener.onLiveContentTick(currentPosition, streamMedia);
            lastLiveVideoContentTick = currentPosition;
        }
    }

    //maybeLiveTick() cback arg
    private PlayerMessage createLiveTickMessage(Runnable callback , int pos, Boolean deleteAfterDelivery){

        // Returns null when there is no player; CreateLiveTicksTask checks for null before storing
        // or sending.
        if (Objects.equals(foxPlayer, null)) return null;
        if (Objects.equals(foxPlayer.getExoPlayer(),null)) return null;

        // The target runs the Runnable payload and then drops the map entry whose key equals the
        // message type, which is the tick position.
        PlayerMessage myMessage = foxPlayer.getExoPlayer().createMessage((messageType, payload) -> {
            if (payload != null) {
                ((Runnable)payload).run();

                // once we fire the message, remove it from our map
                if ( liveTickMsgs != null){
                    liveTickMsgs.remove(messageType);
                }
            }
        });

        myMessage.setPayload(callback);
        // the message type carries the tick position, used as the map key
        myMessage.setType(pos);
        // pos is used both as the delivery position in milliseconds and as the type, so each
        // second maps to a single map key.
        myMessage.setPosition( pos);
        Looper looper = liveTickHandler.getLooper();
        myMessage.setLooper(looper);
        // Passed as true by CreateLiveTicksTask, so each message fires once and the player deletes
        // it after delivery.
        myMessage.setDeleteAfterDelivery(deleteAfterDelivery);

        return myMessage;
    }

    /**
     * Of the Player.Listener callbacks in this class, only onMetadata, onTimelineChanged and
     * onRenderedFirstFrame have bodies; the empty ones take no part in asset tracking.
     */
    @Override
    public void onAudioAttributesChanged(AudioAttributes audioAttributes) {}

    @Override
    public void onAudioSessionIdChanged(int audioSessionId) {}

    @Override
    public void onAvailableCommandsChanged(Player.Commands availableCommands) {}

    @Override
    @Deprecated
    public void onCues(List cues) {}

    public void onDeviceInfoChanged(DeviceInfo deviceInfo) {}

    public void onDeviceVolumeChanged(int volume, boolean muted) {}

    @Override
    public void onEvents(Player player, Player.Events events) {}

    @Override
    public void onIsLoadingChanged(boolean isLoading) {}

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {}

    /** The media the loader last handed in: the one on air before the next load. */
    private StreamMedia lastLoadedMedia;

    /**
     * The loader hands only the media now on air; the one before it (for the content boundary) is
     * the media of the previous load.
     */
    @Override
    public void onLiveAssetMetadataLoaded(final StreamTrackingData streamTrackingData, StreamAssetInfo assetInfo, final StreamMedia media) {
        // The previous media is read before lastLoadedMedia is overwritten. On the first load it
        // is null, so its id becomes NO_MEDIA_ID and a boundary fires unless the new media also
        // has no id.
        final StreamMedia previousMedia = lastLoadedMedia;
        // Updated before the dedupe check in the four-argument overload, so a reload of the same
        // asset still advances this field.
        lastLoadedMedia = media;
        onLiveAssetMetadataLoaded(streamTrackingData, assetInfo, media, previousMedia);
    }

    /**
     * Validates the asset and updates the restart button. It drops an asset whose id matches the
     * current state, reports the load, and then takes exactly one of three exits: ad, recognised
     * slate, or live content. Each exit stores the asset as liveAssetState.
     */
    public void onLiveAssetMetadataLoaded(final StreamTrackingData streamTrackingData, StreamAssetInfo assetInfo, final StreamMedia newPlayingMedia, final StreamMedia nextPlayingMedia) {

        // Invalid input throws even when there is no player, because these checks run before the
        // player null checks.
        if (Objects.equals(assetInfo, null)) { throw new IllegalArgumentException(TAG + " requires assetInfo parameter");  }
        if (Objects.equals(assetInfo.getAssetId(), null)) {   throw new IllegalArgumentException(TAG + " requires assetInfo.assetId parameter");  }
        if (Objects.equals(foxPlayer,null)) return;
        if (Objects.equals(foxPlayer.getExoPlayer(),null)) return;
        if (foxPlayer != null && newPlayingMedia != null){
            // The restart button is enabled when the media is restartable, or when it comes from
            // the consumable content use case with restart enabled; otherwise it is hidden. This
            // runs even for a duplicate asset.
            FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState restartBtnState = StreamMediaUtils.isRestartable(newPlayingMedia) || (newPlayingMedia.getIsFromConsumableContentUseCase() && newPlayingMedia.getRestartEnabled()) ?  FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState.STATE_ENABLED : FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState.STATE_HIDDEN;
            foxPlayer.showRestart(restartBtnState);
        }

        // do not allow the player to re-process the same asset multiple times
        if (Objects.equals(this.liveAssetState, null) == false && Objects.equals(assetInfo.getAssetId(), this.liveAssetState.getAssetId())) {   return ; }

        final long currentPosition = foxPlayer != null && foxPlayer.getExoPlayer() != null ? foxPlayer.getExoPlayer().getCurrentPosition() : 0;

        // tell the listener which asset was loaded
        if (liveAssetEventListener != null) {  liveAssetEventListener.onLiveAssetMetadataLoaded(currentPosition, assetInfo);  }

        // check asset type
        if (assetInfo.getAssetType() != StreamAssetInfo.AssetType.ad) {

            // a non-ad asset after the end of the current ad break completes the ad pod
            if (liveAdInventory != null && liveAdInventory.getBreaks() != null && !liveAdInventory.getBreaks().isEmpty() && currentBreakEnd != Double.MIN_VALUE && currentBreakEnd <= currentPosition) {
                Log.d(TAG, "Ad break has ended");
                liveAssetEventListener.onAdPodEnd(currentPosition, streamMedia, liveAdInventory.getBreaks().get(0));
                currentBreakEnd = Double.MIN_VALUE;
                hasFirstAdInBreakPlayed = false;
                liveAdInventory = null;
            }

            // An asset is a slate candidate when its isSlate flag is true or its meta carries a
            // slate type.
            if ((assetInfo.getIsSlate() != null && assetInfo.getIsSlate() == true) || (isSlateFromAssetInfoMeta(assetInfo))) {

                StreamAssetInfo.AssetType slateType = getSlateAssetType(assetInfo);
                Log.d(TAG, "Asset might be a slate: " + slateType);
                // A candidate whose slate kind cannot be worked out falls through and is handled
                // as live content.
                if (slateType != StreamAssetInfo.AssetType.unknown) {
                    onSlateLoaded(assetInfo, streamTrackingData, slateType);
                    setLiveAssetState(assetInfo);
                    return;
                }
            }

            // LIVE CONTENT
            Log.d(TAG, "Asset is of unknown type - check AssetInfo API, player assumes this is LIVE CONTENT");
            if (newPlayingMedia != null) {
                Log.d(TAG, "EPGListing was PROVIDED");
                // Example: previous media id "A" and new id "B" fire a boundary and then a start;
                // if both are "A", only the start fires.
                final String oldMediaId = nextPlayingMedia != null && nextPlayingMedia.getId() != null ? nextPlayingMedia.getId() : NO_MEDIA_ID;
                final String playingMediaId = newPlayingMedia.getId() != null ? newPlayingMedia.getId() : NO_MEDIA_ID;

                if (oldMediaId.equals(playingMediaId) == false) {
                    if (liveAssetEventListener != null) {
                        liveAssetEventListener.onLiveContentBoundary(currentPosition, newPlayingMedia, nextPlayingMedia, streamTrackingData);
                    }
                }

                if (liveAssetEventListener != null) {
                    liveAssetEventListener.onLiveContentStart(currentPosition, newPlayingMedia);
                }
            } else {
                Log.w(TAG, "EPGListing was NOT PROVIDED for: " + assetInfo.getAssetId() + " | player will assume this is live content");

                // no EPGListing is provided, so the asset is treated as live content
                assetInfo = new ParcelableStreamAssetInfo.Builder(assetInfo).setAssetType(StreamAssetInfo.AssetType.live).build();
                if (liveAssetEventListener != null) {  liveAssetEventListener.onLiveContentStart(currentPosition, streamMedia); }

            }
            setLiveAssetState(assetInfo);
            return;
        } else {
            // AD DETECTED
            Log.d(TAG, "Ad was detected");
            // For an ad, the asset id is the key looked up in the first ad break.
            onAdLoaded(assetInfo.getAssetId(), streamTrackingData);
            setLiveAssetState(assetInfo);
            return;
        }
    }

    @Override
    @Deprecated
    public void onLoadingChanged(boolean isLoading) {    }

    public void onMaxSeekToPreviousPositionChanged(long maxSeekToPreviousPositionMs) {}

    @Override
    public void onMediaItemTransition(MediaItem mediaItem, int reason) {}

    @Override
    public void onMediaMetadataChanged(MediaMetadata mediaMetadata) {}

    @Override
    public void onMetadata(Metadata metadata) {
        // Set before any entry is inspected, so metadata with no text frames still stops the
        // onRenderedFirstFrame fallback.
        this.onMetadataCalled = true;
        for (int i = 0; i < metadata.length(); i++) {
            Metadata.Entry entry = metadata.get(i);
            if (entry instanceof TextInformationFrame) {
                TextInformationFrame id3Frame = (TextInformationFrame)entry;
                // A value starting with google_ forwards the literal "google_" instead of an id
                // and stops scanning the remaining entries.
                if(id3Frame.value.startsWith("google_")){
                    Log.d(TAG, "onMetadata() calling maybeLiveAssetIdChanged()");
                    maybeLiveAssetIdChanged("google_");
                    return;
                }

                //This Regex will match valid ID3 pattern
                String pattern = "\\w*[_][a-zA-Z0-9:]*[_]\\w*";

                if (Pattern.matches(pattern, id3Frame.value)){

                    //Split text at "_"
                    String[] parts = id3Frame.value.split("_");

                    if (parts.length > 0) {
                        // A repeat of the last forwarded first segment ends scanning, which leaves
                        // any later entries unread.
                        if (prevID3.equals(parts[0])){
                            return;
                        }
                        maybeLiveAssetIdChanged(parts[0]);
                        // Stored only after the call, so inside maybeLiveAssetIdChanged prevID3
                        // still holds the previous id. This is why the first id of a session
                        // raises no onLiveContentEnd.
                        prevID3 = parts[0];
                    }
                }
            }
        }
    }


    @Override
    public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) { }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) { }

    @Override
    public void onPlaybackStateChanged(int playbackState) { }

    @Override
    public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) { }

    @Override
    public void onPlayerError(PlaybackException error) {    }

    @Override
    public void onPlayerErrorChanged(PlaybackException error) { }



    @Override
    @Deprecated
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) { }

    @Override
    public void onPlaylistMetadataChanged(MediaMetadata mediaMetadata) { }



    @Override
    @Deprecated
    public void onPositionDiscontinuity(int reason) {}

    @Override
    public void onPositionDiscontinuity(Player.PositionInfo oldPosition,
                                        Player.PositionInfo newPosition, int reason) {   }

    @Override
    public void onRepeatModeChanged(int repeatMode) {}

    public void onSeekBackIncrementChanged(long seekBackIncrementMs) {}

    public void onSeekForwardIncrementChanged(long seekForwardIncrementMs) {}

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {}

    @Override
    public void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {}

    @Override
    public void onSurfaceSizeChanged(int width, int height) {}

    @Override
    public void onTimelineChanged(Timeline timeline, int reason) {

        if (foxPlayer.getExoPlayer() != null) {
            // Ticks are scheduled only for a live current window with a player present.
            if ((foxPlayer.getExoPlayer() != null  && foxPlayer.getExoPlayer().isCurrentWindowLive()) ) {
                if (newPath) {
                    if (timeline.getWindowCount() > 0) {

                        // Reason 0 is TIMELINE_CHANGE_REASON_PLAYLIST_CHANGED and 1 is
                        // TIMELINE_CHANGE_REASON_SOURCE_UPDATE. A new playlist resets the timer
                        // first; both reasons then start it.
                        if (reason == 0) {
                            Log.d(TAG, "onTimelineChanged() reset");
                            if (liveTimer != null) {
                                liveTimer.reset();
                            }
                        }

                        if (reason == 0 || reason == 1) {
                            if (liveTimer != null) {
                                liveTimer.start();
                            }
                        }
                    }
                } else {
                    if (timeline.getWindowCount() > 0) {
                        Timeline.Window window = new Timeline.Window();
                        // Only the last window is used, and its duration bounds the ticks
                        // scheduled.
                        timeline.getWindow(timeline.getWindowCount() - 1, window);
                        if (reason == 0) {
                            // On a playlist change, pending handler work and the map of known tick
                            // keys are dropped before the ticks are rebuilt.
                            resetTickHandler();
                            resetLiveTickMsgs();
                        }

                        if (reason == 0 || reason == 1) {
                            // doInBackground is called directly rather than through execute, so it
                            // runs synchronously on the thread delivering the timeline change.
                            new CreateLiveTicksTask().doInBackground(window);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onTrackSelectionParametersChanged(TrackSelectionParameters trackSelectionParameters) {}

    @Override
    public void onTracksChanged(Tracks tracks) {}

    @Override
    public void onVideoSizeChanged(VideoSize videoSize) {    }

    @Override
    public void onVolumeChanged(float volume) { }

    @Override
    public void onCues(CueGroup cueGroup) {

    }

   /**
    * Schedules one PlayerMessage for each whole second of the window, each one running the shared
    * tick Runnable.
    */
   public class  CreateLiveTicksTask extends AsyncTask<Timeline.Window, Integer, String> {

       @Override
       public String doInBackground(Timeline.Window... params) {
            long duration = params[0].getDurationMs();
            // Rounds down to whole seconds. A duration of 12345 gives 12000, so ticks are
            // scheduled at 0, 1000 and so on up to 12000, which is 13 messages. An unknown
            // duration is negative and schedules nothing.
            duration = (duration/1000)*1000;
            for (int pos = 0; pos <= duration; pos+=1000) {
                Log.v("LiveTick", "pos: " + pos);
                // Seconds already in the map are skipped, so a source update adds only the seconds
                // not yet scheduled; a null map after destroy skips every second.
                if (liveTickMsgs != null && !liveTickMsgs.containsKey(pos)){
                     Log.v("LiveTick", "createLiveTickMessage: added tick @:" + pos);
                     PlayerMessage messageTmp = createLiveTickMessage(maybeLiveTick(), pos, true);
                     if (messageTmp != null) {
                         // The message is stored before it is sent, so its delivery can always
                         // find the entry to remove.
                         liveTickMsgs.putIfAbsent(pos, messageTmp);
                         messageTmp.send();
                     }
                 }
             }
             return null;
        }
    }


    /**
     * Selects how getLiveAdContentPosition moves the ad tick counter.
     */
    public enum LiveAdPlayState {

        AD_START,
        AD_TICK,
        AD_QUARTILE,
        AD_END,
    }

    /**
     * AD_START resets the counter, AD_TICK and AD_END add one, and AD_QUARTILE leaves it as it is;
     * the result is the counter times 1000. Example: start gives 0; three ticks give 1000, 2000
     * and 3000; a quartile after the third tick gives 3000; the end gives 4000.
     */
    private long getLiveAdContentPosition(final LiveAdPlayState liveAdPlayState) {
        switch (liveAdPlayState) {
            case AD_START: {
                lastLiveAdContentTick = 0;
            }
            break;

            case AD_TICK:
            case AD_END: {
                lastLiveAdContentTick = lastLiveAdContentTick + 1;
            }
            break;
        }
        return lastLiveAdContentTick * 1000;
    }

    /**
     * A slate type in the meta wins. Otherwise the lower-cased asset id is searched for the venu
     * substrings, and unknown is returned when none is found, which makes the caller treat the
     * asset as live content.
     */
    private StreamAssetInfo.AssetType getSlateAssetType(final StreamAssetInfo assetInfo) {
        StreamAssetInfo.AssetType assetType = StreamAssetInfo.AssetType.unknown;

        StreamMeta streamMeta = assetInfo.getMeta();
        if(isSlateFromAssetInfoMeta(assetInfo)){
            assetType = streamMeta.getSlateType();
        } else {
            // The asset id is known to be non-null here because onLiveAssetMetadataLoaded rejects
            // a null id first.
            String liveAssetId = assetInfo.getAssetId().toLowerCase();
            if (liveAssetId.contains(SLATE_VENUTECHDIFF)) {
                assetType = StreamAssetInfo.AssetType.venuTechDiff;
            } else if (liveAssetId.contains(SLATE_VENUSOON)) {
                assetType = StreamAssetInfo.AssetType.venuSoon;
            } else if (liveAssetId.contains(SLATE_VENUEND)) {
                assetType = StreamAssetInfo.AssetType.venuEnd;
            }
        }
        return assetType;
    }


    /**
     * An exact, case-sensitive match against the player's event-exit slate ids overrides the
     * asset's own type; a null asset gives unknown.
     */
    private StreamAssetInfo.AssetType getStreamAssetType(List<String> slateEventExitIds, final StreamAssetInfo assetInfo) {
        if(assetInfo != null){
            StreamAssetInfo.AssetType assetType = assetInfo.getAssetType();

            if (slateEventExitIds != null && !slateEventExitIds.isEmpty() && assetInfo.getAssetId() != null){
                for (String slateId : slateEventExitIds) {
                    if (slateId.equals(assetInfo.getAssetId()))
                        return StreamAssetInfo.AssetType.eventExit;
                }
            }

            return assetType;
        }
        return StreamAssetInfo.AssetType.unknown;
    }

    private Boolean isSlateFromAssetInfoMeta(final StreamAssetInfo assetInfo){
        StreamMeta streamMeta = assetInfo.getMeta();
        return streamMeta != null && streamMeta.getSlateType() != null;
    }
    /**
     * The Runnable reads the state when it runs, not when it is created, so one instance serves
     * live, ad and slate phases. Live runs are throttled by calculateLastLiveVideoContentTick, ad
     * runs fire on every call, and slate runs are throttled per slate type.
     */
    private Runnable maybeLiveTick() {
        Runnable timerCallback = () ->
        {
            // The state is null after a google_ live end, and ticks are skipped until a new asset
            // loads.
            if (Objects.equals(this.liveAssetState, null)) {
                Log.d("maybeLiveTick", "liveAssetState is null, this is probably a google IMA stream/ad");
                return;
            }

            if (Objects.equals(foxPlayer, null)) return;
            if (Objects.equals(foxPlayer.getExoPlayer(), null)) return;

            final long currentPosition = foxPlayer.getCurrentPosition();
            Log.d("maybeLiveTick", "asset type: " + this.liveAssetState.getAssetType());
            Log.d("maybeLiveTick", "maybeLiveTick() current position: " + currentPosition);
            if (this.liveAssetState.getAssetType().equals(StreamAssetInfo.AssetType.live)) {
                Log.d("maybeLiveTick", "maybeLiveTick() delta:  " + ( currentPosition - lastLiveVideoContentTick ));
                calculateLastLiveVideoContentTick(currentPosition);
                return;

            } else if(this.liveAssetState.getAssetType().equals(StreamAssetInfo.AssetType.ad)) {
                if(liveAdInventory != null) {
                    if (liveAdInventory.getBreaks() != null && liveAdInventory.getBreakSize() > 0){
                        StreamBreak streamAdBreak = liveAdInventory.getBreaks().get(0);
                        if(streamAdBreak != null){

                            StreamAd streamAd = streamAdBreak.getAd(liveAssetState.getAssetId());
                            if(streamAd != null){

                                long startPosition = streamAd.getStartPosition();
                                long endPosition = streamAd.getEndPosition();
                                long diff1 = endPosition - startPosition;
                                // A zero-length span, as for an ad whose positions were never set,
                                // is skipped to avoid dividing by zero.
                                if (diff1 !=0) {
                                    // Example: start 60000, end 90000 and position 75000 give 50.
                                    // Positions past the end give values over 100, and positions
                                    // before the start give negative values.
                                    int percent = (int) ((((float) (currentPosition - startPosition) / (float) (endPosition - startPosition)) * 100.0f));

                                    Log.d("maybeLiveTick", "position: " + currentPosition + " | percent: " + percent);
                                    Log.d("maybeLiveTick", "maybeLiveTick() Ad... calling onAdTick()");
                                    // The AD_TICK call adds one to the ad tick counter, so the
                                    // quartile call below reports the same ad position.
                                    liveAssetEventListener.onAdTick(currentPosition, getLiveAdContentPosition(LiveAdPlayState.AD_TICK), percent, streamMedia, streamAdBreak, streamAd);
                                    //The highest quartile reached so far is sent
                                    AdEvent.AdQuartileType highestMissedQuartile = percent < AdEvent.AdQuartileType.ThirdQuartile.getValue() ? percent < AdEvent.AdQuartileType.MidPoint.getValue() ? percent < AdEvent.AdQuartileType.FirstQuartile.getValue() ? null : AdEvent.AdQuartileType.FirstQuartile : AdEvent.AdQuartileType.MidPoint : AdEvent.AdQuartileType.ThirdQuartile;
                                    if (highestMissedQuartile != null) {
                                        liveAssetEventListener.onAdQuartile(currentPosition, getLiveAdContentPosition(LiveAdPlayState.AD_QUARTILE), percent, highestMissedQuartile, streamMedia, streamAdBreak, streamAd);
                                    }

                                } else{
                                    //avoid divide by zero
                                    Log.w("maybeLiveTick", "SKIPPED - position: " + currentPosition + " | divide by zero avoided");
                                }
                            } else {
                                Log.w("maybeLiveTick", "SKIPPED - position: " + currentPosition + " | ad NULL");
                            }
                        } else {
                            Log.w("maybeLiveTick", "SKIPPED - position: " + currentPosition + " | ad break NULL");
                        }
                    } else {
                        Log.w("maybeLiveTick", "SKIPPED - position: " + currentPosition  + " | no ad breaks in inventory");
                    }
                } else {
                    Log.w("maybeLiveTick", "SKIPPED - position: " + currentPosition  + " | no ads in inventory");
                }

            } else {
                //Slate
                if (streamMedia == null){
                    Log.d("maybeLiveTick", "maybeLiveTick: streamMedia is null");
                    return;
                }
                // Keyed on currentSlateType rather than the asset type. A state with
                // currentSlateType unknown, such as the vod fallback from onRenderedFirstFrame,
                // produces no tick.
                switch (currentSlateType) {
                    case blackout:
                        // Example with a 5000 ms interval: the first run at 40000 only records the
                        // position; the run at 45000 fires a tick and records 45000.
                        if ( lastBlackOutSlateTick == 0 || currentPosition - lastBlackOutSlateTick >= foxPlayer.getContentTickIntervalMs()) {
                            if (lastBlackOutSlateTick != 0)liveAssetEventListener.onBlackoutSlateTick(currentPosition, streamMedia, liveAssetState);
                            lastBlackOutSlateTick = currentPosition;
                        }
                        break;

                    case commercialBreak:
                        if (lastCommercialBreakSlateTick == 0 || currentPosition - lastCommercialBreakSlateTick >= foxPlayer.getContentTickIntervalMs()) {
                            if (lastCommercialBreakSlateTick != 0)liveAssetEventListener.onCommercialBreakSlateTick(currentPosition, streamMedia, liveAssetState);
                            lastCommercialBreakSlateTick = currentPosition;
                        }
                        break;

                    case eventEnd:
                        if (lastEventEndSlateTick == 0 || currentPosition - lastEventEndSlateTick >= foxPlayer.getContentTickIntervalMs()) {
                            if (lastEventEndSlateTick != 0)liveAssetEventListener.onEventEndSlateTick(currentPosition, streamMedia, liveAssetState);
                            lastEventEndSlateTick = currentPosition;
                        }
                        break;

                    case noContent:
                        if ( lastNoContentSlateTick == 0 || currentPosition - lastNoContentSlateTick >= foxPlayer.getContentTickIntervalMs()) {
                            if (lastNoContentSlateTick != 0)liveAssetEventListener.onNoContentSlateTick(currentPosition, streamMedia, liveAssetState);
                            lastNoContentSlateTick = currentPosition;
                        }
                        break;

                    case eventSoon:
                        if ( lastEventSoonSlateTick == 0 || currentPosition - lastEventSoonSlateTick >= foxPlayer.getContentTickIntervalMs()) {
                            if (lastEventSoonSlateTick != 0)liveAssetEventListener.onEventSoonSlateTick(currentPosition, streamMedia, liveAssetState);
                            lastEventSoonSlateTick = currentPosition;
                        }
                        break;

                    case offAir:
                        if ( lastEventOffAirSlateTick == 0 ||   currentPosition - lastEventOffAirSlateTick >= foxPlayer.getContentTickIntervalMs()) {
                            if (lastEventOffAirSlateTick != 0)liveAssetEventListener.onEventOffAirSlateTick(currentPosition, streamMedia, liveAssetState);
                            lastEventOffAirSlateTick = currentPosition;
                        }
                        break;

                    case eventExit:
                        if ( lastEventExitSlateTick == 0 ||  currentPosition - lastEventExitSlateTick >= foxPlayer.getContentTickIntervalMs()) {
                            if (lastEventExitSlateTick != 0)liveAssetEventListener.onEventExitSlateTick(currentPosition, streamMedia, liveAssetState);
                            lastEventExitSlateTick = currentPosition;
                        }
                        break;

                    case venuTechDiff:
                        if (lastVenuTechDiffSlateTick == 0 ||    currentPosition - lastVenuTechDiffSlateTick >= foxPlayer.getContentTickIntervalMs()) {
                            if (lastVenuTechDiffSlateTick != 0)liveAssetEventListener.onVenuTechDiffSlateTick(currentPosition, streamMedia, liveAssetState);
                            lastVenuTechDiffSlateTick = currentPosition;
                        }
                        break;

                    case venuSoon:
                        if ( lastVenuSoonSlateTick == 0 || currentPosition - lastVenuSoonSlateTick >= foxPlayer.getContentTickIntervalMs()) {
                            if (lastVenuSoonSlateTick != 0)liveAssetEventListener.onVenuSoonSlateTick(currentPosition, streamMedia, liveAssetState);
                            lastVenuSoonSlateTick = currentPosition;
                        }
                        break;

                    case venuEnd:
                        if ( lastVenuEndSlateTick == 0 || currentPosition - lastVenuEndSlateTick >= foxPlayer.getContentTickIntervalMs()) {
                            if (lastVenuEndSlateTick != 0)liveAssetEventListener.onVenuEndSlateTick(currentPosition, streamMedia, liveAssetState);
                            lastVenuEndSlateTick = currentPosition;
                        }
                        break;
                }
            }
        };

        return timerCallback;
    }

    /**
     * Marks the start of one ad in the first break. It may raise the pod start and stores the ad's
     * start, quartile and end positions for the tick Runnable. It then fires onAdStart with the ad
     * tick counter reset.
     */
    private void onAdLoaded(final String adId, final StreamTrackingData streamTrackingData) throws IllegalArgumentException {
        if (adId == null) {
            throw new IllegalArgumentException("onAdDetected requires assetId parameter");
        }

        if (Objects.equals(foxPlayer, null)) return;
        if (Objects.equals(foxPlayer.getExoPlayer(), null)) return;

        // With no inventory at all the method returns silently, so the else branch below runs only
        // for an inventory whose breaks list is null.
        if (liveAdInventory == null) return;

        final long currentPosition = foxPlayer.getExoPlayer().getCurrentPosition();
        if(liveAdInventory.getBreaks() != null){
            final List<StreamBreak> adBreaks = liveAdInventory.getBreaks();

            if (adBreaks != null && adBreaks.size() > 0) {
                final StreamBreak adBreakToPlay = adBreaks.get(0);
                if (adBreakToPlay != null) {
                    final StreamAd streamAdToPlay = adBreakToPlay.getAd(adId);
                    if(streamAdToPlay != null){
                        // The pod start is checked once per break and fires only if this ad's id
                        // matches the creative of the break's first ad. When a later ad is seen
                        // first, no pod start fires but the flag is still set.
                        if(!hasFirstAdInBreakPlayed) {
                            final List<StreamAd> ads = adBreakToPlay.getAds();
                            if (ads != null && !ads.isEmpty()) {
                                if (ads.get(0).getCreative().equals(adId)) {
                                    liveAssetEventListener.onAdPodStart(currentPosition, streamMedia, adBreakToPlay);
                                }
                            }
                            hasFirstAdInBreakPlayed = true;
                        }

                        // calculate actual start and end positions for this ad
                        long endPositionRaw = currentPosition + Double.valueOf(streamAdToPlay.getDuration() * 1000.0).longValue();
                        long midPositionRaw = (currentPosition + endPositionRaw)/2;
                        long firstQuartilePositionRaw = (currentPosition + midPositionRaw)/2;
                        long thirdQuartilePositionRaw = (midPositionRaw + endPositionRaw)/2;

                        // These setters change the StreamAd held in the inventory, which the tick
                        // Runnable later reads to work out the percent.
                        streamAdToPlay.setStartPosition(currentPosition);
                        streamAdToPlay.setFirstQuartilePosition(firstQuartilePositionRaw);
                        streamAdToPlay.setMidPointPosition(midPositionRaw);
                        streamAdToPlay.setThirdQuartilePosition(thirdQuartilePositionRaw);
                        streamAdToPlay.setEndPosition(endPositionRaw);

                        liveAssetEventListener.onAdStart(currentPosition, getLiveAdContentPosition(LiveAdPlayState.AD_START), streamMedia, streamTrackingData, adBreakToPlay, streamAdToPlay);
                    }
                }
            }
        } else {
            // A null break reaches the listener here, and only when the asset before this one was
            // not an ad.
            if (this.liveAssetState != null && this.liveAssetState.getAssetType() != StreamAssetInfo.AssetType.ad) {
                liveAssetEventListener.onAdPodStart(currentPosition, streamMedia, null);
            }
        }

    }

    /**
     * Stores the asset and slate kind and fires the matching start event. The next tick Runnable
     * run picks up currentSlateType. With no ExoPlayer the state still changes but no start fires,
     * and kinds outside the ten slate cases fire nothing.
     */
    private void onSlateLoaded(final StreamAssetInfo assetInfo, final StreamTrackingData streamTrackingData, final StreamAssetInfo.AssetType assetType) throws IllegalArgumentException {
        if(streamMedia == null){
            Log.e(TAG, "onSlateLoaded: streamMedia is null");
            return;
        }

        this.liveAssetState = assetInfo;
        this.currentSlateType =  assetType;

        if (foxPlayer.getExoPlayer() != null) {
            final long currentPosition = foxPlayer.getExoPlayer().getCurrentPosition();
            switch (assetType) {
                case blackout:
                    liveAssetEventListener.onBlackoutSlateStart(currentPosition, streamMedia, streamTrackingData, liveAssetState);
                    return;

                case commercialBreak:
                    liveAssetEventListener.onCommercialBreakSlateStart(currentPosition, streamMedia, streamTrackingData, liveAssetState);
                    return;

                case eventEnd:
                    liveAssetEventListener.onEventEndSlateStart(currentPosition, streamMedia, streamTrackingData, liveAssetState);
                    return;

                case noContent:
                    liveAssetEventListener.onNoContentSlateStart(currentPosition, streamMedia, streamTrackingData, liveAssetState);
                    return;

                case eventSoon:
                    liveAssetEventListener.onEventSoonSlateStart(currentPosition, streamMedia, streamTrackingData, liveAssetState);
                    return;

                case offAir:
                    liveAssetEventListener.onEventOffAirSlateStart(currentPosition, streamMedia, streamTrackingData, liveAssetState);
                    return;

                case eventExit:
                    liveAssetEventListener.onEventExitSlateStart(currentPosition, streamMedia, streamTrackingData, liveAssetState);
                    return;

                case venuTechDiff:
                    liveAssetEventListener.onVenuTechDiffSlateStart(currentPosition, streamMedia, streamTrackingData, liveAssetState);
                    return;

                case venuSoon:
                    liveAssetEventListener.onVenuSoonSlateStart(currentPosition, streamMedia, streamTrackingData, liveAssetState);
                    return;

                case venuEnd:
                    liveAssetEventListener.onVenuEndSlateStart(currentPosition, streamMedia, streamTrackingData, liveAssetState);
                    return;
            }
        }
    }

    /**
     * Clearing the keys makes the next CreateLiveTicksTask run schedule every second again.
     */
    private void resetLiveTickMsgs(){
        Log.d(TAG, "resetTicketMsgs() ...enter ");
        if (liveTickMsgs != null) {
            liveTickMsgs.clear();
            Log.d(TAG, "resetTicketMsgs() ...executed");
        }
    }

    /**
     * A null token makes removeCallbacksAndMessages drop every callback and message posted to this
     * handler.
     */
    private void resetTickHandler(){
        Log.d(TAG, "resetTicketHandler() ...enter ");
        if (liveTickHandler != null) {
            liveTickHandler.removeCallbacksAndMessages(null);
            Log.d(TAG, "resetTicketHandler() ...executed");
        }
    }

    /**
     * Clearing prevID3 lets the next ID3 id through even if it repeats the last one.
     */
    public void adBreakEnded(){
        liveAdInventory = null;
        prevID3 = "";
    }

    public void clearMessages(){
        Log.d(TAG, "clearMessages() ...enter");
        resetTickHandler();
        resetLiveTickMsgs();
        Log.d(TAG, "clearMessages() ...executed");
    }

    public StreamAds getLiveAdInventory() {
        return liveAdInventory;
    }

    public StreamAssetInfo getLiveAssetState() {
        return liveAssetState;
    }

    public StreamAssetInfo getPrevAssetInfo() {
        return prevAssetInfo;
    }

    public StreamMedia getStreamMedia() {
        return streamMedia;
    }

    /**
     * The order matters. An id equal to the current asset id is ignored; then the current venu
     * slate ends, then the current asset ends by type, and only then is the loader asked to load
     * the new id. The loader reports back through onLiveAssetMetadataLoaded, since this service is
     * passed as its listener.
     */
    public void maybeLiveAssetIdChanged(final String liveAssetId) {

        if (Objects.equals(foxPlayer, null)) return;
        if (Objects.equals(foxPlayer.getExoPlayer(),null)) return;
        if (Objects.equals(this.liveAssetState, null) == false) {
            if ( liveAssetId.equals(this.liveAssetState.getAssetId())) {
                return;
            }
        }
        Log.d(TAG, "liveAssetId: " + liveAssetId);
        final long currentPosition = foxPlayer.getExoPlayer().getCurrentPosition();

        if(streamMedia == null){
            Log.e(TAG, "maybeLiveAssetIdChanged: streamMedia is null");
            return ;
        }

        // end currentSlateType
        if (currentSlateType != StreamAssetInfo.AssetType.unknown) {

            switch (currentSlateType) {
                case venuTechDiff:
                    if(liveAssetEventListener != null) liveAssetEventListener.onVenuTechDiffSlateEnd(currentPosition, streamMedia, liveAssetState);
                    break;

                case venuSoon:
                    if(liveAssetEventListener != null) liveAssetEventListener.onVenuSoonSlateEnd(currentPosition, streamMedia, liveAssetState);
                    break;

                case venuEnd:
                    if(liveAssetEventListener != null) liveAssetEventListener.onVenuEndSlateEnd(currentPosition, streamMedia, liveAssetState);
                    break;
            }

            currentSlateType = StreamAssetInfo.AssetType.unknown;
        }

        // end liveAssetState
        if (liveAssetState != null) {
            // The player's event-exit ids can turn any asset into eventExit, so its end is
            // reported as an event exit.
            StreamAssetInfo.AssetType assetType = getStreamAssetType(foxPlayer.getSlateEventExitIds(), liveAssetState);

            switch (assetType) {
                case blackout:
                    if(liveAssetEventListener != null) liveAssetEventListener.onBlackoutSlateEnd(currentPosition, streamMedia, liveAssetState);
                    break;

                case commercialBreak:
                    if(liveAssetEventListener != null) liveAssetEventListener.onCommercialBreakSlateEnd(currentPosition, streamMedia, liveAssetState);
                    break;

                case eventEnd:
                    if(liveAssetEventListener != null) liveAssetEventListener.onEventEndSlateEnd(currentPosition, streamMedia, liveAssetState);
                    break;

                case noContent:
                    if (liveAssetEventListener != null) liveAssetEventListener.onNoContentSlateEnd(currentPosition, streamMedia, liveAssetState);
                    break;

                case eventSoon:
                    if(liveAssetEventListener != null) liveAssetEventListener.onEventSoonSlateEnd(currentPosition, streamMedia, liveAssetState);
                    break;

                case offAir:
                    if (liveAssetEventListener != null) liveAssetEventListener.onEventOffAirSlateEnd(currentPosition, streamMedia, liveAssetState);
                    break;

                case eventExit:
                    if(liveAssetEventListener != null) liveAssetEventListener.onEventExitSlateEnd(currentPosition, streamMedia, liveAssetState);
                    break;

                case ad:
                    // The ad end uses the first break and the ad matching the current asset id,
                    // and moves the ad tick counter with AD_END.
                    if(liveAdInventory != null && liveAdInventory.getBreaks() != null && liveAdInventory.getBreakSize() > 0) {
                        final StreamBreak adBreakToPlay = liveAdInventory.getBreaks().get(0);
                        if (adBreakToPlay != null && this.liveAssetState.getAssetType().equals(StreamAssetInfo.AssetType.ad)) {

                            StreamAd streamAd = adBreakToPlay.getAd(this.liveAssetState.getAssetId());
                            if (streamAd != null) {
                                if(liveAssetEventListener != null) liveAssetEventListener.onAdEnd(currentPosition, getLiveAdContentPosition(LiveAdPlayState.AD_END), streamMedia, adBreakToPlay, streamAd);
                            }
                        }
                    }
                    break;

                case live:
                    // prevID3 still holds the previous ID3 id here, so an empty value, which is
                    // the case for the first id of a session, skips the live end.
                    if (streamMedia != null && !prevID3.isEmpty()){
                        Log.d("DEBUG_MPF_LIVE_STATE", "Live content end");
                        if (liveAssetEventListener != null) {
                            liveAssetEventListener.onLiveContentEnd(currentPosition, streamMedia);
                            // A google_ id after live content drops the asset state, saving it as
                            // prevAssetInfo, and clears the tick keys; the tick Runnable then
                            // returns at its null check.
                            if (liveAssetId.equals("google_") == true) {
                                Log.d("DEBUG_MPF_LIVE_STATE", "This is a google IMA stream...");
                                setLiveAssetState(null);
                                liveTickMsgs.clear();
                            }
                        }
                    }
                    break;
            }
        }
        // google_ is never sent to the loader, so no load or loading event follows it.
        if(!liveAssetId.equals("google_")) {
            if (liveAssetMetadataLoader != null) {
                Log.d(TAG, "maybeLoadLiveAsset - liveAssetId: " + liveAssetId);
                liveAssetMetadataLoader.maybeLoadLiveAssetMetadata(liveAssetId, streamMedia, this);
                if(liveAssetEventListener != null) liveAssetEventListener.onLiveAssetMetadataLoading(currentPosition, liveAssetId, streamMedia);
            }
        }
    }

    /**
     * Releases every reference and resets the timer. Later player callbacks return at their null
     * checks, and a null tick map makes CreateLiveTicksTask skip every second.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
            resetTickHandler();
            liveTickMsgs = null;
            liveAssetMetadataLoader = null;
            streamMedia = null;
            liveAdInventory = null;
            liveAssetEventListener = null;
            foxPlayer = null;

            Log.d(TAG, "onDestroy() liveTimer.reset() called");
            if (liveTimer != null) {
                liveTimer.reset();
                liveTimer = null;
            }
    }

    @Override
    public void onLiveAssetMetadataLoadError(long mediaLoadErrorCountTotal, String errorMessage, boolean fatal) {
        // The first argument is a running count of load errors, passed on as the error code
        // together with the stream media.
        Log.e("onLiveAssetMetaLoadErr", "Error Code: " + mediaLoadErrorCountTotal + " | Error Message: " + errorMessage + " | Fatal: " + fatal);
        if(liveAssetEventListener != null)liveAssetEventListener.onLiveAssetMetadataLoadError(mediaLoadErrorCountTotal, errorMessage, fatal, streamMedia);
    }

    @Override
    public void onRenderedFirstFrame() {
        // When the first frame renders before any metadata, an asset state is built from the media
        // type, and a live start fires for live media only. Each such event before metadata
        // repeats this.
        if(!this.onMetadataCalled) {
            Log.w("onRenderedFirstFrame", "No onMetadata call before live content start.");
            if (streamMedia != null) {
                StreamAssetInfo.AssetType type = streamMedia.getMediaType() == StreamMedia.MediaType.Live ? StreamAssetInfo.AssetType.live : StreamAssetInfo.AssetType.vod;
                this.liveAssetState = new ParcelableStreamAssetInfo.Builder(type, streamMedia.getAsset()).build();
                if (type == StreamAssetInfo.AssetType.live) {
                    if (foxPlayer != null && foxPlayer.getExoPlayer() != null) {
                        final long currentPosition = foxPlayer.getExoPlayer().getCurrentPosition();
                        liveAssetEventListener.onLiveContentStart(currentPosition, streamMedia);
                    }
                }
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        // Only the timer and the live and ad tick counters are reset; the slate last-tick fields
        // keep their values. The timer starts again on the next timeline change with reason 0 or
        // 1.
        if (liveTimer != null) {liveTimer.reset();}
        lastLiveVideoContentTick = 0;
        lastLiveAdContentTick = 0;
        Log.d(TAG, "onStop() liveTimer.reset() called");

    }

    public void setCurrentBreakEnd(double currentBreakEnd) {
        // Double.MIN_VALUE is ignored, so this setter cannot clear a break end; only the pod end
        // in onLiveAssetMetadataLoaded does that.
        if(currentBreakEnd != Double.MIN_VALUE) {
            this.currentBreakEnd = currentBreakEnd;
        }
    }

    public void setLiveAdInventory(StreamAds liveAdInventory) {
        // A null inventory clears the field. An equal inventory returns early, leaving the break
        // state and the ad flag untouched.
        if( liveAdInventory != null ) {
            // ignore an unchanged inventory
            if (liveAdInventory.equals(this.liveAdInventory)) return;

            // drop ad breaks that have no ads
            if (liveAdInventory.getBreaks() != null && liveAdInventory.getBreakSize() > 0) {
                // Empty breaks are removed from the caller's own list through the iterator, so
                // that list must support removal or UnsupportedOperationException is thrown; the
                // equality check above sees the list before pruning.
                for (Iterator<StreamBreak> iterator = liveAdInventory.getBreaks().iterator(); iterator.hasNext(); ) {
                    final List<StreamAd> ads = iterator.next().getAds();
                    if (ads == null || ads.size() == 0) {
                        iterator.remove();
                    }
                }
            }
        }
        this.liveAdInventory = liveAdInventory;
    }

    public void setLiveAssetState(StreamAssetInfo liveAssetState) {
        // Only a null assignment records the outgoing asset as prevAssetInfo; other assignments
        // leave prevAssetInfo unchanged.
        if(liveAssetState == null){
            this.prevAssetInfo = this.liveAssetState;
        }
        this.liveAssetState = liveAssetState;
    }

    public void setPrevAssetInfo(StreamAssetInfo prevAssetInfo) {
        this.prevAssetInfo = prevAssetInfo;
    }
}
