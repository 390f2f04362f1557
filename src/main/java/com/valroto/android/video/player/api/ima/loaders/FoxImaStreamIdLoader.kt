/*
 * Builds and sends IMA dynamic ad insertion stream requests: a pod-serving request from the stream
 * properties, or a VOD request from the VOD DAI properties. The host sets one property set, then
 * calls requestImaStreamId or requestVODDAIUrl. Each request method checks the cloud-config
 * switch, stores the limited-ad-tracking flag and its callback, validates the required fields,
 * then registers the ad listeners on the IMA ads loader and calls requestStream. The
 * adTagParameters getter records the player's mute state, so updateAdTagParameters re-sends
 * parameters to the stream manager only after that state changes. Parcelling writes one marker int
 * and rebuilds an empty no-argument instance.
 */
package com.valroto.android.video.player.api.ima.loaders

import android.os.Parcel
import android.os.Parcelable
import android.view.ViewGroup
import com.valroto.android.video.player.FoxPlayer
import com.valroto.android.video.player.api.ima.listeners.FoxImaAdListeners
import com.valroto.android.video.player.api.ima.logger.imaDebugLog
import com.valroto.android.video.player.api.ima.view.FoxImaAdUiView
import com.valroto.android.video.player.api.utils.nullIfBlank
import com.valroto.android.video.player.args.ParcelableImaStreamIdLoader
import com.valroto.android.video.player.initializer.cloudconfig.FoxPlayerCloudConfigManager
import com.valroto.android.video.player.loaders.ImaStreamIdLoader
import com.valroto.android.video.player.utils.PlayerSDKConsoleLogger
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import com.google.ads.interactivemedia.v3.api.StreamRequest

@Suppress("KDocUnresolvedReference", "CanBeVal")
class FoxImaStreamIdLoader : ParcelableImaStreamIdLoader, FoxPlayer.OnUpdateAdTagParametersListener {

    /**
     * These collaborators are set only by the five-argument constructor. The no-argument
     * constructor, which the Creator also uses, leaves them null, so a request then neither runs
     * nor calls its callback.
     */
    private var imaSdkFactory: ImaSdkFactory? = null
    private var imaVideoStreamPlayer: ImaMediaVideoPlayer? = null
    private var imaAdUiContainer: FoxImaAdUiView? = null

    /**
     * When this is null, is_lat and npa are left out of the ad tag parameters.
     */
    private var isLimitedAdTracking: Boolean? = null
    /**
     * Holds the mute state last written into vpmute; updateAdTagParameters compares against it. It
     * stays null until the getter runs with a player.
     */
    private var lastPlaybackMutedValue: Boolean? = null

    /**
     * isStreamID reads this; iu and cust_params prefer it over the VOD DAI properties when both
     * are set.
     */
    private var imaMediaStreamProperties: ImaStreamIdLoader.ImaStreamProperties? = null
    /**
     * isVODDAI and requestVODDAIUrl read this; when VOD_DAI is set, addAdTagParametersListener
     * skips mute updates.
     */
    private var imaVODDAIStreamProperties: ImaStreamIdLoader.ImaVODDAIStreamProperties? = null

    private var adListeners: FoxImaAdListeners? = null
    private var adsLoader: FoxImaAdsLoader? = null

    constructor()

    constructor(
        adUiContainer: ViewGroup,
        sdkFactory: ImaSdkFactory,
        videoStreamPlayer: ImaMediaVideoPlayer,
        adListeners: FoxImaAdListeners,
        adsLoader: FoxImaAdsLoader
    ) : this() {
        imaSdkFactory = sdkFactory
        imaVideoStreamPlayer = videoStreamPlayer
        // Callers must pass a FoxImaAdUiView; any other ViewGroup makes this cast throw
        // ClassCastException.
        imaAdUiContainer = adUiContainer as FoxImaAdUiView

        this.adListeners = adListeners
        this.adsLoader = adsLoader
    }

