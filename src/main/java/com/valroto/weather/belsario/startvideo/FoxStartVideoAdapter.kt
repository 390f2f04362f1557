/*
 * Turns a start-video request from the Belsario screen SDK into a stream load.
 * handleStartVideoRequest stores the VideoInfo and parses its custom metadata with Moshi to pick
 * the id and whether the stream is live. It then launches a coroutine on the given scope that
 * builds a one-asset StreamRequest (a LiveAsset with GAM ids from config, or a VodAsset) and calls
 * StreamLoaderInteractor.load. If the loader state is Error after that call, sendVideoStatusError
 * installs a short-lived player adapter that reports LOADING, then INTERRUPTED, and a delayed
 * reset removes it.
 */
package com.valroto.weather.belsario.startvideo

import android.os.Handler
import android.os.Looper
import asset.LiveAsset
import asset.VodAsset
import com.valroto.weather.core.network.config.model.FoxConfig
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import config.ConfigInteractor
import config.ConfigState
import config.ConfigStateProvider
import timber.log.Timber
import flavor.Flavor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.json.JSONException
import com.squareup.moshi.JsonDataException
import java.io.IOException
import stream.GamInfo
import stream.StreamLoadResult
import stream.StreamLoaderInteractor
import stream.StreamLoaderMode
import stream.StreamRequest
import tv.belsario.screen.api.Belsario
import tv.belsario.screen.api.adapter.BelsarioPlayerAdapter
import tv.belsario.screen.api.messages.PlaybackStatus
import tv.belsario.screen.api.messages.VideoInfo
import tv.belsario.screen.api.messages.VideoStatus

