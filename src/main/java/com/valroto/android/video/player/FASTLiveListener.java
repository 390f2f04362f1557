package com.valroto.android.video.player;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import androidx.annotation.IntDef;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.valroto.android.video.player.args.AdEvent;
import com.valroto.android.video.player.args.ErrorEvent;
import com.valroto.android.video.player.args.ParcelableEventListener;
import com.valroto.android.video.player.args.ParcelableLiveAssetMetadataLoader;
import com.valroto.android.video.player.args.PlaybackEvent;
import com.valroto.android.video.player.args.PlayerEvent;
import com.valroto.android.video.player.args.StreamAd;
import com.valroto.android.video.player.args.StreamAssetInfo;
import com.valroto.android.video.player.args.StreamBreak;
import com.valroto.android.video.player.args.StreamMedia;
import com.valroto.android.video.player.args.StreamTrackingData;
import com.valroto.android.video.player.yospace.FoxAdBreak;
import com.valroto.android.video.player.yospace.FoxAdvert;
import com.valroto.android.video.player.yospace.FoxVastPayload;
import com.valroto.android.video.player.yospace.YospaceLivePlayerAdapter;
import com.valroto.android.video.player.yospace.YospaceLivePolicyAdapter;

import callback.CallbackEvent;
import callback.ResultCallback;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Date;
import java.util.Objects;

import playback.PlayerInstance;

import media.PlayerUtil;

import ads.livepause.AdvertListener;
import ads.livepause.LiveSession;
import ads.livepause.SessionFactory;
import ads.livepause.TrackingSession;

import ads.vast.AdBreak;
import ads.vast.Advert;

import ads.vmap.AdBreakPayload;
import ads.vmap.TimelineUpdate;

/**
 * FASTLiveListener handles all required Callbacks related to the playback of a FAST LINEAR stream on a
 * PlaybackHandler/VideoEventFacade, such as:
 *
 * <li>Instantiating and managing an App's third-party Yospace SDK analytics session by
 * delegating to a YoSpaceLiveAdapter to respond to Ad-related events as needed, including retrieving and
 * scheduling tracking reports</li>
 */
public class FASTLiveListener extends ParcelableEventListener implements LifecycleObserver {