    /**
     * Custom ad tag parameters we send to IMA to control advertising for this session.
     */
    private val adTagParameters: Map<String, String>
        get() {
            // The map is rebuilt on every read. For example, no tracking flag, an unmuted player
            // and no properties give {vpmute=0, plcmt=1}.
            val retVal: MutableMap<String, String> = mutableMapOf()

            // Limited ad tracking is sent both as 'is_lat' and as 'npa' (non-personalized ads).
            isLimitedAdTracking?.let {
                // Both keys get the same value: true becomes "1", false becomes "0".
                val value = (if (it) "1" else "0")
                retVal["is_lat"] = value
                retVal["npa"] = value
                imaDebugLog("Setting IS_LAT (ad tracking) and NPA (personalized ad) to $value")
            }
            // Send the IU (ad unit) from the stream properties, or else from the VOD DAI stream properties
            imaMediaStreamProperties?.iu?.let {
                retVal["iu"] = it
                imaDebugLog("IMA_GMA_STREAM Setting IU (ad unit) to $it")
            } ?: imaVODDAIStreamProperties?.iu?.let {
                retVal["iu"] = it
                imaDebugLog("IMA_GMA_VOD Setting IU (ad unit) to $it")
            }

            // Factor in the current playback status to the ad tag parameters building.
            imaVideoStreamPlayer?.let { player ->
                val muted = player.foxPlayer?.isMuted()
                // Reading this getter resets the baseline for updateAdTagParameters, including
                // when it runs inside a request.
                lastPlaybackMutedValue = muted
                // A missing player inside the wrapper stores null here but still sends "0".
                val value = (if (muted == true) "1" else "0")
                retVal["vpmute"] = value
                imaDebugLog("Setting VPMUTE (playback muted) to $value")
            }

            // Custom params (Grapeshot values) from the stream properties, or else from the VOD DAI stream properties
            imaMediaStreamProperties?.customParams?.let {
                retVal["cust_params"] = it
                imaDebugLog("IMA_GMA_STREAM Setting cust_params to include 'GrapeShot Values' to $it")
            } ?: imaVODDAIStreamProperties?.customParams?.let {
                retVal["cust_params"] = it
                imaDebugLog("IMA_GMA_VOD Setting cust_params to include 'GrapeShot Values' to $it")
            }

            // Always specify ad placement value as 1
            retVal["plcmt"] = "1"
            imaDebugLog("Setting PLMCT (ad placement) to 1")

            // toMap returns a separate read-only map, so later state changes do not alter a
            // request already built.
            return retVal.toMap()
        }

    /**
     * See [FoxPlayerCloudConfigManager].
     */
    private val isImaEnabled: Boolean get() = FoxPlayerCloudConfigManager.cloudConfig.defaultBody.adsCloudConfig.imaCloudConfig.isEnabled

    /**
     * Does nothing when the player or its inner player is null.
     */
    override fun addAdTagParametersListener() {
        // Nothing to do for a VOD DAI stream
        if (isVODDAI()) {
            return
        }

        // Registers this loader with the player so that mute changes can reach
        // updateAdTagParameters.
        imaVideoStreamPlayer?.foxPlayer?.setOnUpdateAdTagParameterListener(this)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<FoxImaStreamIdLoader> = Creator()
    }

    class Creator : Parcelable.Creator<FoxImaStreamIdLoader> {

        override fun createFromParcel(parcel: Parcel): FoxImaStreamIdLoader {
            // Consumes the marker int from writeToParcel so the parcel position stays aligned. The
            // value is ignored, and the restored loader has no factory, player, listeners or
            // properties.
            parcel.readInt()
            return FoxImaStreamIdLoader()
        }

        override fun newArray(size: Int): Array<FoxImaStreamIdLoader?> = arrayOfNulls(size)
    }

    /**
     * Tells whether the stream properties are of the STREAM_ID stream type.
     */
    override fun isStreamID(): Boolean {
        // Returns false when no stream properties are set.
        return imaMediaStreamProperties?.streamType == ImaStreamIdLoader.ImaStreamType.STREAM_ID
    }

