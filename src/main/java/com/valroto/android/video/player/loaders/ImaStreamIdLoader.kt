/*
 * Client code sets either live or VOD DAI stream properties, and isStreamID and isVODDAI report
 * which kind applies. The matching request method then answers through its callback with an ID or
 * a URL.
 */
package com.valroto.android.video.player.loaders

/**
 * A media loader's IMA DAI stream part: asks IMA for a live stream ID (pod serving) or a VOD DAI
 * stream URL, with the stream properties the client sets, and answers through the callbacks.
 */
interface ImaStreamIdLoader {

    /**
     * Each properties class defaults to its own type, STREAM_ID for live and VOD_DAI for VOD, so
     * the type need not be passed.
     */
    enum class ImaStreamType { STREAM_ID, VOD_DAI }

    /**
     * Live requests answer with an ID string; failures carry only a message, with no code.
     */
    interface ImaStreamIdCallback {
        fun onSuccess(streamId: String)
        fun onFailure(message: String)
    }

    interface ImaStreamUrlCallback {
        fun onSuccess(url: String)
        fun onFailure(message: String)
    }

    /** A live (pod serving) stream: GAM network code, custom asset key and API key are required. */
    data class ImaStreamProperties(
        val networkCode: String? = null,
        val customAssetKey: String? = null,
        val apiKey: String? = null,
        val iu: String? = null,
        val customParams: String? = null,
        val streamType: ImaStreamType = ImaStreamType.STREAM_ID,
    )

    /** A VOD DAI stream: content source (CMS) id and video id are required. */
    data class ImaVODDAIStreamProperties(
        val cmsId: String? = null,
        val videoId: String? = null,
        val iu: String? = null,
        val customParams: String? = null,
        val streamType: ImaStreamType = ImaStreamType.VOD_DAI,
    )

    fun addAdTagParametersListener()
    fun isStreamID(): Boolean
    fun isVODDAI(): Boolean
    fun requestImaStreamId(isLimitedAdTracking: Boolean?, streamIdCallback: ImaStreamIdCallback)
    /**
     * Unlike the live request, this callback is nullable; isLimitedAdTracking on both requests may
     * also be null.
     */
    fun requestVODDAIUrl(isLimitedAdTracking: Boolean?, streamUrlCallback: ImaStreamUrlCallback?)
    fun setImaMediaStreamProperties(imaMediaStreamProperties: ImaStreamProperties?)
    fun getImaMediaStreamProperties(): ImaStreamProperties?
    fun setImaVODDAIStreamProperties(imaVODDAIStreamProperties: ImaVODDAIStreamProperties?)
    fun getImaVODDAIStreamProperties(): ImaVODDAIStreamProperties?
}