    public static final Parcelable.Creator<FASTLiveListener> CREATOR = new Parcelable.Creator<FASTLiveListener>() {
        @Override
        public FASTLiveListener createFromParcel(Parcel source) {
            return new FASTLiveListener(source);
        }

        @Override
        public FASTLiveListener[] newArray(int size) {
            return new FASTLiveListener[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        if (getClass() != o.getClass()) return false;
        FASTLiveListener that = (FASTLiveListener) o;
        // Equality rests on the debug flags alone, so two listeners with different metadata
        // loaders but the same flags compare equal. hashCode is not overridden here, so hash-based
        // collections do not follow this rule.
        return Objects.equals(debugFlags, that.debugFlags);
    }

    /**
     * DebugFlags which can be enabled in order to dump debug info to LogCat
     */
    @IntDef(flag = true, value = {DEBUG_SERVER_INIT, DEBUG_PROXY_INIT, DEBUG_POLLING, DEBUG_RAW_XML,
            DEBUG_REPORTS, DEBUG_ID3TAG, DEBUG_PARSING, DEBUG_HEARTBEAT_STATE, DEBUG_LIFECYCLE,
            DEBUG_FILLER, DEBUG_WATCHDOG, DEBUG_HTTP, DEBUG_PLAYBACK_STATE, DEBUG_ALL})
    @Retention(RetentionPolicy.SOURCE)
    public @interface DebugFlags {
    }

    /**
     * No debug logging, this is default
     */
    public static final int DEBUG_FLAGS = 0;

    /**
     * Yospace proxy server initialisation
     */
    public static final int DEBUG_SERVER_INIT = 1 << 0;

    /**
     * Yospace URL generation and intercept
     */
    public static final int DEBUG_PROXY_INIT = 1 << 1;

    /**
     * Yospace manifest polling
     */
    public static final int DEBUG_POLLING = 1 << 2;

    /**
     * Yospace raw xml reports
     */
    public static final int DEBUG_RAW_XML = 1 << 3;

    /**
     * Yospace initial report
     */
    public static final int DEBUG_REPORTS = 1 << 4;

    /**
     * Yospace id3 handling
     */
    public static final int DEBUG_ID3TAG = 1 << 5;

    /**
     * Yospace xml parsing
     */
    public static final int DEBUG_PARSING = 1 << 6;


    /**
     * Yospace heartbeat state
     */
    public static final int DEBUG_HEARTBEAT_STATE = 1 << 7;


    /**
     * Yospace lifecycle info
     */
    public static final int DEBUG_LIFECYCLE = 1 << 8;

    /**
     * Yospace filler mode
     */
    public static final int DEBUG_FILLER = 1 << 9;

    /**
     * Yospace watchdog.
     */
    public static final int DEBUG_WATCHDOG = 1 << 10;

    /**
     * Yospace httpClient logging
     */
    public static final int DEBUG_HTTP = 1 << 11;

    /**
     * Yospace playback state info
     */
    public static final int DEBUG_PLAYBACK_STATE = 1 << 12;

    /**
     * All Yospace debug flags
     */
    public static final int DEBUG_ALL = DEBUG_SERVER_INIT | DEBUG_PROXY_INIT | DEBUG_POLLING |
            DEBUG_ID3TAG | DEBUG_PARSING | DEBUG_RAW_XML | DEBUG_REPORTS |
            DEBUG_HEARTBEAT_STATE | DEBUG_FILLER | DEBUG_LIFECYCLE | DEBUG_WATCHDOG | DEBUG_HTTP |
            DEBUG_PLAYBACK_STATE;

    /**
     * Compared against the lower-cased sub-property id, so this value must stay lower case.
     */
    private final String FAST_STREAM = "fast";

    /**
     * FoxLiveAssetMetadataService that is used to perform ID3 tag parsing/events
     */
    private FASTLiveAssetMetadataService liveAssetInfoService;

    /**
     * Id3Listener used for Nielsen DTVR and wall clock tags
     */
    private Id3Listener id3Listener;

    /**
     * The liveassetMetadataLoader for this player
     */
    private ParcelableLiveAssetMetadataLoader liveAssetMetadataLoader;

    private final @DebugFlags
    int debugFlags;

    /**
     * Yospace SDK@ Live session instance
     */
    private LiveSession yoSpaceSession;

    /**
     * Yospace SDK@ adapter instance
     */
    private YospaceLivePlayerAdapter yoSpaceLiveAdapter;

    /**
     * Reference to the App VideoEventFacade
     */
    private FoxPlayer foxPlayer;

    /**
     * Constructor
     *
     * @param liveAssetMetadataLoader A Parcelable ILiveAssetMetadataLoader to be used by this and other FoxPlayers and
     *                               provide callbacks for error, success, and progress of loading LiveInfo
     * @param debugFlags            Debug flags which can be used to dump useful Yospace debug info to LogCat
     * @throws IllegalArgumentException Thrown if the {@code liveAssetMetadataLoader} is {@code null}
     */
    public FASTLiveListener(ParcelableLiveAssetMetadataLoader liveAssetMetadataLoader,
                        @DebugFlags int debugFlags) throws IllegalArgumentException {
        if (Objects.equals(liveAssetMetadataLoader, null)) {
            throw new IllegalArgumentException("liveAssetMetadataLoader argument cannot be NULL");
        }

        this.liveAssetMetadataLoader = liveAssetMetadataLoader;
        this.debugFlags = debugFlags;
    }

    /**
     * Constructor used by {@link FASTLiveListener#CREATOR} to create an instance from
     * an android {@link Parcel}
     */
    private FASTLiveListener(Parcel in) {
        // The read order must match writeToParcel: the loader first, then the debug flags int.
        // Reordering either side shifts every field read after it.
        this.liveAssetMetadataLoader = in.readParcelable(ParcelableLiveAssetMetadataLoader.class.getClassLoader());
        this.debugFlags = in.readInt();
    }

    @Override
    public void onPlaybackError(ErrorEvent evt) {
        // Only a fatal error tears down the Yospace session and releases the live asset info
        // service.
        if (evt.isFatal()) {
            // If this is a fatal error, then any in-progress analytics session with Yospace
            // initiated by this player must be terminated
            if (yoSpaceLiveAdapter != null) {
                yoSpaceLiveAdapter.onError(evt);

                // This release runs only when an adapter exists. If the adapter is null, any
                // session that is still set is left running.
                releaseYospace();
            }

            releaseLiveAssetInfoService();
        }
    }

    @Override
    public void onPlaybackLoaded(PlaybackEvent evt) {

        // A previous load whose Yospace session came back as NO_ANALYTICS or NOT_INITIALISED
        // leaves this flag set. The next load clears it and returns without starting a new
        // session, so each failure skips exactly one reload before Yospace is tried again.
        if (evt.getStreamMedia() != null && evt.getStreamMedia().getYoSpaceSDKFailed()){
            evt.getStreamMedia().setYoSpaceSDKFailed(false);
            return;
        }

        // Each guard returns silently, so any stream without a tracking sub-property of "fast"
        // (case-insensitive) is left to other listeners untouched. The check order matters,
        // because each step dereferences what the step before proved non-null.
        if (Objects.equals(evt.getTrackingData(), null)){
            return;
        }
        if (Objects.equals(evt.getTrackingData().getProperties(), null)){
            return;
        }
        if (Objects.equals(evt.getTrackingData().getProperties().getMuxSubPropertyId(), null)){
            return;
        }
        if (!evt.getTrackingData().getProperties().getMuxSubPropertyId().toLowerCase().equals(FAST_STREAM)){
            return;
        }
        // A missing media object leaves the stream untouched.
        if (Objects.equals(evt.getStreamMedia(), null)){
            return;
        }
        if (!evt.getStreamMedia().getMediaType().equals(StreamMedia.MediaType.Live)){
            return;
        }

        // Grab a reference to the FoxPlayer for the Player that has been loaded
        foxPlayer = (FoxPlayer) evt.getSource();

        // Lifecycle registration happens before setup, so onDestroy can release
        // whatever the following steps create.
        Lifecycle lifecycle = evt.getLifecycle();
        if (lifecycle != null) {
            lifecycle.addObserver(this);
        }

        // Ensure any previous FAST/Yospace resources are disposed
        releaseYospace();
        // Both releases run before the new adapter is assigned, so the old session and the old ID3
        // listeners cannot keep reporting into the new stream.
        releaseLiveAssetInfoService();

        // Initialize new adapter instance to be used with YoSpace LiveSession
        yoSpaceLiveAdapter = new YospaceLivePlayerAdapter();

        // Setup Yospace listeners and (optionally) Debug flags
        initializeYospace(evt, yoSpaceLiveAdapter);

        // Setup Yospace ID3 Tag listener
        initializeLiveAssetInfoService(evt);
    }

    /**
     * Class encapsulating the Yospace analytics callbacks used for Fox Ads notifications
     */
    public class YoSpaceAnalytics implements AdvertListener {
        /**
         * {@inheritDoc}
         */
        @Override
        public void onVastReceived(AdBreakPayload payload) {
            if (payload != null) {
                // The raw VAST payload is logged at debug level in full.
                Log.d("onVastReceived", payload.getRaw());
                if (liveAssetInfoService != null) {
                    // The inventory is replaced on every VAST payload and cleared at each break
                    // end, so it only ever describes the current break.
                    liveAssetInfoService.setLiveAdInventory(new FoxVastPayload(payload).toStreamAds());
                }
            }
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void onTrackingUrlCalled(Advert advert, String s, String s1) {

        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void onTimelineUpdateReceived(TimelineUpdate timelineUpdate) {

        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void onAdvertStart(Advert advert) {
            if (advert != null) {
                Log.d("onAdvertStart", advert.getAdTitle());

                // Construct FoxAdvert from Yospace Advert
                FoxAdvert foxAdvert = new FoxAdvert(advert);

                // Initialize the AssetInfo
                liveAssetInfoService.setLiveAssetState(foxAdvert.toStreamAssetInfo());

                // Determine the type of Slate so that we dispatch the correct events
                if (foxAdvert.isFiller()) {
                    // Filler adverts are reported as commercial-break slates rather than ads, and
                    // the later tick for that slate comes from the asset service listener.
                    if (foxPlayer != null && foxPlayer.getExoPlayer() != null) {
                        foxPlayer.dispatchCommercialBreakSlateStart(foxPlayer.getExoPlayer().getCurrentPosition(),
                                liveAssetInfoService.getStreamMedia(), null, foxAdvert.toStreamAssetInfo());
                    } else {
                        Log.w("AndroidMPF", "WARNING: Could not dispatch Commercial Break Slate Start because FoxPlayer or ExoPlayer is null");
                    }
                } else {
                    // Find the current StreamBreak from the Inventory
                    StreamBreak streamBreak = (liveAssetInfoService.getLiveAdInventory() != null && liveAssetInfoService.getLiveAdInventory().getBreaks() != null &&
                            liveAssetInfoService.getLiveAdInventory().getBreakSize() > 0) ? liveAssetInfoService.getLiveAdInventory().getBreaks().get(0) : null;
                    if (foxPlayer != null && foxPlayer.getExoPlayer() != null) {
                        foxPlayer.dispatchAdStart(foxPlayer.getExoPlayer().getCurrentPosition(), foxPlayer.getExoPlayer().getLastLiveContentPosition(), streamBreak, foxAdvert.toStreamAd(), null);
                    } else {
                        Log.w("AndroidMPF", "WARNING: Could not dispatch Ad Start because FoxPlayer or ExoPlayer is null");
                    }
                }
            }
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void onAdvertEnd(Advert advert) {
            if (advert != null) {
                Log.d("onAdvertEnd", advert.getAdTitle());
                // Construct FoxAdvert from Yospace Advert
                FoxAdvert foxAdvert = new FoxAdvert(advert);

                // Determine the type of Slate so that we dispatch the correct events
                if (foxAdvert.isFiller()) {
                    if (foxPlayer != null && foxPlayer.getExoPlayer() != null) {
                        foxPlayer.dispatchCommercialBreakSlateEnd(foxPlayer.getExoPlayer().getCurrentPosition(),
                                liveAssetInfoService.getStreamMedia(), foxAdvert.toStreamAssetInfo());
                    } else {
                        Log.w("AndroidMPF", "WARNING: Could not dispatch Commercial Break Slate End because FoxPlayer or ExoPlayer is null");
                    }
                } else {
                    // Find the current StreamBreak from the Inventory
                    StreamBreak streamBreak = (liveAssetInfoService.getLiveAdInventory() != null && liveAssetInfoService.getLiveAdInventory().getBreaks() != null &&
                            liveAssetInfoService.getLiveAdInventory().getBreakSize() > 0) ? liveAssetInfoService.getLiveAdInventory().getBreaks().get(0) : null;
                    if (foxPlayer != null && foxPlayer.getExoPlayer() != null) {
                        foxPlayer.dispatchAdEnd(foxPlayer.getExoPlayer().getCurrentPosition(), foxPlayer.getExoPlayer().getLastLiveContentPosition(), streamBreak, foxAdvert.toStreamAd());
                    } else {
                        Log.w("AndroidMPF", "WARNING: Could not dispatch Ad End because FoxPlayer or ExoPlayer is null");
                    }
                }
            }
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void onAdvertBreakStart(AdBreak adBreak) {
            if (adBreak != null) {
                Log.d("onAdvertBreakStart", adBreak.getBreakId());

                if (foxPlayer != null) {
                    // Unlike the advert callbacks, the ExoPlayer is not null-checked here before
                    // its position is read.
                    foxPlayer.dispatchAdPodStart(foxPlayer.getExoPlayer().getCurrentPosition(), foxPlayer.getExoPlayer().getLastLiveContentPosition(), new FoxAdBreak(adBreak).toStreamBreak());
                }
            }
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void onAdvertBreakEnd(AdBreak adBreak) {
            if (adBreak != null) {
                Log.d("onAdvertBreakEnd", adBreak.getBreakId());

                if (foxPlayer != null) {
                    foxPlayer.dispatchAdPodEnd(foxPlayer.getExoPlayer().getCurrentPosition(), foxPlayer.getExoPlayer().getLastLiveContentPosition(), new FoxAdBreak(adBreak).toStreamBreak());
                }

                // Clear the Ad Inventory
                liveAssetInfoService.setLiveAdInventory(null);

            }
        }
    }

    /**
     * Keeps the Yospace resources when the lifecycle owner is paused; they are released on destroy.
     */
    @SuppressWarnings("unused")
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause(LifecycleOwner owner) {
        // Pausing keeps the Yospace session, the ID3 service and the player reference in place
        // until destroy or the next load, so playback resumes with them.
    }

    /**
     * Clean up YoSpace analytics handles on destroy
     *
     * @param owner LifeCycleOwner
     */
    @SuppressWarnings("unused")
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy(LifecycleOwner owner) {
        // Destroy releases everything, including the metadata loader, so this instance cannot be
        // parcelled usefully afterwards.
        cleanupFASTLiveListener();
        owner.getLifecycle().removeObserver(this);
    }

    /**
     * Dispose all Yospace SDK@ resources
     */
    private void cleanupFASTLiveListener() {
        // Dispose Yospace resources
        releaseYospace();

        // Dispose LiveAssetInfoService resources
        releaseLiveAssetInfoService();

        // Nullify references
        this.liveAssetMetadataLoader = null;
        // The player reference is cleared last, because releaseLiveAssetInfoService still needs it
        // to detach its listeners from ExoPlayer.
        this.foxPlayer = null;
    }


    /**
     * Initialize Yospace SDK@ artifacts based on supplied URL
     *
     * @param evt The PlaybackEvent triggered that started playback of the stream
     * @param adapter The YoSpaceLiveAdapter instance to be added as listeners and used by this session/player
     */
    private void initializeYospace(PlaybackEvent evt, YospaceLivePlayerAdapter adapter) {
        // Determine UserAgent
        String userAgent = PlayerUtil.getUserAgent(evt.getContext(), this.getClass().getSimpleName());

        // The manifest URL from the event is handed to Yospace, and the proxy URL that comes back
        // replaces it as the player source further down.
        TrackingSession.Config cfg = new TrackingSession.Config(evt.getManifestUrl())
                .setUserAgent(userAgent);

        // Configure Yospace debug flags
        cfg.setDebugFlags(debugFlags);

        // Reset this value initially
        evt.getStreamMedia().setYoSpaceSDKFailed(false);

        // Initialize the YoSpace Analytics session and extract the proxy URL
        String proxyUrl = SessionFactory.create(new ResultCallback<TrackingSession>() {

            @Override
            public void handle(CallbackEvent<TrackingSession> result) {
                // The cast assumes LIVE mode always yields a LiveSession. The session is stored
                // even on failure, so releaseYospace later shuts it down either way.
                yoSpaceSession = (LiveSession) result.getValue();

                // Any other analytics state matches no case, leaving the adapter without a session
                // and the failure flag unset.
                switch (yoSpaceSession.getAnalyticsState()) {
                    case INITIALISED:
                        // The session factory has successfully initialised analytics
                        Log.d("initializeYospace", "Yospace analytics session initialized");

                        // Associate this Yospace session with the adapter instance specific to this listener
                        adapter.setSession(yoSpaceSession);
                        // A new YoSpaceAnalytics is added for each session. It reads this
                        // listener's current fields rather than copies of them, so it always sees
                        // the latest service and player.
                        yoSpaceSession.addListener(new YoSpaceAnalytics());

                        // Apply the Playback Mode
                        yoSpaceSession.applyPlaybackMode(new YospaceLivePolicyAdapter());

                        // Dispatch
                        if (foxPlayer != null) {
                            foxPlayer.dispatchAdMonitorStart(foxPlayer.getCurrentPosition());
                        }
                        break;

                    case NO_ANALYTICS:
                        // No analytics session was created for the supplied content URL
                        final String msg1 = String.format("No Yospace analytics session created, result code: %s", yoSpaceSession.getErrorCode());
                        Log.e("initializeYospace", msg1);

                        // Dispatch
                        if (foxPlayer != null) {
                            foxPlayer.dispatchAdMonitorEnd(foxPlayer.getCurrentPosition(), yoSpaceSession.getErrorCode(), msg1);
                        }

                        // Tag the StreamMedia
                        evt.getStreamMedia().setYoSpaceSDKFailed(true);
                        break;


                    case NOT_INITIALISED:
                        // The analytics session failed to initialise
                        final String msg2 = String.format("Failed to initialize Yospace analytics session, result code: %s", yoSpaceSession.getErrorCode());
                        Log.e("initializeYospace", msg2);

                        // Dispatch
                        if (foxPlayer != null) {
                            foxPlayer.dispatchAdMonitorEnd(foxPlayer.getCurrentPosition(), yoSpaceSession.getErrorCode(), msg2);
                        }

                        // Tag the StreamMedia
                        evt.getStreamMedia().setYoSpaceSDKFailed(true);
                        break;
                }
            }}, cfg, TrackingSession.PlaybackMode.LIVE).getProxyUrl();

        // With no player, the proxy URL is discarded and the adapter is never attached to
        // ExoPlayer.
        if (foxPlayer != null) {
            // Set the resulting Yospace intercept as the URL for the current ExoPlayer source
            foxPlayer.setManifestUrl(proxyUrl);

            // Add the YoSpace listener(s)
            PlayerInstance exoPlayer = foxPlayer.getExoPlayer();
            if (exoPlayer != null) {
                exoPlayer.addListener(adapter);
                exoPlayer.addMetadataOutput(adapter);
            }
        }
    }

    /**
     * Initialize FoxLiveAssetMetadataService which allows Yospace ID3 tag handling/parsing
     *
     * @param evt The PlaybackEvent triggered that started playback of the stream
     */
    private void initializeLiveAssetInfoService(PlaybackEvent evt) {

        // The listener below forwards each event to the player and drops it when the player is
        // null. A handful of methods are left empty on purpose, because onAdvertStart and
        // onAdvertEnd already dispatch those events from the Yospace callbacks.
        liveAssetInfoService = new FASTLiveAssetMetadataService(evt, liveAssetMetadataLoader,
                new FoxLiveAssetMetadataService.LiveAssetEventListener() {
                    @Override
                    public void onEventSoonSlateEnd(long position, StreamMedia streamMedia, StreamAssetInfo streamAssetInfo) {
                        if (foxPlayer != null) {
                            foxPlayer.dispatchEventSoonSlateEnd(position, streamMedia, streamAssetInfo);
                        }
                    }

                    @Override
                    public void onEventSoonSlateStart(long position, StreamMedia streamMedia, StreamTrackingData trackingData, StreamAssetInfo streamAssetInfo) {
                        if (foxPlayer != null) {
                            foxPlayer.dispatchEventSoonSlateStart(position, streamMedia, trackingData, streamAssetInfo);
                        }
                    }

                    @Override
                    public void onEventSoonSlateTick(long position, StreamMedia streamMedia, StreamAssetInfo streamAssetInfo) {
                        if (foxPlayer != null) {
                            foxPlayer.dispatchEventSoonSlateTick(position, streamMedia, streamAssetInfo);
                        }
                    }

                    @Override
                    public void onEventOffAirSlateEnd(long position, StreamMedia streamMedia, StreamAssetInfo streamAssetInfo) {
                        if (foxPlayer != null) {
                            foxPlayer.dispatchEventOffAirSlateEnd(position, streamMedia, streamAssetInfo);
                        }
                    }

                    @Override
                    public void onEventOffAirSlateStart(long position, StreamMedia streamMedia, StreamTrackingData trackingData, StreamAssetInfo streamAssetInfo) {
                        if (foxPlayer != null) {
                            foxPlayer.dispatchEventOffAirSlateStart(position, streamMedia, trackingData, streamAssetInfo);
                        }
                    }

                    @Override
                    public void onEventOffAirSlateTick(long position, StreamMedia streamMedia, StreamAssetInfo streamAssetInfo) {
                        if (foxPlayer != null) {
                            foxPlayer.dispatchEventOffAirSlateTick(position, streamMedia, streamAssetInfo);
                        }
                    }

                    @Override
                    public void onBlackoutSlateStart(long position, StreamMedia streamMedia, StreamTrackingData trackingData, StreamAssetInfo streamAssetInfo) {
                        if (foxPlayer != null) {
                            foxPlayer.dispatchBlackoutSlateStart(position, streamMedia, trackingData, streamAssetInfo);
                        }
                    }

                    @Override
                    public void onBlackoutSlateTick(long position, StreamMedia streamMedia, StreamAssetInfo streamAssetInfo) {
                        if (foxPlayer != null) {
                            foxPlayer.dispatchBlackoutSlateTick(position, streamMedia, streamAssetInfo);
                        }
                    }

                    @Override
                    public void onBlackoutSlateEnd(long position, StreamMedia streamMedia, StreamAssetInfo streamAssetInfo) {
                        if (foxPlayer != null) {
                            foxPlayer.dispatchBlackoutSlateEnd(position, streamMedia, streamAssetInfo);
                        }
                    }

                    @Override
                    public void onNoContentSlateTick(long position, StreamMedia streamMedia, StreamAssetInfo streamAssetInfo) {
                        if (foxPlayer != null) {
                            foxPlayer.dispatchNoContentSlateTick(position, streamMedia, streamAssetInfo);
                        }
                    }

                    @Override
                    public void onAdPodStart(long position, StreamMedia streamMedia, StreamBreak streamBreak) {
                    }

                    @Override
                    public void onNoContentSlateEnd(long position, StreamMedia streamMedia, StreamAssetInfo streamAssetInfo) {
                        if (foxPlayer != null) {
                            foxPlayer.dispatchNoContentSlateEnd(position, streamMedia, streamAssetInfo);
                        }
                    }

                    @Override
                    public void onAdTick(long playheadPosition, long liveContentPosition, int pts, StreamMedia streamMedia, StreamBreak streamBreak, StreamAd streamAd) {
                        if (foxPlayer != null) {
                            foxPlayer.dispatchAdTick(playheadPosition, liveContentPosition, pts, streamBreak, streamAd);
                        }
                    }

                    @Override
                    public void onNoContentSlateStart(long position, StreamMedia streamMedia, StreamTrackingData trackingData, StreamAssetInfo streamAssetInfo) {
                        if (foxPlayer != null) {
                            foxPlayer.dispatchNoContentSlateStart(position, streamMedia, trackingData, streamAssetInfo);
                        }
                    }

                    @Override
                    public void onAdPodEnd(long position, StreamMedia streamMedia, StreamBreak streamBreak) {
                    }

                    @Override
                    public void onCommercialBreakSlateStart(long position, StreamMedia streamMedia, StreamTrackingData trackingData, StreamAssetInfo streamAssetInfo) {
                    }

                    @Override
                    public void onCommercialBreakSlateTick(long position, StreamMedia streamMedia, StreamAssetInfo streamAssetInfo) {
                        if (foxPlayer != null) {
                            foxPlayer.dispatchCommercialBreakSlateTick(position, streamMedia, streamAssetInfo);
                        }
                    }

                    @Override
                    public void onEventEndSlateEnd(long position, StreamMedia streamMedia, StreamAssetInfo streamAssetInfo) {
                        if (foxPlayer != null) {
                            foxPlayer.dispatchEventEndSlateEnd(position, streamMedia, streamAssetInfo);
                        }
                    }

                    @Override
                    public void onAdEnd(long playheadPosition, long liveContentPosition, StreamMedia streamMedia, StreamBreak streamBreak, StreamAd streamAd) {
                    }

                    @Override
                    public void onLiveAssetMetadataLoaded(long position, StreamAssetInfo streamAssetInfo) {
                        if (foxPlayer != null) {
                            foxPlayer.dispatchLiveAssetMetadataLoaded(position, streamAssetInfo);
                        }
                    }

                    @Override
                    public void onEventEndSlateStart(long position, StreamMedia streamMedia, StreamTrackingData trackingData, StreamAssetInfo streamAssetInfo) {
                        if (foxPlayer != null) {
                            foxPlayer.dispatchEventEndSlateStart(position, streamMedia, trackingData, streamAssetInfo);
                        }
                    }

                    @Override
                    public void onEventExitSlateEnd(long position, StreamMedia streamMedia, StreamAssetInfo streamAssetInfo) {
                        if (foxPlayer != null) {
                            foxPlayer.dispatchEventExitSlateEnd(position, streamMedia, streamAssetInfo);
                        }
                    }

                    @Override
                    public void onEventEndSlateTick(long position, StreamMedia streamMedia, StreamAssetInfo streamAssetInfo) {
                        if (foxPlayer != null) {
                            foxPlayer.dispatchEventEndSlateTick(position, streamMedia, streamAssetInfo);
                        }
                    }

                    @Override
                    public void onAdQuartile(long playheadPosition, long liveContentPosition, int pts, AdEvent.AdQuartileType adQuartileType, StreamMedia streamMedia, StreamBreak streamBreak, StreamAd streamAd) {
                        if (foxPlayer != null) {
                            foxPlayer.dispatchAdQuartile(playheadPosition, liveContentPosition, pts, adQuartileType, streamBreak, streamAd);
                        }
                    }

                    @Override
                    public void onEventExitSlateTick(long position, StreamMedia streamMedia, StreamAssetInfo streamAssetInfo) {
                        if (foxPlayer != null) {
                            foxPlayer.dispatchEventExitSlateTick(position, streamMedia, streamAssetInfo);
                        }
                    }

                    @Override
                    public void onLiveAssetMetadataLoadError(long position, String errorMessage, boolean fatal, StreamMedia streamMedia) {
                        if (foxPlayer != null) {
                            foxPlayer.dispatchLiveAssetMetadataError(position, errorMessage, fatal);
                        }
                    }

                    @Override
                    public void onEventExitSlateStart(long position, StreamMedia streamMedia, StreamTrackingData trackingData, StreamAssetInfo streamAssetInfo) {
                        if (foxPlayer != null) {
                            foxPlayer.dispatchEventExitSlateStart(position, streamMedia, trackingData, streamAssetInfo);
                        }
                    }

                    @Override
                    public void onLiveContentStart(long position, StreamMedia streamMedia) {
                        if (foxPlayer != null) {
                            foxPlayer.dispatchLiveContentStart(position, streamMedia);
                        }
                    }

                    @Override
                    public void onAdStart(long playheadPosition, long liveContentPosition, StreamMedia streamMedia, StreamTrackingData trackingData, StreamBreak streamBreak, StreamAd streamAd) {
                    }

                    @Override
                    public void onLiveContentEnd(long position, StreamMedia streamMedia) {
                        if (foxPlayer != null) {
                            foxPlayer.dispatchLiveContentEnd(position, streamMedia);
                        }
                    }

                    @Override
                    public void onLiveContentTick(long position, StreamMedia streamMedia) {
                        if (foxPlayer != null) {
                            foxPlayer.dispatchLiveContentTick(position, streamMedia);
                        }
                    }

                    @Override
                    public void onLiveContentBoundary(long position, StreamMedia streamMedia, StreamTrackingData trackingData) {
                        if (foxPlayer != null) {
                            foxPlayer.dispatchLiveContentBoundary(position, streamMedia);
                        }
                    }

                    @Override
                    public void onLiveAssetMetadataLoading(long position, String loaderNameOrDescription, StreamMedia streamMedia) {
                        if (foxPlayer != null) {
                            foxPlayer.dispatchLiveAssetMetadataLoading(position, loaderNameOrDescription);
                        }
                    }

                    @Override
                    public void onCommercialBreakSlateEnd(long position, StreamMedia streamMedia, StreamAssetInfo streamAssetInfo) {
                    }
                });

        // Add the Yospace Timed ID3 Metadata listener to be used by this FAST Live Yospace session instance
        foxPlayer.getExoPlayer().addMetadataOutput(liveAssetInfoService);
        foxPlayer.getExoPlayer().addListener(liveAssetInfoService);

        // Adding Id3Listener here to manage Nielsen DTVR and wall clock tags
        id3Listener = new Id3Listener(new Id3Listener.TagEventListener() {
            @Override
            public void onNielsenDTVRTag(String nielsenDTVRValue) {
                if (foxPlayer != null) {
                    foxPlayer.dispatchNielsenDTVRChanged(foxPlayer.getCurrentPosition(), nielsenDTVRValue);
                }
            }

            @Override
            public void onWallClockTag(Date wallClock) {
                if (foxPlayer != null) {
                    foxPlayer.dispatchWallClockChanged(foxPlayer.getCurrentPosition(), wallClock);
                }
            }
        });
        foxPlayer.getExoPlayer().addMetadataOutput(id3Listener);
    }

    /**
     * Disposes any YoSpace analytics and releases the analytics session handle if not null
     */
    private void releaseYospace() {
        // Detach the adapter from the player
        if (yoSpaceLiveAdapter != null && foxPlayer != null && foxPlayer.getExoPlayer() != null) {
            foxPlayer.getExoPlayer().removeListener(yoSpaceLiveAdapter);
            foxPlayer.getExoPlayer().removeMetadataOutput(yoSpaceLiveAdapter);
        }

        // Dispose of YoSpace analytics handle if not null
        if (yoSpaceSession != null) {
            yoSpaceSession.shutdown();
            // Only the session reference gates the release. An adapter created while the session
            // callback is still pending survives this call and is simply replaced by the next
            // load.
            yoSpaceSession = null;

            // Nullify the reference that is/was set in onPlaybackLoaded
            yoSpaceLiveAdapter = null;
        }
    }

    /**
     * Remove MetadataOutput and Listener from Exoplayer, and clears messages
     */
    private void releaseLiveAssetInfoService() {
        // Remove the Yospace Timed ID3 Metadata listener
        if (liveAssetInfoService != null) {
            // Pending messages are cleared even when the player is gone, so timed events cannot
            // fire after release.
            liveAssetInfoService.clearMessages();

            if (foxPlayer != null && foxPlayer.getExoPlayer() != null) {
                foxPlayer.getExoPlayer().removeMetadataOutput(liveAssetInfoService);
                foxPlayer.getExoPlayer().removeListener(liveAssetInfoService);
                if (id3Listener != null) {
                    foxPlayer.getExoPlayer().removeMetadataOutput(id3Listener);
                }
            }
        }
        id3Listener = null;

        // This is set to null unconditionally, which makes the call idempotent.
        liveAssetInfoService = null;
    }


    /**
     * Changes the Yospace session fullscreen state
     *
     * @param isFullscreen true if in fullscreen
     */
    @Override
    public void onFullScreenChanged(boolean isFullscreen) {
        if (yoSpaceSession != null){
            yoSpaceSession.setFullscreen(isFullscreen);
        }
    }

    /**
     * Changes the Yospace session muted state
     *
     * @param volume current volume from 0 to 1
     */
    @Override
    public void onVolumeChanged(float volume) {
        if (yoSpaceSession != null){
            // Any volume of 0 or below counts as muted. For example, 0.0 is muted and 0.01 is not.
            yoSpaceSession.setMuted(!(volume > 0));
        }
    }

    /**
     * When buffering has finished and playback is ready to resume, notifies the adapter
     * @param evt the PlayerEvent.BUFFERING_COMPLETE event
     */
    @Override
    public void onBufferingCompleted(PlayerEvent evt) {
        if (yoSpaceLiveAdapter != null) {
            // The adapter is told about buffering completion first and about resumed playback
            // second, both at the same position.
            yoSpaceLiveAdapter.onBufferingCompleted(evt.getPosition());
            yoSpaceLiveAdapter.onPlaying(evt.getPosition());
        }
    }

    /**
     * Indicates that buffering has begun, notifies the adapter
     * @param evt the PlayerEvent.BUFFERING_STARTED event
     */
    @Override
    public void onBufferingStarted(PlayerEvent evt) {
        if (yoSpaceLiveAdapter != null) {
            yoSpaceLiveAdapter.onBufferingStarted(evt.getPosition());
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the contract for the Parcel constructor. Only the loader and the
        // flags survive parcelling; the session, adapter, service and player reference do not, and
        // are rebuilt on the next onPlaybackLoaded.
        dest.writeParcelable(liveAssetMetadataLoader, flags);
        dest.writeInt(this.debugFlags);
    }
}