    /**
     * Tells whether the VOD DAI stream properties are of the VOD_DAI stream type.
     */
    override fun isVODDAI(): Boolean {
        return imaVODDAIStreamProperties?.streamType == ImaStreamIdLoader.ImaStreamType.VOD_DAI
    }

    /**
     * Performs IMA stream ID request.
     */
    override fun requestImaStreamId(
        isLimitedAdTracking: Boolean?,
        streamIdCallback: ImaStreamIdLoader.ImaStreamIdCallback
    ) {
        // This check comes before any state is stored, so a disabled config reports failure at
        // once and changes nothing.
        if (!isImaEnabled) {
            streamIdCallback.onFailure("GAM/IMA Disabled")
            return
        }

        imaDebugLog("requestImaStreamId BEGIN...")

        // A null adsLoader or inner IMA loader ends the call silently, with no callback.
        adsLoader?.imaAdsLoader?.let { imaAdsLoader ->
            (adListeners ?: throw IllegalArgumentException("ImaAdListeners cannot be null")).apply {
                val streamRequest: StreamRequest
                // The flag and callback are stored before validation, so they remain set even when
                // a required field fails below.
                this@FoxImaStreamIdLoader.isLimitedAdTracking = isLimitedAdTracking
                imaStreamIdCallback = streamIdCallback

                val networkCode = imaMediaStreamProperties?.networkCode?.nullIfBlank()
                // Each missing required field logs a playback-failure error and returns without
                // calling streamIdCallback.
                if (networkCode != null) {
                    val customAssetKey = imaMediaStreamProperties?.customAssetKey?.nullIfBlank()
                    if (customAssetKey != null) {
                        val imaApiKey = imaMediaStreamProperties?.apiKey
                        // Unlike the two fields above, the API key is checked only for null.
                        if(imaApiKey != null) {
                            // Throws IllegalArgumentException when the loader was built without a
                            // factory.
                            streamRequest = imaSdkFactory?.createPodStreamRequest(
                                networkCode, customAssetKey, imaApiKey
                            ) ?: throw IllegalArgumentException("ImaSdkFactory cannot be null")

                            streamRequest.apply {
                                format = StreamRequest.StreamFormat.HLS
                                // The qualifier is needed because, inside apply, a bare
                                // adTagParameters means the request's own property.
                                adTagParameters = this@FoxImaStreamIdLoader.adTagParameters
                            }
                        } else {
                            PlayerSDKConsoleLogger.logPlaybackFailureError("imaMediaStreamProperties.apiKey is null, It is mandatory for clients to set this param in ImaStreamIdLoader.ImaStreamProperties")
                            return
                        }
                    } else {
                        PlayerSDKConsoleLogger.logPlaybackFailureError("imaMediaStreamProperties.customAssetKey is null or blank, It is mandatory for clients to set this param in ImaStreamIdLoader.ImaStreamProperties")
                        return
                    }
                } else {
                    PlayerSDKConsoleLogger.logPlaybackFailureError("imaMediaStreamProperties.networkCode is null or blank, It is mandatory for clients to set this param in ImaStreamIdLoader.ImaStreamProperties")
                    return
                }

                imaAdsLoader.apply {
                    // The listeners are attached before requestStream so they are in place to
                    // receive its responses.
                    addAdErrorListener(adErrorListener)
                    addAdsLoadedListener(adsLoadedListener)
                    // The session value returned by requestStream is only logged.
                    imaDebugLog("IMA Stream ID request session: ${requestStream(streamRequest)}")
                }
            }
        }
    }