class FoxStartVideoAdapter(
    private val configInteractor: ConfigStateProvider,
    private val streamLoaderInteractor: StreamLoaderInteractor,
    private val scope: CoroutineScope
) : BelsarioStartVideoAdapter {

    /**
     * Set by each handleStartVideoRequest and read by sendVideoStatusError; the status object
     * clears it once INTERRUPTED is reported, so a later error sets no adapter until a new request
     * arrives.
     */
    var videoInfo: VideoInfo? = null
    companion object{
        /**
         * Milliseconds before the player adapter installed by sendVideoStatusError is reset.
         */
        const val RESET_PLAYER_ADAPTER_DELAY = 1000L
    }

     /**
      * KotlinJsonAdapterFactory lets Moshi build the Kotlin data classes by reflection, and absent
      * nullable fields become null.
      */
     private val moshi: Moshi = Moshi.Builder()
        .add(KotlinJsonAdapterFactory())
        .build()
    private val adapter = moshi.adapter(BelsarioCustomMetadata::class.java)

    /**
     * The match on "live" is exact and case-sensitive, so any other value, including the default
     * "video", takes the VOD path.
     */
    private suspend fun loadContent(
        mediaId: String?,
        streamType: String,
        positionMs: Long,
        title: String,
        imageURL: String
    ) {
        if (streamType == "live") {
            loadLiveContent(mediaId, streamType, positionMs, title, imageURL)
        } else {
            loadVODContent(mediaId, streamType, positionMs, title, imageURL)
        }

    }

    private suspend fun loadLiveContent(
        mediaId: String?,
        streamType: String,
        positionMs: Long,
        title: String,
        imageURL: String
    ) {
        // Outside the Ready state this is null, and every GAM id falls back to an empty string.
        val configModel: FoxConfig? =
            (configInteractor.state.value as? ConfigState.Ready)?.config

        // The GAM entry is the first assetCollection item whose watchId equals mediaId; with no
        // match, or with no Ready config, channel and accountId fall back to empty strings.
        val gamAccountInfo = configModel?.apis?.liveStream?.assetCollection?.firstOrNull {
            it.watchId == mediaId
        }

        val channel = gamAccountInfo?.gamAccountId
        val accountId = gamAccountInfo?.gamAssetId
        // Ad-unit values always come from the first collection entry, whether or not it matched
        // mediaId.
        val unit =  configModel?.apis?.liveStream?.assetCollection?.firstOrNull()?.gamIuValues
        // configInteractor must be a ConfigInteractor here, or the cast throws ClassCastException
        // inside the launched coroutine; the when has no else branch, so it covers every Flavor
        // case.
        val gamUnit: String = when ((configInteractor as ConfigInteractor).flavorInteractor.flavor.value) {
            Flavor.FIRETV -> unit?.fireTv
            Flavor.AndroidTV -> unit?.androidTv
        } ?: ""
        // Example: with no Ready config, this is GamInfo.Ids("", "", "").
        val gamInfo = GamInfo.Ids(channel ?: "", accountId ?: "", gamUnit)
        Timber.d("gamInfo = $gamInfo")
        val assetsList: MutableList<LiveAsset> = mutableListOf()

        // For live content the id travels in streamId, while mediaId is left empty.
        assetsList.add(
            LiveAsset(
            mediaId = "",
            title = title,
            imageURL = imageURL,
            streamId = mediaId,
            epgTrackingId = null,
            epgDurationMinutes = 240,
        )
        )

        // startIndex 0 selects the single asset in the list.
        val streamRequest = StreamRequest(
            startIndex = 0,
            assets = assetsList
        )
        val streamLoaderMode = StreamLoaderMode.Default
        Timber.d("Load content = {$mediaId and $streamType} via StreamLoaderInteractor")
        streamLoaderInteractor.load(streamRequest, streamLoaderMode, gamInfo, positionMs)
    }

    private suspend fun loadVODContent(
        mediaId: String?,
        streamType: String,
        positionMs: Long,
        title: String,
        imageURL: String
    ) {
        val assetsList: MutableList<VodAsset> = mutableListOf()

        assetsList.add(
            VodAsset(
            title = title,
            imageURL = imageURL,
            mediaId = mediaId,
            description = null,
            url = null,
            blurb = null,
            enableRecommendedAds = false,
            enableUds = false
        )
        )
        val streamRequest = StreamRequest(
            startIndex = 0,
            assets = assetsList
        )
        val streamLoaderMode =  StreamLoaderMode.Default
        Timber.d("Load content = {$mediaId and $streamType} via StreamLoaderInteractor")
        // VOD loads pass no GamInfo.
        streamLoaderInteractor.load(streamRequest, streamLoaderMode, null, positionMs)
            }
    /**
     * Example: isLive is false and the metadata has watch.streamType "LiveRestart", so streamType
     * becomes "live", because that comparison ignores case.
     */
    override fun handleStartVideoRequest(videoInfo: VideoInfo, positionMs: Long) {
        this.videoInfo = videoInfo
        var streamType = "video"
        Timber.i("Initialising streamType to $streamType")
        if (videoInfo.isLive) {
            streamType = "live"
            Timber.i("Updating streamType to $streamType")
        }
        // videoID is the default id; a non-null watch.streamId replaces it. For
        // {"videoID":"a","watch":{"streamId":"b"}} the id is "b".
        var videoIdOrStreamId: String?
        try {
            // Moshi signals malformed JSON with its own exceptions, so those are caught here
            // alongside JSONException.
            val payload = adapter.fromJson(videoInfo.customMetadata.toString())
            videoIdOrStreamId = payload?.videoID
            Timber.i("Initialising videoIdOrStreamId to videoId from customMetadata = $videoIdOrStreamId")
            val streamIdFromWatch = payload?.watch?.streamId
            Timber.i("StreamId from watch is $streamIdFromWatch")
            if (streamIdFromWatch != null) {
                videoIdOrStreamId = streamIdFromWatch
                Timber.i("Updating streamId to $videoIdOrStreamId")
            }
            val streamTypeFromWatch = payload?.watch?.streamType
            Timber.i("streamTypeFromWatch is $streamTypeFromWatch")
            if ("liveRestart".equals(streamTypeFromWatch,ignoreCase = true)) {
                streamType = "live"
                Timber.i("Updating streamType to $streamType")

            }
        }catch (e: JSONException) {
            Timber.e("Failed to parse custom metadata")
            // On a parse failure nothing is loaded and no error status is sent to the sender.
            return
        } catch (e: JsonDataException) {
            Timber.e("Failed to parse custom metadata")
            return
        } catch (e: IOException) {
            Timber.e("Failed to parse custom metadata")
            return
        }
        // load suspends until it finishes, so the state checked after it reflects this request.
        scope.launch {
            loadContent(
                mediaId = videoIdOrStreamId,
                streamType = streamType,
                positionMs = positionMs,
                title = videoInfo.title,
                imageURL = videoInfo.imageURL
            )
            // A failed load tells the sender: loading, then interrupted.
            if (streamLoaderInteractor.state.value is StreamLoadResult.Error) sendVideoStatusError()
        }
    }
    /**
     * Undoes the setPlayerAdapter call made in sendVideoStatusError.
     */
    private fun resetPlayerAdapter()
    {
        Timber.i("Resetting player adapter")
        Belsario.getInstance().resetPlayerAdapter()
    }

    override fun sendVideoStatusError()
    {
     Timber.v("VZBDEBUG: Send video status error - set player adapter ")
        // Captured by the adapter below, so each call starts a fresh LOADING-then-INTERRUPTED
        // sequence.
        var sentLoadingStatus = false
        // With no stored videoInfo, no adapter is set, but the reset below is still scheduled.
        videoInfo?.let { videoInfo ->
                Belsario.getInstance().setPlayerAdapter(videoInfo, object : BelsarioPlayerAdapter() {
                // The controls do nothing, because this adapter only reports status and nothing is
                // playing.
                override fun play() {

                }

                override fun pause() {

                }

                override fun stop(reset: Int) {

                }

                override fun seek(position: Long) {

                }

                // The first call reports LOADING and sets the flag; every later call reports
                // INTERRUPTED and clears the stored videoInfo.
                override fun getVideoStatus(): VideoStatus? {
                    return VideoStatus().apply {
                        if (sentLoadingStatus) {
                            Timber.i("VZBDEBUG: Sending INTERRUPTED video status")
                            this.mPlaybackStatus = PlaybackStatus.INTERRUPTED
                            this@FoxStartVideoAdapter.videoInfo = null
                        } else {
                            Timber.i("VZBDEBUG: Sending LOADING video status")
                            this.mPlaybackStatus = PlaybackStatus.LOADING
                            sentLoadingStatus = true
                        }

                    }
                }

            })
        }
        // The reset is posted to the calling thread's looper; on a thread with no looper, no reset
        // is scheduled.
        Looper.myLooper()?.let { looper ->
            Handler(looper).postDelayed({
                resetPlayerAdapter()
            }, RESET_PLAYER_ADAPTER_DELAY)
        }
    }
}
