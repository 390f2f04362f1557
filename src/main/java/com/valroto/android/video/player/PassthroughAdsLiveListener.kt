/*
 * Receives playback events for a live stream and routes a live asset metadata service's callbacks
 * to the player that produced the load event. On each load, the event source is taken as the
 * FoxPlayer, a new FoxLiveAssetMetadataService is built, and an Id3Listener is built too; both are
 * registered as listeners on that player's exoPlayer. Every service callback becomes the player's
 * matching dispatch call. The player's lifecycle drives teardown: stop releases the service unless
 * the stream is live DVR on a non-TV player, and destroy releases everything and unregisters the
 * observer. Parceling carries only the metadata loader, so a recreated instance holds no player or
 * service until its next onPlaybackLoaded.
 */
package com.valroto.android.video.player

import android.os.Parcel
import android.os.Parcelable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.valroto.android.video.player.args.ErrorEvent
import com.valroto.android.video.player.args.ParcelableEventListener
import com.valroto.android.video.player.args.ParcelableLiveAssetMetadataLoader
import com.valroto.android.video.player.args.PlaybackEvent
import com.valroto.android.video.player.args.StreamAssetInfo
import com.valroto.android.video.player.args.StreamMedia
import com.valroto.android.video.player.args.StreamTrackingData
import com.valroto.android.video.player.extensions.isLiveDvr
import java.util.Date

/**
 * Implements both the parcelable event listener and a lifecycle observer, so the same instance
 * receives player events and stop/destroy callbacks from the lifecycle handed over in the load
 * event.
 */