    override fun requestVODDAIUrl(
        isLimitedAdTracking: Boolean?,
        streamUrlCallback: ImaStreamIdLoader.ImaStreamUrlCallback?
    ) {
        if (!isImaEnabled) {
            streamUrlCallback?.onFailure("GAM/IMA Disabled")
            return
        }

        imaDebugLog("requestVODDAIUrl() BEGIN...")

        adsLoader?.imaAdsLoader?.let { imaAdsLoader ->
            (adListeners ?: throw IllegalArgumentException("ImaAdListeners cannot be null"))
                .apply {
                    val streamRequest: StreamRequest
                    this@FoxImaStreamIdLoader.isLimitedAdTracking = isLimitedAdTracking
                    // The URL callback may be null; failure reporting then does nothing.
                    imaStreamUrlCallback = streamUrlCallback

                    val cmsId = imaVODDAIStreamProperties?.cmsId?.nullIfBlank()
                    // A missing cmsId logs an error and returns without calling streamUrlCallback.
                    if (imaVODDAIStreamProperties != null && cmsId != null) {
                        val videoId = imaVODDAIStreamProperties?.videoId?.nullIfBlank()
                        if (videoId != null) {
                            // No API key is passed for VOD DAI requests
                            streamRequest = imaSdkFactory?.createVodStreamRequest(
                                cmsId, videoId, null
                            ) ?: throw IllegalArgumentException("ImaSdkFactory cannot be null")

                            streamRequest.apply {
                                // Set format and ad tag parameters for every new request
                                format = StreamRequest.StreamFormat.HLS
                                // The qualifier picks the loader's computed map rather than the
                                // request's property of the same name.
                                adTagParameters = this@FoxImaStreamIdLoader.adTagParameters
                            }
                        } else {
                            PlayerSDKConsoleLogger.logPlaybackFailureError("imaVODDAIStreamProperties.videoId is null or blank, It is mandatory for clients to set this param in ImaStreamIdLoader.ImaVODDAIStreamProperties")
                            return
                        }
                    } else {
                        PlayerSDKConsoleLogger.logPlaybackFailureError("imaVODDAIStreamProperties.cmsId is null or blank, It is mandatory for clients to set this param in ImaStreamIdLoader.ImaVODDAIStreamProperties")
                        return
                    }
                    imaAdsLoader.apply {
                        addAdErrorListener(adErrorListener)
                        addAdsLoadedListener(adsLoadedListener)
                        // The URL callback is handed to the video player as well as to the
                        // listeners.
                        imaVideoStreamPlayer?.loadedUrl = streamUrlCallback
                        imaDebugLog("IMA DAI request session: ${requestStream(streamRequest)}")
                    }
                }
        }
    }

    /**
     * Setting properties does not start a request; it must happen before requestImaStreamId or
     * requestVODDAIUrl.
     */
    override fun setImaMediaStreamProperties(imaMediaStreamProperties: ImaStreamIdLoader.ImaStreamProperties?) {
        this@FoxImaStreamIdLoader.imaMediaStreamProperties = imaMediaStreamProperties
    }

    override fun getImaMediaStreamProperties(): ImaStreamIdLoader.ImaStreamProperties? {
        return imaMediaStreamProperties
    }

    override fun setImaVODDAIStreamProperties(imaVODDAIStreamProperties: ImaStreamIdLoader.ImaVODDAIStreamProperties?) {
        this@FoxImaStreamIdLoader.imaVODDAIStreamProperties = imaVODDAIStreamProperties
    }

    override fun getImaVODDAIStreamProperties(): ImaStreamIdLoader.ImaVODDAIStreamProperties? {
        return imaVODDAIStreamProperties
    }

    /**
     * Re-sends the ad tag parameters to the IMA stream manager when the playback mute state has changed.
     */
    override fun updateAdTagParameters() {
        // if playback mute state (of client) has changed - we need to send updates to the stream manager
        imaVideoStreamPlayer?.let { player ->
            if (lastPlaybackMutedValue != player.foxPlayer?.isMuted()) {
                // Example: a baseline of false and a now-muted player re-send vpmute "1". The
                // getter then makes true the new baseline, and null versus false also counts as a
                // change.
                imaDebugLog("Updating ad tag parameters...")
                // Nothing is sent until the listeners hold a stream manager.
                adListeners?.imaStreamManager?.replaceAdTagParameters(adTagParameters)
            }
        }
    }

    /**
     * No file descriptors are parcelled.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Only this marker is written; no loader state survives parcelling.
        out.writeInt(1)
    }
}