class PassthroughAdsLiveListener(
    private val liveAssetMetadataLoader: ParcelableLiveAssetMetadataLoader
) : ParcelableEventListener(), LifecycleObserver {

    /**
     * The metadata service for the current load. It is null before the first load and after any
     * release, and it is rebuilt on every load.
     */
    private var liveAssetInfoService: FoxLiveAssetMetadataService? = null
    /**
     * The player from the most recent load event. Every forwarded callback goes through it with a
     * safe call, so after cleanup sets it to null, events from the service are dropped.
     */
    private var foxPlayer: FoxPlayer? = null
    /**
     * Kept apart from the metadata service because stop cleanup does not remove it; only a new
     * load or destroy does.
     */
    private var id3Listener: Id3Listener? = null
    /**
     * The player the Id3Listener was added to, held separately because foxPlayer can be nulled by
     * stop cleanup or replaced by a later load before the listener is removed.
     */
    private var id3Player: FoxPlayer? = null

    override fun onPlaybackLoaded(playbackEvent: PlaybackEvent) {
        // The cast throws if the event's source is not a FoxPlayer. The player must be assigned
        // before the service is initialized, because initialization reads foxPlayer to register
        // listeners.
        foxPlayer = playbackEvent.source as FoxPlayer
        // The lifecycle may be null, and in that case no stop or destroy handling runs for this
        // load.
        playbackEvent.lifecycle?.addObserver(this)
        initializeLiveAssetInfoService(playbackEvent)
    }

    /**
     * Only the metadata service is released here. The player reference and the Id3Listener stay
     * until the next load, a stop, or destroy.
     */
    override fun onPlaybackError(errorEvent: ErrorEvent) {
        releaseLiveAssetInfoService()
    }

    /**
     * Does not touch the Id3Listener, so after a stop that runs this method the ID3 listener stays
     * attached through id3Player.
     */
    private fun cleanupPassthroughAdsLiveListener() {
        releaseLiveAssetInfoService()
        foxPlayer = null
    }

    private fun initializeLiveAssetInfoService(playbackEvent: PlaybackEvent) {
        // Releasing first keeps a repeated load from leaving an earlier service registered or
        // holding messages.
        releaseLiveAssetInfoService()
        // The anonymous listener is a pure adapter: each callback is passed to the FoxPlayer
        // dispatch method of the same name. Some arguments the player does not take are dropped
        // along the way.
        liveAssetInfoService =
            FoxLiveAssetMetadataService(
                playbackEvent,
                liveAssetMetadataLoader,
                object : FoxLiveAssetMetadataService.LiveAssetEventListener {
                    override fun onLiveAssetMetadataLoaded(position: Long, assetInfo: StreamAssetInfo) {
                        foxPlayer?.dispatchLiveAssetMetadataLoaded(position, assetInfo)
                    }

                    // The loading notice passes on only the position and asset id; streamMedia is
                    // not forwarded.
                    override fun onLiveAssetMetadataLoading(position: Long, assetId: String, streamMedia: StreamMedia) {
                        foxPlayer?.dispatchLiveAssetMetadataLoading(position, assetId)
                    }

                    // The error code, message and fatal flag are passed on, and streamMedia is
                    // dropped.
                    override fun onLiveAssetMetadataLoadError(
                        errorCode: Long,
                        error: String?,
                        isFatal: Boolean,
                        streamMedia: StreamMedia
                    ) {
                        foxPlayer?.dispatchLiveAssetMetadataError(errorCode, error, isFatal)
                    }

                    // The boundary passes on both the new and the previous media;
                    // streamTrackingData is not forwarded.
                    override fun onLiveContentBoundary(
                        position: Long,
                        newStreamMedia: StreamMedia,
                        oldStreamMedia: StreamMedia?,
                        streamTrackingData: StreamTrackingData?
                    ) {
                        foxPlayer?.dispatchLiveContentBoundary(position, newStreamMedia, oldStreamMedia)
                    }

                    override fun onLiveContentStart(position: Long, streamMedia: StreamMedia) {
                        foxPlayer?.dispatchLiveContentStart(position, streamMedia)
                    }

                    override fun onLiveContentTick(position: Long, streamMedia: StreamMedia) {
                        foxPlayer?.dispatchLiveContentTick(position, streamMedia)
                    }

                    override fun onLiveContentEnd(position: Long, streamMedia: StreamMedia) {
                        foxPlayer?.dispatchLiveContentEnd(position, streamMedia)
                    }

                    // Each slate family comes as a Start, Tick and End triple. Only Start carries
                    // streamTrackingData, which is forwarded as received, possibly null.
                    override fun onBlackoutSlateEnd(
                        position: Long,
                        streamMedia: StreamMedia,
                        slate: StreamAssetInfo
                    ) {
                        foxPlayer?.dispatchBlackoutSlateEnd(position, streamMedia, slate)
                    }

                    // The Start variant is the only one of the blackout triple that forwards
                    // tracking data to the player.
                    override fun onBlackoutSlateStart(
                        position: Long,
                        streamMedia: StreamMedia,
                        streamTrackingData: StreamTrackingData?,
                        slate: StreamAssetInfo
                    ) {
                        foxPlayer?.dispatchBlackoutSlateStart(
                            position,
                            streamMedia,
                            streamTrackingData,
                            slate
                        )
                    }

                    override fun onBlackoutSlateTick(
                        position: Long,
                        streamMedia: StreamMedia,
                        slate: StreamAssetInfo
                    ) {
                        foxPlayer?.dispatchBlackoutSlateTick(position, streamMedia, slate)
                    }

                    override fun onEventOffAirSlateEnd(
                        position: Long,
                        streamMedia: StreamMedia,
                        slate: StreamAssetInfo
                    ) {
                        foxPlayer?.dispatchEventOffAirSlateEnd(position, streamMedia, slate)
                    }

                    override fun onEventOffAirSlateStart(
                        position: Long,
                        streamMedia: StreamMedia,
                        streamTrackingData: StreamTrackingData?,
                        slate: StreamAssetInfo
                    ) {
                        foxPlayer?.dispatchEventOffAirSlateStart(
                            position,
                            streamMedia,
                            streamTrackingData,
                            slate
                        )
                    }

                    override fun onEventOffAirSlateTick(
                        position: Long,
                        streamMedia: StreamMedia,
                        slate: StreamAssetInfo
                    ) {
                        foxPlayer?.dispatchEventOffAirSlateTick(position, streamMedia, slate)
                    }

                    // The venue slate families below follow the same Start, Tick and End mapping
                    // as the blackout and off-air ones.
                    override fun onVenuTechDiffSlateEnd(
                        position: Long,
                        streamMedia: StreamMedia,
                        slate: StreamAssetInfo
                    ) {
                        foxPlayer?.dispatchVenuTechDiffSlateEnd(position, streamMedia, slate)
                    }

                    override fun onVenuTechDiffSlateStart(
                        position: Long,
                        streamMedia: StreamMedia,
                        streamTrackingData: StreamTrackingData?,
                        slate: StreamAssetInfo
                    ) {
                        foxPlayer?.dispatchVenuTechDiffSlateStart(
                            position,
                            streamMedia,
                            streamTrackingData,
                            slate
                        )
                    }

                    override fun onVenuTechDiffSlateTick(
                        position: Long,
                        streamMedia: StreamMedia,
                        slate: StreamAssetInfo
                    ) {
                        foxPlayer?.dispatchVenuTechDiffSlateTick(position, streamMedia, slate)
                    }

                    override fun onVenuSoonSlateEnd(
                        position: Long,
                        streamMedia: StreamMedia,
                        slate: StreamAssetInfo
                    ) {
                        foxPlayer?.dispatchVenuSoonSlateEnd(position, streamMedia, slate)
                    }

                    override fun onVenuSoonSlateStart(
                        position: Long,
                        streamMedia: StreamMedia,
                        streamTrackingData: StreamTrackingData?,
                        slate: StreamAssetInfo
                    ) {
                        foxPlayer?.dispatchVenuSoonSlateStart(
                            position,
                            streamMedia,
                            streamTrackingData,
                            slate
                        )
                    }

                    override fun onVenuSoonSlateTick(
                        position: Long,
                        streamMedia: StreamMedia,
                        slate: StreamAssetInfo
                    ) {
                        foxPlayer?.dispatchVenuSoonSlateTick(position, streamMedia, slate)
                    }

                    override fun onVenuEndSlateEnd(
                        position: Long,
                        streamMedia: StreamMedia,
                        slate: StreamAssetInfo
                    ) {
                        foxPlayer?.dispatchVenuEndSlateEnd(position, streamMedia, slate)
                    }

                    override fun onVenuEndSlateStart(
                        position: Long,
                        streamMedia: StreamMedia,
                        streamTrackingData: StreamTrackingData?,
                        slate: StreamAssetInfo
                    ) {
                        foxPlayer?.dispatchVenuEndSlateStart(
                            position,
                            streamMedia,
                            streamTrackingData,
                            slate
                        )
                    }

                    override fun onVenuEndSlateTick(
                        position: Long,
                        streamMedia: StreamMedia,
                        slate: StreamAssetInfo
                    ) {
                        foxPlayer?.dispatchVenuEndSlateTick(position, streamMedia, slate)
                    }

                    // The event-end, event-soon and event-exit slates also map one-to-one to
                    // dispatch methods with unchanged arguments.
                    override fun onEventEndSlateEnd(
                        position: Long,
                        streamMedia: StreamMedia,
                        slate: StreamAssetInfo
                    ) {
                        foxPlayer?.dispatchEventEndSlateEnd(position, streamMedia, slate)
                    }

                    override fun onEventEndSlateStart(
                        position: Long,
                        streamMedia: StreamMedia,
                        streamTrackingData: StreamTrackingData?,
                        slate: StreamAssetInfo
                    ) {
                        foxPlayer?.dispatchEventEndSlateStart(
                            position,
                            streamMedia,
                            streamTrackingData,
                            slate
                        )
                    }

                    override fun onEventEndSlateTick(
                        position: Long,
                        streamMedia: StreamMedia,
                        slate: StreamAssetInfo
                    ) {
                        foxPlayer?.dispatchEventEndSlateTick(position, streamMedia, slate)
                    }

                    override fun onEventSoonSlateEnd(
                        position: Long,
                        streamMedia: StreamMedia,
                        slate: StreamAssetInfo
                    ) {
                        foxPlayer?.dispatchEventSoonSlateEnd(position, streamMedia, slate)
                    }

                    override fun onEventSoonSlateStart(
                        position: Long,
                        streamMedia: StreamMedia,
                        streamTrackingData: StreamTrackingData?,
                        slate: StreamAssetInfo
                    ) {
                        foxPlayer?.dispatchEventSoonSlateStart(
                            position,
                            streamMedia,
                            streamTrackingData,
                            slate
                        )
                    }

                    override fun onEventSoonSlateTick(
                        position: Long,
                        streamMedia: StreamMedia,
                        slate: StreamAssetInfo
                    ) {
                        foxPlayer?.dispatchEventSoonSlateTick(position, streamMedia, slate)
                    }

                    override fun onEventExitSlateEnd(
                        position: Long,
                        streamMedia: StreamMedia,
                        slate: StreamAssetInfo
                    ) {
                        foxPlayer?.dispatchEventExitSlateEnd(position, streamMedia, slate)
                    }

                    override fun onEventExitSlateStart(
                        position: Long,
                        streamMedia: StreamMedia,
                        streamTrackingData: StreamTrackingData?,
                        slate: StreamAssetInfo
                    ) {
                        foxPlayer?.dispatchEventExitSlateStart(
                            position,
                            streamMedia,
                            streamTrackingData,
                            slate
                        )
                    }

                    override fun onEventExitSlateTick(
                        position: Long,
                        streamMedia: StreamMedia,
                        slate: StreamAssetInfo
                    ) {
                        foxPlayer?.dispatchEventExitSlateTick(position, streamMedia, slate)
                    }

                    // The no-content slate is the last family. Its End and Tick variants forward
                    // position, media and slate only.
                    override fun onNoContentSlateEnd(
                        position: Long,
                        streamMedia: StreamMedia,
                        slate: StreamAssetInfo
                    ) {
                        foxPlayer?.dispatchNoContentSlateEnd(position, streamMedia, slate)
                    }

                    override fun onNoContentSlateStart(
                        position: Long,
                        streamMedia: StreamMedia,
                        streamTrackingData: StreamTrackingData?,
                        slate: StreamAssetInfo
                    ) {
                        foxPlayer?.dispatchNoContentSlateStart(
                            position,
                            streamMedia,
                            streamTrackingData,
                            slate
                        )
                    }

                    override fun onNoContentSlateTick(
                        position: Long,
                        streamMedia: StreamMedia,
                        slate: StreamAssetInfo
                    ) {
                        foxPlayer?.dispatchNoContentSlateTick(position, streamMedia, slate)
                    }
                })
        // The service itself acts as a player listener. If the player or its exoPlayer is null,
        // the service exists but receives no player events.
        liveAssetInfoService?.apply {
            foxPlayer?.exoPlayer?.addListener(this)
        }
        foxPlayer?.apply {
            // The Id3Listener from an earlier load is removed before a new one is added; the
            // current one is removed on destroy.
            releaseId3Listener()
            // Remembers which player gets the listener, so a later release removes it from that
            // player even if foxPlayer has changed or been cleared.
            id3Player = this
            // Callbacks run inside apply on the player, so dispatch calls and currentPosition
            // refer to this player. The position is read when each tag arrives, not when the
            // listener is created.
            id3Listener = Id3Listener(object : Id3Listener.TagEventListener {
                // Raw ID3 entries are forwarded without a position, unlike the Nielsen and wall
                // clock tags.
                override fun onID3Tag(entry: String) {
                    dispatchNewID3Tag(entry)
                }

                override fun onNielsenDTVRTag(url: String) {
                    dispatchNielsenDTVRChanged(currentPosition, url)
                }

                override fun onWallClockTag(utcDate: Date) {
                    dispatchWallClockChanged(currentPosition, utcDate)
                }
            }).also { exoPlayer?.addListener(it) }
        }
    }

    private fun releaseId3Listener() {
        // Removes the listener from id3Player rather than foxPlayer, since foxPlayer may already
        // be null here after a stop. If no listener exists, nothing is removed, but both fields
        // are still reset.
        id3Listener?.let { id3Player?.exoPlayer?.removeListener(it) }
        id3Listener = null
        id3Player = null
    }

    private fun releaseLiveAssetInfoService() {
        // Calls clearMessages on the service, then detaches it from the exoPlayer of whatever
        // foxPlayer holds at the time of this call.
        liveAssetInfoService?.apply {
            clearMessages()
            foxPlayer?.exoPlayer?.removeListener(this)
        }
        // Clearing the field makes later calls no-ops, so error, stop, destroy and reload can each
        // call this in any order.
        liveAssetInfoService = null
    }

    /**
     * Runs only while this instance is registered on a lifecycle, which happens in
     * onPlaybackLoaded when the event carries one.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        // With no active service, stop does nothing, and the player reference survives.
        liveAssetInfoService?.let { service ->
            // Live DVR streams keep their metadata service across a stop, except on TV
            if (service.streamMedia.isLiveDvr() &&
                foxPlayer?.playerType != FoxPlayer.PlayerType.TV
            ) {
                // Examples: a live DVR stream on a non-TV player keeps both the service and the
                // player across the stop. A live DVR stream on a TV player, or any stream that is
                // not live DVR, falls through to cleanup.
                return
            }
            cleanupPassthroughAdsLiveListener()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy(source: LifecycleOwner) {
        // The Id3Listener is released first because cleanup does not cover it. Removing the
        // observer last stops further lifecycle callbacks to this instance.
        releaseId3Listener()
        cleanupPassthroughAdsLiveListener()
        source.lifecycle.removeObserver(this)
    }

    /**
     * Zero marks the parcel contents as having no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Only the loader is written. The player, service and ID3 fields are runtime state and are
        // rebuilt on the next load.
        out.writeParcelable(this.liveAssetMetadataLoader, flags)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android's Parcelable lookup needs.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<PassthroughAdsLiveListener> = object : Parcelable.Creator<PassthroughAdsLiveListener> {
            override fun createFromParcel(parcel: Parcel): PassthroughAdsLiveListener {
                // The loader is read with this class's class loader. The non-null assertion throws
                // if the parcel holds null where the loader was written.
                return PassthroughAdsLiveListener(
                    parcel.readParcelable<ParcelableLiveAssetMetadataLoader>(PassthroughAdsLiveListener::class.java.classLoader)!!
                )
            }

            // Returns a null-filled array of the requested size, as the Parcelable.Creator
            // contract asks.
            override fun newArray(size: Int): Array<PassthroughAdsLiveListener?> {
                return arrayOfNulls(size)
            }
        }
    }
}
